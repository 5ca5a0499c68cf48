/*
 * Base Epoxy model bound to a TextView; bind writes the package-private text field, which
 * subclasses such as HeaderModel set.
 */
package com.renmenex.myshopi.common.material_list.views;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

public abstract class TextModel extends EpoxyModel<TextView> {

    String text;

    @Override
    public void bind(TextView view) {
        view.setText(text);
    }
}
