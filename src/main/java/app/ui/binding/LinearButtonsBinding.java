package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with an image button, a button and a check box.
 */
public final class LinearButtonsBinding implements ViewBinding {

    /**
     * Each field is set once in the constructor and is never null after bind.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button button;

    @NonNull
    public final CheckBox checkBox;

    private LinearButtonsBinding(@NonNull LinearLayout root,
                                 @NonNull ImageButton imageButton,
                                 @NonNull Button button,
                                 @NonNull CheckBox checkBox) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Fails on the first of imageButton, button and checkBox not found below rootView. A view
     * whose class does not match the declared type throws ClassCastException at the assignment.
     */
    @NonNull
    public static LinearButtonsBinding bind(@NonNull View rootView) {

        int _i = ViewIds.imageButton;
        ImageButton i = ViewBindings.findChildViewById(rootView, _i);
        if (i == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i)
            );
        }

        int _b = ViewIds.button;
        Button b = ViewBindings.findChildViewById(rootView, _b);
        if (b == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_b)
            );
        }

        int _c = ViewIds.checkBox;
        CheckBox c = ViewBindings.findChildViewById(rootView, _c);
        if (c == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_c)
            );
        }

        // rootView must be a LinearLayout, or the cast throws ClassCastException.
        return new LinearButtonsBinding((LinearLayout) rootView, i, b, c);
    }
}
