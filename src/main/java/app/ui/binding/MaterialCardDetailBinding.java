/*
 * Binds a MaterialCardView root to a button, title, label and value TextViews, and three
 * LinearLayout rows. No inflate method exists, so callers supply the inflated tree to bind. bind
 * uses the detail-specific ViewIds constants, throws a NullPointerException naming the first id it
 * cannot find, and otherwise builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.ViewIds;

/**
 * View binding for a material card with a button, text views and rows.
 */
public final class MaterialCardDetailBinding implements ViewBinding {

    /**
     * The root is a MaterialCardView, so getRoot gives callers the card's own methods without a
     * cast.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rowFirst;

    @NonNull
    public final LinearLayout rowSecond;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout footer;

    private MaterialCardDetailBinding(@NonNull MaterialCardView root,
                                      @NonNull Button button,
                                      @NonNull TextView titleText,
                                      @NonNull LinearLayout rowFirst,
                                      @NonNull LinearLayout rowSecond,
                                      @NonNull TextView labelText,
                                      @NonNull TextView valueText,
                                      @NonNull LinearLayout footer) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static MaterialCardDetailBinding bind(@NonNull View rootView) {

        // ViewIds.detailButton is used, not the generic ViewIds.button, so this layout's button
        // must carry that id.
        int buttonId = ViewIds.detailButton;
        Button button = ViewBindings.findChildViewById(rootView, buttonId);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(buttonId)
            );
        }

        int titleTextId = ViewIds.detailTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(titleTextId)
            );
        }

        // rowFirst and rowSecond share the LinearLayout type, and only their ids keep them apart.
        int rowFirstId = ViewIds.detailRowFirst;
        LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, rowFirstId);
        if (rowFirst == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(rowFirstId)
            );
        }

        int rowSecondId = ViewIds.detailRowSecond;
        LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, rowSecondId);
        if (rowSecond == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(rowSecondId)
            );
        }

        // labelText is the one lookup here whose id has no detail prefix. The layout must declare
        // ViewIds.labelText for it.
        int labelTextId = ViewIds.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, labelTextId);
        if (labelText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(labelTextId)
            );
        }

        int valueTextId = ViewIds.detailValueText;
        TextView valueText = ViewBindings.findChildViewById(rootView, valueTextId);
        if (valueText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(valueTextId)
            );
        }

        // footer is checked last, after both rows.
        int footerId = ViewIds.footer;
        LinearLayout footer = ViewBindings.findChildViewById(rootView, footerId);
        if (footer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(footerId)
            );
        }

        // rowFirst, rowSecond and footer are all LinearLayout, and titleText, labelText and
        // valueText are all TextView, so argument order alone maps them and a swap compiles. The
        // cast throws ClassCastException unless the root is a MaterialCardView.
        return new MaterialCardDetailBinding((MaterialCardView) rootView, button, titleText, rowFirst, rowSecond, labelText, valueText, footer);
    }
}
