/*
 * Converts density-independent pixels to physical pixels; for example, 16 dp becomes 32 px at
 * density 2.0.
 */
package com.renmenex.myshopi.helpers;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionUtils {
    public static float dpToPx(Resources resources, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
