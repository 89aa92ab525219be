/*
 * Binds the main screen, whose root is a RelativeLayout, to nineteen public fields covering
 * images, text, lists, a search field, layouts and two nested bindings. Only bind exists, so the
 * caller supplies an already inflated root. bind walks the ids in field order. For the progress
 * overlay and section header, it finds the sub-root and delegates to ProgressOverlayBinding.bind
 * and ListHeaderBinding.bind, which check their own children. Any missing id at any depth aborts
 * with a NullPointerException, so no partly bound object is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.wien.core.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView backgroundImage;

    public final ImageView avatarImage;

    public final TextView nameView;

    /**
     * Holds the overlay section's own typed views, reached as progressOverlay.progressBar and so
     * on.
     */
    public final ProgressOverlayBinding progressOverlay;

    public final TextView hintView;

    public final RelativeLayout headerLayout;

    public final RelativeLayout bottomBarLayout;

    public final RecyclerView mainList;

    public final NestedScrollView scrollView;

    /**
     * Nested binding whose fields expose the section's title, labels, divider and list.
     */
    public final ListHeaderBinding sectionHeader;

    public final EditText searchField;

    public final LinearLayout filterLayout;

    public final ImageView closeIcon;

    public final ConstraintLayout contentLayout;

    public final RecyclerView secondList;

    public final TextView emptyView;

    public final ImageView infoIcon;

    public final ConstraintLayout footerLayout;

    public final LinearLayout bottomSheet;

    private MainScreenBinding(RelativeLayout root, ImageView backgroundImage,
            ImageView avatarImage, TextView nameView,
            ProgressOverlayBinding progressOverlay, TextView hintView,
            RelativeLayout headerLayout, RelativeLayout bottomBarLayout,
            RecyclerView mainList, NestedScrollView scrollView,
            ListHeaderBinding sectionHeader, EditText searchField,
            LinearLayout filterLayout, ImageView closeIcon,
            ConstraintLayout contentLayout, RecyclerView secondList,
            TextView emptyView, ImageView infoIcon,
            ConstraintLayout footerLayout, LinearLayout bottomSheet) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.progressOverlay = progressOverlay;
        this.hintView = hintView;
        this.headerLayout = headerLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.mainList = mainList;
        this.scrollView = scrollView;
        this.sectionHeader = sectionHeader;
        this.searchField = searchField;
        this.filterLayout = filterLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.secondList = secondList;
        this.emptyView = emptyView;
        this.infoIcon = infoIcon;
        this.footerLayout = footerLayout;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView is the inflated main screen with a RelativeLayout at its top; both
     * the headerLayout assignment and the final constructor call cast it to that type.
     */
    public static MainScreenBinding bind(View rootView) {
        int id;

        // Leaves the block with the id of the first missing view.
        missingId: {
            id = ViewIds.main_background;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = ViewIds.main_avatar;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.main_name;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = ViewIds.main_progress_overlay;
            // Looked up as plain View and typed later by ProgressOverlayBinding.bind, which casts
            // it to ConstraintLayout and checks ten more ids beneath it.
            View progressOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayView == null) {
                break missingId;
            }
            // A view missing inside the overlay throws from this call with the overlay's own id,
            // so in that case the error does not name main_progress_overlay.
            ProgressOverlayBinding progressOverlay = ProgressOverlayBinding.bind(progressOverlayView);

            id = ViewIds.main_hint;
            TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // The root view itself also serves as the header layout.
            RelativeLayout headerLayout = (RelativeLayout) rootView;

            // Checking resumes here after the root reuse; since headerLayout needs no lookup, it
            // can never be the reported missing id.
            id = ViewIds.main_bottom_bar;
            RelativeLayout bottomBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarLayout == null) {
                break missingId;
            }

            id = ViewIds.main_list;
            RecyclerView mainList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            id = ViewIds.main_scroll;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.main_section_header;
            // Same pattern as the overlay: presence is checked here, while structure and the
            // LinearLayout cast happen in ListHeaderBinding.bind.
            View sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderView == null) {
                break missingId;
            }
            ListHeaderBinding sectionHeader = ListHeaderBinding.bind(sectionHeaderView);

            id = ViewIds.main_search_field;
            // Cast to EditText, so the layout must use EditText or a subclass under this id.
            EditText searchField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = ViewIds.main_filter_layout;
            LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = ViewIds.main_close_icon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ViewIds.main_content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.main_second_list;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = ViewIds.main_empty;
            // Every view is required even if the screen shows only some at a time; hiding one is
            // fine, but removing it from the layout makes bind throw.
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIds.main_info_icon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = ViewIds.main_footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.main_bottom_sheet;
            // Last lookup; only after it succeeds is the binding constructed.
            LinearLayout bottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            // Argument order matches the constructor's parameter list; swapping two views of the
            // same type, such as the two RecyclerViews, would compile yet bind the wrong view.
            return new MainScreenBinding((RelativeLayout) rootView, backgroundImage, avatarImage,
                    nameView, progressOverlay, hintView, headerLayout, bottomBarLayout, mainList,
                    scrollView, sectionHeader, searchField, filterLayout, closeIcon, contentLayout,
                    secondList, emptyView, infoIcon, footerLayout, bottomSheet);
        }
        // id still holds the last value assigned before the break, which is the first missing one;
        // for example, main_list when the list is absent but everything before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
