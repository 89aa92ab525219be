package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

/**
 * View binding for a layout whose root is a {@link LinearLayout}.
 */
public final class LinearDetailBinding implements ViewBinding {

    /**
     * Each field is assigned once in the constructor, and bind ensures none is null.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView badge;

    private LinearDetailBinding(@NonNull LinearLayout root,
                                @NonNull ImageView icon,
                                @NonNull TextView title,
                                @NonNull TextView subtitle,
                                @NonNull TextView value1,
                                @NonNull TextView value2,
                                @NonNull TextView label,
                                @NonNull ImageView badge) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value1 = value1;
        this.value2 = value2;
        this.label = label;
        this.badge = badge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null whenever attachToParent is true, or addView throws.
     */
    @NonNull
    public static LinearDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with parent but attach false returns the layout root itself, with layout
        // params from parent. bind relies on getting that root, not parent.
        View root = inflater.inflate(
                LayoutIds.linearDetail,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first required view not found below rootView. getResourceName puts the resource
     * entry name in the message.
     */
    @NonNull
    public static LinearDetailBinding bind(@NonNull View rootView) {

        int _i = ViewIds.icon;
        ImageView i = ViewBindings.findChildViewById(rootView, _i);
        if (i == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_i)
            );
        }

        int _t = ViewIds.title;
        TextView t = ViewBindings.findChildViewById(rootView, _t);
        if (t == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_t)
            );
        }

        int _s = ViewIds.subtitle;
        TextView s = ViewBindings.findChildViewById(rootView, _s);
        if (s == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_s)
            );
        }

        // Locals e and f carry value1 and value2. The single-letter names do not follow the field
        // names.
        int _e = ViewIds.value1;
        TextView e = ViewBindings.findChildViewById(rootView, _e);
        if (e == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_e)
            );
        }

        int _f = ViewIds.value2;
        TextView f = ViewBindings.findChildViewById(rootView, _f);
        if (f == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_f)
            );
        }

        int _b = ViewIds.label;
        TextView b = ViewBindings.findChildViewById(rootView, _b);
        if (b == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_b)
            );
        }

        int _d = ViewIds.badge;
        ImageView d = ViewBindings.findChildViewById(rootView, _d);
        if (d == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(_d)
            );
        }

        // Five arguments are TextView and two are ImageView. Reordering them compiles but binds
        // title, subtitle, value1, value2 or label to the wrong view, so keep constructor order.
        return new LinearDetailBinding((LinearLayout) rootView, i, t, s, e, f, b, d);
    }
}
