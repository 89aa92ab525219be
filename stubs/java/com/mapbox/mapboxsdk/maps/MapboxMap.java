// Stand-in for the Mapbox map SDK's MapboxMap (its renderer is native code): keeps its style and
// camera; styles load and cameras move at once, on the main thread.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.location.LocationComponent;

public class MapboxMap {
    private Style style;
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();
    private final LocationComponent locationComponent = new LocationComponent();

    MapboxMap() {
    }

    public void setStyle(String uri, Style.OnStyleLoaded onStyleLoaded) {
        // The uri is ignored here: every call yields a new empty Style, where the SDK fetches and
        // parses the style at that address.
        Style loaded = new Style();
        new Handler(Looper.getMainLooper()).post(() -> {
            style = loaded;
            onStyleLoaded.onStyleLoaded(loaded);
        });
    }

    /** Null until the style has loaded, as in the SDK. */
    public Style getStyle() { return style; }

    public void animateCamera(CameraUpdate update) { cameraPosition = update.getCameraPosition(); }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public LocationComponent getLocationComponent() { return locationComponent; }
}
