/*
 * Chainable LeafletHeaderModel: id, hide and setTitle return this so calls can be chained, and
 * equals and hashCode add the title to the parent's comparison, so Epoxy treats a changed title as
 * a changed model.
 */
package com.renmenex.myshopi.leaflets.common.views;

public class LeafletHeaderModelBuilder
        extends LeafletHeaderModel
{

    @Override
    public LeafletHeaderModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeafletHeaderModelBuilder hide() {
        super.hide();
        return this;
    }

    public LeafletHeaderModelBuilder setTitle(String title) {
        // Writes the package-visible field that bind later puts on the TextView.
        super.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "HeaderModel_{" +
                "title=" + title +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LeafletHeaderModelBuilder)) return false;
        if (!super.equals(o)) return false;
        LeafletHeaderModelBuilder that = (LeafletHeaderModelBuilder) o;
        // Null-safe title comparison: two null titles match, but a null title never matches a set
        // one.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
