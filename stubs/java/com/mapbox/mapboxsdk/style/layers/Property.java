// Stand-in for the Mapbox map SDK's layer Property constants.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    private Property() {
    }
}
