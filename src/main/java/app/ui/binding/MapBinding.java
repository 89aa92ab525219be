/*
 * Binds a map screen with an image, a header subtree, a Mapbox MapView and a floating action
 * button under a CoordinatorLayout root. bind finds each one in that order and wraps the header
 * view with MainScreenBinding. Only after all four lookups succeed does it call the private
 * constructor; otherwise it throws a NullPointerException naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class MapBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MainScreenBinding header;

    /**
     * Only the reference is held; no lifecycle calls are made on the map anywhere in this class.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final FloatingActionButton fab;

    private MapBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
            @NonNull MainScreenBinding header, @NonNull MapView map, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.image = image;
        this.header = header;
        this.map = map;
        this.fab = fab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mapFragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.map_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The header view found here is passed to MainScreenBinding.bind, which resolves the
            // views inside it.
            id = ViewIds.map_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            MainScreenBinding header = MainScreenBinding.bind(headerView);

            id = ViewIds.map_view;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = ViewIds.map_fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            // The root cast comes last, so a wrong root type is reported only after every child
            // lookup has succeeded.
            return new MapBinding((CoordinatorLayout) rootView, image, header, map, fab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
