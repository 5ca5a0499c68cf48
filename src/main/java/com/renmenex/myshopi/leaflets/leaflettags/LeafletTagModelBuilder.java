/*
 * Fluent subclass of LeafletTagModel. Each setter stores a field and returns this so the
 * controller can chain calls. equals and hashCode cover the title, the icon and whether a listener
 * is set, on top of the base model's own state.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.view.View;

public class LeafletTagModelBuilder extends LeafletTagModel{
    @Override
    public LeafletTagModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LeafletTagModelBuilder hide() {
        super.hide();
        return this;
    }

    public LeafletTagModelBuilder title(String title) {
        this.title = title;
        return this;
    }

    public LeafletTagModelBuilder listener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public LeafletTagModelBuilder icon(String icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LeafletTagModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LeafletTagModelBuilder that = (LeafletTagModelBuilder) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // Only the presence of a listener is compared
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Mirrors equals: the listener adds 1 or 0, so equal models hash alike. For example, two
        // models with the same title and icon, both with listeners, get the same value.
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LeafletTagModel_{title=" + title + ", listener=" + listener + ", icon=" + icon + "}" + super.toString();
    }
}
