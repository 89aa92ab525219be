// Stand-in for the Mapbox map SDK's LineLayer (its renderer is native code): a kept line layer.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String id, String sourceId) { super(id, sourceId); }
}
