/*
 * Models a saved card: barcode text and format, a name, a list position and a local image path,
 * optionally tied to a LoyaltyCard whose name then replaces its own for display. Cards sort by
 * position but are equal by cardId alone, and are stored in the Cards table that
 * getCreateTableQuery creates.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.StringUtils;
import com.google.zxing.BarcodeFormat;

import java.util.UUID;

public class Card implements Comparable<Card> {
    String cardId;
    /**
     * Copied from the loyalty card's cardId at construction; the Cards table stores this id, never
     * the object.
     */
    String loyaltyCardId;

    // The associated loyalty card, if any
    private LoyaltyCard loyaltyCard;
    String barcode;
    // name, may be null
    String name;
    // BarcodeFormat (enum constant from com.google.zxing.BarcodeFormat)
    String barcodeFormat;
    int position;
    String imageLocalPath;

    @Override
    public int compareTo(Card card) {
        return compareByPosition(card);
    }

    public Card() {
    }

    public Card(String cardId, LoyaltyCard loyaltyCard, String barcode, String name, String barcodeFormat, int position, String imageLocalPath) {
        // A null id becomes a random UUID, giving new cards a unique key before they are saved.
        this.cardId = cardId == null ? UUID.randomUUID().toString() : cardId;
        this.loyaltyCardId = loyaltyCard == null ? null : loyaltyCard.cardId;
        this.loyaltyCard = loyaltyCard;
        this.barcode = barcode;
        this.name = name;
        this.barcodeFormat = barcodeFormat;
        this.position = position;
        this.imageLocalPath = imageLocalPath;
    }

    public static String getCreateTableQuery() {
        return "CREATE TABLE IF NOT EXISTS Cards (" +
                "cardID TEXT PRIMARY KEY, " +
                "barcode TEXT NOT NULL, " +
                "barcodeFormat TEXT, " +
                "name TEXT, " +
                "position INTEGER, " +
                "loyaltyCardID TEXT, " +
                "imageLocalPath TEXT" +
                ")";
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public LoyaltyCard getLoyaltyCard() {
        return loyaltyCard;
    }

    public int getPosition() {
        return this.position;
    }

    public String getBarcodeFormat() {
        return this.barcodeFormat;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return loyaltyCard == null ? name : loyaltyCard.getName();
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCard == null ? "" : loyaltyCard.getCardNumber();
    }

    public String getImageLocalPath() {
        return this.imageLocalPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The old path's file is deleted before the new path is stored, so an image replacement leaves
     * no orphan file.
     */
    public void setImageLocalPath(String imageLocalPath) {
        // Delete old image
        FileUtils.deleteFile(this.imageLocalPath);
        // Set new image
        this.imageLocalPath = imageLocalPath;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public BarcodeFormat getFormat() {
        // valueOf throws IllegalArgumentException for a string that is not an exact constant name;
        // a null format gives null.
        return barcodeFormat != null ? BarcodeFormat.valueOf(barcodeFormat) : null;
    }

    // Only display the last 12 digits if the card is a UPC-A.
    public String getDisplayBarcode() {
        // For UPC_A, a 13-character barcode 0123456789012 displays as 123456789012; other formats
        // and values of 12 or fewer characters come back unchanged.
        return (
                BarcodeFormat.UPC_A.toString().equals(barcodeFormat) &&
                barcode.length() > 12)
                ? barcode.substring(barcode.length() - 12) : barcode;
    }

    public boolean hasDisplayName() {
        return StringUtils.isNotEmpty(getDisplayName());
    }

    public boolean hasBarcode() {
        return StringUtils.isNotEmpty(barcode);
    }

    public int compareByPosition(Card other) {
        // Integer.compareTo avoids the overflow a subtraction could hit; position 1 against 3
        // gives a negative result, so the first card sorts ahead.
        return Integer.valueOf(this.position).compareTo(other.position);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        Card card = (Card) other;

        // Two instances with the same cardId are equal even if their barcodes, names or positions
        // differ.
        return cardId.equals(card.cardId);
    }

    @Override
    public int hashCode() {
        return cardId.hashCode();
    }
}
