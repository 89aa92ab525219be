/*
 * Binds the header layout and, through a nested CardRecyclerBinding, the card section it contains.
 * bind resolves the header's own views by id, then finds the card section's root and passes it to
 * CardRecyclerBinding.bind, so the nested card tree is checked in the same call. The first missing
 * id, at either level, ends binding with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout headerLayout;

    public final ImageView logoView;

    public final TextView captionView;

    public final CardRecyclerBinding cardSection;

    private HeaderBinding(ConstraintLayout root, ConstraintLayout headerLayout,
            ImageView logoView, TextView captionView,
            CardRecyclerBinding cardSection) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.logoView = logoView;
        this.captionView = captionView;
        this.cardSection = cardSection;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; the view is added solely when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.header_logo;
            ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = ViewIds.header_caption;
            TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = ViewIds.header_card_section;
            // Kept as a plain View because only its presence is checked here; its type is checked
            // by CardRecyclerBinding.bind, whose final cast needs a MaterialCardView.
            View cardSectionView = ViewBindings.findChildViewById(rootView, id);
            if (cardSectionView == null) {
                break missingId;
            }
            // If the card section lacks its list or label, the exception comes from this nested
            // call and names that inner id, not header_card_section.
            CardRecyclerBinding cardSection = CardRecyclerBinding.bind(cardSectionView);

            return new HeaderBinding((ConstraintLayout) rootView, headerLayout, logoView,
                    captionView, cardSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
