/*
 * Settings row model for the Epoxy list: fluent setters fill the row's icon, preference type,
 * title, subtitle and click listener, each returning this so a controller can chain them while
 * building. Equality and hashing cover those fields plus the inherited checked flag and super's
 * state, which lets Epoxy tell when a row needs rebinding.
 */
package com.renmenex.myshopi.settings.list.adapter;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public class SettingsItemModel extends SettingsItemModelBase
{
    /**
     * Forwards to setId so calls through the base type and through the typed setter both reach
     * super.id.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    public SettingsItemModel setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public SettingsItemModel setPreferenceType(int preferenceType) {
        this.preferenceType = preferenceType;
        return this;
    }

    public SettingsItemModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public SettingsItemModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public SettingsItemModel setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Calls super.id rather than id, so the override above does not loop back into this method.
     */
    public SettingsItemModel setId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Re-declared only to return the concrete type, so hide can sit in a setter chain.
     */
    public SettingsItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this) return true;
        if (!(object instanceof SettingsItemModel)) return false;
        if (!super.equals(object)) return false;

        SettingsItemModel that = (SettingsItemModel) object;

        if (icon != that.icon) return false;
        if (preferenceType != that.preferenceType) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (checked != that.checked) return false;

        // Listeners are compared only by presence. Two rows that both have a listener match even
        // if the listeners differ, so swapping one listener for another does not by itself make
        // rows unequal.
        if ((clickListener != null && that.clickListener == null) || (clickListener == null && that.clickListener != null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + icon;
        result = 31 * result + preferenceType;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        // Mirrors equals: a present listener adds 1, never its own hash, so equal models keep
        // equal hashes.
        result = 31 * result + (clickListener != null ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {
        return "SettingsItemModel_{" +
                "icon=" + icon +
                ", preferenceType=" + preferenceType +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", isChecked=" + checked +
                ", clickListener=" + clickListener +
                "}" + super.toString();
    }
}
