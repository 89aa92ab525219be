/*
 * Binds the detail screen layout, whose root is a ConstraintLayout, to typed fields for its image,
 * content area, scroll container and three text views. inflate creates the tree and delegates to
 * bind. bind checks each required id in turn, casts each found view to the type its field
 * declares, and throws on the first one missing. bottomLayout gets no lookup of its own, so
 * changes made through it or through getRoot() affect the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout bottomLayout;

    public final NestedScrollView scrollView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    private DetailScreenBinding(ConstraintLayout root, ImageView imageView,
            ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
            NestedScrollView scrollView, TextView titleView,
            TextView subtitleView, TextView priceView) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DetailScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the new root the parent's layout params and
        // leaves attachment to the caller's flag; parent must be non-null if that flag is true.
        View root = inflater.inflate(LayoutIds.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailScreenBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            // Each cast assumes the layout declares that view type; a view of another class under
            // this id raises ClassCastException instead of the missing-view error.
            id = ViewIds.detail_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.detail_content;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root view itself also serves as the bottom layout.
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            id = ViewIds.detail_scroll;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The title is found under the shared id text_label, which ImageRowBinding also looks
            // up for its subtitle.
            id = ViewIds.text_label;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.detail_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.detail_price;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            return new DetailScreenBinding((ConstraintLayout) rootView, imageView, contentLayout,
                    bottomLayout, scrollView, titleView, subtitleView, priceView);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // it into a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
