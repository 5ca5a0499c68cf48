/*
 * Adapter that renders one leaflet section per showLeaflets call. It calls setLeaflets with the
 * title and models, then adds a see-all button only when actionTitle is non-null. The nearest and
 * last sections get a button; area sections pass null and get none.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.SectionActionButtonModelBuilder;

import java.util.List;

public class LeafletsListView extends DefaultLeafletAdapter {

    public LeafletsListView(LeafletsContract.View2 view) {
        super(view);
    }

    public void showLeaflets(String title, List<Leaflet2> models, String actionTitle, SeeAllCallback action) {
        super.setLeaflets(title, models);
        if (actionTitle != null) {
            addModel(new SectionActionButtonModelBuilder().text(actionTitle).listener(action));
        }
    }
}
