/*
 * Adds chained setters to LeafletRetailerModel so the controller can build a tile in one
 * expression. It also overrides equals and hashCode, which decide when two tiles count as the same
 * content: equality covers the url but checks only whether a listener is present, not which one.
 */
package com.renmenex.myshopi.leaflets.retailers;

import android.view.View;

public class LeafletRetailerModelBuilder
    extends LeafletRetailerModel
{


    @Override
    public LeafletRetailerModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeafletRetailerModelBuilder hide() {
        super.hide();
        return this;
    }

    public LeafletRetailerModelBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public LeafletRetailerModelBuilder setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LeafletRetailerModelBuilder)) return false;
        if (!super.equals(o)) return false;

        LeafletRetailerModelBuilder that = (LeafletRetailerModelBuilder) o;

        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        // Because listeners are compared only by presence, a fresh lambda on each rebuild does not
        // make an otherwise equal tile unequal.
        if ((listener == null) != (that.listener == null))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // The listener adds 1 or 0 to the hash, which matches the presence-only check in equals.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LeafletRetailerModel_{" +
            "url=" + url +
            ", listener=" + listener +
            "}" + super.toString();
    }
}
