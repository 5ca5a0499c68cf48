/*
 * Opens a URL in a Custom Tab that shows the page title and uses the app's darker primary colour.
 * If the check fails, it opens the app's own WebView_Activity instead, passing the title and URL
 * as extras.
 */
package com.renmenex.myshopi.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.WebView_Activity;

import java.util.List;

public class CustomTabsHelper {
    public static void openLink(Activity activity, String title, String url) {
        if (CustomTabsHelper.isCustomTabsSupported(activity)) {
            new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.ColorPrimaryDarker))
                    .setShowTitle(true)
                    .build()
                    .launchUrl(activity, Uri.parse(url)); // Launch Chrome Tabs
        } else { // Fall back to a WebView
            // NO_HISTORY drops the WebView screen from the back stack once the user leaves it.
            activity.startActivity(new Intent(activity, WebView_Activity.class)
                    .putExtra("extraTitle", title)
                    .putExtra("extraUrl", url)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        }
    }

    /** Checks whether any Chrome Tabs capable browsers are installed */
    private static boolean isCustomTabsSupported(Context context) {
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        // The query is limited to the com.android.chrome package, so only that browser's Custom
        // Tabs service counts; any other browser leads to the WebView path.
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent,0);
        return !(resolveInfos==null || resolveInfos.isEmpty());
    }
}
