/*
 * Opens a leaflet in the viewer that matches its type. When offline it shows a short toast and
 * opens nothing; when online it logs an Open event under the retailer name, then starts a
 * ViewerIntent or InteractiveViewerIntent carrying the leaflet and its page.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.InteractiveLeaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerIntent;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerIntent;
import com.renmenex.myshopi.utils.App;

public class LeafletLauncher {

    public static void launch(Context context, Leaflet2 leaflet) {
        if (!App.getInstance().getAppComponent().networkChecker().isOnline()) {
            Toast.makeText(context, R.string.Connect_to_internet_to_access_leaflets, Toast.LENGTH_SHORT).show();
        } else {
            App.getInstance().getAppComponent().eventTracker().trackEvent("Leaflet", "Open", leaflet.getRetailerName());
            // The casts assume a LEAFLET item is a Leaflet and an INTERACTIVE_LEAFLET item is an
            // InteractiveLeaflet; any other pairing throws ClassCastException.
            if (leaflet.getType() == Leaflet2.LeafletType.LEAFLET) {
                ViewerIntent intent = new ViewerIntent(context);
                intent.setLeaflet((Leaflet) leaflet);
                intent.setPageNumber(((Leaflet) leaflet).getPage());
                context.startActivity(intent);
            } else if (leaflet.getType() == Leaflet2.LeafletType.INTERACTIVE_LEAFLET) {
                InteractiveViewerIntent interactiveViewerIntent = new InteractiveViewerIntent(context);
                interactiveViewerIntent.setLeaflet((InteractiveLeaflet) leaflet);
                interactiveViewerIntent.setPageNumber(((InteractiveLeaflet) leaflet).getPage());
                context.startActivity(interactiveViewerIntent);
            }
        }
    }
}
