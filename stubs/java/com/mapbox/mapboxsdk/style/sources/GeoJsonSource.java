// Stand-in for the Mapbox map SDK's GeoJsonSource (its renderer is native code): keeps the features
// and options it is given so that they can be read back.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private FeatureCollection features;
    private final GeoJsonOptions options;

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.features = features;
        this.options = options;
    }

    public GeoJsonSource(String id, FeatureCollection features) { this(id, features, new GeoJsonOptions()); }

    public void setGeoJson(FeatureCollection features) { this.features = features; }

    public FeatureCollection getFeatureCollection() { return features; }

    public GeoJsonOptions getOptions() { return options; }
}
