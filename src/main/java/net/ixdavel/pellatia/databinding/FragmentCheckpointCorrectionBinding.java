/*
 * Binds the fragment_checkpoint_correction layout to typed references, some of which may be
 * absent. bind requires actionButton, horizontal, locationCorrectionMapElementsWrapper,
 * targetLocationIndicator and vertical, and throws a NullPointerException naming whichever is
 * missing first. The address search view, the card wrapper, both correction cards, stepTwoMessage
 * and both toolbars are looked up without checks and stored as null when absent. Callers therefore
 * have to null-check the @Nullable fields, while the @NonNull ones are set whenever bind returns.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.ui.view.ClearableAutoCompleteTextView;
import net.ixdavel.pellatia.android.base.ui.view.MaxDimensionsLayout;

public final class FragmentCheckpointCorrectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @Nullable
  public final ClearableAutoCompleteTextView addressAutoCompleteSearchView;

  @Nullable
  public final MaxDimensionsLayout checkpointCorrectionCardWrapper;

  @Nullable
  public final LinearLayout correctionCardAddress;

  @Nullable
  public final LinearLayout correctionCardLocation;

  /**
   * horizontal and vertical are required, so bind fails if either is absent from the tree.
   */
  @NonNull
  public final FrameLayout horizontal;

  @NonNull
  public final ConstraintLayout locationCorrectionMapElementsWrapper;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @Nullable
  public final TextView stepTwoMessage;

  @NonNull
  public final ImageView targetLocationIndicator;

  @Nullable
  public final Toolbar toolbarAddress;

  @Nullable
  public final Toolbar toolbarLocation;

  @NonNull
  public final FrameLayout vertical;

  private FragmentCheckpointCorrectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton,
      @Nullable ClearableAutoCompleteTextView addressAutoCompleteSearchView,
      @Nullable MaxDimensionsLayout checkpointCorrectionCardWrapper,
      @Nullable LinearLayout correctionCardAddress, @Nullable LinearLayout correctionCardLocation,
      @NonNull FrameLayout horizontal,
      @NonNull ConstraintLayout locationCorrectionMapElementsWrapper,
      @NonNull ConstraintLayout overlayContainer, @Nullable TextView stepTwoMessage,
      @NonNull ImageView targetLocationIndicator, @Nullable Toolbar toolbarAddress,
      @Nullable Toolbar toolbarLocation, @NonNull FrameLayout vertical) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addressAutoCompleteSearchView = addressAutoCompleteSearchView;
    this.checkpointCorrectionCardWrapper = checkpointCorrectionCardWrapper;
    this.correctionCardAddress = correctionCardAddress;
    this.correctionCardLocation = correctionCardLocation;
    this.horizontal = horizontal;
    this.locationCorrectionMapElementsWrapper = locationCorrectionMapElementsWrapper;
    this.overlayContainer = overlayContainer;
    this.stepTwoMessage = stepTwoMessage;
    this.targetLocationIndicator = targetLocationIndicator;
    this.toolbarAddress = toolbarAddress;
    this.toolbarLocation = toolbarLocation;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckpointCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckpointCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root; parent, if given, only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_checkpoint_correction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckpointCorrectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The required lookups assign id first, so a break leaves id naming the missing view.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Optional views, present only in some layout variants
      ClearableAutoCompleteTextView addressAutoCompleteSearchView =
          ViewBindings.findChildViewById(rootView, R.id.addressAutoCompleteSearchView);

      // Optional lookups pass the id directly instead of through id, and no break follows, so a
      // null result is simply stored and id keeps naming the last required view checked.
      MaxDimensionsLayout checkpointCorrectionCardWrapper =
          ViewBindings.findChildViewById(rootView, R.id.checkpoint_correction_card_wrapper);

      LinearLayout correctionCardAddress =
          ViewBindings.findChildViewById(rootView, R.id.correctionCardAddress);

      LinearLayout correctionCardLocation =
          ViewBindings.findChildViewById(rootView, R.id.correctionCardLocation);

      id = R.id.horizontal;
      FrameLayout horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.locationCorrectionMapElementsWrapper;
      ConstraintLayout locationCorrectionMapElementsWrapper =
          ViewBindings.findChildViewById(rootView, id);
      if (locationCorrectionMapElementsWrapper == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so overlayContainer is the same object as
      // rootView and needs no null check.
      ConstraintLayout overlayContainer = (ConstraintLayout) rootView;

      // May be null; like the other optional views, its absence does not stop binding.
      TextView stepTwoMessage = ViewBindings.findChildViewById(rootView, R.id.stepTwoMessage);

      id = R.id.targetLocationIndicator;
      ImageView targetLocationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (targetLocationIndicator == null) {
        break missingId;
      }

      Toolbar toolbarAddress = ViewBindings.findChildViewById(rootView, R.id.toolbarAddress);

      Toolbar toolbarLocation = ViewBindings.findChildViewById(rootView, R.id.toolbarLocation);

      id = R.id.vertical;
      FrameLayout vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // Optional references go into the constructor as found, possibly null; only the required
      // ones have been checked by this point.
      return new FragmentCheckpointCorrectionBinding((ConstraintLayout) rootView, actionButton,
          addressAutoCompleteSearchView, checkpointCorrectionCardWrapper, correctionCardAddress,
          correctionCardLocation, horizontal, locationCorrectionMapElementsWrapper, overlayContainer,
          stepTwoMessage, targetLocationIndicator, toolbarAddress, toolbarLocation, vertical);
    }
    // id always names a required view here, because the optional lookups never assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
