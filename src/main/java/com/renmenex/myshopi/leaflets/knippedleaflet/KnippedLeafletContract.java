/*
 * Pairs the presenter-side lifecycle listener with a view type that receives that listener through
 * a result callback.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface KnippedLeafletContract {

    interface Listener extends LifecycleListener {
    }

    interface View2 extends ResultCallback2<Listener> {

    }
}
