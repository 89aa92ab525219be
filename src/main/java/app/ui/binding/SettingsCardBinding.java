/*
 * Binds a settings card with a MaterialCardView root to fourteen typed children: a container, two
 * dividers, a switch, an info layout, an icon and eight text views. inflate creates the card and
 * hands it to bind. bind resolves the fourteen ids in field order and returns a binding only if
 * each exists; otherwise it throws a NullPointerException naming the first missing id. Fields are
 * final and set once in the constructor, so a binding keeps the views it found when bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsCardBinding implements ViewBinding {
    private final MaterialCardView root;

    public final LinearLayout container;

    public final TextView titleView;

    /**
     * Both dividers are plain View fields, so any view class under their ids is accepted without a
     * cast.
     */
    public final View dividerView;

    public final View secondDividerView;

    public final TextView summaryView;

    /**
     * Typed as SwitchCompat; the layout must use that class or a subclass, since a platform Switch
     * is not assignable to it.
     */
    public final SwitchCompat toggleSwitch;

    public final TextView detailView;

    public final TextView hintView;

    public final TextView statusView;

    public final ConstraintLayout infoLayout;

    public final TextView badgeView;

    public final ImageView iconView;

    public final TextView noteView;

    public final TextView footerView;

    private SettingsCardBinding(MaterialCardView root, LinearLayout container,
            TextView titleView, View dividerView,
            View secondDividerView, TextView summaryView,
            SwitchCompat toggleSwitch, TextView detailView,
            TextView hintView, TextView statusView,
            ConstraintLayout infoLayout, TextView badgeView,
            ImageView iconView, TextView noteView, TextView footerView) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.secondDividerView = secondDividerView;
        this.summaryView = summaryView;
        this.toggleSwitch = toggleSwitch;
        this.detailView = detailView;
        this.hintView = hintView;
        this.statusView = statusView;
        this.infoLayout = infoLayout;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.noteView = noteView;
        this.footerView = footerView;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static SettingsCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent provides layout params during inflation; the card joins parent only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(LayoutIds.settings_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsCardBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.settings_container;
            // The first check; a card without settings_container fails immediately and no later id
            // is looked at.
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.settings_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.settings_divider;
            // No cast for the dividers, so these two lookups fail only on absence, never on type.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.settings_second_divider;
            View secondDividerView = ViewBindings.findChildViewById(rootView, id);
            if (secondDividerView == null) {
                break missingId;
            }

            id = ViewIds.settings_summary;
            TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            id = ViewIds.settings_switch;
            // A view of another class under settings_switch raises ClassCastException here instead
            // of the missing-view message.
            SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = ViewIds.settings_detail;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = ViewIds.settings_hint;
            TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = ViewIds.settings_status;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = ViewIds.settings_info_layout;
            // Only this child is a ConstraintLayout; the root, cast at the end, must be a
            // MaterialCardView.
            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.settings_badge;
            TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = ViewIds.settings_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.settings_note;
            TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            id = ViewIds.settings_footer;
            // Fourteenth and last lookup; reaching the constructor means each required view was
            // found.
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // Arguments follow the constructor order; eight of them are TextView, so swapping two
            // compiles but binds the wrong views.
            return new SettingsCardBinding((MaterialCardView) rootView, container, titleView,
                    dividerView, secondDividerView, summaryView, toggleSwitch, detailView, hintView,
                    statusView, infoLayout, badgeView, iconView, noteView, footerView);
        }
        // Example: with settings_hint absent but all earlier views present, id holds settings_hint
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
