/*
 * Binds a card layout whose root is a MaterialCardView to typed references for its list and label
 * views. inflate builds the view tree and hands it to bind. bind looks up each required child by
 * id and either returns a filled binding or throws, naming the first id it could not find.
 * HeaderBinding also calls bind on a child it has already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRecyclerBinding implements ViewBinding {
    private final MaterialCardView root;

    public final RecyclerView itemList;

    public final TextView labelView;

    private CardRecyclerBinding(MaterialCardView root, RecyclerView itemList,
            TextView labelView) {
        this.root = root;
        this.itemList = itemList;
        this.labelView = labelView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static CardRecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // without adding the view. Adding happens below only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.card_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardRecyclerBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.card_item_list;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ViewIds.card_label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new CardRecyclerBinding((MaterialCardView) rootView, itemList, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
