/*
 * Static ad settings: the rule for whether ads appear, and a fixed list of test device hash
 * strings.
 */
package com.renmenex.myshopi.helpers;

import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class AdConfig {

    /** Calculates whether ads should be shown or not */
    public static boolean shouldShowAds(){
        boolean showAds = false;
        final boolean isSubscribed = App.getInstance().getAppComponent().getSubscriptionHelper().isSubscribed();
        // Ads appear only for a user who is not subscribed and whose getClearAfterTwoHoursCount
        // value is at least 5; a count of 4 keeps them off, while 5 turns them on.
        if (!isSubscribed && App.getInstance().getAppComponent().settings().getClearAfterTwoHoursCount() >= 5) {
            showAds = true;
        }
        return showAds;
    }

    public static ArrayList<String> getTestDeviceHashes(){
        // A new list is built on every call, so callers can modify it without affecting others.
        ArrayList<String> hashes = new ArrayList<>();
        hashes.add("B3EEABB8EE11C2BE770B684D95219ECB");
        hashes.add("8B8BEAC35714FAA7467B3B47F90879D6");
        hashes.add("6C9626676931330A64D0171A3B55308C");
        hashes.add("B18F6486CC050411F0B5D7071F4E83D6");
        hashes.add("834168AE0FBD52B6D27F095EA675CF99");
        hashes.add("01865556AED8EB4FA110CCF8CBB1F15D");
        hashes.add("6849A13132D48B20D4040F109B8C87A2");
        hashes.add("CD7025E275E39701342573F8AB72B003");
        return hashes;
    }
}
