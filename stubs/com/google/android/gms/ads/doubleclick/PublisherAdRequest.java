// A stand-in for Google Play services Ads (com.google.android.gms.ads.doubleclick.PublisherAdRequest), which no registry serves here.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
