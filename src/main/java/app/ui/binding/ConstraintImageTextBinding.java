/*
 * Pairs a ConstraintLayout root with its ImageView and caption TextView, looked up once in bind.
 * bind throws a NullPointerException naming the absent id if either child is missing, and a
 * ClassCastException if the root is not a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with an image and a caption.
 */
public final class ConstraintImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView caption;

    private ConstraintImageTextBinding(@NonNull ConstraintLayout root,
                                       @NonNull ImageView image,
                                       @NonNull TextView caption) {
        this.root = root;
        this.image = image;
        this.caption = caption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The image is checked before the caption, so when both are absent the message names the image
     * id.
     */
    @NonNull
    public static ConstraintImageTextBinding bind(@NonNull View rootView) {
        int imageId = ViewIds.image;
        ImageView image = ViewBindings.findChildViewById(rootView, imageId);
        if (image == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageId)
            );
        }

        int captionId = ViewIds.caption;
        TextView caption = ViewBindings.findChildViewById(rootView, captionId);
        if (caption == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(captionId)
            );
        }

        // The constructor is private, so bind is the only way to get an instance. Every field it
        // sets has already passed the null checks above.
        return new ConstraintImageTextBinding((ConstraintLayout) rootView, image, caption);
    }
}
