/*
 * Binds a RelativeLayout root to a RecyclerView list, three ImageViews, a ConstraintLayout search
 * container, an AppCompat SearchView and a TextView. No inflate method is provided, so callers
 * pass an already inflated root to bind. bind looks up each child by its ViewIds constant and
 * stops with a NullPointerException that names the first id not found, constructing the binding
 * only after all checks pass. It attaches no query listeners, adapters or visibility logic; those
 * stay with the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with a list, three images, a search view and a text view.
 */
public final class RelativeSearchListBinding implements ViewBinding {

    /**
     * Exposed through getRoot with its RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final ConstraintLayout container;

    /**
     * This is the androidx.appcompat SearchView, a different class from android.widget.SearchView.
     * The view under ViewIds.searchView must be the AppCompat class, or the lookup's assignment
     * throws ClassCastException.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView emptyText;

    private RelativeSearchListBinding(@NonNull RelativeLayout root,
                                      @NonNull RecyclerView list,
                                      @NonNull ImageView imageTop,
                                      @NonNull ImageView imageStart,
                                      @NonNull ImageView imageEnd,
                                      @NonNull ConstraintLayout container,
                                      @NonNull SearchView searchView,
                                      @NonNull TextView emptyText) {
        this.root = root;
        this.list = list;
        this.imageTop = imageTop;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.container = container;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Lookups run from list to emptyText. If several ids are absent, the message names only the
     * first in that order.
     */
    @NonNull
    public static RelativeSearchListBinding bind(@NonNull View rootView) {

        int listId = ViewIds.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, listId);
        if (list == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(listId)
            );
        }

        // imageTop, imageStart and imageEnd are all ImageView. Only their ids tell them apart, and
        // their order in the constructor call must match.
        int imageTopId = ViewIds.imageTop;
        ImageView imageTop = ViewBindings.findChildViewById(rootView, imageTopId);
        if (imageTop == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageTopId)
            );
        }

        int imageStartId = ViewIds.imageStart;
        ImageView imageStart = ViewBindings.findChildViewById(rootView, imageStartId);
        if (imageStart == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageStartId)
            );
        }

        int imageEndId = ViewIds.imageEnd;
        ImageView imageEnd = ViewBindings.findChildViewById(rootView, imageEndId);
        if (imageEnd == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageEndId)
            );
        }

        // container is found through ViewIds.searchContainer, so the field name and id name
        // differ.
        int containerId = ViewIds.searchContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(containerId)
            );
        }

        int searchViewId = ViewIds.searchView;
        SearchView searchView = ViewBindings.findChildViewById(rootView, searchViewId);
        if (searchView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(searchViewId)
            );
        }

        // emptyText is only resolved here. Nothing in this class shows or hides it based on the
        // list's contents.
        int emptyTextId = ViewIds.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, emptyTextId);
        if (emptyText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(emptyTextId)
            );
        }

        // Three ImageView arguments sit side by side, so swapping them compiles yet binds the
        // wrong image. The cast throws ClassCastException unless rootView is a RelativeLayout.
        return new RelativeSearchListBinding((RelativeLayout) rootView, list, imageTop, imageStart, imageEnd, container, searchView, emptyText);
    }
}
