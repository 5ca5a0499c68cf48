/*
 * RxJava onError callback for the image search. It forwards the Throwable to the activity's
 * showError, which changes the empty-view text, closes the progress dialog and logs the error.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

final class ErrorAction implements rx.functions.Action1 {
    private final ImageSearchActivity activity;

    private ErrorAction(ImageSearchActivity imageSearchActivity) {

        this.activity = imageSearchActivity;
    }

    public static rx.functions.Action1 create(ImageSearchActivity imageSearchActivity) {
        return new ErrorAction(imageSearchActivity);
    }

    @Override
    public void call(Object object) {

        activity.showError((Throwable) object);
    }
}
