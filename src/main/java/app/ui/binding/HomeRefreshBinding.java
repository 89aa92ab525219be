/*
 * Binds the home screen layout: two spacers, a toolbar, a RecyclerView, a container, an
 * empty-state section, an image and a CustomSwipeToRefresh, all under a CoordinatorLayout root.
 * bind checks each one by id in a fixed order and converts the toolbar and empty-state views into
 * LinearButtonsBinding and RelativeSearchListBinding. It builds the binding only after all of them
 * are found. The root is cast twice, once as contentLayout and once as rootView, so both fields
 * hold the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.wien.live.utils.CustomSwipeToRefresh;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class HomeRefreshBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Space topSpacer;

    @NonNull
    public final Space bottomSpacer;

    /**
     * Not a separate child: bind assigns the root view to this field.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    /**
     * Uses the same toolbar id and binding type as ComposeBinding.
     */
    @NonNull
    public final LinearButtonsBinding toolbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Bound through RelativeSearchListBinding from the empty_state id, the same pairing
     * ComposeBinding uses for its footer.
     */
    @NonNull
    public final RelativeSearchListBinding emptyState;

    @NonNull
    public final ImageView image;

    /**
     * Found by the home_refresh id under the root; unlike RefreshListBinding, the swipe view here
     * is a child, not the root.
     */
    @NonNull
    public final CustomSwipeToRefresh refresh;

    private HomeRefreshBinding(@NonNull CoordinatorLayout rootView, @NonNull Space topSpacer,
            @NonNull Space bottomSpacer, @NonNull CoordinatorLayout contentLayout, @NonNull LinearButtonsBinding toolbar,
            @NonNull RecyclerView list, @NonNull ConstraintLayout container,
            @NonNull RelativeSearchListBinding emptyState, @NonNull ImageView image,
            @NonNull CustomSwipeToRefresh refresh) {
        this.rootView = rootView;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.list = list;
        this.container = container;
        this.emptyState = emptyState;
        this.image = image;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.home_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.top_spacer;
            Space topSpacer = ViewBindings.findChildViewById(rootView, id);
            if (topSpacer == null) {
                break missingId;
            }

            id = ViewIds.bottom_spacer;
            Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            // The cast happens partway through the sequence, so a wrong root type throws
            // ClassCastException even if later lookups would have failed.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = ViewIds.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            LinearButtonsBinding toolbar = LinearButtonsBinding.bind(toolbarView);

            id = ViewIds.home_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.home_container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.empty_state;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            RelativeSearchListBinding emptyState = RelativeSearchListBinding.bind(emptyStateView);

            id = ViewIds.home_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.home_refresh;
            CustomSwipeToRefresh refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // rootView and contentLayout receive the same object; this second cast cannot fail
            // once the first one has succeeded.
            return new HomeRefreshBinding((CoordinatorLayout) rootView, topSpacer, bottomSpacer, contentLayout, toolbar,
                    list, container, emptyState, image, refresh);
        }
        // getResourceName throws Resources.NotFoundException instead of returning a name if id is
        // not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
