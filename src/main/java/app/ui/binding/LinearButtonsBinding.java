/*
 * Binds a LinearLayout root to an ImageButton, a Button and a CheckBox found by id in bind. bind
 * throws a NullPointerException naming the first id it cannot find and otherwise returns a binding
 * with all three set. There is no inflate method, so the tree comes from the caller.
 */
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
     * Checks run imageButton, button, checkBox. The first failed lookup ends the method.
     */
    @NonNull
    public static LinearButtonsBinding bind(@NonNull View rootView) {

        // The generic lookup casts unchecked. If ViewIds.imageButton names a view of another type,
        // this assignment throws ClassCastException.
        int imageButtonId = ViewIds.imageButton;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, imageButtonId);
        if (imageButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageButtonId)
            );
        }

        int buttonId = ViewIds.button;
        Button button = ViewBindings.findChildViewById(rootView, buttonId);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(buttonId)
            );
        }

        int checkBoxId = ViewIds.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, checkBoxId);
        if (checkBox == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(checkBoxId)
            );
        }

        // CheckBox is a subclass of Button, so checkBox would also fit the button parameter
        // without a compile error. Only passing button where checkBox goes fails to compile. The
        // cast throws ClassCastException for any root that is not a LinearLayout.
        return new LinearButtonsBinding((LinearLayout) rootView, imageButton, button, checkBox);
    }
}
