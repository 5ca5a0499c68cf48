/*
 * Contract the built component exposes for filling an ImageSearchActivity's injected fields.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

public interface ImageSearchInjector {

    void injectMembers(ImageSearchActivity instance);
}
