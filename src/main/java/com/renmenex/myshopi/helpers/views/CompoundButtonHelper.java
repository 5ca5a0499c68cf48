/*
 * Adds 9 dp to a compound button's left padding on API 17 and above; on older versions the button
 * is left unchanged.
 */
package com.renmenex.myshopi.helpers.views;

import android.content.res.Resources;
import android.os.Build;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    public static void applyPadding(Resources resources, CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            float scale = resources.getDisplayMetrics().density;

            // Converts 9 dp to pixels, rounded to nearest: at density 2.0, 9 * 2 + 0.5 = 18.5,
            // cast to 18.
            int paddingStart = (int)((9 * scale) + 0.5f);

            button.setPadding(
                    paddingStart + button.getPaddingLeft(),
                    button.getPaddingTop(),
                    button.getPaddingRight(),
                    button.getPaddingBottom()
            );
        }
    }
}
