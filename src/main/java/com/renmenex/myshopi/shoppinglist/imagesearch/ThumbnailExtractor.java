/*
 * Stateless map function that reduces each single search result to its thumbnail, which
 * AddToListAction casts to String and appends to the collected list.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import com.renmenex.myshopi.shoppinglist.models.BingImageResult;

final class ThumbnailExtractor implements rx.functions.Func1 {

    private ThumbnailExtractor() {

    }

    private static final ThumbnailExtractor INSTANCE = new ThumbnailExtractor();

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {

        return ((BingImageResult.Result) object).getThumbnail();
    }
}
