/*
 * Holds typed references to the tour info view's delete and wizard texts, its greeting text, and
 * the lock-order row with its icon and label. inflate creates the tree from fragment_tour_info and
 * passes it to bind. bind resolves six ids in order and either builds the binding or throws with
 * the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Typed handles to the views of the fragment_tour_info layout: the tour name and the tour-level actions.
 */
public final class FragmentTourInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTour;

  @NonNull
  public final TextView greetingText;

  /**
   * A LinearLayout row whose icon and text are separate required fields, found directly from the
   * root rather than through this row.
   */
  @NonNull
  public final LinearLayout lockTourOrder;

  @NonNull
  public final ImageView lockTourOrderIcon;

  @NonNull
  public final TextView lockTourOrderText;

  @NonNull
  public final TextView tourWizard;

  /**
   * There are four TextViews among the six child arguments, so the argument order in bind matters.
   */
  private FragmentTourInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTour, @NonNull TextView greetingText, @NonNull LinearLayout lockTourOrder, @NonNull ImageView lockTourOrderIcon, @NonNull TextView lockTourOrderText, @NonNull TextView tourWizard) {
    this.rootView = rootView;
    this.deleteTour = deleteTour;
    this.greetingText = greetingText;
    this.lockTourOrder = lockTourOrder;
    this.lockTourOrderIcon = lockTourOrderIcon;
    this.lockTourOrderText = lockTourOrderText;
    this.tourWizard = tourWizard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create layout params for the root, so the root
    // element's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tour_info, parent, false);
    // When this is true, parent must be non-null. The add happens after inflation because
    // inflating with attach true would return parent instead of the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourInfoBinding bind(@NonNull View rootView) {
    // Example: if deleteTour and greetingText resolve but lockTourOrder does not, id is
    // R.id.lockTourOrder when control reaches the error path, and the three remaining lookups are
    // skipped.
    int id;
    missingId: {
      id = R.id.deleteTour;
      TextView deleteTour = ViewBindings.findChildViewById(rootView, id);
      if (deleteTour == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.lockTourOrder;
      LinearLayout lockTourOrder = ViewBindings.findChildViewById(rootView, id);
      if (lockTourOrder == null) {
        break missingId;
      }

      id = R.id.lockTourOrderIcon;
      ImageView lockTourOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockTourOrderIcon == null) {
        break missingId;
      }

      id = R.id.lockTourOrderText;
      TextView lockTourOrderText = ViewBindings.findChildViewById(rootView, id);
      if (lockTourOrderText == null) {
        break missingId;
      }

      id = R.id.tourWizard;
      TextView tourWizard = ViewBindings.findChildViewById(rootView, id);
      if (tourWizard == null) {
        break missingId;
      }

      return new FragmentTourInfoBinding((LinearLayout) rootView, deleteTour, greetingText, lockTourOrder, lockTourOrderIcon, lockTourOrderText, tourWizard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
