/*
 * Wraps the activity_wizard layout, a FrameLayout root holding one required child, the fullscreen
 * fragment wrapper. inflate builds the view tree and hands it to bind, which throws rather than
 * return a binding with a missing view.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ActivityWizardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenFragmentWrapper;

  private ActivityWizardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenFragmentWrapper) {
    this.rootView = rootView;
    this.fullscreenFragmentWrapper = fullscreenFragmentWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_fragment_wrapper;
      FrameLayout fullscreenFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentWrapper == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here, after the child was found.
      return new ActivityWizardBinding((FrameLayout) rootView, fullscreenFragmentWrapper);
    }
    // Reached only through the break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
