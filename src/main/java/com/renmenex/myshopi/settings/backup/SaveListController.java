/*
 * Epoxy adapter with one radio row per save name. It passes each click to its listener and then
 * marks only the clicked row as checked.
 */
package com.renmenex.myshopi.settings.backup;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

public class SaveListController extends EpoxyAdapter implements SaveClickHandler {

    private final SaveSelectionListener listener;
    private final List<SaveRadioModel> rows;

    public SaveListController(SaveSelectionListener listener) {
        enableDiffing();
        this.listener = listener;
        this.rows = new ArrayList<>();
    }

    public void setSaves(List<String> values) {

        // values must not be null, since its size is read first; rows are added to, not replaced.
        List<EpoxyModel<?>> models = new ArrayList<>(values.size());
        for (String value : values) {
            SaveRadioModel model = new SaveRadioModel(value, this);
            rows.add(model);
            models.add(model);
        }

        addModels(models);
    }

    @Override
    public void onSaveClicked(String saveName) {

        listener.onSaveSelected(saveName);

        // Rows are matched by name, so equal names would all be checked. notifyModelsChanged then
        // redraws the rows whose hash changed.
        for (SaveRadioModel row : rows) {
            row.setChecked(row.getSaveName().equals(saveName));
        }

        notifyModelsChanged();

    }
}
