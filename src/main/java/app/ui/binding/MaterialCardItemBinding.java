/*
 * Binds a MaterialCardView item layout to nine named children: two ImageViews, a Button, two
 * TextViews, a ConstraintLayout container and two LinearLayout rows. inflate creates the tree from
 * LayoutIds.materialCardItem, attaches it to parent only on request, and hands it to bind. bind
 * may also be called directly on a tree built elsewhere. bind resolves each child by an
 * item-specific ViewIds constant in field order and throws a NullPointerException naming the first
 * absent id. It calls the private constructor only after every check, so no field of a returned
 * binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

/**
 * View binding for a material card item with images, a button, text views and rows.
 */
public final class MaterialCardItemBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as MaterialCardView.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * A ConstraintLayout inside the card, separate from the MaterialCardView root that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout rowFirst;

    @NonNull
    public final LinearLayout rowSecond;

    @NonNull
    public final ImageView badgeImage;

    private MaterialCardItemBinding(@NonNull MaterialCardView root,
                                    @NonNull ImageView imageView,
                                    @NonNull Button button,
                                    @NonNull TextView textFirst,
                                    @NonNull TextView textSecond,
                                    @NonNull ConstraintLayout container,
                                    @NonNull LinearLayout rowFirst,
                                    @NonNull LinearLayout rowSecond,
                                    @NonNull ImageView badgeImage) {
        this.root = root;
        this.imageView = imageView;
        this.button = button;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.container = container;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * When attachToParent is false, parent may be null. When it is true, parent must not be null,
     * because addView is called on it.
     */
    @NonNull
    public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater create fitting layout params for
        // the root. The add then happens at most once, in the branch below.
        View root = inflater.inflate(
                LayoutIds.materialCardItem,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's generic result is cast unchecked to the local's type. A view of the wrong
     * class under a correct id throws ClassCastException at that assignment.
     */
    @NonNull
    public static MaterialCardItemBinding bind(@NonNull View rootView) {

        // imageView is filled from ViewIds.itemImage, and button, container and both rows likewise
        // come from item-prefixed ids. Field names and id names therefore do not match one to one.
        int imageViewId = ViewIds.itemImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, imageViewId);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(imageViewId)
            );
        }

        int buttonId = ViewIds.itemButton;
        Button button = ViewBindings.findChildViewById(rootView, buttonId);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(buttonId)
            );
        }

        int textFirstId = ViewIds.textFirst;
        TextView textFirst = ViewBindings.findChildViewById(rootView, textFirstId);
        if (textFirst == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(textFirstId)
            );
        }

        int textSecondId = ViewIds.textSecond;
        TextView textSecond = ViewBindings.findChildViewById(rootView, textSecondId);
        if (textSecond == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(textSecondId)
            );
        }

        // container comes from ViewIds.itemContainer.
        int containerId = ViewIds.itemContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(containerId)
            );
        }

        int rowFirstId = ViewIds.itemRowFirst;
        LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, rowFirstId);
        if (rowFirst == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(rowFirstId)
            );
        }

        int rowSecondId = ViewIds.itemRowSecond;
        LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, rowSecondId);
        if (rowSecond == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(rowSecondId)
            );
        }

        // badgeImage is looked up last, so the message names it only when every earlier child was
        // found.
        int badgeImageId = ViewIds.badgeImage;
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, badgeImageId);
        if (badgeImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(badgeImageId)
            );
        }

        // Argument order must match the constructor. imageView and badgeImage are both ImageView, textFirst and textSecond both
        // TextView, and rowFirst and rowSecond both LinearLayout, so a swap compiles and binds the wrong view.
        // The cast throws unless rootView is a MaterialCardView.
        return new MaterialCardItemBinding((MaterialCardView) rootView, imageView, button, textFirst, textSecond, container, rowFirst, rowSecond, badgeImage);
    }
}
