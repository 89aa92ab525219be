/*
 * Binds a row made of a ConfigFieldView and a save button under a LinearLayout root. inflate
 * builds it from LayoutIds.config_field and calls bind, which requires both children before
 * constructing the binding and otherwise throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.wien.live.ui.components.home.debugconfig.ConfigFieldView;

import app.wien.core.LayoutIds;
import app.wien.core.ViewIds;

public final class ConfigFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConfigFieldView configField;

    /**
     * Only the reference is held; no click listener is attached anywhere in this class.
     */
    @NonNull
    public final Button saveButton;

    private ConfigFieldBinding(@NonNull LinearLayout rootView, @NonNull ConfigFieldView configField,
            @NonNull Button saveButton) {
        this.rootView = rootView;
        this.configField = configField;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.config_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The field is looked up before the button, so if both are missing the error reports
            // config_field and never reaches save_button.
            id = ViewIds.config_field;
            ConfigFieldView configField = ViewBindings.findChildViewById(rootView, id);
            if (configField == null) {
                break missingId;
            }

            id = ViewIds.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout's root is any other
            // type.
            return new ConfigFieldBinding((LinearLayout) rootView, configField, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
