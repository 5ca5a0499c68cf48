/*
 * Epoxy model for one save row, drawn as a RadioButton with the save name and checked state, that
 * reports clicks to its handler by name.
 */
package com.renmenex.myshopi.settings.backup;

import android.view.View;
import android.widget.RadioButton;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.EpoxyModel;

public class SaveRadioModel extends EpoxyModel<RadioButton> {

    private boolean checked;
    private final String saveName;
    private final SaveClickHandler handler;

    public SaveRadioModel(String fileName, SaveClickHandler handler) {
        this.saveName = fileName;
        this.handler = handler;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.pick_save_model;
    }

    @Override
    public void bind(RadioButton button) {

        button.setText(saveName);
        // checked is set only through setChecked, which the controller calls, so the button's own
        // toggle is overwritten at the next bind.
        button.setChecked(checked);
        button.setOnClickListener(SaveRadioClickListener.create(this));
    }

    void handleClick(View view) {
        RadioButton button = (RadioButton) view;

        this.handler.onSaveClicked(saveName);
    }

    @Override
    public void unbind(RadioButton button) {
        button.setOnCheckedChangeListener(null);

        super.unbind(button);
    }

    @Override
    public int hashCode() {
        int _hash = super.hashCode();

        // Adding checked to the hash means a change in checked alters the hash that the adapter's
        // diffing compares, so the row is bound again.
        _hash = 31 * _hash + (checked ? 1 : 0);
        return _hash;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSaveName() {
        return saveName;
    }
}
