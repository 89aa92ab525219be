// Stand-in for the Mapbox map SDK's SymbolLayer (its renderer is native code): a kept symbol layer.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String id, String sourceId) { super(id, sourceId); }
}
