/*
 * Binds a detail screen that combines a header, an image-and-text toolbar, three text views, an
 * embedded search card and a RecyclerView, with a NestedScrollView, under a CoordinatorLayout
 * root. bind resolves the views in declaration order and hands the header, toolbar and item card
 * views to ConstraintFontBinding, ConstraintImageTextBinding and ConstraintSearchBinding. Each
 * step either keeps its result or breaks to the shared error path. The private constructor is
 * called only when all eight lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class DetailListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintFontBinding header;

    @NonNull
    public final ConstraintImageTextBinding toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView countView;

    /**
     * A nested binding rather than a raw view: callers reach the card's inner views through this
     * object.
     */
    @NonNull
    public final ConstraintSearchBinding itemCard;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private; bind is the only path that constructs it.
     */
    private DetailListBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintFontBinding header,
            @NonNull ConstraintImageTextBinding toolbar, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView countView, @NonNull ConstraintSearchBinding itemCard,
            @NonNull RecyclerView list, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.itemCard = itemCard;
        this.list = list;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout parameters for
        // that parent without adding the view, so the explicit addView below is the only attach.
        View root = inflater.inflate(LayoutIds.detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.detail_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            ConstraintFontBinding header = ConstraintFontBinding.bind(headerView);

            // Uses the same image_text_toolbar id and binding type as CardGridBinding, so both
            // layouts must keep their included toolbar under that id.
            id = ViewIds.image_text_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ConstraintImageTextBinding toolbar = ConstraintImageTextBinding.bind(toolbarView);

            id = ViewIds.detail_list_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.detail_list_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.detail_list_count;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            // Found before detail_list and scroll_view, so an absent item card stops bind before
            // it can show whether those two exist.
            id = ViewIds.item_card;
            View itemCardView = ViewBindings.findChildViewById(rootView, id);
            if (itemCardView == null) {
                break missingId;
            }
            ConstraintSearchBinding itemCard = ConstraintSearchBinding.bind(itemCardView);

            id = ViewIds.detail_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // A ClassCastException here means the root is not a CoordinatorLayout, even though
            // every child was found.
            return new DetailListBinding((CoordinatorLayout) rootView, header, toolbar, titleView, subtitleView,
                    countView, itemCard, list, scrollView);
        }
        // Because id was last set to the failed lookup, for example ViewIds.detail_list_count when
        // only the count view is missing, the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
