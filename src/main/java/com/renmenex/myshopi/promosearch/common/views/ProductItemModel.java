/*
 * Epoxy model that draws one ProductItem with the products_list_item layout. bind fills in the
 * title and a euro price, starts Glide loads for the product and retailer images, stores the two
 * Glide targets and sends row clicks to the view's openProductDetail. unbind clears both targets.
 * Each model takes one grid span.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.airbnb.epoxy.SimpleEpoxyModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class ProductItemModel extends SimpleEpoxyModel {

    /**
     * Both fields are fixed at construction; one model always shows the same product.
     */
    private ProductItem product;
    private PromoSearchContract.PromoSearchView listener;
    private Target productImageTarget;
    private Target retailerImageTarget;

    public ProductItemModel(ProductItem product, PromoSearchContract.PromoSearchView listener) {
        super(R.layout.products_list_item);
        this.product = product;
        this.listener = listener;
    }

    @Override
    public void bind(View view) {
        super.bind(view);

        ImageView imageViewProduct = view.findViewById(R.id.imageViewProduct);
        ImageView imageViewRetailer = view.findViewById(R.id.imageViewRetailer);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewPrice = view.findViewById(R.id.textViewPrice);
        TextView headerTitle = view.findViewById(R.id.headerTitle);

        Context context = imageViewProduct.getContext();

        // The discounted price wins when one is set
        float price = (product.discountedPrice > 0) ? product.discountedPrice: product.price;

        textViewTitle.setText(product.title);
        // Float.toString gives the shortest decimal form, so a price of 2.5f shows as "2.5 €" and
        // 3f shows as "3.0 €".
        textViewPrice.setText(String.format("%1$s €", Float.toString(price)));

        // skipMemoryCache(true) bypasses Glide's memory cache on each bind, and the same generic
        // drawable is shown while loading and on failure.
        Target target = Glide.with(context)
                .load(product.imageUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.generic)
                .error(R.drawable.generic)
                .fitCenter()
                .crossFade()
                .into(imageViewProduct);
        // Kept so that unbind(View) can pass it to Glide.clear. Both targets stay null until this method has
        // run.
        productImageTarget = target;

        // The retailer logo uses the same options as the product image.
        Target targetRetailer = Glide.with(context)
                .load(product.retailerImageUrl)
                .skipMemoryCache(true)
                .placeholder(R.drawable.generic)
                .error(R.drawable.generic)
                .fitCenter()
                .crossFade()
                .into(imageViewRetailer);
        retailerImageTarget = targetRetailer;

        // Set on each bind, replacing any listener left on a recycled view.
        view.setOnClickListener(View -> onProductClicked(View));
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always 1, so each product takes one column whatever the grid's total span count.
        return 1;
    }

    @Override
    public void unbind(View view) {
        // Relies on the targets stored by bind(View); if that never ran, both values passed on are
        // null.
        super.unbind(view);
        Glide.clear(productImageTarget);
        Glide.clear(retailerImageTarget);
    }

    /**
     * Hands the model's own product to the PromoSearchView passed at construction.
     */
    final void onProductClicked(View v) {
        this.listener.openProductDetail(product);
    }
}
