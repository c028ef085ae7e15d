/*
 * Wraps an inflated destination list item and keeps direct references to its five required child
 * views, so callers need no repeated lookups. Both inflate overloads end in bind, which resolves
 * each child by ID in a fixed order and returns an instance only when all of them are present.
 * Otherwise bind throws, naming the first ID it could not find. Every field is final, so an
 * instance keeps the views it was built with.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemWizardDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentDestinationTag;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private ListItemWizardDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentDestinationTag, @NonNull ImageView icon,
      @NonNull LinearLayout shadow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentDestinationTag = currentDestinationTag;
    this.icon = icon;
    this.shadow = shadow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWizardDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without any parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWizardDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_item_wizard_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWizardDestinationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the exact child that
    // was not found.
    int id;
    missingId: {
      id = R.id.current_destination_tag;
      TextView currentDestinationTag = ViewBindings.findChildViewById(rootView, id);
      if (currentDestinationTag == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shadow;
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five children resolve, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new ListItemWizardDestinationBinding((ConstraintLayout) rootView,
          currentDestinationTag, icon, shadow, subtitle, title);
    }
    // Example: if icon is absent, id still equals R.id.icon, and the message ends with a resource
    // name of the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
