/*
 * Holds typed references to a card layout's CardView root, its two buttons and its two text views,
 * so callers reach them without repeated lookups. inflate builds the view tree from
 * LayoutIds.cardButton, adds it to a parent only on request, and hands it to bind. bind can also
 * be called alone on a tree that already exists. bind looks up each required child by its ViewIds
 * constant and throws a NullPointerException naming the first id it cannot find, so a binding that
 * is returned has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

/**
 * View binding for a card with two buttons and two text views.
 */
public final class CardButtonBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns it typed as CardView rather
     * than the plain View declared by the ViewBinding interface.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    private CardButtonBinding(@NonNull CardView root,
                              @NonNull Button primaryButton,
                              @NonNull TextView titleText,
                              @NonNull Button secondaryButton,
                              @NonNull TextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the stored root. The binding keeps no other state and creates nothing after bind
        // has run.
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static CardButtonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // from parent without adding the view. The attach below therefore happens at most once.
        View root = inflater.inflate(
                LayoutIds.cardButton,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardButtonBinding bind(@NonNull View rootView) {

        // Lookups run in field order, and the first id not found ends bind. The message then names
        // only that view, even if later ones are absent too.
        int primaryButtonId = ViewIds.primaryButton;
        Button primaryButton = ViewBindings.findChildViewById(rootView, primaryButtonId);
        if (primaryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(primaryButtonId)
            );
        }

        int titleTextId = ViewIds.cardTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(titleTextId)
            );
        }

        int secondaryButtonId = ViewIds.secondaryButton;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, secondaryButtonId);
        if (secondaryButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(secondaryButtonId)
            );
        }

        int subtitleTextId = ViewIds.cardSubtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, subtitleTextId);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(subtitleTextId)
            );
        }

        // primaryButton and secondaryButton are both Button, and titleText and subtitleText are both TextView. Keep constructor order so
        // primary and secondary, or title and subtitle, are not swapped.
        return new CardButtonBinding((CardView) rootView, primaryButton, titleText, secondaryButton, subtitleText);
    }
}
