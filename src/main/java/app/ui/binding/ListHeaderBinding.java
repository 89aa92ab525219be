/*
 * Binds a section header built on a LinearLayout root: a title, a divider, a RelativeLayout
 * holding two labels, and a RecyclerView. It has no inflate method. MainScreenBinding.bind finds
 * this section inside its own tree and calls bind here, so a missing view in the section stops the
 * main screen from binding. Lookups run in field order, and the thrown exception names the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView titleView;

    /**
     * Typed as plain View, so any view class is accepted under the divider id.
     */
    public final View dividerView;

    public final RelativeLayout headerLayout;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final RecyclerView itemList;

    private ListHeaderBinding(LinearLayout root, TextView titleView,
            View dividerView, RelativeLayout headerLayout,
            TextView firstLabel, TextView secondLabel,
            RecyclerView itemList) {
        this.root = root;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.itemList = itemList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListHeaderBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.list_header_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.list_header_divider;
            // No cast here, so this lookup fails only when the id is absent, never on type.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.list_header_layout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.list_header_first_label;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.list_header_second_label;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ViewIds.list_header_items;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; when bound from MainScreenBinding, that is
            // the view found under main_section_header.
            return new ListHeaderBinding((LinearLayout) rootView, titleView, dividerView,
                    headerLayout, firstLabel, secondLabel, itemList);
        }
        // Example: if firstLabel and itemList are both missing, the block is left at
        // list_header_first_label and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
