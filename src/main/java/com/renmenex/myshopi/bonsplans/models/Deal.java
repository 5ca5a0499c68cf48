/*
 * Holds one deal as read from JSON under Gson's serialized names and turns its raw strings into
 * display values: a ZXing barcode format, a full image address, a dd/MM/yyyy date and the first
 * card linked through its campaigns. The three kind checks each test a different field on their
 * own, so one deal can be of several kinds at once.
 */
package com.renmenex.myshopi.bonsplans.models;

import com.renmenex.myshopi.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.zxing.BarcodeFormat;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Deal implements Serializable {

    @SerializedName("id")
    private int serverId;
    private String name;
    private String description;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("barcode_code")
    private String barcodeCode;
    @SerializedName("barcode_type")
    private String barcodeType;
    @SerializedName("image_path")
    private String imagePath;
    private String code;
    /**
     * Raw timestamp from the JSON key ended; getExpirationDate() parses it again on every call and
     * never stores a Date.
     */
    @SerializedName("ended")
    private String mExpirationDate;
    @SerializedName("optional_description")
    private String mOptionalDescription;
    /**
     * Empty by default, but the constructor replaces it with the caller's list, which
     * getCardExternalId() walks.
     */
    @SerializedName("campaigns")
    public List<Campaign> campaigns = new ArrayList<>();

    public Deal(int serverId, String name, String description, String shortDescription, String barcodeCode, String barcodeType, String imagePath, String code, String expirationDate, String optionalDescription, List<Campaign> campaigns) {
        this.serverId = serverId;
        this.name = name;
        this.description = description;
        this.shortDescription = shortDescription;
        this.barcodeCode = barcodeCode;
        this.barcodeType = barcodeType;
        this.imagePath = imagePath;
        this.code = code;
        mExpirationDate = expirationDate;
        mOptionalDescription = optionalDescription;
        this.campaigns = campaigns;
    }

    public int getId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getBarcodeCode() {
        return barcodeCode;
    }

    /**
     * Matching is case-sensitive over four lower-case names; anything else, such as "EAN13" or
     * "qr", falls back to EAN_13.
     */
    public BarcodeFormat getBarcodeFormat() {
        BarcodeFormat format;
        switch (barcodeType) {
            case "ean13":
                format = BarcodeFormat.EAN_13;
                break;
            case "code128":
                format = BarcodeFormat.CODE_128;
                break;
            case "ean8":
                format = BarcodeFormat.EAN_8;
                break;
            case "upca":
                format = BarcodeFormat.UPC_A;
                break;
            default:
                format = BarcodeFormat.EAN_13;
        }
        return format;
    }

    /**
     * A path that already holds the site host is returned as is; any other, such as "/img/a.png",
     * gets the fixed https host string placed in front of it. A null path stays null.
     */
    public String getImageURL() {
        if (imagePath == null) {
            return null;
        }

        return imagePath.contains("www.deals.example") ? imagePath : "https://www.deals.example" + imagePath;
    }

    public String getCode() {
        return code;
    }

    /**
     * Unlike the two checks below, which only test for null, this one delegates to
     * StringUtils.isNotEmpty().
     */
    public boolean isBarcodeDeal() {
        return StringUtils.isNotEmpty(this.barcodeCode);
    }

    public boolean isVisualDeal() {
        return imagePath != null;
    }

    public boolean isPromocodeDeal() {
        return code != null;
    }

    /**
     * Re-formats the stored timestamp as dd/MM/yyyy in the default time zone, so the day shown can
     * differ from the day written in the input. Both formatters are created per call, so no
     * SimpleDateFormat instance is shared.
     */
    public String getExpirationDate() {
        SimpleDateFormat acceptFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ");
        Date startDate = null;
        try {
            // A null value skips parsing and a ParseException only prints its trace; both leave
            // startDate null, which gives an empty string below.
            startDate = mExpirationDate == null ? null : acceptFormat.parse(mExpirationDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startDate == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(startDate);
    }

    public String getOptionalDescription() {
        return mOptionalDescription;
    }

    /**
     * Returns the first linked card of the first campaign that has any, in list order: campaigns
     * holding [] and ["A", "B"] give "A". With no linked cards anywhere the result is null.
     */
    public String getCardExternalId() {
        for (int i = 0; i < this.campaigns.size(); i++) {
            if (this.campaigns.get(i).linkedCards.size() > 0) {
                return this.campaigns.get(i).linkedCards.get(0);
            }
        }

        return null;
    }

    private static class Campaign implements Serializable {
        @Expose
        @SerializedName("started")
        public String started;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("id")
        public Integer id;
        @Expose
        @SerializedName("linked_cards")
        public List<String> linkedCards = new ArrayList<>();
        @Expose
        @SerializedName("updated")
        public String updated;
        @Expose
        @SerializedName("created")
        public String created;
    }
}
