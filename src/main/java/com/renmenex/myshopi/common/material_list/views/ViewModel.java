/*
 * Base for Epoxy models bound to a plain View with no data, as SeparatorModel is.
 */
package com.renmenex.myshopi.common.material_list.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public abstract class ViewModel extends EpoxyModel<View> {}
