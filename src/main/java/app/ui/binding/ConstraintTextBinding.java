/*
 * Binds a ConstraintLayout root to three TextViews for a title, a subtitle and a value. bind looks
 * each one up by its ViewIds constant, throws a NullPointerException naming the first id absent,
 * and otherwise passes all three to the private constructor. There is no inflate method, so the
 * view tree comes from the caller.
 */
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

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Stores the views without checks. bind has already rejected any null before calling it.
     */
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
     * Reads and sets no text. It only resolves the views, so callers fill them after binding.
     */
    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {

        // The checks run title, subtitle, value. If several ids are absent, only the title's
        // resource name appears in the exception message.
        int titleTextId = ViewIds.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(titleTextId)
            );
        }

        int subtitleTextId = ViewIds.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, subtitleTextId);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(subtitleTextId)
            );
        }

        int valueTextId = ViewIds.valueText;
        TextView valueText = ViewBindings.findChildViewById(rootView, valueTextId);
        if (valueText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(valueTextId)
            );
        }

        // titleText, subtitleText and valueText are all TextView, so only their order here maps them to title, subtitle and
        // value. The cast needs a ConstraintLayout root.
        return new ConstraintTextBinding((ConstraintLayout) rootView, titleText, subtitleText, valueText);
    }
}
