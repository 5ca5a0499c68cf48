/*
 * Wraps a Retailers instance in an argument-free Rx Action0, so a subscription can trigger a
 * redraw without an inline lambda.
 */
package com.renmenex.myshopi.storelocator.activities;

import rx.functions.Action0;

/**
 * Calls Retailers.showRetailers and keeps no state besides that reference.
 */
final class RetailersRefreshAction implements Action0 {
    private final Retailers retailers;

    private RetailersRefreshAction(Retailers retailers) {
        this.retailers = retailers;
    }

    /**
     * Returns the Action0 interface, so callers can pass it wherever Rx expects a no-argument
     * action.
     */
    public static Action0 create(Retailers retailers) {
        return new RetailersRefreshAction(retailers);
    }

    @Override
    public void call() {
        retailers.showRetailers();
    }
}
