/*
 * Groups the results of one leaflet load: leaflets, retailers, areas, tags, printable coupons and
 * a zip code. The constructor stores each reference as given and every getter hands back that same
 * object, so changing a returned list changes what the bundle holds.
 */
package com.renmenex.myshopi.leaflets.common.models;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.List;

public class LeafletBundle {
    private final List<Leaflet2> leaflets;
    private final List<LeafletRetailer> retailers;
    private final List<LeafletArea> areas;
    private final List<LeafletTag> tags;
    private final List<PrintableCoupon> coupons;
    private final ZipCode zipCode;

    /**
     * No argument is checked or copied; a null list stays null and its getter then returns null.
     */
    public LeafletBundle(List<Leaflet2> leaflets, List<LeafletRetailer> retailers, List<LeafletArea> areas, List<LeafletTag> tags, List<PrintableCoupon> coupons, ZipCode zipCode) {
        this.leaflets = leaflets;
        this.retailers = retailers;
        this.areas = areas;
        this.tags = tags;
        this.coupons = coupons;
        this.zipCode = zipCode;
    }

    public ZipCode getZipCode() {
        return zipCode;
    }

    public List<Leaflet2> getLeaflets() {
        return leaflets;
    }

    public List<LeafletArea> getAreas() {
        return areas;
    }

    public List<LeafletTag> getTags() {
        return tags;
    }

    public List<LeafletRetailer> getRetailers() {
        return retailers;
    }

    public List<PrintableCoupon> getCoupons() {
        return coupons;
    }
}
