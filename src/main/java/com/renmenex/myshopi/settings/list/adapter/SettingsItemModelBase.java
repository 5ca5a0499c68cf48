package com.renmenex.myshopi.settings.list.adapter;

import com.renmenex.myshopi.common.material_list.views.ListItemModel;

/**
 * Adds the preference type to ListItemModel so the controller can match rows against a selected
 * type.
 */
public abstract class SettingsItemModelBase extends ListItemModel
{
    int preferenceType;

    public int getPreferenceType() {
        return this.preferenceType;
    }
}
