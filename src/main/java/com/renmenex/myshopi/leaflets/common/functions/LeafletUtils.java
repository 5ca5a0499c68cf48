package com.renmenex.myshopi.leaflets.common.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.design.widget.Snackbar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.leaflets.common.models.Geocoordinate;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.storelocator.activities.MapIntent;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorIntent;
import com.renmenex.myshopi.utils.PreferencesHelper;

import java.util.Locale;

/**
 * Helpers shared by the leaflet screens: sort comparators, the texts of a leaflet cell, the
 * favorite snackbars and the screens opened from a leaflet.
 */
public final class LeafletUtils {

    private LeafletUtils() {
    }

    /**
     * Nearest first, measured from the location saved in the preferences. A leaflet without
     * coordinates sorts after every leaflet with coordinates.
     */
    public static int compareByDistance(Leaflet2 l1, Leaflet2 l2, AppPreferences settings) {
        return Float.compare(distanceTo(l1, settings), distanceTo(l2, settings));
    }

    /** Ascending position, the order the server gives (popularity). */
    public static int compareByPosition(Leaflet2 l1, Leaflet2 l2) {
        return Integer.compare(l1.getPosition(), l2.getPosition());
    }

    /** Most recent start date first; a leaflet without a start date sorts last. */
    public static int compareStartDate(Leaflet2 l1, Leaflet2 l2) {
        if (l1.getStartDate() == null || l2.getStartDate() == null) {
            return l1.getStartDate() == null ? (l2.getStartDate() == null ? 0 : 1) : -1;
        }
        return l2.getStartDate().compareTo(l1.getStartDate());
    }

    /**
     * Distance from the saved location, in metres under one kilometre and in kilometres with one
     * decimal above. Empty when the leaflet has no coordinates.
     */
    public static String formatDistance(Leaflet2 leaflet, AppPreferences settings, PreferencesHelper preferences) {
        if (leaflet.getGeocoordinate() == null) {
            return "";
        }
        float distance = distanceTo(leaflet, settings);
        if (distance < 1000) {
            return String.format(Locale.getDefault(), "%d m", Math.round(distance));
        }
        return String.format(Locale.getDefault(), "%.1f km", distance / 1000);
    }

    /** "Valid from … until …", with the dates as the leaflet detail shows them. */
    public static String getValidityText(Leaflet2 leaflet, Context context) {
        return context.getString(R.string.promo_ValidFromXUntilX,
                DateFormatUtils.formatDate(leaflet.getStartDate(), false),
                DateFormatUtils.formatDate(leaflet.getEndDate(), false));
    }

    /** Tracking label of a viewed page: the leaflet slug and the page number. */
    public static String getLeafletPath(Leaflet leaflet, int page) {
        return leaflet.getSlug() + "/" + page;
    }

    public static void openAuthentication(Activity activity) {
        activity.startActivity(new Intent(activity, AuthenticationActivity.class));
    }

    /**
     * Opens the stores of the retailer, on the map screen without drawer when withoutDrawer is
     * set, else on the store locator.
     */
    public static void openStoreLocator(Activity activity, LeafletRetailer retailer, boolean withoutDrawer) {
        StoreLocatorIntent intent = withoutDrawer ? new MapIntent(activity) : new StoreLocatorIntent(activity);
        intent.setRetailer(retailer);
        activity.startActivity(intent);
    }

    public static void showAddedToFavorite(Activity activity, String name) {
        showSnackbar(activity, name + " " + activity.getString(R.string.Leaflet_added_favorite));
    }

    public static void showAddToFavoriteFailed(Activity activity) {
        showSnackbar(activity, activity.getString(R.string.Failed_to_add_to_favorite));
    }

    public static void showDeletedFromFavorite(Activity activity, String name) {
        showSnackbar(activity, name + " " + activity.getString(R.string.Leaflet_deleted_favorite));
    }

    public static void showRemoveFromFavoriteFailed(Activity activity) {
        showSnackbar(activity, activity.getString(R.string.Failed_to_remove_from_favorite));
    }

    /** Opens the leaflet in its viewer, as LeafletLauncher does. */
    public static void showLeafletDialog(Context context, Leaflet2 leaflet) {
        LeafletLauncher.launch(context, leaflet);
    }

    private static void showSnackbar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private static float distanceTo(Leaflet2 leaflet, AppPreferences settings) {
        Geocoordinate coordinate = leaflet.getGeocoordinate();
        if (coordinate == null) {
            return Float.MAX_VALUE;
        }
        float[] results = new float[1];
        Location.distanceBetween(settings.getGeolocatedLatitude(), settings.getGeolocatedLongitude(),
                coordinate.getLatitude(), coordinate.getLongitude(), results);
        return results[0];
    }
}
