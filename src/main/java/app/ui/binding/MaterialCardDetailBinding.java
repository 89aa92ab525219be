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
     * Fields are set once in the constructor, and bind ensures none is null.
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

    /**
     * Looks up the seven required views below rootView in order and throws NullPointerException
     * for the first missing one. Most ids carry a detail prefix, but labelText and footer use ids
     * without it.
     */
    @NonNull
    public static MaterialCardDetailBinding bind(@NonNull View rootView) {

        int _b = ViewIds.detailButton;
        Button b = ViewBindings.findChildViewById(rootView, _b);
        if (b == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_b)
            );
        }

        int _t = ViewIds.detailTitleText;
        TextView t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        // f and s hold rowFirst and rowSecond, both LinearLayout. r holds footer, also a
        // LinearLayout.
        int _f = ViewIds.detailRowFirst;
        LinearLayout f = ViewBindings.findChildViewById(rootView, _f);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_f)
            );
        }

        int _s = ViewIds.detailRowSecond;
        LinearLayout s = ViewBindings.findChildViewById(rootView, _s);
        if (s == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_s)
            );
        }

        int _l = ViewIds.labelText;
        TextView l = ViewBindings.findChildViewById(rootView, _l);
        if (l == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_l)
            );
        }

        int _v = ViewIds.detailValueText;
        TextView v = ViewBindings.findChildViewById(rootView, _v);
        if (v == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_v)
            );
        }

        int _r = ViewIds.footer;
        LinearLayout r = ViewBindings.findChildViewById(rootView, _r);
        if (r == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_r)
            );
        }

        // Three LinearLayout and three TextView arguments share types, so a reordered call
        // compiles but binds the wrong rows or texts; keep constructor order. rootView must be a
        // MaterialCardView, or the cast throws.
        return new MaterialCardDetailBinding((MaterialCardView) rootView, b, t, f, s, l, v, r);
    }
}
