/*
 * Binds the continue_navigation_button layout, a ConstraintLayout root holding a ProgressBar and a
 * LinearLayout. inflate builds the tree and delegates to bind, which requires both children,
 * checks the progress bar first, and throws naming the first id absent.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ContinueNavigationButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar autoContinueProgressbar;

  /**
   * Field name matches the layout id linearLayout6 exactly.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  private ContinueNavigationButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar autoContinueProgressbar, @NonNull LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.autoContinueProgressbar = autoContinueProgressbar;
    this.linearLayout6 = linearLayout6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static ContinueNavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContinueNavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView so it happens after
    // inflation and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.continue_navigation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContinueNavigationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoContinueProgressbar;
      ProgressBar autoContinueProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (autoContinueProgressbar == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once both
      // children have been found.
      return new ContinueNavigationButtonBinding((ConstraintLayout) rootView,
          autoContinueProgressbar, linearLayout6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
