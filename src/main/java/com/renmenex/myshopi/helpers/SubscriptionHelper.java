package com.renmenex.myshopi.helpers;

/**
 * Whether the user holds the paid ad-free subscription. No billing service is wired into this
 * build, so no purchase can be confirmed: the answer stays "not subscribed" unless a test sets it.
 */
public class SubscriptionHelper {

    private boolean subscribed = false;

    public boolean isSubscribed() {
        return subscribed;
    }

    /** For tests only. */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

}
