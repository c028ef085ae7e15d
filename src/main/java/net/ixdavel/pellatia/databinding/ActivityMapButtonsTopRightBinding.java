/*
 * Binds the top-right map button layout. The inflate overloads create the view tree and hand it to
 * bind, which looks up one image view and four floating action buttons by id and stores them in
 * final fields. Callers then reach the buttons through those fields and the ConstraintLayout root
 * through getRoot. bind either returns a binding with every field set or throws naming the first
 * view it could not find.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ixdavel.pellatia.R;

public final class ActivityMapButtonsTopRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedbackNotificationCircle;

  @NonNull
  public final FloatingActionButton mapFeedback;

  @NonNull
  public final FloatingActionButton showNorthButton;

  @NonNull
  public final FloatingActionButton zoomIn;

  @NonNull
  public final FloatingActionButton zoomOut;

  /**
   * Private, so every instance comes through bind, which has already checked each view for null.
   */
  private ActivityMapButtonsTopRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedbackNotificationCircle, @NonNull FloatingActionButton mapFeedback,
      @NonNull FloatingActionButton showNorthButton, @NonNull FloatingActionButton zoomIn,
      @NonNull FloatingActionButton zoomOut) {
    this.rootView = rootView;
    this.feedbackNotificationCircle = feedbackNotificationCircle;
    this.mapFeedback = mapFeedback;
    this.showNorthButton = showNorthButton;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapButtonsTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapButtonsTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent only supplies layout params and addView
    // below does the attaching, so passing true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_map_buttons_top_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapButtonsTopRightBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the failing id; for
    // example, a missing zoom_out leaves R.id.zoom_out here.
    int id;
    missingId: {
      id = R.id.feedbackNotificationCircle;
      ImageView feedbackNotificationCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackNotificationCircle == null) {
        break missingId;
      }

      id = R.id.mapFeedback;
      FloatingActionButton mapFeedback = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (mapFeedback == null) {
        break missingId;
      }

      id = R.id.showNorthButton;
      FloatingActionButton showNorthButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (showNorthButton == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      FloatingActionButton zoomIn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      FloatingActionButton zoomOut = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      return new ActivityMapButtonsTopRightBinding((ConstraintLayout) rootView,
          feedbackNotificationCircle, mapFeedback, showNorthButton, zoomIn, zoomOut);
    }
    // Lookups run in field order, so only the first missing view is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
