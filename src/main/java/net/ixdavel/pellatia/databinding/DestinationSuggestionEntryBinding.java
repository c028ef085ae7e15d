/*
 * Binds the destination_suggestion_entry layout: a FrameLayout root around a LinearLayout entry, a
 * large and a small ImageView and two TextViews. inflate creates a fresh tree on each call and
 * passes it to bind, which looks up five ids in order and builds the binding only when all exist.
 * Any missing id ends in a NullPointerException carrying that id's resource name.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DestinationSuggestionEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Inner LinearLayout, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout entry;

  @NonNull
  public final ImageView icon;

  /**
   * Found by R.id.icon_small; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ImageView iconSmall;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DestinationSuggestionEntryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout entry, @NonNull ImageView icon, @NonNull ImageView iconSmall,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.entry = entry;
    this.icon = icon;
    this.iconSmall = iconSmall;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSuggestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the root is attached by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.destination_suggestion_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSuggestionEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so with entry, icon, icon_small, subTitle and title checked in
    // turn, the message names the earliest one missing.
    missingId: {
      id = R.id.entry;
      LinearLayout entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_small;
      ImageView iconSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconSmall == null) {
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

      // The root must be a FrameLayout; another type throws ClassCastException here after all five
      // lookups.
      return new DestinationSuggestionEntryBinding((FrameLayout) rootView, entry, icon, iconSmall,
          subTitle, title);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
