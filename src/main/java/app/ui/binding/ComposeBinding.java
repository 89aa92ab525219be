/*
 * Binds a layout that hosts a ComposeView next to a toolbar and a footer section. bind finds the
 * ComposeView, takes the root itself as the content container, and then resolves the toolbar and
 * footer subtrees through their own binding classes. The constructor runs only after all lookups
 * succeed, and the first absent view raises a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class ComposeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView compose;

    /**
     * This is the same object as the root view: bind passes the cast root both as rootView and as
     * content.
     */
    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final LinearButtonsBinding toolbar;

    /**
     * Bound from the view with id empty_state, not from a footer-specific id, so renaming that id
     * in the layout breaks this field.
     */
    @NonNull
    public final RelativeSearchListBinding footer;

    private ComposeBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView compose,
            @NonNull CoordinatorLayout content, @NonNull LinearButtonsBinding toolbar,
            @NonNull RelativeSearchListBinding footer) {
        this.rootView = rootView;
        this.compose = compose;
        this.content = content;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.compose_view;
            ComposeView compose = ViewBindings.findChildViewById(rootView, id);
            if (compose == null) {
                break missingId;
            }

            // The root is cast here, before the toolbar lookup, so a root of the wrong type fails
            // with ClassCastException even when later children are missing.
            CoordinatorLayout content = (CoordinatorLayout) rootView;

            id = ViewIds.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            LinearButtonsBinding toolbar = LinearButtonsBinding.bind(toolbarView);

            id = ViewIds.empty_state;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            RelativeSearchListBinding footer = RelativeSearchListBinding.bind(footerView);

            // content appears twice because the root doubles as the content container.
            return new ComposeBinding(content, compose, content, toolbar, footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
