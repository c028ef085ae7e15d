/*
 * View binding for the dialog list item layout, holding its icon, title, subtitle and extra info
 * views. inflate builds the tree from R.layout.list_item_dialog and passes it to bind. bind finds
 * the four children by id in the order extraInfo, icon, subTitle, title and returns a binding only
 * when all of them are present.
 */
package net.ixdavel.pellatia.core.common.databinding;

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

import net.ixdavel.pellatia.core.common.R;

public final class ListItemDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView extraInfo;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private ListItemDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView extraInfo,
            @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_dialog, parent, false);
        // parent is nullable but must be non-null whenever attachToParent is true, since addView
        // is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemDialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id left on that view. For example, if icon is absent,
        // the exception names the icon id and the later lookups never run.
        missingId: {
            id = R.id.extraInfo;
            TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new ListItemDialogBinding((LinearLayout) rootView, extraInfo, icon, subTitle, title);
        }
        // Turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
