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
     * Holds ten required views. Each field is assigned once and is never null after bind.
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
     * Looks up each view below rootView in field order and stops at the first missing one with
     * NullPointerException naming its id. A view found under an id but of another class throws
     * ClassCastException at the assignment.
     */
    @NonNull
    public static ConstraintFontBinding bind(@NonNull View rootView) {

        int _i = ViewIds.imageView;
        ImageView i = ViewBindings.findChildViewById(rootView, _i);
        if (i == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i)
            );
        }

        // Both font icon ids must be declared as FontTextView in the layout, or the assignment
        // throws ClassCastException.
        int _f = ViewIds.fontIconOne;
        FontTextView f = ViewBindings.findChildViewById(rootView, _f);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_f)
            );
        }

        int _s = ViewIds.fontIconTwo;
        FontTextView s = ViewBindings.findChildViewById(rootView, _s);
        if (s == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_s)
            );
        }

        int _t = ViewIds.textView;
        TextView t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        int _r = ViewIds.recyclerView;
        RecyclerView r = ViewBindings.findChildViewById(rootView, _r);
        if (r == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_r)
            );
        }

        // i1 and t1 are the second image and text view; l and m below are containerOne and
        // containerTwo.
        int _i1 = ViewIds.imageViewTwo;
        ImageView i1 = ViewBindings.findChildViewById(rootView, _i1);
        if (i1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i1)
            );
        }

        int _t1 = ViewIds.textViewTwo;
        TextView t1 = ViewBindings.findChildViewById(rootView, _t1);
        if (t1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t1)
            );
        }

        int _l = ViewIds.containerOne;
        ConstraintLayout l = ViewBindings.findChildViewById(rootView, _l);
        if (l == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_l)
            );
        }

        int _m = ViewIds.containerTwo;
        ConstraintLayout m = ViewBindings.findChildViewById(rootView, _m);
        if (m == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_m)
            );
        }

        // Several arguments share a type: two ImageView, two FontTextView, two TextView and two
        // ConstraintLayout. Only constructor order maps each one to the right field. The root cast
        // needs a ConstraintLayout.
        return new ConstraintFontBinding((ConstraintLayout) rootView, i, f, s, t, r, i1, t1, l, m);
    }
}
