// Stand-in for the Mapbox map SDK's CameraUpdate: the camera position a map is moved to.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) { this.position = position; }

    /**
     * Takes no map here; the SDK's CameraUpdate is an interface whose getCameraPosition needs the
     * MapboxMap.
     */
    public CameraPosition getCameraPosition() { return position; }
}
