/*
 * Base Epoxy adapter for leaflet lists: setLeaflets appends an optional header and one model per
 * leaflet, and records each model under its leaflet id so later favorite changes and reordering
 * can find it without rebuilding. Subclasses supply createModel and inject. A leaflet added in
 * several sections gets one model per section, which favorite updates handle but reorder refuses.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;
import com.airbnb.epoxy.EpoxyAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LeafletAdapter<T extends LeafletItemModel> extends EpoxyAdapter {

    protected Context context;
    protected AppPreferences tracker;
    protected PreferencesHelper preferences;

    protected HashMap<String, List<T>> modelsByLeafletId = new HashMap<>(); // The models shown for each leaflet id, so that they can be updated later

    protected final LeafletItemListener listener;

    public LeafletAdapter(LeafletItemListener listener) {
        // Runs before the subclass constructor body, so inject must not rely on fields the
        // subclass sets itself.
        inject();
        this.listener = listener;
        enableDiffing();
    }

    public void clear() {
        models.clear();
        modelsByLeafletId.clear();
        notifyModelsChanged();
    }

    public boolean hasModels() {
        // Checks the id map, not the model list, so a list holding only a header counts as empty.
        return !modelsByLeafletId.isEmpty();
    }

    protected abstract T createModel(Leaflet2 leaflet);

    /**
     * @param leaflets the leaflets in their new order; their models replace the current ones in place.
     *               Each leaflet must be shown only once.
     */
    public void reorder(List<Leaflet2> leaflets) {
        int size = leaflets.size();
        for (int i = 0; i < size; i++) {
            final Leaflet2 leaflet = leaflets.get(i);
            // A leaflet never passed to setLeaflets gives null here and the next line throws
            // NullPointerException.
            List<T> leafletModels = modelsByLeafletId.get(leaflet.getLeafletId());

            // For example, setLeaflets("A", [x]) followed by setLeaflets("B", [x]) stores two
            // models for x, and reordering x then throws.
            if (leafletModels.size() > 1) {
                throw new UnsupportedOperationException("Can't sort leaflets here as they might appear multiple times");
            }

            // Writes leaflet i's model into slot i counting from the top of the model list; slots
            // past the given list keep their models.
            models.set(i, leafletModels.get(0));
        }

        notifyModelsChanged();
    }

    public void setLeaflets(String title, List<Leaflet2> contents) {
        // A null title throws here; an empty one adds no header.
        if (!title.isEmpty()) {
            addModel(new LeafletHeaderModelBuilder().setTitle(title));
        }

        List<T> leafletModels = new ArrayList<T>(contents.size());
        for (Leaflet2 leaflet : contents) {
            T currentModel = createModel(leaflet);
            leafletModels.add(currentModel);

            List<T> containerList = modelsByLeafletId.get(leaflet.getLeafletId());
            if (containerList == null) {
                containerList = new ArrayList<>();
            }

            containerList.add(currentModel);
            modelsByLeafletId.put(leaflet.getLeafletId(), containerList);
        }
        // Appends after existing models rather than replacing them; the raw Collection cast lets
        // the typed list pass to addModels.
        addModels((Collection) leafletModels);
    }

    public void setFavorites(List<Leaflet2> fresh, boolean favorite) {
        for (Leaflet2 leaflet : fresh) {
            // The leaflet object is updated even when no model shows it.
            leaflet.setFavorite(favorite);
            if (!modelsByLeafletId.containsKey(leaflet.getLeafletId())) {
                continue;
            }

            for (T model : modelsByLeafletId.get(leaflet.getLeafletId())) {
                model.setFavorite(favorite);
                notifyModelChanged(model);
            }
        }
    }

    public void resetRetailerFavorites(LeafletRetailer retailer) {
        for (Leaflet2 leaflet : retailer.getLeaflets()) {
            if (!modelsByLeafletId.containsKey(leaflet.getLeafletId())) {
                continue;
            }

            for (T model : modelsByLeafletId.get(leaflet.getLeafletId())) {
                model.setFavorite((Boolean) null);
                notifyModelChanged(model);
            }
        }
    }

    protected abstract void inject();
}
