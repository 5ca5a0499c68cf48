/*
 * Turns each HelpAndFeedbackItem into a clickable HelpAndFeedbackItemModel and forwards taps to
 * the listener given at construction. The item's type is stored in both the model and its click
 * handler, so a tap reports that type rather than a list position.
 */
package com.renmenex.myshopi.help_and_feedback.views;

import android.view.View;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.common.material_list.views.MaterialListController;
import com.renmenex.myshopi.help_and_feedback.items.HelpAndFeedbackItem;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class HelpAndFeedbackController extends MaterialListController<BaseHelpAndFeedbackModel, HelpAndFeedbackItem> {

    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int type);
    }

    public HelpAndFeedbackController(List<MaterialItem> items, ItemClickListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected BaseHelpAndFeedbackModel buildModel(HelpAndFeedbackItem item) {
        // Read once so that the model's type and the click handler's type cannot differ.
        final int type = item.getHelpAndFeedbackType();
        return new HelpAndFeedbackItemModel()
                .setTitle(item.getTitle())
                .setSubtitle(item.getSubtitle())
                .setIcon(item.getId())
                .setType(type)
                .setClickListener(ItemClickHandler.create(this, type));
    }

    /**
     * Reached through ItemClickHandler; the view is ignored, and the listener must be non-null.
     */
    void onItemClicked(int type, View v) {
        listener.onItemClick(type);
    }

}
