package com.renmenex.myshopi.cashbacks.phototuto;

import a.b_2;

public final class PhotoTutoInjector implements b_2<PhotoTutoPresenterImpl> {

    public static b_2<PhotoTutoPresenterImpl> create() {
        return new PhotoTutoInjector();
    }


    /**
     * Rejects null, then calls start() on the instance.
     */
    @Override
    public void a(PhotoTutoPresenterImpl instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.start();
    }
}
