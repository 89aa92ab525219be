/*
 * Binds a LinearLayout root to seven children: two ImageViews, icon and badge, and five TextViews,
 * title, subtitle, two values and a label. inflate builds the tree from LayoutIds.linearDetail,
 * attaches it to parent only when asked, and passes it to bind. bind can also be used alone on an
 * existing tree. bind resolves each id in field order and throws a NullPointerException naming the
 * first one absent, so a finished binding has no null field.
 */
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
     * Exposed through getRoot with its LinearLayout type.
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
     * parent may be null only when attachToParent is false, because addView is invoked on it
     * otherwise.
     */
    @NonNull
    public static LinearDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params derived from parent.
        // The attach is left to the explicit addView, so the view is never added twice.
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
     * Usable on any tree with these ids whose root is a LinearLayout, not only on one made by
     * inflate.
     */
    @NonNull
    public static LinearDetailBinding bind(@NonNull View rootView) {

        int iconId = ViewIds.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(iconId)
            );
        }

        int titleId = ViewIds.title;
        TextView title = ViewBindings.findChildViewById(rootView, titleId);
        if (title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(titleId)
            );
        }

        int subtitleId = ViewIds.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(subtitleId)
            );
        }

        // value1 and value2 are both TextView, so the ids ViewIds.value1 and ViewIds.value2 alone
        // decide which is which.
        int value1Id = ViewIds.value1;
        TextView value1 = ViewBindings.findChildViewById(rootView, value1Id);
        if (value1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(value1Id)
            );
        }

        int value2Id = ViewIds.value2;
        TextView value2 = ViewBindings.findChildViewById(rootView, value2Id);
        if (value2 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(value2Id)
            );
        }

        int labelId = ViewIds.label;
        TextView label = ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(labelId)
            );
        }

        // badge is checked last, so its id appears in the message only when all six earlier
        // lookups succeeded.
        int badgeId = ViewIds.badge;
        ImageView badge = ViewBindings.findChildViewById(rootView, badgeId);
        if (badge == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " +
                            rootView.getResources().getResourceName(badgeId)
            );
        }

        // Five TextView arguments sit in a row, so reordering title, subtitle, value1, value2 or
        // label still compiles but binds text to the wrong field. The cast requires a LinearLayout
        // root.
        return new LinearDetailBinding((LinearLayout) rootView, icon, title, subtitle, value1, value2, label, badge);
    }
}
