/*
 * Passes a deal row's click position from DealViewHolder to the DealsAdapter that owns it, and the
 * adapter hands it on to the list view model.
 */
package com.renmenex.myshopi.bonsplans.activities;

final class DealClickHandler implements DealsActivity.DealViewHolder.DealClickListener {

    private final DealsActivity.DealsAdapter adapter;

    private DealClickHandler(DealsActivity.DealsAdapter adapter) {
        this.adapter = adapter;
    }

    public static DealsActivity.DealViewHolder.DealClickListener create(DealsActivity.DealsAdapter adapter) {
        return new DealClickHandler(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from getAdapterPosition, so it can be RecyclerView.NO_POSITION (-1)
        // while a layout update is pending.
        adapter.onDealClick(position);
    }

}
