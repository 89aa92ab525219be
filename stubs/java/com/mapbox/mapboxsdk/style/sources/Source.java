// Stand-in for the Mapbox map SDK's style Source (its renderer is native code): a source by its id.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) { this.id = id; }

    public String getId() { return id; }
}
