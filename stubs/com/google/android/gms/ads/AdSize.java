// A stand-in for Google Play services Ads (com.google.android.gms.ads.AdSize), which no registry serves here.
package com.google.android.gms.ads;

public final class AdSize {

    /** Full screen width, height chosen by the device: -1 and -2 as in the real class. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
