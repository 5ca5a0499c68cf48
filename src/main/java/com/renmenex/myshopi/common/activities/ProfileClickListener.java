/*
 * Acts as the drawer header's click listener for a BaseMenuActivity, forwarding each click and its
 * view to onProfileClicked.
 */
package com.renmenex.myshopi.common.activities;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    private final BaseMenuActivity activity;

    private ProfileClickListener(final BaseMenuActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final BaseMenuActivity activity) {
        return new ProfileClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onProfileClicked(view);

    }
}
