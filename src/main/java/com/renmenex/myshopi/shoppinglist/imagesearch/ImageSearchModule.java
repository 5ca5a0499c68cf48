/*
 * Returns a new ImageSearchService each time the factory calls it.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

public class ImageSearchModule {

    ImageSearchService provideImageSearchService() {
        return new ImageSearchService();
    }
}
