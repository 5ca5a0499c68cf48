package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;

import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.utils.App;

public class LeafletSizeHelper {

    /**
     * Large only on a large screen with connection type "wifi", compared ignoring case; anything
     * else gets Normal. getNetworkTypeName never returns null.
     */
    public static Leaflet.Resolution sizeFor(Context context) {
        String connectionType = App.getInstance().getAppComponent().networkChecker().getNetworkTypeName();
        Leaflet.Resolution resolution;
        if (DeviceHelper.isLargeScreen(context.getResources()) && connectionType.equalsIgnoreCase("wifi"))
            resolution = Leaflet.Resolution.Large;
        else
            resolution = Leaflet.Resolution.Normal;
        return resolution;
    }
}
