package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.c.e_2;

/**
 * Predicate bound to one retailer name. The matching rule itself lives in
 * LeafletFilters.matchesRetailerName.
 */
final class RetailerKeyFunc implements e_2<LeafletRetailer, Boolean> {
    public static e_2<LeafletRetailer, Boolean> of(String name) {
        return new RetailerKeyFunc(name);
    }
    private RetailerKeyFunc(String name) { this.key = name; }
    @Override
    public Boolean call(LeafletRetailer retailer) {
        return LeafletFilters.matchesRetailerName(key, retailer);
    }
    private final String key;
}
