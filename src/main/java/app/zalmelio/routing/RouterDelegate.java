package app.zalmelio.routing;

import android.content.Context;
import android.location.Location;
import io.reactivex.Single;

/**
 * What a router needs from its screen: a context for texts, the last known location and a way to
 * ask for the current one.
 */
public interface RouterDelegate {
    Context getContext();

    Location getLastLocation();

    Single<Location> requestLocation();
}
