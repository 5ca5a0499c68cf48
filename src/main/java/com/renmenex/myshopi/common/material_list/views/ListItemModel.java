/*
 * Base Epoxy model for a list row: subclasses fill the protected fields, and bind copies them onto
 * a ListItemView inflated from the item model layout. unbind clears the click listener so a
 * recycled view does not keep calling back into an old model.
 */
package com.renmenex.myshopi.common.material_list.views;

import android.view.View;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.EpoxyModel;

public abstract class ListItemModel extends EpoxyModel<ListItemView> {

    protected String title;

    protected String subtitle;

    protected int icon;

    protected boolean checked;

    protected View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_material_list_item_model;
    }

    @Override
    public void bind(ListItemView view) {
        view.setTitle(title);
        view.setSubtitle(subtitle);
        view.setIcon(icon);
        view.setChecked(checked);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(ListItemView view) {
        super.unbind(view);
        view.setOnClickListener(null);
    }

    /**
     * Changes only the stored flag; the view shows the new state on the next bind.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
