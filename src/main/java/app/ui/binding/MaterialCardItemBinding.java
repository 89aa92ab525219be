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
     * Fields are set once in the constructor. bind throws before construction if any view is
     * missing, so none is null.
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
     * parent must be non-null whenever attachToParent is true, or addView throws. Inflating with
     * attach false returns the card itself with layout params from parent, and bind then casts it.
     */
    @NonNull
    public static MaterialCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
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

    @NonNull
    public static MaterialCardItemBinding bind(@NonNull View rootView) {

        // Most ids here carry an item prefix; textFirst, textSecond and badgeImage do not.
        int _i = ViewIds.itemImage;
        ImageView i = ViewBindings.findChildViewById(rootView, _i);
        if (i == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i)
            );
        }

        int _b = ViewIds.itemButton;
        Button b = ViewBindings.findChildViewById(rootView, _b);
        if (b == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_b)
            );
        }

        // The local names do not follow the fields: r is textFirst, p textSecond, l container, c
        // rowFirst, t rowSecond and h badgeImage.
        int _r = ViewIds.textFirst;
        TextView r = ViewBindings.findChildViewById(rootView, _r);
        if (r == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_r)
            );
        }

        int _p = ViewIds.textSecond;
        TextView p = ViewBindings.findChildViewById(rootView, _p);
        if (p == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_p)
            );
        }

        int _l = ViewIds.itemContainer;
        ConstraintLayout l = ViewBindings.findChildViewById(rootView, _l);
        if (l == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_l)
            );
        }

        int _c = ViewIds.itemRowFirst;
        LinearLayout c = ViewBindings.findChildViewById(rootView, _c);
        if (c == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_c)
            );
        }

        int _t = ViewIds.itemRowSecond;
        LinearLayout t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        int _h = ViewIds.badgeImage;
        ImageView h = ViewBindings.findChildViewById(rootView, _h);
        if (h == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_h)
            );
        }

        // Argument order must match the constructor. i and h are both ImageView, r and p both
        // TextView, and c and t both LinearLayout, so a swap compiles and binds the wrong view.
        // The cast throws unless rootView is a MaterialCardView.
        return new MaterialCardItemBinding((MaterialCardView) rootView, i, b, r, p, l, c, t, h);
    }
}
