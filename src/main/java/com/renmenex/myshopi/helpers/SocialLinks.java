/*
 * Opens the app's social pages, reading page IDs and URLs from the parameter table through the app
 * component's ParameterDao. For Facebook and Twitter it first builds a native-app deep link and
 * starts it only if an installed activity can resolve it. Otherwise it falls back to a web URL
 * opened through CustomTabsHelper. Google+ always goes straight to the web URL.
 */
package com.renmenex.myshopi.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.utils.App;

import java.util.List;

public class SocialLinks {
    public static void openFacebook(Activity activity) {
        ParameterDao parameterDao = App.getInstance().getAppComponent().parameterDao();
        // FLAG_ACTIVITY_NO_HISTORY keeps the launched activity off the back stack once the user
        // leaves it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + parameterDao.getParameterValue("FacebookPageID")))
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (isIntentHandled(activity, intent)) {
            activity.startActivity(intent);
        } else {
            CustomTabsHelper.openLink(activity, "Facebook", parameterDao.getParameterValue("FacebookUrl"));
        }
    }

    public static void openTwitter(Activity activity) {
        ParameterDao parameterDao = App.getInstance().getAppComponent().parameterDao();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + parameterDao.getParameterValue("TwitterID")))
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (isIntentHandled(activity, intent)) {
            activity.startActivity(intent);
        } else {
            // The web fallback builds the profile URL from the same TwitterID parameter, while
            // Facebook's fallback reads a separate FacebookUrl parameter.
            CustomTabsHelper.openLink(activity, "Twitter", "https://www.twitter.com/" + parameterDao.getParameterValue("TwitterID"));
        }
    }

    public static void openGooglePlus(Activity activity) {
        ParameterDao parameterDao = App.getInstance().getAppComponent().parameterDao();
        CustomTabsHelper.openLink(activity, "Google+", "https://plus.google.com/" + parameterDao.getParameterValue("GooglePlusID"));
    }

    /**
     * Returns true when the PackageManager lists at least one activity for the intent; checking
     * first means startActivity is not called for a link nothing can open.
     */
    private static boolean isIntentHandled(Context context, Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }
}
