package com.renmenex.myshopi.promosearch.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.c.a.g_2;

/**
 * Item model for one ProductItem; clicks on its view go to the listener's openProductDetail.
 */
public class ProductItemModel extends com.airbnb.epoxy.l {

    private ProductItem product;
    private PromoSearchContract.PromoSearchView listener;
    private com.c.a.h.b.j productImageTarget;
    private com.c.a.h.b.j retailerImageTarget;

    public ProductItemModel(ProductItem product, PromoSearchContract.PromoSearchView listener) {
        super(R.layout.products_list_item);
        this.product = product;
        this.listener = listener;
    }

    @Override
    public void a(View view) {
        super.a(view);

        ImageView imageViewProduct = view.findViewById(R.id.imageViewProduct);
        ImageView imageViewRetailer = view.findViewById(R.id.imageViewRetailer);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewPrice = view.findViewById(R.id.textViewPrice);
        TextView headerTitle = view.findViewById(R.id.headerTitle);

        Context context = imageViewProduct.getContext();

        // The discounted price wins when one is set
        float price = (product.discountedPrice > 0) ? product.discountedPrice: product.price;

        textViewTitle.setText(product.title);
        // Float.toString decides the digits: 2.99 shows as "2.99 €" and a whole price of 3 as "3.0
        // €". A discount of 0 or below falls back to price.
        textViewPrice.setText(String.format("%1$s €", Float.toString(price)));

        com.c.a.h.b.j target = g_2.b(context)
                .a(product.imageUrl)
                .a(true)
                .a(R.drawable.generic)
                .b(R.drawable.generic)
                .b()
                .c()
                .a(imageViewProduct);
        // Kept so that b(View) can pass it to g_2.a. Both targets stay null until this method has
        // run.
        productImageTarget = target;

        com.c.a.h.b.j targetRetailer = g_2.b(context)
                .a(product.retailerImageUrl)
                .a(true)
                .a(R.drawable.generic)
                .b(R.drawable.generic)
                .b()
                .c()
                .a(imageViewRetailer);
        retailerImageTarget = targetRetailer;

        // Each click opens the detail for the product this model was built with.
        view.setOnClickListener(View -> onProductClicked(View));
    }


    @Override
    public int a(int totalSpanCount, int position, int itemCount) {
        return 1;
    }

    @Override
    public void b(View view) {
        // Relies on the targets stored by a(View); if that never ran, both values passed on are
        // null.
        super.b(view);
        g_2.a(productImageTarget);
        g_2.a(retailerImageTarget);
    }

    private void onProductClicked(View v) {
        this.listener.openProductDetail(product);
    }
}
