// Stand-in for the Mapbox map SDK's FillLayer (its renderer is native code): a kept fill layer.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    public FillLayer(String id, String sourceId) { super(id, sourceId); }
}
