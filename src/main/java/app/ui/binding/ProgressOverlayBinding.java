/*
 * Binds an overlay section with a ConstraintLayout root to its button, texts, icon, guideline,
 * progress bar and frame. It has only bind, which MainScreenBinding calls on the view found under
 * main_progress_overlay. bind looks up ten ids in field order, reuses the root as container, and
 * throws naming the first id not found. All views are required, so the layout must keep each of
 * them whether or not it is shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressOverlayBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button actionButton;

    public final TextView titleView;

    public final ConstraintLayout container;

    public final ImageView iconView;

    public final TextView messageView;

    public final TextView detailView;

    /**
     * A Guideline is a ConstraintLayout helper used to position other views; it must still be
     * present under its id like any visible view.
     */
    public final Guideline guideline;

    public final ProgressBar progressBar;

    public final FrameLayout overlayLayout;

    public final TextView topLabel;

    public final TextView bottomLabel;

    private ProgressOverlayBinding(ConstraintLayout root, Button actionButton,
            TextView titleView, ConstraintLayout container,
            ImageView iconView, TextView messageView,
            TextView detailView, Guideline guideline,
            ProgressBar progressBar, FrameLayout overlayLayout,
            TextView topLabel, TextView bottomLabel) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
        this.messageView = messageView;
        this.detailView = detailView;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.overlayLayout = overlayLayout;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProgressOverlayBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.overlay_action_button;
            // The first lookup; if the button is missing, nothing else is checked and
            // overlay_action_button is reported.
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.overlay_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root view itself also serves as the container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The container step does no lookup, so it is never the reported missing id; its cast
            // of rootView to ConstraintLayout fails with ClassCastException if the root has
            // another type.
            id = ViewIds.overlay_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.overlay_message;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = ViewIds.overlay_detail;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = ViewIds.overlay_guideline;
            // Cast to Guideline, so this id must name a Guideline in the layout; another view type
            // would throw ClassCastException.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ViewIds.overlay_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.overlay_frame;
            // The FrameLayout here is a child under overlay_frame, distinct from the
            // ConstraintLayout root.
            FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = ViewIds.overlay_top_label;
            TextView topLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (topLabel == null) {
                break missingId;
            }

            id = ViewIds.overlay_bottom_label;
            TextView bottomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomLabel == null) {
                break missingId;
            }

            // container and root are both passed rootView, so getRoot() and container return one
            // object.
            return new ProgressOverlayBinding((ConstraintLayout) rootView, actionButton, titleView,
                    container, iconView, messageView, detailView, guideline, progressBar,
                    overlayLayout, topLabel, bottomLabel);
        }
        // When reached through MainScreenBinding.bind, this is thrown from inside that call, so a
        // missing overlay view surfaces as a failure to bind the main screen.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
