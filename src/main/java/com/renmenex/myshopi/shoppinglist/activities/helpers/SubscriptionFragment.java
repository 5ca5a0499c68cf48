/*
 * Fragment base that creates a CompositeSubscription in onCreate and unsubscribes it in onDestroy,
 * so subclasses' Rx subscriptions end with the fragment.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SubscriptionFragment extends Fragment {

    protected rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
