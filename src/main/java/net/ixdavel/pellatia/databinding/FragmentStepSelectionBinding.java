/*
 * Exposes the step selection screen as one object holding its toolbar, step list, start button,
 * two hint texts, and text and image pairs for distance, duration and end time. inflate turns
 * fragment_step_selection into a view tree and passes it to bind. bind resolves the twelve child
 * ids in a fixed order and returns a binding only when all of them are present. A missing id stops
 * the lookups and is reported by its resource name, so no partly filled binding is ever created.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Typed handles to the views of the fragment_step_selection layout: the wizard's step list, tour metrics and start button.
 */
public final class FragmentStepSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView distanceTrend;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView durationTrend;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final ImageView endTimeTrend;

  /**
   * A LinearLayout found by id below the root, separate from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout metrics;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView requiredMissingHint;

  @NonNull
  public final Button startTour;

  @NonNull
  public final TextView stepsProcessingHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments include five TextViews and three ImageViews, so the call in bind must keep this
   * order; a swapped pair would still compile.
   */
  private FragmentStepSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView distanceText, @NonNull ImageView distanceTrend, @NonNull TextView durationText, @NonNull ImageView durationTrend, @NonNull TextView endTimeText, @NonNull ImageView endTimeTrend, @NonNull LinearLayout metrics, @NonNull RecyclerView recyclerView, @NonNull TextView requiredMissingHint, @NonNull Button startTour, @NonNull TextView stepsProcessingHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.distanceTrend = distanceTrend;
    this.durationText = durationText;
    this.durationTrend = durationTrend;
    this.endTimeText = endTimeText;
    this.endTimeTrend = endTimeTrend;
    this.metrics = metrics;
    this.recyclerView = recyclerView;
    this.requiredMissingHint = requiredMissingHint;
    this.startTour = startTour;
    this.stepsProcessingHint = stepsProcessingHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and gets layout
    // params only when a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below so that bind receives
    // the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_step_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepSelectionBinding bind(@NonNull View rootView) {
    // Example: if the first six views resolve but metrics is absent, id still holds R.id.metrics
    // when the break reaches the error path.
    int id;
    missingId: {
      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.distanceTrend;
      ImageView distanceTrend = ViewBindings.findChildViewById(rootView, id);
      if (distanceTrend == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.durationTrend;
      ImageView durationTrend = ViewBindings.findChildViewById(rootView, id);
      if (durationTrend == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.endTimeTrend;
      ImageView endTimeTrend = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTrend == null) {
        break missingId;
      }

      id = R.id.metrics;
      LinearLayout metrics = ViewBindings.findChildViewById(rootView, id);
      if (metrics == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.requiredMissingHint;
      TextView requiredMissingHint = ViewBindings.findChildViewById(rootView, id);
      if (requiredMissingHint == null) {
        break missingId;
      }

      id = R.id.startTour;
      Button startTour = ViewBindings.findChildViewById(rootView, id);
      if (startTour == null) {
        break missingId;
      }

      id = R.id.stepsProcessingHint;
      TextView stepsProcessingHint = ViewBindings.findChildViewById(rootView, id);
      if (stepsProcessingHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the LinearLayout cast assumes the layout's
      // root element is a LinearLayout.
      return new FragmentStepSelectionBinding((LinearLayout) rootView, distanceText, distanceTrend, durationText, durationTrend, endTimeText, endTimeTrend, metrics, recyclerView, requiredMissingHint, startTour, stepsProcessingHint, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // thrown type is a plain NullPointerException, not a custom exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
