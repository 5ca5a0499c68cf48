/*
 * Contract for a leaflet record that adapters and intents read: its ids, retailer, cover, dates
 * and location, plus a mutable favorite flag, list position and page. It extends Serializable, so
 * every implementation's fields must be serializable too.
 */
package com.renmenex.myshopi.leaflets.common.models;

import java.io.Serializable;
import java.util.Calendar;

public interface Leaflet2 extends Serializable {

    public void setFavorite(boolean favorite);

    public boolean isFavorite();

    public String getRetailerName();

    public Calendar getStartDate();

    public Calendar getEndDate();

    int getPosition();

    void setPosition(int position);

    void setPage(int currentPosition);

    String getCoverUrl();

    Geocoordinate getGeocoordinate();

    String getLeafletId();

    String getLeafletGroupId();

    LeafletRetailer getRetailer();

    enum LeafletType {
        LEAFLET,
        INTERACTIVE_LEAFLET
    }

    LeafletType getType();
}
