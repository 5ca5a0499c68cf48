/*
 * Chainable LeafletItemModel whose id and hide return this type, with equals and hashCode that
 * compare every field, so Epoxy's diffing treats a card as changed when any shown value differs.
 */
package com.renmenex.myshopi.leaflets.common.views;

public class LeafletItemModelBuilder
        extends LeafletItemModel
    {

    public LeafletItemModelBuilder(String coverUrl, String title, String date, String distance, boolean favorite, LeafletView.LeafletViewListener listener) {
    super(coverUrl, title, date, distance, favorite, listener);
    }

    @Override
    public LeafletItemModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeafletItemModelBuilder hide() {
        super.hide();
        return this;
    }

    @Override
    public String toString() {
        return "LeafletModel_{" +
                "coverUrl=" + coverUrl +
                ", title=" + title +
                ", listener=" + listener +
                ", date=" + date +
                ", isFavorite=" + favorite +
                ", distance=" + distance +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null and plain LeafletItemModel instances.
        if (!(o instanceof LeafletItemModelBuilder)) return false;
        if (!super.equals(o)) return false;
        LeafletItemModelBuilder that = (LeafletItemModelBuilder) o;
        if (coverUrl != null ? !coverUrl.equals(that.coverUrl) : that.coverUrl != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        // Listeners are compared only by whether they are set, so replacing one listener object
        // with another does not make the models unequal.
        if ((listener == null) != (that.listener == null)) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        // favorite is a Boolean, so equals compares values rather than identities, and null
        // matches only null.
        if (favorite != null ? !favorite.equals(that.favorite) : that.favorite != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (coverUrl != null ? coverUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Counts the listener as 1 or 0, matching equals, which ignores listener identity; equal
        // models therefore keep equal hashes.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (favorite != null ? favorite.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        return result;
    }

}
