/*
 * Rejects a null presenter with a NullPointerException and otherwise calls its start method;
 * create returns a new injector on each call, with no shared state.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.MembersInjector;

public final class PhotoTutoInjector implements MembersInjector<PhotoTutoPresenterImpl> {

    public static MembersInjector<PhotoTutoPresenterImpl> create() {
        return new PhotoTutoInjector();
    }


    @Override
    public void injectMembers(PhotoTutoPresenterImpl instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.start();
    }
}
