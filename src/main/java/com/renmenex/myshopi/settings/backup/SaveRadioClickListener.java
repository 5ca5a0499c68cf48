/*
 * Click listener that passes a row's click to its SaveRadioModel.handleClick; bind creates a new
 * one on each binding.
 */
package com.renmenex.myshopi.settings.backup;

import android.view.View;

final class SaveRadioClickListener implements View.OnClickListener {
    private final SaveRadioModel model;

    private SaveRadioClickListener(SaveRadioModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(SaveRadioModel model) {
        return new SaveRadioClickListener(model);
    }

    @Override
    public void onClick(View view) {
        model.handleClick(view);
    }
}
