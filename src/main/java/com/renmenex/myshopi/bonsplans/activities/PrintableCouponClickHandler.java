/*
 * Passes a printable coupon row's click position from PrintableCouponViewHolder to the
 * DealsAdapter that owns it, which sends it to the same model onItemClick that deals use.
 */
package com.renmenex.myshopi.bonsplans.activities;

final class PrintableCouponClickHandler implements DealsActivity.PrintableCouponViewHolder.PrintableCouponClickListener {

    private final DealsActivity.DealsAdapter adapter;

    private PrintableCouponClickHandler(DealsActivity.DealsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each call returns a new handler.
     */
    public static DealsActivity.PrintableCouponViewHolder.PrintableCouponClickListener create(DealsActivity.DealsAdapter adapter) {
        return new PrintableCouponClickHandler(adapter);
    }

    @Override
    public void onItemClick(int position) {
        adapter.onPrintableCouponClick(position);
    }

}
