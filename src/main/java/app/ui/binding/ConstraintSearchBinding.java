/*
 * Gives typed access to a search layout rooted in a ConstraintLayout, with an EditText for input,
 * a RecyclerView, two images and two nested ConstraintLayouts. The class has no inflate method, so
 * callers inflate or receive the view tree elsewhere and pass its root to bind. bind resolves the
 * six children one after another by their ViewIds constants and stops with a NullPointerException
 * at the first absent id, so a returned binding never holds a null field. The binding only stores
 * references, and listeners, adapters and text handling are left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with a search field, a list and two images.
 */
public final class ConstraintSearchBinding implements ViewBinding {

    /**
     * Returned by getRoot with its ConstraintLayout type, so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A plain EditText. bind attaches no text watcher, so reacting to typed input must be wired by
     * the caller.
     */
    @NonNull
    public final EditText searchField;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final ImageView imageRight;

    private ConstraintSearchBinding(@NonNull ConstraintLayout root,
                                    @NonNull EditText searchField,
                                    @NonNull ConstraintLayout listContainer,
                                    @NonNull RecyclerView recyclerList,
                                    @NonNull ImageView imageLeft,
                                    @NonNull ConstraintLayout panel,
                                    @NonNull ImageView imageRight) {
        this.root = root;
        this.searchField = searchField;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.imageLeft = imageLeft;
        this.panel = panel;
        this.imageRight = imageRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView should be the layout's own root, since children are searched beneath it. The method
     * returns only after all six lookups succeed.
     */
    @NonNull
    public static ConstraintSearchBinding bind(@NonNull View rootView) {

        // The generic lookup casts unchecked to EditText. If this id names a view of another
        // class, the assignment throws ClassCastException before the null check runs.
        int searchFieldId = ViewIds.searchField;
        EditText searchField = ViewBindings.findChildViewById(rootView, searchFieldId);
        if (searchField == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(searchFieldId)
            );
        }

        int listContainerId = ViewIds.listContainer;
        ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, listContainerId);
        if (listContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(listContainerId)
            );
        }

        // listContainer and recyclerList are found independently by id. Nothing here checks that
        // the list actually sits inside the container.
        int recyclerListId = ViewIds.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, recyclerListId);
        if (recyclerList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(recyclerListId)
            );
        }

        int imageLeftId = ViewIds.imageLeft;
        ImageView imageLeft = ViewBindings.findChildViewById(rootView, imageLeftId);
        if (imageLeft == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageLeftId)
            );
        }

        // panel is a second ConstraintLayout child, told apart from listContainer only by its id.
        int panelId = ViewIds.panel;
        ConstraintLayout panel = ViewBindings.findChildViewById(rootView, panelId);
        if (panel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(panelId)
            );
        }

        int imageRightId = ViewIds.imageRight;
        ImageView imageRight = ViewBindings.findChildViewById(rootView, imageRightId);
        if (imageRight == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageRightId)
            );
        }

        // Argument order must match the constructor. listContainer and panel share a type, as do imageLeft and imageRight, so a
        // wrong order compiles and binds the wrong views. The cast throws ClassCastException
        // unless the root is a ConstraintLayout.
        return new ConstraintSearchBinding((ConstraintLayout) rootView, searchField, listContainer, recyclerList, imageLeft, panel, imageRight);
    }
}
