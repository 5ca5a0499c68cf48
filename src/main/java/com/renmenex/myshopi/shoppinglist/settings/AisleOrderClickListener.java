/*
 * Adapts an AisleOrder to Android's dialog click interface: the dialog and the index of the
 * pressed button pass through unchanged, so AisleOrder alone decides what each button does.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;

/**
 * Forwards dialog clicks to AisleOrder.resetAisleOrder. Instances are made only through create.
 */
final class AisleOrderClickListener implements DialogInterface.OnClickListener {
    private final AisleOrder order;

    private AisleOrderClickListener(AisleOrder order) {
        this.order = order;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        order.resetAisleOrder(dialog, which);
    }

    public static DialogInterface.OnClickListener create(AisleOrder order) {
        return new AisleOrderClickListener(order);
    }
}
