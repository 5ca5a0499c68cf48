/*
 * Loads printable coupons from the deals repository and shows them in a grid. Results arrive on
 * the main thread: CouponsListAction stores the list through setCoupons, then on completion
 * CouponsLoadedAction calls showCoupons. On failure, CouponsErrorAction calls showError instead.
 * The adapter recycles rows through a view-holder tag that also carries the row's coupon, which
 * openCouponDetails reads to start the detail screen.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.PrintableCouponsBinding;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class CouponsActivity extends BaseMenuActivity<PrintableCouponsBinding>
{
    /**
     * Set in loadCoupons during onCreate and read in onDestroy, so it is non-null once onCreate
     * has finished.
     */
    private Subscription subscription;

    /**
     * Filled by setCoupons before showCoupons runs. showCoupons dereferences it, so the source
     * must emit a list before it completes.
     */
    private List<PrintableCoupon> coupons;

    class CouponsAdapter extends BaseAdapter
    {
        List<PrintableCoupon> coupons;

        /**
         * One listener serves all rows and captures no position; the row's identity comes from its
         * tag.
         */
        private View.OnClickListener itemClickListener = CouponItemClickListener.create(this);

        @Override
        public Object getItem(final int position)
        {
            return getCoupon(position);
        }

        public CouponsAdapter(final List<PrintableCoupon> coupons)
        {
            this.coupons = coupons;
        }

        @Override
        public int getCount()
        {
            return coupons.size();
        }

        public PrintableCoupon getCoupon(final int position)
        {
            return coupons.get(position);
        }

        @Override
        public long getItemId(final int position)
        {
            // Every item reports id 0, so ids cannot be used to tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent)
        {
            final PrintableCoupon coupon = getCoupon(position);
            CouponViewHolder viewHolder = null;

            // A recycled row already holds its view holder as a tag; only new rows are inflated
            // and looked up.
            View rowView = convertView;
            if (rowView == null)
            {
                final LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.printable_coupons_list_item, null);

                viewHolder = new CouponViewHolder();
                viewHolder.imageView = (ImageView) rowView.findViewById(R.id.imageView);
                viewHolder.titleView = (TextView) rowView.findViewById(R.id.textView_Title);
                viewHolder.dateView = (TextView) rowView.findViewById(R.id.textView_Date);

                rowView.setTag(viewHolder);
            }
            else
                viewHolder = (CouponViewHolder) rowView.getTag();

            // The coupon is reassigned on every bind, so a recycled row opens the coupon it
            // currently shows, not the one it was created for.
            viewHolder.coupon = coupon;

            // Example: retailer "Shop" and title "10% off" give "Shop - 10% off". No retailer with
            // title "X" gives " - X", and neither gives "".
            String retailer = (coupon.getLeafletRetailer() != null) ? coupon.getLeafletRetailer().getName() : "";
            retailer += (StringUtils.isNotEmpty(coupon.getTitle())) ? " - " + coupon.getTitle() : "";
            viewHolder.titleView.setText(retailer);

            // The start date is parsed by DateFormatUtils and the end date by JsonDateUtils, so
            // the two fields arrive in different formats before both are formatted alike.
            final String startDateText = DateFormatUtils.formatDate(DateFormatUtils.parseDate(coupon.getStartDate()), false);
            final String endDateText = DateFormatUtils.formatDate(JsonDateUtils.parseDate(coupon.getEndDate()), false);
            viewHolder.dateView.setText(startDateText + " - " + endDateText);

            // Shows the generic drawable until the coupon image loads, then fits it inside the
            // row's image view.
            Glide.with(getBaseContext())
                    .load(coupon.getImage())
                    .placeholder(R.drawable.generic)
                    .fitCenter()
                    .into(viewHolder.imageView);

            rowView.setOnClickListener(itemClickListener);

            return rowView;
        }

        /**
         * The view is a row built by getView, so its tag is always a CouponViewHolder.
         */
        void openCouponDetails(final View view)
        {
            final CouponViewHolder viewHolder = (CouponViewHolder) view.getTag();

            final Intent detailIntent = new Intent(CouponsActivity.this, PrintableCouponDetailsActivity.class);
            // Passed as an extra, which requires the coupon to be serializable; the detail
            // activity reads it back under the same key.
            detailIntent.putExtra("printable_coupon", viewHolder.coupon);
            startActivity(detailIntent);

            // Fades the detail screen in while the list keeps still.
            overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }

        private class CouponViewHolder
        {
            PrintableCoupon coupon;
            ImageView imageView;
            TextView titleView;
            TextView dateView;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Loading starts after the base class has set up the layout and contentBinding, which the
        // result callbacks use.
        this.loadCoupons();
        App.getInstance().getAppComponent().eventTracker().trackEvent("PrintableCoupon", "Start");
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.printable_coupons;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unsubscribing stops late results from touching the views of a destroyed activity.
        if (!subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    private void loadCoupons()
    {
        // observeOn moves all three callbacks to the main thread, because each of them updates
        // views. They are passed in onNext, onError, onCompleted order.
        subscription = App.getInstance().getAppComponent().dealsRepository()
                .getPrintableCoupons()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponsListAction.create(this), CouponsErrorAction.create(this), CouponsLoadedAction.create(this));
    }

    /**
     * Takes a raw List from CouponsListAction. If the source emits more than once, the last list
     * wins.
     */
    void setCoupons(final List coupons)
    {
        this.coupons = coupons;
    }

    /**
     * An error ends the stream, so showCoupons is not called. The empty-text view then carries the
     * connection error instead.
     */
    void showError(final Throwable throwable)
    {
        contentBinding.progressBar.setVisibility(View.GONE);
        contentBinding.textViewEmpty.setText(getString(R.string.connectionError));
        contentBinding.textViewEmpty.setVisibility(View.VISIBLE);
        Timber.e(throwable);
    }

    /**
     * The progress bar is hidden in both branches. An empty list shows the "new coupons soon"
     * message instead of the grid.
     */
    final void showCoupons()
    {
        contentBinding.progressBar.setVisibility(View.GONE);
        if (coupons.size() == 0)
        {
            contentBinding.textViewEmpty.setVisibility(View.VISIBLE);
            contentBinding.textViewEmpty.setText(getString(R.string.Soon_new_printable_coupons));
        }
        else
        {
            contentBinding.textViewEmpty.setVisibility(View.GONE);
            contentBinding.couponsGridView.setAdapter(new CouponsAdapter(coupons));
        }
    }
}
