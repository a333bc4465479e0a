// Stand-in for the Google Analytics hit builders: each builds the map of a hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    /** Event builder. */
    public static class a {
        private final Map<String, String> hit = new HashMap<>();

        public a() {
            hit.put("&t", "event");
        }

        /** Category. */
        public a a(String category) {
            hit.put("&ec", category);
            return this;
        }

        /** Action. */
        public a b(String action) {
            hit.put("&ea", action);
            return this;
        }

        /** Label. */
        public a c(String label) {
            hit.put("&el", label);
            return this;
        }

        /** Build. */
        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }

    /** Screen view builder. */
    public static class d {
        /** Build. */
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final a event = new a();

        public EventBuilder setCategory(String category) {
            event.a(category);
            return this;
        }

        public EventBuilder setAction(String action) {
            event.b(action);
            return this;
        }

        public Map<String, String> build() {
            return event.a();
        }
    }
}
