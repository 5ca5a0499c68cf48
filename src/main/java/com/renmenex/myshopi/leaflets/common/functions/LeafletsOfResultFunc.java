/*
 * Shared stateless mapper pulling the leaflet list from a bundle; leafletsFromCurrent runs it only
 * after the null-bundle filter, since a null bundle would throw here.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import java.util.List;

import rx.functions.Func1;

final class LeafletsOfResultFunc implements Func1<LeafletBundle, List<Leaflet2>> {
    private static final LeafletsOfResultFunc INSTANCE = new LeafletsOfResultFunc();
    public static Func1<LeafletBundle, List<Leaflet2>> getInstance() { return INSTANCE; }
    private LeafletsOfResultFunc() {}
    @Override
    public List<Leaflet2> call(LeafletBundle bundle) {
        return bundle.getLeaflets();
    }
}
