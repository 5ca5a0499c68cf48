/*
 * Public-field model of a loyalty card: name, card number, description, associated retailers,
 * position, favourite flag, supported barcode formats, logo path and category. Natural ordering is
 * by name, while equality and hashing use cardId only, and LoyaltyCardPutResolver writes these
 * fields into the LoyaltyCards table.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.google.zxing.BarcodeFormat;

import java.util.List;

public class LoyaltyCard implements Comparable<LoyaltyCard> {
    public String cardId;
    public String name;
    public String cardNumber;
    public String description;
    public List<Retailer> retailers;
    public int position;
    public boolean favorite;
    public List<BarcodeFormat> barcodeFormats;
    public String logoPath;
    public String category;

    @Override
    public int compareTo(LoyaltyCard card) {
        return compareByName(card);
    }

    public LoyaltyCard() {
    }

    public LoyaltyCard(String cardId, String name, String cardNumber, String description, List<Retailer> retailers,
                       int position, boolean favorite, List<BarcodeFormat> barcodeFormats, String logoPath, String category) {
        this.cardId = cardId;
        this.name = name;
        this.cardNumber = cardNumber;
        this.description = description;
        this.retailers = retailers;
        this.position = position;
        this.favorite = favorite;
        this.barcodeFormats = barcodeFormats;
        this.logoPath = logoPath;
        this.category = category;
    }

    public String getName() { return this.name; }

    public String getCardNumber() { return this.cardNumber; }

    public List<Retailer> getRetailers() { return this.retailers; }

    public String getLogoPath() { return this.logoPath; }

    public BarcodeFormat getBarcodeFormat() {
        // The first listed format is the preferred one; a null or empty list falls back to EAN_13.
        return barcodeFormats != null && barcodeFormats.size() > 0 ? barcodeFormats.get(0) : BarcodeFormat.EAN_13;
    }

    public int compareByName(LoyaltyCard other) {
        // String.compareTo is case-sensitive, so uppercase sorts before lowercase: Zeta orders
        // ahead of alpha.
        return name.compareTo(other.getName());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        LoyaltyCard card = (LoyaltyCard) other;

        // Equality ignores every field but cardId.
        return cardId.equals(card.cardId);
    }

    @Override
    public int hashCode() {
        return cardId.hashCode();
    }
}
