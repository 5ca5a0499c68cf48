/*
 * Shows the retailers returned by RetailerDao.getBrandRetailers in a grid and asks the hosting
 * Create_List activity to create a shopping list for whichever retailer is tapped. onCreateView
 * injects the DAO and then builds the inner adapter. The adapter binds each cell through a
 * ViewHolder and is also the click listener for every cell. When an activity started from this
 * fragment returns RESULT_OK, its data becomes the host activity's result and the host closes.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;

import java.util.List;

public class BrandRetailersFragment extends SubscriptionFragment {

    /**
     * Null until the app component's inject call at the start of onCreateView fills it, so it must
     * not be read before that call.
     */
    RetailerDao retailerRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.getInstance().getAppComponent().inject(this);
        View view = inflater.inflate(R.layout.create_list_brand_retailers_fragment, null);

        RetailerGridAdapter retailerGridAdapter = new RetailerGridAdapter(retailerRepository.getBrandRetailers());
        GridView gridView = (GridView) view.findViewById(R.id.gridView_BrandRetailers);
        gridView.setAdapter(retailerGridAdapter);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves this screen open. On OK the data is
        // handed back unchanged to whoever started the host, and the fade replaces the default
        // closing animation.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    private class RetailerGridAdapter extends BaseAdapter implements View.OnClickListener {

        private List<Retailer> retailers;

        @Override
        public Object getItem(int position) {
            return getRetailer(position);
        }

        public RetailerGridAdapter(List<Retailer> list) {
            retailers = list;
        }

        @Override
        public int getCount() {
            return retailers.size();
        }

        public Retailer getRetailer(int position) {
            return retailers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the retailer list changes.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Brand retailers get type 0 and all others type 1, so a recycled cell is only reused
            // for a retailer of the same kind. Both values must stay below getViewTypeCount.
            return (retailers.get(position).isBrand()) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Retailer retailer = getRetailer(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.create_list_grid_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.nameView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads from the assets folder under retailers/; for example, an image named a.png is
            // loaded from retailers/a.png.
            ImageLoader.loadAssetImage(getContext(), holder.imageView, "retailers/" + retailer.getImage());

            if (!retailer.isBrand()) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(retailer.getName());
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
            // Set again on every bind because a recycled cell may now show a different retailer.
            // onClick reads it back through the view's tag.
            holder.retailer = retailer;
            convertView.setOnClickListener(this);

            return convertView;
        }

        @Override
        public void onClick(View view) {
            // The clicked view's tag is the ViewHolder set in getView. The host activity has to be
            // a Create_List, or this cast throws ClassCastException.
            Retailer retailer = ((ViewHolder) view.getTag()).retailer;
            ((Create_List) getActivity()).createShoppingList(retailer, null, null);
        }

        private class ViewHolder {

            ImageView imageView;
            TextView nameView;
            Retailer retailer;
        }
    }
}
