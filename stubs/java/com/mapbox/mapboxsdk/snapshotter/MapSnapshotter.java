// Stand-in for the Mapbox map SDK's MapSnapshotter (its renderer is native code): makes a snapshot
// of the requested size in a plain map colour, delivered on the main thread; no tiles are drawn.
package com.mapbox.mapboxsdk.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraPosition;

public class MapSnapshotter {
    public interface SnapshotReadyCallback { void onSnapshotReady(MapSnapshot snapshot); }

    public interface ErrorHandler { void onError(String error); }

    public static class Options {
        final int width;
        final int height;
        CameraPosition cameraPosition;
        String styleUri;
        float pixelRatio = 1f;

        public Options(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Options withCameraPosition(CameraPosition cameraPosition) { this.cameraPosition = cameraPosition; return this; }

        public Options withStyle(String uri) { this.styleUri = uri; return this; }

        /**
         * The flag is dropped here; the SDK draws its logo onto the snapshot when it is true.
         */
        public Options withLogo(boolean logo) { return this; }

        public Options withPixelRatio(float pixelRatio) { this.pixelRatio = pixelRatio; return this; }
    }

    private final Options options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MapSnapshotter(Context context, Options options) {
        this.options = options;
    }

    public void start(SnapshotReadyCallback callback, ErrorHandler errorHandler) {
        handler.post(() -> {
            if (options.cameraPosition == null || options.cameraPosition.target == null) {
                if (errorHandler != null) errorHandler.onError("no camera position");
                return;
            }
            // The styleUri set by withStyle is never read here: the image is the same plain fill
            // for any style.
            Bitmap bitmap = Bitmap.createBitmap(Math.round(options.width * options.pixelRatio),
                    Math.round(options.height * options.pixelRatio), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFE8E4D8);
            callback.onSnapshotReady(new MapSnapshot(bitmap, options.cameraPosition, options.pixelRatio));
        });
    }

    /** Drops a snapshot not yet delivered. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
