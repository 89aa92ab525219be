// Stand-in for the Mapbox map SDK's MapSnapshot: the snapshot bitmap and the Web Mercator
// projection of its camera, to place markers on it.
package com.mapbox.mapboxsdk.snapshotter;

import android.graphics.Bitmap;
import android.graphics.PointF;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapSnapshot {
    private final Bitmap bitmap;
    private final CameraPosition camera;
    private final float pixelRatio;

    MapSnapshot(Bitmap bitmap, CameraPosition camera, float pixelRatio) {
        this.bitmap = bitmap;
        this.camera = camera;
        this.pixelRatio = pixelRatio;
    }

    public Bitmap getBitmap() { return bitmap; }

    /**
     * Unlike the library's snapshot, which projects through the full camera, this assumes a
     * north-up, untilted map centred on the target.
     */
    public PointF pixelForLatLng(LatLng latLng) {
        double scale = 512 * Math.pow(2, camera.zoom) * pixelRatio;
        double dx = (x(latLng) - x(camera.target)) * scale;
        double dy = (y(latLng) - y(camera.target)) * scale;
        return new PointF((float) (bitmap.getWidth() / 2.0 + dx), (float) (bitmap.getHeight() / 2.0 + dy));
    }

    private static double x(LatLng p) { return (p.getLongitude() + 180) / 360; }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.getLatitude()));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
