// Stand-in for the Google Analytics v3 library's MapBuilder: builds a hit's parameter map.
package com.google.analytics.tracking.android;

import java.util.Map;
import java.util.TreeMap;

public class MapBuilder {

    private final Map<String, String> mapHit = new TreeMap<String, String>();

    /**
     * Private here, unlike the library's public set, so hits come only from the factories.
     */
    private MapBuilder set(String strKey, String strValue) {
        if (strValue != null) {
            mapHit.put(strKey, strValue);
        }
        return this;
    }

    public static MapBuilder createEvent(String strCategory, String strAction, String strLabel, Long lValue) {
        return new MapBuilder().set("&t", "event").set("&ec", strCategory).set("&ea", strAction)
                .set("&el", strLabel).set("&ev", lValue == null ? null : lValue.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public Map<String, String> build() {
        return new TreeMap<String, String>(mapHit);
    }
}
