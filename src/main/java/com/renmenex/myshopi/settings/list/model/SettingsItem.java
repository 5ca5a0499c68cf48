package com.renmenex.myshopi.settings.list.model;

import com.renmenex.myshopi.common.material_list.items.DetailItem;

/**
 * A detail item that also carries the preference type, which the settings controller reports when
 * the row is tapped.
 */
public class SettingsItem extends DetailItem
{
    private int preferenceType;

    public SettingsItem(int preferenceType, String title, String subtitle, int id) {
        super(title, subtitle, id);
        this.preferenceType = preferenceType;
    }

    public int getPreferenceType() {
        return this.preferenceType;
    }
}
