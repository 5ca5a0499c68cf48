/*
 * Chainable SectionActionButtonModel: listener and text write the parent's fields and return this,
 * and equals and hashCode cover both fields, so Epoxy diffing sees a change of text.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.nearby.SeeAllCallback;

public class SectionActionButtonModelBuilder
        extends SectionActionButtonModel
{

    @Override
    public SectionActionButtonModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionActionButtonModelBuilder hide() {
        super.hide();
        return this;
    }

    public SectionActionButtonModelBuilder listener(SeeAllCallback listener) {
        super.listener = listener;
        return this;
    }

    public SectionActionButtonModelBuilder text(String text) {
        super.text = text;
        return this;
    }

    @Override
    public String toString() {
        return "SectionActionButtonModel_{" +
                "listener=" + listener +
                ", text=" + text +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionActionButtonModelBuilder)) return false;
        if (!super.equals(o)) return false;
        SectionActionButtonModelBuilder that = (SectionActionButtonModelBuilder) o;
        // Only whether a listener is present counts, so swapping in a different callback object
        // alone does not make the models unequal.
        if ((listener == null) != (that.listener == null)) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener adds 1 or 0, matching equals; with a listener and null text the result is
        // 31 * (31 * super.hashCode() + 1).
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
