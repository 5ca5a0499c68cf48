/*
 * Decides whether a category is the single sponsor category and, if so, opens the Sponsor activity
 * with a fade-in transition. The check needs both the fixed category id and an app country setting
 * of "be".
 */
package com.renmenex.myshopi.shoppinglist.managers;

import android.app.Activity;
import android.content.Intent;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.Sponsor;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.App;

import java.util.UUID;

public class SponsorManager {
    private static UUID sponsorCategoryId = UUID.fromString("5257a549-472e-c0f6-7461-47dfe9d50dca");

    /**
     * The country is lowercased first, so "BE" and "be" both pass; any other country returns false
     * even for the sponsor id.
     */
    public static boolean isSponsorCategory(Category category){
        return category.guid.equals(sponsorCategoryId) && App.getInstance().getAppComponent()
                .settings()
                .getCountry()
                .toLowerCase()
                .equals("be");
    }

    public static void showSponsor(Category category, Activity activity) {
        if (isSponsorCategory(category)) {
            Intent intent = new Intent(activity, Sponsor.class);
            activity.startActivity(intent);
            // Must follow startActivity, because Android applies the override to the transition
            // just started.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.no_anim);
        }
    }
}
