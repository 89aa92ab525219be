package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with a search field, a list and two images.
 */
public final class ConstraintSearchBinding implements ViewBinding {

    /**
     * Every field is assigned once in the constructor. Since bind throws on any missing view, none
     * is ever null.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final ImageView imageRight;

    private ConstraintSearchBinding(@NonNull ConstraintLayout root,
                                    @NonNull EditText searchField,
                                    @NonNull ConstraintLayout listContainer,
                                    @NonNull RecyclerView recyclerList,
                                    @NonNull ImageView imageLeft,
                                    @NonNull ConstraintLayout panel,
                                    @NonNull ImageView imageRight) {
        this.root = root;
        this.searchField = searchField;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.imageLeft = imageLeft;
        this.panel = panel;
        this.imageRight = imageRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required view below rootView in order. It throws NullPointerException naming
     * the first one missing, and no later lookup runs after that.
     */
    @NonNull
    public static ConstraintSearchBinding bind(@NonNull View rootView) {

        int _f = ViewIds.searchField;
        EditText f = ViewBindings.findChildViewById(rootView, _f);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_f)
            );
        }

        // The local p holds listContainer and pl holds panel. Both are ConstraintLayout, so
        // swapping them still compiles.
        int _p = ViewIds.listContainer;
        ConstraintLayout p = ViewBindings.findChildViewById(rootView, _p);
        if (p == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_p)
            );
        }

        int _l = ViewIds.recyclerList;
        RecyclerView l = ViewBindings.findChildViewById(rootView, _l);
        if (l == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_l)
            );
        }

        int _il = ViewIds.imageLeft;
        ImageView il = ViewBindings.findChildViewById(rootView, _il);
        if (il == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_il)
            );
        }

        int _pl = ViewIds.panel;
        ConstraintLayout pl = ViewBindings.findChildViewById(rootView, _pl);
        if (pl == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_pl)
            );
        }

        int _ir = ViewIds.imageRight;
        ImageView ir = ViewBindings.findChildViewById(rootView, _ir);
        if (ir == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_ir)
            );
        }

        // Argument order must match the constructor. p and pl share a type, as do il and ir, so a
        // wrong order compiles and binds the wrong views. The cast throws ClassCastException
        // unless the root is a ConstraintLayout.
        return new ConstraintSearchBinding((ConstraintLayout) rootView, f, p, l, il, pl, ir);
    }
}
