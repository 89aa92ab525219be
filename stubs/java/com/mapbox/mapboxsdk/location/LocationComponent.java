// Stand-in for the Mapbox map SDK's LocationComponent (the user's position drawn on the map): keeps
// whether it was activated and enabled.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponent {
    private Style style;
    private boolean enabled;

    public void activateLocationComponent(Context context, Style style) { this.style = style; }

    public void setLocationComponentEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isLocationComponentEnabled() { return enabled; }
}
