/*
 * Click listener that keeps a controller and an int and, on each click, passes that int and the
 * clicked view to the controller's onItemClicked.
 */
package com.renmenex.myshopi.help_and_feedback.views;

import android.view.View;

final class ItemClickHandler implements View.OnClickListener {
    private final HelpAndFeedbackController controller;
    /**
     * HelpAndFeedbackController supplies the item type here.
     */
    private final int position;

    private ItemClickHandler(HelpAndFeedbackController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    public static View.OnClickListener create(HelpAndFeedbackController controller, int position) {
        return new ItemClickHandler(controller, position);
    }

    @Override
    public void onClick(View v) {
        controller.onItemClicked(position, v);
    }
}
