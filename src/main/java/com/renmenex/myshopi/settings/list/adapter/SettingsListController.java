/*
 * Turns SettingsItem data into clickable settings rows and reacts to taps. Each row's click
 * listener captures its item's preference type. A tap first reports that type to the Listener.
 * Then, when exclusive is set, updateChecked checks every row with that type and unchecks every
 * other row, so the list behaves like a radio group.
 */
package com.renmenex.myshopi.settings.list.adapter;

import android.view.View;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.common.material_list.views.MaterialListController;
import com.renmenex.myshopi.settings.list.model.SettingsItem;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public class SettingsListController extends MaterialListController<SettingsItemModelBase, SettingsItem>
{
    private Listener listener;
    private boolean exclusive;

    public SettingsListController(List<MaterialItem> listData, Listener listener, boolean exclusive) {
        super(listData);
        this.listener = listener;
        this.exclusive = exclusive;
    }

    private void updateChecked(int selectedType) {
        for (EpoxyModel<?> model : models) {
            if (model instanceof SettingsItemModel) {
                SettingsItemModel settingsModel = (SettingsItemModel) model;

                boolean wasChecked = settingsModel.isChecked();
                // Example: rows of types 0, 1 and 2 with 1 checked. Selecting 2 unchecks 1 and
                // checks 2, which is two changes, while row 0 stays as it was. Rows sharing a type
                // are all checked together.
                settingsModel.setChecked(settingsModel.getPreferenceType() == selectedType);

                // Only models whose checked state actually flipped are passed to notifyModelChanged, so untouched
                // rows are left alone.
                if (wasChecked != settingsModel.isChecked()) {
                    notifyModelChanged(model);
                }
            }
        }
    }

    @Override
    protected SettingsItemModelBase buildModel(SettingsItem item) {
        int type = item.getPreferenceType();

        return new SettingsItemModel()
                .setTitle(item.getTitle())
                .setSubtitle(item.getSubtitle())
                .setIcon(item.getId())
                .setPreferenceType(type)
                .setClickListener(v -> onItemSelected(type, v));
    }

    private void onItemSelected(int type, View view) {
        listener.onSelected(type);

        if (exclusive) {
            updateChecked(type);
        }
    }

    public interface Listener {
        void onSelected(int type);
    }
}
