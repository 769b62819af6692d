package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics hit builders (stubs/): a_2 builds an event hit, d_2 a screen-view hit. */
public class HitBuilders {
    /** Event: a(category), b(action), c(label), then a() builds the hit. */
    public static class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2() {
            hit.put("type", "event");
        }

        public a_2 a(String category) {
            hit.put("category", category);
            return this;
        }

        public a_2 b(String action) {
            hit.put("action", action);
            return this;
        }

        public a_2 c(String label) {
            hit.put("label", label);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }

    /** Screen view: a(index, value) sets a custom dimension, then a() builds the hit. */
    public static class d_2 {
        private final Map<String, String> hit = new HashMap<>();

        public d_2() {
            hit.put("type", "screenview");
        }

        public d_2 a(int index, String dimension) {
            hit.put("cd" + index, dimension);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
