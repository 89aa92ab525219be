/*
 * Binds a row layout with a RelativeLayout root to its icon, title and subtitle views. inflate
 * creates the row and passes it to bind. bind looks up the three ids in order and returns a
 * binding only when all are present; otherwise it throws with the first missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    private ImageRowBinding(RelativeLayout root, ImageView iconView,
            TextView titleView, TextView subtitleView) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ImageRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the caller gets an unattached row whose layout params still
        // come from parent.
        View root = inflater.inflate(LayoutIds.image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageRowBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.row_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.row_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The subtitle uses the id text_label rather than a row_ id, the same id
            // DetailScreenBinding reads as its title.
            id = ViewIds.text_label;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root cast requires the inflated layout's top element to be a RelativeLayout.
            return new ImageRowBinding((RelativeLayout) rootView, iconView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
