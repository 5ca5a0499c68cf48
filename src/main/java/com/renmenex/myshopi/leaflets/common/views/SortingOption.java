package com.renmenex.myshopi.leaflets.common.views;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * One way of sorting the leaflets, as shown in the sort dialog: an icon, a title and a
 * description, and the sorting value reported when it is picked (0 distance, 1 popularity,
 * 2 date).
 */
public class SortingOption {
    @DrawableRes
    private final int icon;
    @StringRes
    private final int title;
    @StringRes
    private final int description;
    private final int value;

    public SortingOption(@DrawableRes int icon, @StringRes int title, @StringRes int description, int value) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.value = value;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @StringRes
    public int getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
