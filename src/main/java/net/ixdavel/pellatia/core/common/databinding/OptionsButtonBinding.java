/*
 * View binding for the options button layout, whose root view is itself the options button, so no
 * child lookups are needed.
 */
package net.ixdavel.pellatia.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.core.common.R;

public final class OptionsButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout optionsButton;

    private OptionsButtonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout optionsButton) {
        this.rootView = rootView;
        this.optionsButton = optionsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is attached here only when requested, and that requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.options_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsButtonBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException naming rootView; there are no id
        // lookups here that could report a missing view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and optionsButton are the same LinearLayout; a root of another type throws
        // ClassCastException on this cast.
        LinearLayout optionsButton = (LinearLayout) rootView;

        return new OptionsButtonBinding((LinearLayout) rootView, optionsButton);
    }
}
