/*
 * Keeps a static fixed-capacity queue of up to 12 views alongside a tab-preparation entry point
 * whose body is empty.
 */
package com.renmenex.myshopi.shoppinglist.support;

import android.content.Context;
import android.view.View;

import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;

import java.util.concurrent.ArrayBlockingQueue;

public class ViewPool {
    /**
     * ArrayBlockingQueue never grows past the capacity of 12 given here.
     */
    private static ArrayBlockingQueue<View> viewQueue = new ArrayBlockingQueue<>(12);

    public static void prepareTab(Tab_Fragments tab, String listener, int[] selectedTabs, Context context, int queueDepth) {}
}
