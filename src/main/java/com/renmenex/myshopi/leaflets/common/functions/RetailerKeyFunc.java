/*
 * Filter predicate holding one retailer name; for each LeafletRetailer it returns
 * LeafletFilters.matchesRetailerName for that name. Each call to of builds a separate instance.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Func1;

final class RetailerKeyFunc implements Func1<LeafletRetailer, Boolean> {
    public static Func1<LeafletRetailer, Boolean> of(String name) {
        return new RetailerKeyFunc(name);
    }
    private RetailerKeyFunc(String name) { this.key = name; }
    @Override
    public Boolean call(LeafletRetailer retailer) {
        return LeafletFilters.matchesRetailerName(key, retailer);
    }
    private final String key;
}
