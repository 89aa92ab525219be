// Stand-in for the Mapbox map SDK's style Layer (its renderer is native code): keeps its id, source,
// properties and filter so that they can be read back.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Expression filter;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() { return id; }

    public String getSourceId() { return sourceId; }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) properties.put(value.name, value.value);
    }

    public Map<String, Object> getProperties() { return properties; }

    public void setFilter(Expression filter) { this.filter = filter; }

    public Expression getFilter() { return filter; }
}
