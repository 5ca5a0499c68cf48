/*
 * Epoxy adapter that turns a list of MaterialItems into models once, in the constructor, keeping
 * input order. Items of type 0 go to the subclass's buildModel, type 1 becomes a HeaderModel, and
 * any other type becomes a SeparatorModel.
 */
package com.renmenex.myshopi.common.material_list.views;

import com.renmenex.myshopi.common.material_list.items.DetailItem;
import com.airbnb.epoxy.EpoxyAdapter;

import timber.log.Timber;
import java.util.List;

public abstract class MaterialListController<T extends ListItemModel, U extends DetailItem> extends EpoxyAdapter {

    public MaterialListController(final List<MaterialItem> items){

        for (MaterialItem materialItem:items) {
            switch (materialItem.getType()){
                case 0:
                    try {
                        // The cast checks only against DetailItem here, while the subclass's
                        // bridge method casts to its own U, so either mismatch throws inside this
                        // try and the item is skipped after a verbose log. buildModel runs during
                        // this constructor, before the subclass's own field initialisers.
                        models.add(buildModel((U) materialItem));
                    }
                    catch (ClassCastException e){
                        Timber.v("The models are of the wring type: %s", e.toString());
                    }
                    break;
                case 1:
                    models.add(new HeaderModel().setTitle(materialItem.getTitle()));
                    break;
                default:
                    models.add(new SeparatorModel());
            }
        }
    }

    protected abstract T buildModel(U item);
}
