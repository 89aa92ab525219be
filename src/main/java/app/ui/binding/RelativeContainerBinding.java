/*
 * Binds a RelativeLayout root to its single LinearLayout child, content. inflate builds the tree
 * from LayoutIds.relativeContainer, attaches it to parent on request and calls bind. bind throws a
 * NullPointerException naming the id when content is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

/**
 * View binding for a layout whose root is a {@link RelativeLayout}.
 */
public final class RelativeContainerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout content;

    private RelativeContainerBinding(@NonNull RelativeLayout root,
                                     @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent, as addView runs on it. Inflating with
     * attachToRoot false keeps that addView the only attach.
     */
    @NonNull
    public static RelativeContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(
                LayoutIds.relativeContainer,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeContainerBinding bind(@NonNull View rootView) {

        // content is the only required child, and no other view of the layout is bound by this
        // class.
        int contentId = ViewIds.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, contentId);
        if (content == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(contentId)
            );
        }

        // The cast throws ClassCastException unless the root is a RelativeLayout.
        return new RelativeContainerBinding((RelativeLayout) rootView, content);
    }
}
