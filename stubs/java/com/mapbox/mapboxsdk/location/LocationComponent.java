// Stand-in for the Mapbox map SDK's LocationComponent (the user's position drawn on the map): the
// stand-in map draws nothing, so activating and enabling it have nothing to do.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponent {
    public void activateLocationComponent(Context context, Style style) {}

    /**
     * Works without activation here; the SDK throws LocationComponentNotInitializedException when
     * activateLocationComponent was not called first.
     */
    public void setLocationComponentEnabled(boolean enabled) {}
}
