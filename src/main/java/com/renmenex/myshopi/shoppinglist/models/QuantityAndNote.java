/*
 * Holds an item's quantity, free-text note and unit id, and turns them into display strings using
 * the unit list of the item's category. Unit lookups turn a unit id into an index in that list:
 * first the requested id, then the piece unit, then index 0. A quantity of 1 or less is shown with
 * the unit's singular name (via Unit.toString), and a quantity above 1 with its plural name. The
 * note follows after " - ". The price variant appends the item's total price with the current
 * currency symbol.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.Context;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.List;

public class QuantityAndNote {
    private float quantity = 0.0f;
    private String note = "";

    /**
     * Starts as the piece unit, so a new instance shows its quantity in pieces until a unit is
     * set.
     */
    private int unitId = Unit.PIECE_ID;

    public QuantityAndNote() {
    }

    public QuantityAndNote(String note, float quantity, int unitId) {
        this.note = note;
        this.quantity = quantity;
        this.unitId = unitId;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int pUnitId) {
        this.unitId = pUnitId;
    }

    /**
     * Example: quantity 0 with note "ripe" gives "ripe". Quantity 0.5 with a unit named "kg" gives
     * "0.5 kg". Quantity 3 gives the formatted "3.0", a space and the plural name, then " - ripe"
     * when a note exists.
     */
    public String getQuantityAndNoteSummary(ListItem listItem) {

        String quantityAndNoteSummary = "";
        int position = getUnitPosition(listItem);

        // getUnitPosition returns either a matched index below the size or the fallback 0, and
        // both pass this check.
        if (position <= listItem.category.getUnits().size()) {
            if (quantity == 0) {
                if (note.length() < 1) {
                    quantityAndNoteSummary = "";
                } else {
                    quantityAndNoteSummary = note;
                }
            } else {
                // A fraction prints the raw float, for example "0.5". Concatenating the Unit calls
                // its toString, which gives the singular name.
                if (quantity > 0 && quantity < 1) {
                    quantityAndNoteSummary = quantity + " " + listItem.category.getUnits().get(getUnitPosition(listItem));
                }

                // Exactly 1 goes through StringUtils.formatQuantity with the singular name. Above
                // 1 it uses getNamePl instead.
                if (quantity == 1) {
                    quantityAndNoteSummary = StringUtils.formatQuantity(String.valueOf(quantity)) + " " + listItem.category.getUnits().get(getUnitPosition(listItem));
                } else if (quantity > 1) {
                    quantityAndNoteSummary = StringUtils.formatQuantity(String.valueOf(quantity)) + " " + listItem.category.getUnits().get(getUnitPosition(listItem)).getNamePl();
                }

                // The note is appended only in this non-zero-quantity branch. The zero branch
                // above returns the bare note.
                if (note.length() >= 1) quantityAndNoteSummary += " - " + note;
            }
        }
        return quantityAndNoteSummary;
    }

    /**
     * A zero total price gives exactly getQuantityAndNoteSummary. Otherwise the xCurrency resource
     * is filled with the formatted price and the current currency symbol and appended after " - ".
     */
    public String getQuantityAndNoteAndPriceSummary(ListItem listItem, Context context) {

        String quantityAndNotePriceSummary = "";
        float price = listItem.getTotalPrice();

        if (price != 0) {
            quantityAndNotePriceSummary = getQuantityAndNoteSummary(listItem) + " - " + context.getResources().getString(R.string.xCurrency, StringUtils.formatPrice(price), Currency.getCurrentCurrency().symbol);
        } else {
            quantityAndNotePriceSummary = getQuantityAndNoteSummary(listItem);
        }

        return quantityAndNotePriceSummary;
    }

    /**
     * Uses the same unit wording rules as getQuantityAndNoteSummary but ignores the note. A
     * quantity of 0 or below matches no branch and yields "".
     */
    public String getQuantitySummary(ListItem listItem) {
        String quantitySummary = "";
        int position = getUnitPosition(listItem);

        if (position <= listItem.category.getUnits().size()) {
            if (quantity > 0 && quantity < 1) {
                quantitySummary = quantity + " " + listItem.category.getUnits().get(position);
            }
            if (quantity == 1) {
                quantitySummary = StringUtils.formatQuantity(String.valueOf(quantity)) + " " + listItem.category.getUnits().get(position);
            } else if (quantity > 1) {
                quantitySummary = StringUtils.formatQuantity(String.valueOf(quantity)) + " " + listItem.category.getUnits().get(position).getNamePl();
            }
        }
        return quantitySummary;
    }

    /**
     * Returns the quantity text when there is any and otherwise the note, never both.
     * getQuantitySummary is computed again for the return.
     */
    public String getQuantityOrNoteSummary(ListItem listItem) {
        if (getQuantitySummary(listItem).length() == 0) {
            if (note.length() == 0) return "";
            else return note;
        } else {
            return getQuantitySummary(listItem);
        }
    }

    /**
     * Linear scan over the category's units. An unknown id returns 0, which a caller cannot tell
     * apart from a real match at index 0.
     */
    public static int getPositionForUnitId(ListItem listItem, int unitId) {
        final int unitsCount = listItem.category.getUnits().size();
        for (int i = 0; i < unitsCount; i++) {
            if (listItem.category.getUnits().get(i).getId() == unitId) {
                return i;
            }
        }
        return 0;
    }

    private static int getPieceUnitPosition(ListItem listItem) {
        return getPositionForUnitId(listItem, Unit.PIECE_ID);
    }

    /**
     * Looks up the unit id stored in the item's own QuantityAndNote, not this instance's field.
     * When no unit has that id, it falls back to the piece unit's index, which itself falls back
     * to 0.
     */
    public static int getUnitPosition(ListItem listItem) {
        final int unitsCount = listItem.category.getUnits().size();
        for (int i = 0; i < unitsCount; i++) {
            if (listItem.category.getUnits().get(i).getId() == listItem.getQuantityAndNote().getUnitId()) {
                return i;
            }
        }
        return getPieceUnitPosition(listItem);
    }

    /**
     * Reverse of getPositionForUnitId. A position at or past the list size maps to PIECE_ID.
     */
    public static int getUnitIdForPosition(ListItem listItem, int position) {
        List<Unit> units = listItem.category.getUnits();
        return position < units.size() ? units.get(position).getId() : Unit.PIECE_ID;
    }
}
