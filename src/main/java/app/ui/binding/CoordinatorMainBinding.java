/*
 * Binds the main screen layout, rooted in a CoordinatorLayout, to its app bar, toolbar, bottom
 * navigation, content ConstraintLayout, FragmentContainerView and progress bar. inflate delegates
 * to inflateWithGroup with no parent, which inflates LayoutIds.coordinatorMain and passes the
 * result to bind. bind reuses one id variable for all six lookups and throws a
 * NullPointerException naming the first id not found. A returned binding thus has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

/**
 * View binding for the main screen with app bar, toolbar, fragment container and bottom navigation.
 */
public final class CoordinatorMainBinding implements ViewBinding {

    /**
     * Exposed through getRoot as a CoordinatorLayout rather than a plain View.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    private CoordinatorMainBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull AppBarLayout appBar,
                                   @NonNull BottomNavigationView bottomNav,
                                   @NonNull ConstraintLayout container,
                                   @NonNull FragmentContainerView fragmentContainer,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull Toolbar toolbar) {
        root = rootView;
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to derive layout params from, and
        // attachToParent false keeps addView from running.
        return inflateWithGroup(inflater, null, false);
    }

    @NonNull
    public static CoordinatorMainBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is false, so the only add is the explicit addView below. A non-null parent
        // still supplies layout params for the root.
        View view = inflater.inflate(LayoutIds.coordinatorMain, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static CoordinatorMainBinding bind(@NonNull View rootView) {
        // One id variable serves every lookup. Each error message reads it right after its own
        // assignment, so it names the view that failed.
        int id;

        id = ViewIds.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        id = ViewIds.bottomNav;
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigationView == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        // The container field is filled from ViewIds.mainContainer, so the field name and id name
        // differ.
        id = ViewIds.mainContainer;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        id = ViewIds.fragmentContainer;
        // Only the FragmentContainerView is resolved here. Placing fragments in it is done outside
        // this class.
        FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
        if (fragment == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        id = ViewIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        id = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(id));

        // Arguments follow the constructor order: appBar, bottomNav, container, fragmentContainer,
        // progressBar, toolbar. The cast needs a CoordinatorLayout root or throws
        // ClassCastException.
        return new CoordinatorMainBinding((CoordinatorLayout) rootView, appBarLayout, bottomNavigationView, constraintLayout, fragment, progressBar, toolbar);
    }
}
