// Stand-in for Mapbox telemetry's switch (com.mapbox.mapboxsdk:mapbox-android-telemetry, not served):
// holds the state; nothing is ever sent.
package com.mapbox.android.telemetry;

public class TelemetryEnabler {
    public enum State { ENABLED, DISABLED }

    private static State state = State.ENABLED;

    public static synchronized State updateTelemetryState(State telemetryState) {
        state = telemetryState;
        return state;
    }
}
