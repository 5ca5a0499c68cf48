/*
 * Result intent carrying the checked sorting option id as an int extra; getSortingValue returns -1
 * when the extra is absent, and the copy constructor wraps a received intent for reading.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Intent;

public class SortingOptionResultIntent extends Intent {
    public SortingOptionResultIntent(int checkedId) {
        putExtra("EXTRA_SORTING_VALUE", checkedId);
    }

    public SortingOptionResultIntent(Intent o) {
        super(o);
    }

    public int getSortingValue() {
        return getIntExtra("EXTRA_SORTING_VALUE", -1);
    }
}
