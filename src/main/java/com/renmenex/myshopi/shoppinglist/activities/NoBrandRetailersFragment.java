/*
 * Shows retailers from RetailerDao.getNonBrandRetailers in a grid and, when one is tapped, asks
 * the hosting Create_List activity to create a shopping list for it. The DAO field is filled by
 * the app component's inject call at the start of onCreateView. RetailerAdapter builds and
 * recycles grid cells through a ViewHolder kept in each cell's tag, and its click handler reads
 * that tag back to find the tapped retailer. A successful result from a started activity is
 * forwarded to the host, which then finishes with a fade.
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

public class NoBrandRetailersFragment extends SubscriptionFragment {
    /**
     * Set by the injector; null until the inject call in onCreateView.
     */
    RetailerDao component;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must run before the DAO call below, since component is empty until injected.
        App.getInstance().getAppComponent().inject(NoBrandRetailersFragment.this);

        View layout = inflater.inflate(R.layout.create_list_no_brand_retailers_fragment, null);

        // Fill the grid view
        final GridView gridView = (GridView) layout.findViewById(R.id.gridView_NoBrandRetailers);

        // Get the retailers that are not brands
        final List<Retailer> retailers = component.getNonBrandRetailers();

        // Adapt the retailer grid with the retailers list
        final RetailerAdapter adapter = new RetailerAdapter(retailers);
        gridView.setAdapter(adapter);

        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK has an effect: the intent is copied into the activity's own result before
        // it finishes, so the caller receives it unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // If the result go back
        if (resultCode == Activity.RESULT_OK) {
            // Forward result
            this.getActivity().setResult(Activity.RESULT_OK, data);
            // Close with a fade transition
            this.getActivity().finish();
            // Called after finish to replace the default close animation with the fades.
            this.getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
    }

    /**
     * The adapter is also the click listener for every cell it builds, so one instance handles all
     * taps.
     */
    private class RetailerAdapter extends BaseAdapter implements View.OnClickListener {

        private class ViewHolder {
            ImageView image;
            TextView label;
            Retailer retailer;
        }

        /**
         * Held by reference, so getCount and every position follow this list's current contents.
         */
        private List<Retailer> retailers;

        @Override
        public Object getItem(int position) {
            return getRetailer(position);
        }

        public RetailerAdapter(List<Retailer> retailers) {
            this.retailers = retailers;
        }

        @Override
        public int getCount() {
            return this.retailers.size();
        }

        public Retailer getRetailer(int position) {
            return this.retailers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the grid recycle brand cells only into brand cells;
            // getItemViewType returns 0 for brands and 1 for others, which must stay below this
            // count.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Retailer retailer = this.retailers.get(position);
            return retailer.isBrand() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Retailer retailer = getRetailer(position);

            // A cell is inflated and its widgets looked up only when no recycled view is offered;
            // later binds reuse the holder from the tag.
            if (convertView == null) {
                // Item view
                convertView = getActivity().getLayoutInflater().inflate(R.layout.create_list_grid_item, parent, false);

                holder = new ViewHolder();

                // Cache widgets
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.label = (TextView) convertView.findViewById(R.id.textView);

                // Hold the cached version instead of the view
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The asset path is the retailer's image name under retailers, so an image named
            // "a.png" loads "retailers/a.png".
            ImageLoader.loadAssetImage(getContext(),holder.image, "retailers/" + retailer.getImage());

            // Label
            if (!retailer.isBrand()) {
                // Visibility is set on both branches so a recycled cell never keeps a label state
                // from an earlier retailer.
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(retailer.getName());
            } else {
                holder.label.setVisibility(View.GONE);
            }

            // Cache the model
            holder.retailer = retailer;

            // Set on every bind; it is the same adapter each time, and the holder updated just
            // above decides which retailer a click reports.
            convertView.setOnClickListener(this);

            // Return the view
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // The tag set in getView is the holder, so the retailer shown in the tapped cell is
            // read from it.
            ViewHolder holder = (ViewHolder) v.getTag();

            final Retailer chooseRetailer = holder.retailer;

            ((Create_List)getActivity()).createShoppingList(chooseRetailer,null, null);
        }
    }
}
