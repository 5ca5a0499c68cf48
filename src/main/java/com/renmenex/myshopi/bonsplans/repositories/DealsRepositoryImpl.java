/*
 * Serves deals from the loyalty card API and printable coupons from the leaflet API, and keeps the
 * last list of each in memory for one hour. When the cache is stale or bypassed, each getter
 * returns a network Observable. That stream writes every list it emits back into the cache through
 * the package-private setters and records the time. Otherwise the getter emits the cached list at
 * once. A single coupon requested by id is always fetched and never cached.
 */
package com.renmenex.myshopi.bonsplans.repositories;

import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class DealsRepositoryImpl implements DealsRepository {

    private LeafletApi leafletsRepository;
    private FidallApi loyaltyCardsRepository;

    // Deals cache
    private Date dealsFetchedAt;
    /**
     * The lists start empty and the timestamps start null, so the first request for each always
     * fetches.
     */
    private List<Deal> deals;

    // Printable coupons cache
    private Date couponsFetchedAt;
    private List<PrintableCoupon> printableCoupons;

    public DealsRepositoryImpl(FidallApi loyaltyCardsRepository, LeafletApi leafletsRepository) {
        this.loyaltyCardsRepository = loyaltyCardsRepository;
        this.leafletsRepository = leafletsRepository;
        this.deals = new ArrayList<>();
        this.printableCoupons = new ArrayList<>();
    }

    /**
     * The cache is written only when the returned stream emits, so a fetch that nobody subscribes
     * to, or that fails, leaves the old list and timestamp in place.
     */
    public Observable<List<Deal>> getDeals(boolean ignoreCache) {
        if (ignoreCache|| this.isDealsExpired()) {
            return loyaltyCardsRepository.getDeals()
                    .map(DealsOfCollectionFunc.getInstance())
                    .doOnNext(DealsCacheAction.create(this));

        } else {
            // Emits the same list object the cache holds.
            return Observable.just(this.deals);
        }

    }

    void setDeals(List deals) {
        this.deals = deals;
        // The timestamp records when the list arrived, not when the request started.
        this.dealsFetchedAt = new Date();
    }

    public Observable<List<PrintableCoupon>> getPrintableCoupons(boolean ignoreCache) {
        if (ignoreCache || this.isCouponsExpired()) {
            return leafletsRepository.getCoupons()
                    .doOnNext(CouponsCacheAction.create(this));
        } else {
            return Observable.just(this.printableCoupons);
        }
    }

    void setPrintableCoupons(List coupons) {
        this.printableCoupons = coupons;
        this.couponsFetchedAt = new Date();
    }

    @Override
    public Observable<List<Deal>> getDeals() {
        return this.getDeals(false);
    }

    @Override
    public Observable<List<PrintableCoupon>> getPrintableCoupons() {
        return this.getPrintableCoupons(false);
    }

    @Override
    public Observable<PrintableCoupon> getPrintableCoupon(String couponId) {
        return leafletsRepository.fetchCoupon(couponId);
    }

    // Cached deals are reloaded after one hour
    private boolean isDealsExpired() {
        // Example: a list fetched 3,600,001 ms ago is past the 3,600,000 ms limit, so it is
        // expired; at exactly 3,600,000 ms it is still fresh.
        return this.dealsFetchedAt == null || (new Date()).getTime() - this.dealsFetchedAt.getTime() > 1 * 60 * 60 * 1000;
    }

    // Cached coupons are reloaded after one hour
    private boolean isCouponsExpired() {
        return this.couponsFetchedAt == null || (new Date()).getTime() - this.couponsFetchedAt.getTime() > 1 * 60 * 60 * 1000;
    }


}
