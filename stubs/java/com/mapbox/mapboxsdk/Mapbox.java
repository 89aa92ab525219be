// Stand-in for the Mapbox Maps SDK's entry point (com.mapbox.mapboxsdk:mapbox-android-sdk, native
// renderer, not served): one instance per process and a telemetry switch that sends nothing.
package com.mapbox.mapboxsdk;

import android.content.Context;
import com.mapbox.mapboxsdk.maps.TelemetryDefinition;

public final class Mapbox {
    private static Mapbox instance;
    private static TelemetryDefinition telemetry;

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
            telemetry = new TelemetryDefinition() {
                private boolean enabled = true;

                @Override
                public void setUserTelemetryRequestState(boolean enabled) {
                    // Only keeps this flag; the SDK's call also updates TelemetryEnabler's state,
                    // which this one leaves as it was.
                    this.enabled = enabled;
                }
            };
        }
        return instance;
    }

    /** Null until getInstance was called, as in the SDK. */
    public static TelemetryDefinition getTelemetry() {
        return telemetry;
    }
}
