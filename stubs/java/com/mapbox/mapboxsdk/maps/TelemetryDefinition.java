// Stand-in for the Mapbox Maps SDK's telemetry interface (com.mapbox.mapboxsdk:mapbox-android-sdk).
package com.mapbox.mapboxsdk.maps;

public interface TelemetryDefinition {
    void setUserTelemetryRequestState(boolean enabled);
}
