package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with three text views.
 */
public final class ConstraintTextBinding implements ViewBinding {

    /**
     * All three text views are required. Each field is assigned once and is never null after bind.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    private ConstraintTextBinding(@NonNull ConstraintLayout root,
                                  @NonNull TextView titleText,
                                  @NonNull TextView subtitleText,
                                  @NonNull TextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Throws NullPointerException naming the first id not found below rootView.
     */
    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {

        int _t = ViewIds.titleText;
        TextView t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        int _s = ViewIds.subtitleText;
        TextView s = ViewBindings.findChildViewById(rootView, _s);
        if (s == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_s)
            );
        }

        int _v = ViewIds.valueText;
        TextView v = ViewBindings.findChildViewById(rootView, _v);
        if (v == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_v)
            );
        }

        // t, s and v are all TextView, so only their order here maps them to title, subtitle and
        // value. The cast needs a ConstraintLayout root.
        return new ConstraintTextBinding((ConstraintLayout) rootView, t, s, v);
    }
}
