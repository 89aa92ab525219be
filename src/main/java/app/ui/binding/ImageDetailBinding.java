/*
 * Binds an image detail layout with an image, a NestedScrollView, and title and body text views
 * under a ConstraintLayout root. inflate builds the tree from LayoutIds.image_detail and calls
 * bind. bind looks up the four children in order and either returns a filled binding or throws a
 * NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class ImageDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain views only, with no nested bindings, so every field is a direct lookup result.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    private ImageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull TextView body) {
        this.rootView = rootView;
        this.image = image;
        this.scrollView = scrollView;
        this.title = title;
        this.body = body;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, the returned binding's root is already a child of parent; with
     * false, the caller must add getRoot() itself.
     */
    @NonNull
    public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.detail_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The scroll view is checked before the texts; the lookups search beneath the root, so
            // the texts are found whether or not they sit inside the scroll view.
            id = ViewIds.detail_scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.detail_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.detail_body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            // Reached only with all four children found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ImageDetailBinding((ConstraintLayout) rootView, image, scrollView, title, body);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
