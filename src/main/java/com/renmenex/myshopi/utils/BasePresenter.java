package com.renmenex.myshopi.utils;

/**
 * Common parent of the screen presenters; V is the view the presenter drives.
 */
public interface BasePresenter<V> {
}
