/*
 * Binds a card item layout whose root is a MaterialCardView. inflate creates it from
 * LayoutIds.card_item and defers to bind, which finds the header subtree, wraps it in
 * ConstraintTextBinding, and then finds the body container. A missing child ends bind with a
 * NullPointerException naming that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintTextBinding header;

    @NonNull
    public final RelativeLayout body;

    /**
     * Reachable only through bind, so both children are known to exist when this runs.
     */
    private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintTextBinding header,
            @NonNull RelativeLayout body) {
        this.rootView = rootView;
        this.header = header;
        this.body = body;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The header is resolved before the body, so when both are absent the error names
            // card_item_header and the body lookup never runs.
            id = ViewIds.card_item_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            ConstraintTextBinding header = ConstraintTextBinding.bind(headerView);

            id = ViewIds.card_item_body;
            RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top element is not a
            // MaterialCardView, even though both children were found.
            return new CardItemBinding((MaterialCardView) rootView, header, body);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
