/*
 * Divider entry with no title; its type 2 falls into MaterialListController's default case and
 * becomes a SeparatorModel.
 */
package com.renmenex.myshopi.common.material_list.items;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;

public class SeparatorItem implements MaterialItem {

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getType() {
        return 2;
    }
}
