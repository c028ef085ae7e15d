/*
 * Gives typed access to the nine required children of a wizard step row, including four
 * LinearLayouts named actionRequired, disabled, done and optional. inflate builds the row from its
 * layout and hands it to bind. bind looks up each child by ID in field order and constructs the
 * binding only if all nine exist; otherwise it throws with the first missing ID. Because the
 * fields are final, a binding always refers to the views it was created with.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemWizardStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRequired;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final LinearLayout disabled;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout optional;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after confirming that every argument is non-null.
   */
  private ListItemWizardStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionRequired, @NonNull ConstraintLayout constraintLayout5,
      @NonNull LinearLayout disabled, @NonNull LinearLayout done, @NonNull ImageView imageView9,
      @NonNull LinearLayout optional, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionRequired = actionRequired;
    this.constraintLayout5 = constraintLayout5;
    this.disabled = disabled;
    this.done = done;
    this.imageView9 = imageView9;
    this.optional = optional;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWizardStepBinding inflate(@NonNull LayoutInflater inflater) {
    // The row stays detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWizardStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater. A true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_wizard_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWizardStepBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, and the error path below reads whatever value it held
    // at the break.
    int id;
    missingId: {
      id = R.id.actionRequired;
      LinearLayout actionRequired = ViewBindings.findChildViewById(rootView, id);
      if (actionRequired == null) {
        break missingId;
      }

      // constraintLayout5 is looked up like any other child rather than taken from the root. The
      // row must therefore contain a nested ConstraintLayout with this ID as well as the root.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.disabled;
      LinearLayout disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.optional;
      LinearLayout optional = ViewBindings.findChildViewById(rootView, id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The root cast happens only after all nine lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view error.
      return new ListItemWizardStepBinding((ConstraintLayout) rootView, actionRequired,
          constraintLayout5, disabled, done, imageView9, optional, progressBar, subtitle, title);
    }
    // Example: a row that has every view except progressBar passes six lookups and breaks at the
    // seventh, so the message names progressBar's ID. subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
