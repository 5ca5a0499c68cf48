/*
 * Drives the deals list screen. refresh() subscribes to two repository streams, deals and
 * printable coupons, each running on the io scheduler and delivering on the main thread through
 * small action classes that store the lists and report errors or completion. The adapter-facing
 * methods treat the two lists as one sequence, with deals first and coupons after them, for
 * counting, choosing view types, binding and handling clicks. Navigation and list-change
 * notifications go through the Navigator, and dispose() cancels any stream that is still running.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.bonsplans.activities.DealsActivity;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApiClient;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class DealsListViewModel {
    /**
     * The four fields below are package-private and are filled by member injection in the
     * constructor.
     */
    DealsRepository dealsRepository;

    FidallApi loyaltyCardRepository;

    EventTracker analytics;

    LoyaltyCardDao loyaltyCardManager;

    private Activity activity;

    /**
     * Starts as true, before any stream has reported.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);

    private final Navigator navigator;
    /**
     * Both lists start empty, so getItemCount and the position methods work before the first load.
     * Each is later replaced as a whole by setDeals or setCoupons.
     */
    private List<Deal> deals;
    private List<PrintableCoupon> coupons;

    /**
     * These references are kept so dispose() can cancel the streams. Each call to subscribe()
     * overwrites them.
     */
    private Subscription dealsSubscription;
    private Subscription couponsSubscription;

    public DealsListViewModel(Activity activity, Navigator navigator) {
        App.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.navigator = navigator;
        this.deals = new ArrayList<>();
        this.coupons = new ArrayList<>();
    }

    public void trackDealsViewed() {
        // Reports every deal currently held with LIST read mode. Before the first load the list is
        // empty, so nothing is reported.
        for (Deal d : deals) {
            loyaltyCardRepository.readDeal(d.getId(), FidallApiClient.ReadMode.LIST);
        }
    }

    public void trackStart() {
        analytics.trackEvent("Deals", "Start");
    }

    public void refresh() {
        subscribe();
    }

    public void dispose() {
        // Each subscription is unsubscribed only if it exists and is still active, so calling
        // dispose before refresh, or twice, does nothing.
        if (dealsSubscription != null && !dealsSubscription.isUnsubscribed()) {
            dealsSubscription.unsubscribe();
        }
        if (couponsSubscription != null && !couponsSubscription.isUnsubscribed()) {
            couponsSubscription.unsubscribe();
        }
    }

    private void subscribe() {
        // The deals stream and the coupons stream are independent, and either may finish first.
        // For that reason both completion handlers recompute from both lists and both notify the
        // navigator.
        dealsSubscription = dealsRepository.getDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SetDealsAction.create(this),
                        DealsErrorAction.create(this),
                        DealsCompletedAction.create(this));

        couponsSubscription = dealsRepository.getPrintableCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SetCouponsAction.create(this),
                        CouponsErrorAction.create(this),
                        CouponsCompletedAction.create(this));
    }

    void setDeals(List<Deal> deals) {
        // Replaces the list reference without notifying anyone. The view learns of the change from
        // onDealsLoaded, which runs on completion.
        this.deals = deals;
    }

    void onDealsError(Throwable error) {
        // The flag comes from the combined item count. For example, 2 deals and 0 coupons give
        // true, and two empty lists give false.
        loading.set(deals.size() + coupons.size() != 0);
        Timber.e(error, "Could not refresh deals");
    }

    final void onDealsLoaded() {
        loading.set(deals.size() + coupons.size() != 0);
        // The navigator is notified only on completion, not on error.
        navigator.onDealsChanged();
    }

    void setCoupons(List<PrintableCoupon> coupons) {
        this.coupons = coupons;
    }

    void onCouponsError(Throwable error) {
        loading.set(deals.size() + coupons.size() != 0);
        Timber.e(error, "Could not refresh coupons");
    }

    final void onCouponsLoaded() {
        loading.set(deals.size() + coupons.size() != 0);
        navigator.onDealsChanged();
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1 binds the deal at the same position. View type 2 binds a coupon at an offset
        // past the deals, matching getItemViewType.
        switch (holder.getItemViewType()) {
            case 1:
                DealsActivity.DealViewHolder dealViewHolder = (DealsActivity.DealViewHolder) holder;
                Deal deal = deals.get(position);
                LoyaltyCard card = loyaltyCardManager.getByExternalId(deal.getCardExternalId());

                // The retailer image is loaded only when a local card matches the deal. The card's
                // category value is used as the image source, with a generic loyalty drawable as
                // the placeholder.
                if (card != null) {
                    Glide.with(activity)
                        .load(card.category)
                        .placeholder(activity.getResources().getDrawable(R.drawable.loyalty_generic))
                        .into(dealViewHolder.retailerImage);
                }
                dealViewHolder.name.setText(deal.getName());
                dealViewHolder.description.setText(Html.fromHtml(deal.getShortDescription()));
                dealViewHolder.date.setText("Valable jusqu'au " + deal.getExpirationDate());
                break;

            case 2:
                DealsActivity.PrintableCouponViewHolder printableCouponViewHolder = (DealsActivity.PrintableCouponViewHolder)holder;
                // Coupons follow the deals in adapter order. For example, with 3 deals, position 4
                // maps to coupon index 1.
                int couponIndex = position - deals.size();
                PrintableCoupon coupon = coupons.get(couponIndex);

                // The separator is shown only above the first coupon, and only when deals are
                // listed above it.
                if (couponIndex == 0 && deals.size() > 0) {
                    printableCouponViewHolder.titleSeparator.setVisibility(View.VISIBLE);
                } else {
                    printableCouponViewHolder.titleSeparator.setVisibility(View.GONE);
                }
                Glide.with(activity)
                    .load(coupon.getImage())
                    .fitCenter()
                    .placeholder(activity.getResources().getDrawable(R.drawable.ic_placeholder))
                    .into(printableCouponViewHolder.image);

                printableCouponViewHolder.title.setText(coupon.getTitle());
                printableCouponViewHolder.date.setText("Valable jusqu'au " + coupon.getExpirationDate());
                break;

            default:
                Timber.i("Unknown Item Type. Do nothing");
                break;
        }
    }

    public int getItemCount() {
        // The total is deals plus coupons. For example, 3 deals and 2 coupons give 5 rows.
        return deals.size() + coupons.size();
    }

    public int getItemViewType(int position) {
        // For example, with 2 deals, positions 0 and 1 give type 1, and position 2 onward gives
        // type 2.
        return position < deals.size() ? 1 : 2;
    }

    public void onItemClick(int adapterPosition) {
        if (deals.size() > 0 && adapterPosition < deals.size()) {
            Deal deal = deals.get(adapterPosition);

            // The three type checks are independent, so each one that returns true calls its own
            // navigator method.
            if (deal.isBarcodeDeal()) {
                navigator.openBarcodeDeal(deal);
            }
            if (deal.isPromocodeDeal()) {
                navigator.openPromocodeDeal(deal);
            }
            if (deal.isVisualDeal()) {
                navigator.openVisualDeal(deal);
            }
        }

        // A position at or past the deal count is a coupon. For example, with 2 deals, position 3
        // opens coupon index 1.
        if (coupons.size() > 0 && adapterPosition >= deals.size()) {
            int couponIndex = adapterPosition - deals.size();
            PrintableCoupon coupon = coupons.get(couponIndex);

            navigator.openCoupon(coupon);
        }
    }

    public void loadCoupon(String cardId) {
        // Fetches one coupon by ID, drops null results, and delivers on the main thread. A coupon
        // that gets through opens via onCouponSelected, and errors are logged with the ID. There
        // is no subscribeOn here, so the subscription happens on the calling thread.
        dealsRepository.getPrintableCoupon(cardId)
                .filter(NonNullCouponFilter.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponClickAction.create(this), CouponErrorLogAction.create(cardId));
    }

    /**
     * Returns a boxed Boolean because NonNullCouponFilter is a raw Func1 whose result is used as
     * the filter's decision.
     */
    static Boolean isCouponPresent(PrintableCoupon coupon) {
        return coupon != null;
    }

    void onCouponSelected(PrintableCoupon coupon) {
        navigator.openCoupon(coupon);
    }

    static void logCouponError(String cardId, Throwable e) {
        // Logs at debug level with the class name as tag, and includes the ID in the message.
        Log.d(DealsListViewModel.class.getName(), "Couldn't load coupon with ID " + cardId);
    }

    /**
     * Implemented by the hosting screen. onDealsChanged is called after each of the two streams
     * completes successfully.
     */
    public interface Navigator {
        void openBarcodeDeal(Deal deal);

        void openCoupon(PrintableCoupon coupon);

        void openPromocodeDeal(Deal deal);

        void openVisualDeal(Deal deal);

        void onDealsChanged();
    }
}
