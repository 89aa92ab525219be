// Stand-in for the Mapbox map SDK's Style (its renderer is native code): keeps the sources, layers
// and images it is given so that they can be read back.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    public interface OnStyleLoaded { void onStyleLoaded(Style style); }

    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new LinkedHashMap<>();

    Style() {
    }

    /**
     * A repeated id replaces the earlier source here; the SDK throws CannotAddSourceException
     * instead.
     */
    public void addSource(Source source) { sources.put(source.getId(), source); }

    public Source getSource(String id) { return sources.get(id); }

    /**
     * A repeated id is kept here, and getLayer finds the first; the SDK throws
     * CannotAddLayerException instead.
     */
    public void addLayer(Layer layer) { layers.add(layer); }

    public Layer getLayer(String id) {
        for (Layer layer : layers) if (layer.getId().equals(id)) return layer;
        return null;
    }

    public void addImage(String name, Bitmap image) { images.put(name, image); }

    public Bitmap getImage(String name) { return images.get(name); }
}
