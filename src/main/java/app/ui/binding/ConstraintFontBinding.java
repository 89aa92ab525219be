/*
 * Binds a layout with a ConstraintLayout root to nine typed children: two ImageViews, two
 * FontTextView icons, two TextViews, a RecyclerView and two nested ConstraintLayouts. The class
 * has no inflate method, so the caller must create or obtain the view tree and pass its root to
 * bind. bind resolves each child by its ViewIds constant in a fixed sequence and throws a
 * NullPointerException naming the resource of the first id it cannot find. On success it builds
 * the binding through the private constructor, so every public field is non-null from then on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.androidhive.fontawesome.FontTextView;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with two font icons, images, text views, a list and two containers.
 */
public final class ConstraintFontBinding implements ViewBinding {

    /**
     * The private root is exposed through getRoot with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FontTextView fontIconOne;

    @NonNull
    public final FontTextView fontIconTwo;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final TextView textViewTwo;

    /**
     * The two nested containers are ConstraintLayouts like the root, but they are separate
     * children, each found by its own id.
     */
    @NonNull
    public final ConstraintLayout containerOne;

    @NonNull
    public final ConstraintLayout containerTwo;

    private ConstraintFontBinding(@NonNull ConstraintLayout root,
                                  @NonNull ImageView imageView,
                                  @NonNull FontTextView fontIconOne,
                                  @NonNull FontTextView fontIconTwo,
                                  @NonNull TextView textView,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull ImageView imageViewTwo,
                                  @NonNull TextView textViewTwo,
                                  @NonNull ConstraintLayout containerOne,
                                  @NonNull ConstraintLayout containerTwo) {
        this.root = root;
        this.imageView = imageView;
        this.fontIconOne = fontIconOne;
        this.fontIconTwo = fontIconTwo;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.imageViewTwo = imageViewTwo;
        this.textViewTwo = textViewTwo;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This is the only way to get an instance. rootView must be the root of a layout that declares
     * all nine ids.
     */
    @NonNull
    public static ConstraintFontBinding bind(@NonNull View rootView) {

        // findChildViewById is generic and its result is cast unchecked to the local's type. An id
        // that points at a view of another class therefore throws ClassCastException at this
        // assignment, not the NullPointerException below.
        int imageViewId = ViewIds.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, imageViewId);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageViewId)
            );
        }

        // FontTextView comes from the fontawesome library. The view under ViewIds.fontIconOne must
        // be of that class, or the assignment fails.
        int fontIconOneId = ViewIds.fontIconOne;
        FontTextView fontIconOne = ViewBindings.findChildViewById(rootView, fontIconOneId);
        if (fontIconOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(fontIconOneId)
            );
        }

        int fontIconTwoId = ViewIds.fontIconTwo;
        FontTextView fontIconTwo = ViewBindings.findChildViewById(rootView, fontIconTwoId);
        if (fontIconTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(fontIconTwoId)
            );
        }

        int textViewId = ViewIds.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, textViewId);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(textViewId)
            );
        }

        // The RecyclerView is only looked up here. bind sets no adapter or layout manager on it.
        int recyclerViewId = ViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerViewId);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(recyclerViewId)
            );
        }

        int imageViewTwoId = ViewIds.imageViewTwo;
        ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, imageViewTwoId);
        if (imageViewTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageViewTwoId)
            );
        }

        int textViewTwoId = ViewIds.textViewTwo;
        TextView textViewTwo = ViewBindings.findChildViewById(rootView, textViewTwoId);
        if (textViewTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(textViewTwoId)
            );
        }

        // containerOne and containerTwo share a type, so nothing but their ids keeps them apart.
        int containerOneId = ViewIds.containerOne;
        ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, containerOneId);
        if (containerOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(containerOneId)
            );
        }

        int containerTwoId = ViewIds.containerTwo;
        ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, containerTwoId);
        if (containerTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(containerTwoId)
            );
        }

        // Same-typed pairs depend only on argument position to land in the right field: imageView
        // and imageViewTwo, fontIconOne and fontIconTwo, textView and textViewTwo, containerOne
        // and containerTwo. A swap still compiles. The cast throws ClassCastException unless
        // rootView is a ConstraintLayout.
        return new ConstraintFontBinding((ConstraintLayout) rootView, imageView, fontIconOne, fontIconTwo, textView, recyclerView, imageViewTwo, textViewTwo, containerOne, containerTwo);
    }
}
