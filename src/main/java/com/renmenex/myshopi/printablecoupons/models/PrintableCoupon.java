/*
 * Gson-mapped coupon record that stores its dates as strings and is marked @Keep so shrinking
 * tools leave it in place. The two date getters parse the stored strings with
 * JsonDateUtils.parseDate and reformat them as day/month/year. compareTo orders coupons by the raw
 * startDate string, not by the parsed date. The retailer has no JSON key and is attached
 * separately through setLeafletRetailer.
 */
package com.renmenex.myshopi.printablecoupons.models;

import android.support.annotation.Keep;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@Keep
public class PrintableCoupon implements Serializable, Comparable<PrintableCoupon> {

    @SerializedName("PrintableCouponID")
    private String printableCouponID;

    @SerializedName("PrintableCouponUrl")
    private String printableCouponUrl;

    @SerializedName("PrintableCouponSlug")
    private String printableCouponSlug;

    @SerializedName("Title")
    private String title;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("Image")
    private String image;

    /**
     * Set through setLeafletRetailer. getRetailerName reads it and throws NullPointerException
     * while it is still null.
     */
    private LeafletRetailer mLeafletRetailer;

    /**
     * Reformats endDate as two-digit day, two-digit month and four-digit year, separated by
     * slashes. The formatter uses the device's default locale and time zone.
     */
    public String getExpirationDate() {
        Calendar cDate = com.renmenex.myshopi.helpers.JsonDateUtils.parseDate(endDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(cDate.getTime());
    }

    /**
     * Returns the reformatted date, while getEndDate returns the raw string, so the start and end
     * getters do not give values in the same form.
     */
    public String getStartDate() {
        Calendar cDate = com.renmenex.myshopi.helpers.JsonDateUtils.parseDate(startDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(cDate.getTime());
    }

    @Override
    public int compareTo(PrintableCoupon o) {
        // Compares the raw strings character by character, which matches chronological order only
        // when both use one fixed-width format. A null startDate on either side throws
        // NullPointerException.
        return (this.startDate.compareTo(o.startDate));
    }

    public String getPrintableCouponID() {
        return printableCouponID;
    }

    public String getPrintableCouponSlug() {
        return printableCouponSlug;
    }

    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public String getPrintableCouponUrl() {
        return printableCouponUrl;
    }

    public void setLeafletRetailer(LeafletRetailer leafletRetailer) {
        this.mLeafletRetailer = leafletRetailer;
    }

    public LeafletRetailer getLeafletRetailer() {
        return mLeafletRetailer;
    }

    public String getRetailerName() {
        return mLeafletRetailer.getName();
    }
}
