/*
 * Epoxy adapter for the sort option rows. The constructor builds one model per option, marks the
 * one matching the current value and hides distance when geolocated leaflets are unavailable. A
 * row click forwards the value outward and updates every model's selected flag.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.App;
import com.airbnb.epoxy.EpoxyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortingOptionsAdapter extends EpoxyAdapter
        implements SortingOptionModel.Listener {

    DataHelper helper;

    private Listener listener;
    private List<SortingOptionModel> options;

    public SortingOptionsAdapter(SortingOption[] models, int selectedOption, Listener listener) {
        enableDiffing();
        // Injection fills helper, which the loop below reads, so it must run before the loop.
        App.getInstance().getAppComponent().inject(this);
        options = new ArrayList<>(models.length);
        this.listener = listener;
        for (SortingOption sortingOption : models) {
            SortingOptionModel model = new SortingOptionModel(sortingOption, sortingOption.getValue() == selectedOption, this);
            options.add(model);
            //don't show the sort by distance option (value 0) if geolocation is disabled
            if (sortingOption.getValue() == 0 && !helper.isGeolocatedLeafletAvailable())
                model.hide();
        }
        addModels(options);
    }

    @Override
    public void onSortingSelected(int value) {
        // The outer listener is told first; then each model is selected only if its value matches,
        // and notifyModelsChanged diffs the models so the changed rows rebind.
        listener.onSortingSelected(value);
        for (SortingOptionModel model : options) {
            model.setSelected(model.getOption().getValue() == value);
        }
        notifyModelsChanged();
    }

    public interface Listener {
        void onSortingSelected(int sortingValue);
    }
}
