/*
 * Plain holder for one store pin on the map. It has a LatLng position plus an id, address parts, a
 * phone number and a title, all public and set by the constructor.
 */
package com.renmenex.myshopi.storelocator.model;

import com.google.android.gms.maps.model.LatLng;

public class MapMarker {

    public LatLng position;
    public String id;
    public String city;
    public String street;
    public String zip;
    public String phone;
    public String title;

    public MapMarker(LatLng position, String id, String city, String street, String zip, String phone, String title) {
        this.position = position;
        this.id = id;
        this.city = city;
        this.street = street;
        this.zip = zip;
        this.phone = phone;
        this.title = title;
    }

}
