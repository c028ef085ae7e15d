/*
 * Wraps the activity_stop_correction layout, whose root is a FrameLayout, and exposes its
 * fullscreen fragment wrapper and its MapView as typed fields. Both inflate overloads end in bind,
 * which looks up each required child by id and builds the binding only when both are found, so
 * every field is non-null once an instance exists.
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

import com.mapbox.mapboxsdk.maps.MapView;

import net.ixdavel.pellatia.R;

public final class ActivityStopCorrectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container nested inside the root, found by R.id.fullscreen_fragment_wrapper; it is a different
   * object from rootView.
   */
  @NonNull
  public final FrameLayout fullscreenFragmentWrapper;

  @NonNull
  public final MapView mapView;

  private ActivityStopCorrectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenFragmentWrapper, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.fullscreenFragmentWrapper = fullscreenFragmentWrapper;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // is done by hand below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_stop_correction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopCorrectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the first required id missing
    // from the tree, checked in the order fullscreenFragmentWrapper, then mapView.
    missingId: {
      id = R.id.fullscreen_fragment_wrapper;
      FrameLayout fullscreenFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ActivityStopCorrectionBinding((FrameLayout) rootView, fullscreenFragmentWrapper,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
