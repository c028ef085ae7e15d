/*
 * Binds the first-stop list item layout and exposes its firstStopWrapper, icon, shadow, subtitle
 * and title views as final fields. Callers get an instance from either inflate overload or from
 * bind on a root that is already inflated. Every path ends in bind, which checks the five children
 * in declaration order and throws at the first one that is missing.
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

public final class ListItemWizardFirstStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstStopWrapper;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after each lookup has returned a view.
   */
  private ListItemWizardFirstStopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstStopWrapper, @NonNull ImageView icon,
      @NonNull LinearLayout shadow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstStopWrapper = firstStopWrapper;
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
  public static ListItemWizardFirstStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWizardFirstStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the parent's layout parameters on the
    // root while this method controls attachment. A true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.list_item_wizard_first_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWizardFirstStopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. That skips construction and lands on
    // the error path below, with id set to the child that failed.
    missingId: {
      id = R.id.firstStopWrapper;
      LinearLayout firstStopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (firstStopWrapper == null) {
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

      // Reached only when every lookup returned non-null. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ListItemWizardFirstStopBinding((ConstraintLayout) rootView, firstStopWrapper, icon,
          shadow, subtitle, title);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
