/*
 * Concrete leaflet card model for the promo search carousel. It adds value equality over the
 * card's inherited fields, so two models built from the same leaflet data compare and hash alike.
 */
package com.renmenex.myshopi.promosearch.common.views;

import com.renmenex.myshopi.leaflets.common.views.LeafletView;

public class LeafletPromoSearchModel extends LeafletPromoSearchBase {
    public LeafletPromoSearchModel(String coverUrl, String title, String date, String distance, boolean isFavorite, LeafletView.LeafletViewListener listener) {
        super(coverUrl, title, date, distance, isFavorite, listener);
    }

    /**
     * Overridden only to narrow the return type, so chained calls such as id(...).hide() keep the
     * LeafletPromoSearchModel type.
     */
    @Override
    public LeafletPromoSearchModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeafletPromoSearchModel hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LeafletPromoSearchModel)) {
            return false;
        }
        // Superclass state is checked first, and a mismatch there ends the comparison before any
        // field here is read.
        if (!super.equals(o)) {
            return false;
        }

        LeafletPromoSearchModel that = (LeafletPromoSearchModel) o;

        if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // The listener counts only by being present or absent. Two models with different listener
        // objects, such as the new anonymous one that each createModel call makes, still compare
        // equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (date != null ? !date.equals(that.date) : that.date != null) {
            return false;
        }
        if (favorite != null ? !favorite.equals(that.favorite) : that.favorite != null) {
            return false;
        }
        return distance != null ? distance.equals(that.distance) : that.distance == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field's hash is added and the total multiplied by 31, and the listener adds only 1
        // or 0, so hashCode stays consistent with equals. For example, with a super hash of 1 and
        // every field null, the result is 31 multiplied in six times, 887503681. Larger values
        // wrap on int overflow.
        result = result * 31;
        result = (result + (coverUrl != null ? coverUrl.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (listener != null ? 1 : 0)) * 31;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        result = (result + (favorite != null ? favorite.hashCode() : 0)) * 31;
        result = (result + (distance != null ? distance.hashCode() : 0));
        return result;
    }

    @Override
    public String toString() {
        return "LeafletPromoSearchModel_{" +
                "coverUrl=" + coverUrl +
                ", title=" + title +
                ", listener=" + listener +
                ", date=" + date +
                ", isFavorite=" + favorite +
                ", distance=" + distance +
                "}" + super.toString();
    }
}
