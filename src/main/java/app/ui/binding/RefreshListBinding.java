/*
 * Binds a layout whose root is itself a CustomSwipeToRefresh wrapping a RecyclerView. bind finds
 * the list, then casts the root and passes it both as rootView and as refresh, so getRoot() and
 * refresh return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.wien.live.utils.CustomSwipeToRefresh;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    private final CustomSwipeToRefresh rootView;

    @NonNull
    public final RecyclerView list;

    /**
     * Alias of the root, kept as a public field so callers can reach the swipe view by name.
     */
    @NonNull
    public final CustomSwipeToRefresh refresh;

    private RefreshListBinding(@NonNull CustomSwipeToRefresh rootView, @NonNull RecyclerView list,
            @NonNull CustomSwipeToRefresh refresh) {
        this.rootView = rootView;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public CustomSwipeToRefresh getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The list is the only lookup, so refresh_list is the only id a failure can report.
            id = ViewIds.refresh_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Cast only after the list is found; a root of another type throws ClassCastException
            // here.
            CustomSwipeToRefresh refresh = (CustomSwipeToRefresh) rootView;
            return new RefreshListBinding(refresh, list, refresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
