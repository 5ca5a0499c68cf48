/*
 * Builds the flat Epoxy list for search results: an optional leaflets section made of a header and
 * a horizontal carousel, then an optional products section made of a header and one model per
 * product. The carousel model is kept in a field so that later favourite and retailer updates
 * reach its inner adapter.
 */
package com.renmenex.myshopi.promosearch.common.views;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

public class PromoSearchController extends EpoxyAdapter {
    private LeafletCarouselModel leafletsCarousel;

    public void populate(List<Leaflet2> leaflets, List<ProductItem> productsList, PromoSearchContract.PromoSearchView view) {
        // The carousel is stored even when leaflets is empty and not added, so the update methods
        // still find an adapter. Both lists must be non-null, because size() is called on them.
        leafletsCarousel = new LeafletCarouselModel(leaflets, view);
        if(leaflets.size() > 0) {
            addModels(
                    new EpoxyModel<?>[]{
                            new SearchHeaderModel(R.string.Folders),
                            leafletsCarousel
                    }
            );
        }

        // Example: two products add three models here, the products header and then two
        // ProductItemModel rows, each with the same view as its listener.
        if(productsList.size() > 0) {
            addModel(new SearchHeaderModel(R.string.Products_promotion));
            List<ProductItemModel> productsModels = new ArrayList<>(productsList.size());

            for (ProductItem productItem : productsList) {
                productsModels.add(new ProductItemModel(productItem, view));
            }

            addModels(productsModels);
        }
    }

    public void updateLeafletFavorites(List<Leaflet2> leaflets, boolean isRemove) {
        // populate must run first, or leafletsCarousel is still null and this throws
        // NullPointerException.
        leafletsCarousel.getAdapter().setFavorites(leaflets, isRemove);
    }

    public void updateRetailer(LeafletRetailer retailer) {
        leafletsCarousel.getAdapter().resetRetailerFavorites(retailer);
    }
}
