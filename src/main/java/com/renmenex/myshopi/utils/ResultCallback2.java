/*
 * Single-method callback that receives one result of type T.
 */
package com.renmenex.myshopi.utils;

public interface ResultCallback2<T> {

    public void onResult(T result);

}
