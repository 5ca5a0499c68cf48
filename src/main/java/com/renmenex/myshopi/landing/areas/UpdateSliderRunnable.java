/*
 * Holds a PromotionArea.LoadPromotionsTask and a list, and calls the task's renderItems with that
 * list when run. This lets the rendering be handed to whatever executes Runnables.
 */
package com.renmenex.myshopi.landing.areas;

final class UpdateSliderRunnable implements java.lang.Runnable {
    private final PromotionArea.LoadPromotionsTask holder;
    /**
     * A raw ArrayList, so no element type is checked here. renderItems receives the list as given.
     */
    private final java.util.ArrayList list;

    private UpdateSliderRunnable(PromotionArea.LoadPromotionsTask holder, java.util.ArrayList list) {
        this.holder = holder;
        this.list = list;
    }

    public static Runnable create(PromotionArea.LoadPromotionsTask holder, java.util.ArrayList list) {
        return new UpdateSliderRunnable(holder, list);
    }

    @Override
    public void run() {
        this.holder.renderItems(this.list);
    }
}
