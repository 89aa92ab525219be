// Stand-in for the Mapbox map SDK's LatLng (the SDK's renderer is native code): a WGS84 point.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    /**
     * Any values are accepted here, whereas the SDK's LatLng throws for a NaN latitude or one
     * outside -90 to 90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    @Override
    public String toString() { return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]"; }
}
