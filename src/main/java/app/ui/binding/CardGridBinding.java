/*
 * Holds typed references to every view of a card grid layout so callers can reach them without
 * repeated lookups. inflate creates the tree from LayoutIds.card_grid, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required child by id in a fixed order
 * and hands the header and toolbar subtrees to their own binding classes. It calls the private
 * constructor only when every lookup succeeds, and the first missing view turns into a
 * NullPointerException naming that view's resource. All fields are final and set once, so an
 * instance reflects only the view tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class CardGridBinding implements ViewBinding {
    /**
     * The inflated top-level view is kept private and exposed only through getRoot, which fixes
     * the root type as CoordinatorLayout for callers.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the included header view; the views inside it are resolved by
     * MaterialCardDetailBinding.bind, not here.
     */
    @NonNull
    public final MaterialCardDetailBinding header;

    @NonNull
    public final ConstraintImageTextBinding toolbar;

    /**
     * The six section containers are independent lookups, and any one missing aborts the whole
     * bind, so none can be removed from the layout without also changing bind.
     */
    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final ConstraintLayout sectionThree;

    @NonNull
    public final ConstraintLayout sectionFour;

    @NonNull
    public final ConstraintLayout sectionFive;

    @NonNull
    public final ConstraintLayout sectionSix;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private so that instances are created only through bind, which has already confirmed that
     * every argument was found and is non-null.
     */
    private CardGridBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardDetailBinding header,
            @NonNull ConstraintImageTextBinding toolbar, @NonNull ConstraintLayout sectionOne,
            @NonNull ConstraintLayout sectionTwo, @NonNull ConstraintLayout sectionThree,
            @NonNull ConstraintLayout sectionFour, @NonNull ConstraintLayout sectionFive,
            @NonNull ConstraintLayout sectionSix, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView priceView, @NonNull TextView descriptionView, @NonNull MaterialCardView card,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.card = card;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that the parent, when given, only supplies layout
     * parameters; the view is then added by hand when attachToParent is true, and bind runs on the
     * root either way.
     */
    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.card_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardGridBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it still holds the id of the view
        // whose lookup failed.
        int id;
        // Labeled block: every failed lookup breaks out to the error path below, while the success
        // path returns from inside, so the code after the block runs only on failure.
        missingId:
        {
            id = ViewIds.card_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The found header view is handed to its own binding class, which resolves the views
            // inside it.
            MaterialCardDetailBinding header = MaterialCardDetailBinding.bind(headerView);

            id = ViewIds.image_text_toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ConstraintImageTextBinding toolbar = ConstraintImageTextBinding.bind(toolbarView);

            id = ViewIds.section_one;
            ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = ViewIds.section_two;
            ConstraintLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = ViewIds.section_three;
            ConstraintLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = ViewIds.section_four;
            ConstraintLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }

            id = ViewIds.section_five;
            ConstraintLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }

            id = ViewIds.section_six;
            ConstraintLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
            if (sectionSix == null) {
                break missingId;
            }

            id = ViewIds.card_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.card_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.card_price;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = ViewIds.card_description;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = ViewIds.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a CoordinatorLayout
            // fails here with a ClassCastException even after all children were found.
            return new CardGridBinding((CoordinatorLayout) rootView, header, toolbar, sectionOne, sectionTwo,
                    sectionThree, sectionFour, sectionFive, sectionSix, titleView, subtitleView, priceView,
                    descriptionView, card, scrollView);
        }
        // Example: if card_header and image_text_toolbar are found but section_one is not, id
        // still holds ViewIds.section_one, and getResourceName turns it into the full
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
