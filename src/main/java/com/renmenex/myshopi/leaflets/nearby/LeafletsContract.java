/*
 * Declares View2, the screen calls the nearby presenter makes: showLeaflets for one titled section
 * with an optional see-all label and callback, and selectTab for a tab index.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import java.util.List;

public interface LeafletsContract {

    interface View2 extends LeafletContract.Presenter {
        void showLeaflets(String title, List<Leaflet2> models, String moreTitle, SeeAllCallback listener);

        void selectTab(int index);
    }
}
