/*
 * Lists deals and printable coupons in a RecyclerView inside the drawer-menu base screen, and
 * DealsListViewModel owns the data. The adapter asks the model for the row count, each row's view
 * type and its binding. Clicks from both kinds of holder return to the model's onItemClick by
 * position. The model calls back through Navigator: onDealsChanged redraws the list, and each open
 * method starts the matching detail screen with the item as an extra. If the launch intent carries
 * a coupon id, the model loads that coupon at start.
 */
package com.renmenex.myshopi.bonsplans.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.DealsIntent;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModel;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.ActivityDealsBinding;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivity;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.renmenex.myshopi.utils.decoration.DividerItemDecoration;

public class DealsActivity extends BaseMenuActivity<ActivityDealsBinding> implements DealsListViewModel.Navigator {

    private DealsListViewModel presenter;
    private DealsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        presenter = new DealsListViewModel(this, this);

        // The adapter must be built after presenter is set, because it keeps this reference for
        // every count, type, bind and click call.
        adapter = new DealsAdapter(presenter);

        contentBinding.setViewModel(presenter);
        contentBinding.dealsList.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.dealsList.setAdapter(adapter);

        contentBinding.dealsList.addItemDecoration(new DividerItemDecoration(this));

        presenter.trackStart();

        // Wrapping the incoming intent reuses the extra key from DealsIntent, so a launcher that
        // called setCouponId reaches this branch.
        DealsIntent dealsIntent = new DealsIntent(getIntent());
        if (dealsIntent.hasCouponId()) {
            String couponId = dealsIntent.getCouponId();
            presenter.loadCoupon(couponId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deals;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.bons_plans;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the one straight after onCreate, so the list
        // reloads when the user returns from a detail screen.
        presenter.refresh();
        presenter.trackDealsViewed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy; presenter is not used again after this.
        presenter.dispose();
    }

    @Override
    public void onDealsChanged() {
        // Redraws every row, because the callback gives no range; the count and view types are
        // read again from the model.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openBarcodeDeal(Deal deal) {
        // BarcodeDealActivity reads this extra back with getSerializableExtra under the same
        // "deal" key.
        Intent intent = new Intent(this, BarcodeDealActivity.class);
        intent.putExtra("deal", deal);

        startActivity(intent);
    }

    @Override
    public void openPromocodeDeal(Deal deal) {
        Intent intent = new Intent(this, PromocodeDealActivity.class);
        intent.putExtra("deal", deal);

        startActivity(intent);
    }


    @Override
    public void openVisualDeal(Deal deal) {
        Intent intent = new Intent(this, VisualDealActivity.class);
        intent.putExtra("deal", deal);

        startActivity(intent);
    }

    @Override
    public void openCoupon(PrintableCoupon coupon) {
        Intent intent = new Intent(this, PrintableCouponDetailsActivity.class);
        intent.putExtra("printable_coupon", coupon);

        startActivity(intent);
    }

    /**
     * Holds the views of one deal row, taken once from the bons_plans_item ids. A click anywhere
     * on the row's root view is reported as the holder's current adapter position.
     */
    public static class DealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView retailerImage;
        public final TextView name;
        public final TextView description;
        public final TextView date;

        DealClickListener listener;

        interface DealClickListener {
            void onItemClick(int position);
        }

        DealViewHolder(View view, DealClickListener listener) {
            super(view);
            view.setOnClickListener(this);

            this.listener = listener;

            retailerImage = (ImageView) view.findViewById(R.id.imageViewRetailer);
            name = (TextView) view.findViewById(R.id.textView_Name);
            description = (TextView) view.findViewById(R.id.textView_Description);
            date = (TextView) view.findViewById(R.id.textView_Date);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it accounts for inserts and removals made
            // since the row was bound.
            listener.onItemClick(getAdapterPosition());
        }

    }

    /**
     * The coupon version of DealViewHolder, built from printable_coupons_list_item and reporting
     * clicks the same way.
     */
    public static class PrintableCouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView titleSeparator;
        public final ImageView image;
        public final TextView title;
        public final TextView date;

        PrintableCouponClickListener listener;

        interface PrintableCouponClickListener {
            void onItemClick(int position);
        }

        PrintableCouponViewHolder(View view, PrintableCouponClickListener listener) {
            super(view);
            view.setOnClickListener(this);

            this.listener = listener;

            titleSeparator = (TextView) view.findViewById(R.id.textView_TitleSeparator);
            image = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.textView_Title);
            date = (TextView) view.findViewById(R.id.textView_Date);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition());
        }

    }

    /**
     * Keeps no row data of its own and sends every data question to the model, so the item list
     * lives in one place.
     */
    public class DealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        DealsListViewModel presenter;

        DealsAdapter(DealsListViewModel presenter) {
            this.presenter = presenter;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // A viewType of 1 builds a deal row and 2 builds a coupon row, matching the values
            // presenter.getItemViewType returns; any other value leaves vh null.
            RecyclerView.ViewHolder vh = null;
            switch (viewType) {
                case 1:
                    View dealView = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.bons_plans_item, viewGroup, false);
                    // Each holder gets a new click handler, and every handler points back at this
                    // adapter.
                    vh = new DealViewHolder(dealView, DealClickHandler.create(this));
                    break;
                case 2:
                    View couponView = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.printable_coupons_list_item, viewGroup, false);
                    vh = new PrintableCouponViewHolder(couponView, PrintableCouponClickHandler.create(this));
                    break;
            }

            return vh;
        }

        /**
         * Both click paths end in the same presenter.onItemClick, which receives only the position
         * and must work out from it whether the row is a deal or a coupon.
         */
        final void onDealClick(int dealPosition) {
            presenter.onItemClick(dealPosition);
        }

        void onPrintableCouponClick(int couponPosition) {
            presenter.onItemClick(couponPosition);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // The holder passed here is the kind created for getItemViewType(position), so the
            // model can pick the cast from that type.
            presenter.bindViewHolder(vh, position);
        }

        @Override
        public int getItemCount() {
            return presenter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return presenter.getItemViewType(position);
        }

    }

}
