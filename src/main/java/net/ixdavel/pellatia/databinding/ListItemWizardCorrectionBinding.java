/*
 * Binds the list_item_wizard_correction layout, whose ConstraintLayout root holds a FlexboxLayout,
 * an icon, three placeConfidence LinearLayouts, a shadow LinearLayout and two text views. inflate
 * creates the layout and passes its root to bind. bind looks up the eight children in a fixed
 * order and constructs the binding only when all are present. The first missing one ends the call
 * with a NullPointerException carrying its resource name.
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

import com.google.android.flexbox.FlexboxLayout;

import net.ixdavel.pellatia.R;

/**
 * View binding for the {@code list_item_wizard_correction} layout.
 */
public final class ListItemWizardCorrectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FlexboxLayout comes from the Google flexbox library rather than the platform, so the layout
   * needs that dependency to inflate.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView icon;

  /**
   * The three placeConfidence wrappers are separate required views. bind fails if any one of them
   * is absent, even though they share a naming pattern.
   */
  @NonNull
  public final LinearLayout placeConfidenceBad;

  @NonNull
  public final LinearLayout placeConfidenceInvalid;

  @NonNull
  public final LinearLayout placeConfidenceMedium;

  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListItemWizardCorrectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView icon,
      @NonNull LinearLayout placeConfidenceBad, @NonNull LinearLayout placeConfidenceInvalid,
      @NonNull LinearLayout placeConfidenceMedium, @NonNull LinearLayout shadow,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.icon = icon;
    this.placeConfidenceBad = placeConfidenceBad;
    this.placeConfidenceInvalid = placeConfidenceInvalid;
    this.placeConfidenceMedium = placeConfidenceMedium;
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
  public static ListItemWizardCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWizardCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_wizard_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWizardCorrectionBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the reported id. With placeConfidenceMedium and title both absent,
      // the error names placeConfidenceMedium, the earlier of the two.
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.placeConfidenceBad;
      LinearLayout placeConfidenceBad = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceBad == null) {
        break missingId;
      }

      id = R.id.placeConfidenceInvalid;
      LinearLayout placeConfidenceInvalid = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceInvalid == null) {
        break missingId;
      }

      id = R.id.placeConfidenceMedium;
      LinearLayout placeConfidenceMedium = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceMedium == null) {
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

      // Reached only when all eight lookups succeed. The unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ListItemWizardCorrectionBinding((ConstraintLayout) rootView, flexboxLayout, icon,
          placeConfidenceBad, placeConfidenceInvalid, placeConfidenceMedium, shadow, subtitle,
          title);
    }
    // Reached only via a break, with id holding the missing view's id, which is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
