/*
 * Binds a profile card with a MaterialCardView root to its title, content layout, item list,
 * action button, subtitle and footer. inflate creates the card and passes it to bind. bind checks
 * six ids in order and returns a binding only when each is found; otherwise it throws with the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView titleView;

    public final RelativeLayout contentLayout;

    public final RecyclerView itemList;

    public final MaterialButton actionButton;

    /**
     * Declared as AppCompatTextView rather than TextView, so the layout must provide that class or
     * a subclass at this id.
     */
    public final AppCompatTextView subtitleView;

    public final TextView footerView;

    private ProfileCardBinding(MaterialCardView root, TextView titleView,
            RelativeLayout contentLayout, RecyclerView itemList,
            MaterialButton actionButton, AppCompatTextView subtitleView,
            TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attachment follows attachToParent, which
        // requires a non-null parent when true.
        View root = inflater.inflate(LayoutIds.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileCardBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.profile_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.profile_content;
            // RelativeLayout cast; the content area's layout type is fixed by this field.
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.profile_item_list;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ViewIds.profile_action_button;
            // Cast to MaterialButton; a view of another class here fails with ClassCastException,
            // not the missing-view error.
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.profile_subtitle;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.profile_footer;
            // Footer and title are both plain TextView fields, distinguished only by their ids.
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // rootView is cast to MaterialCardView, the same type getRoot returns.
            return new ProfileCardBinding((MaterialCardView) rootView, titleView, contentLayout,
                    itemList, actionButton, subtitleView, footerView);
        }
        // getResourceName reports the id as package:id/entry; for example, the profile_item_list
        // entry when the list is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
