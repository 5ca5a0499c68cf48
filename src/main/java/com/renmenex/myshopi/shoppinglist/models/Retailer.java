/*
 * Plain record of a retailer row from the "LeafletRetailers" table, with the column names the
 * StorIO resolvers read and write. The brand flag is stored as an int, and isBrand() treats only 1
 * as true.
 */
package com.renmenex.myshopi.shoppinglist.models;

public class Retailer {

    public static final String TABLE_NAME = "LeafletRetailers";
    public static final String COLUMN_IMAGE_NAME = "ImageName";
    public static final String COLUMN_BRAND = "Brand";
    public static final String COLUMN_GUID = "LeafletRetailerID";
    public static final String COLUMN_NAME = "Name";

    /**
     * The fields are public because the StorIO get resolver assigns them directly.
     */
    public String mID;
    public int isBrand;
    public String mName;
    public String mImage;

    public Retailer() {
    }

    public Retailer(String ID, int brand, String name, String image) {
        mID = ID;
        isBrand = brand;
        mName = name;
        mImage = image;
    }

    public String getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    public boolean isBrand() {
        return isBrand == 1;
    }
}
