package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.ViewIds;

/**
 * View binding for a layout with a list, three images, a search view and a text view.
 */
public final class RelativeSearchListBinding implements ViewBinding {

    /**
     * Fields are set once in the constructor. bind throws before construction if any view is
     * missing, so none is null.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView emptyText;

    private RelativeSearchListBinding(@NonNull RelativeLayout root,
                                      @NonNull RecyclerView list,
                                      @NonNull ImageView imageTop,
                                      @NonNull ImageView imageStart,
                                      @NonNull ImageView imageEnd,
                                      @NonNull ConstraintLayout container,
                                      @NonNull SearchView searchView,
                                      @NonNull TextView emptyText) {
        this.root = root;
        this.list = list;
        this.imageTop = imageTop;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.container = container;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Searches each required view below rootView in field order. The first one missing ends the
     * bind with NullPointerException naming its resource.
     */
    @NonNull
    public static RelativeSearchListBinding bind(@NonNull View rootView) {

        int _l = ViewIds.list;
        RecyclerView l = ViewBindings.findChildViewById(rootView, _l);
        if (l == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_l)
            );
        }

        int _i = ViewIds.imageTop;
        ImageView i = ViewBindings.findChildViewById(rootView, _i);
        if (i == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i)
            );
        }

        int _il = ViewIds.imageStart;
        ImageView il = ViewBindings.findChildViewById(rootView, _il);
        if (il == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_il)
            );
        }

        int _ir = ViewIds.imageEnd;
        ImageView ir = ViewBindings.findChildViewById(rootView, _ir);
        if (ir == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_ir)
            );
        }

        // The container field is bound from ViewIds.searchContainer, so searching by the field
        // name will not find its id.
        int _p = ViewIds.searchContainer;
        ConstraintLayout p = ViewBindings.findChildViewById(rootView, _p);
        if (p == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_p)
            );
        }

        // This is the AppCompat SearchView. A view of another class under this id throws
        // ClassCastException at the assignment.
        int _f = ViewIds.searchView;
        SearchView f = ViewBindings.findChildViewById(rootView, _f);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_f)
            );
        }

        int _t = ViewIds.emptyText;
        TextView t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        // The three ImageView arguments must stay in imageTop, imageStart, imageEnd order.
        // Swapping them compiles but binds the wrong images.
        return new RelativeSearchListBinding((RelativeLayout) rootView, l, i, il, ir, p, f, t);
    }
}
