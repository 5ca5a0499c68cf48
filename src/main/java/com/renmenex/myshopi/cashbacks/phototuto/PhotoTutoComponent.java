/*
 * Component contract with one method, which fills a PhotoTutoActivity's injected fields.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

public interface PhotoTutoComponent {
    void inject(PhotoTutoActivity activity);
}
