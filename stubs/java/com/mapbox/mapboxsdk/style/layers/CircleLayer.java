// Stand-in for the Mapbox map SDK's CircleLayer (its renderer is native code): a kept circle layer.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
    public CircleLayer(String id, String sourceId) { super(id, sourceId); }
}
