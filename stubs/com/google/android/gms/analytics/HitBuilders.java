// A stand-in for Google Play services Analytics (com.google.android.gms.analytics.HitBuilders), which no registry serves here.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Only EventBuilder is here, unlike the real HitBuilders, which also offers screen-view, timing,
 * exception and social builders.
 */
public final class HitBuilders {

    private HitBuilders() {
    }

    public static final class EventBuilder {

        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            hit.put("&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
