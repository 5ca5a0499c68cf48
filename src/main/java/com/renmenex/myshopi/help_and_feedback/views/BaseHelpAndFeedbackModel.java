/*
 * Shared list-item model base that adds the integer help-and-feedback type field.
 */
package com.renmenex.myshopi.help_and_feedback.views;

import com.renmenex.myshopi.common.material_list.views.ListItemModel;

public abstract class BaseHelpAndFeedbackModel extends ListItemModel {

    int type;
}
