/*
 * Packages the stop sheet's fourteen child views (state buttons and their wrapper, action texts,
 * greeting and driver info) into final fields of a single binding. Callers either inflate
 * fragment_stop, which delegates to bind, or bind a tree they already hold. bind looks up each id
 * in turn and stops at the first absent one, throwing with its resource name. Otherwise it casts
 * the root to LinearLayout and builds the binding, so the fields are never null once an instance
 * exists.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Typed handles to the views of the fragment_stop layout: the stop dialog's title, state buttons and actions.
 */
public final class FragmentStopBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it through getRoot, which narrows ViewBinding's View
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView deleteStop;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView driverInfo;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final Button openBigButton;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button prioritiseButton;

  @NonNull
  public final TextView setAppointments;

  @NonNull
  public final TextView setDestination;

  /**
   * A nested LinearLayout; the buttons are still found directly from the root, not through this
   * view.
   */
  @NonNull
  public final LinearLayout stateButtonWrapper;

  @NonNull
  public final Button suspendButton;

  @NonNull
  public final TextView updateAddress;

  @NonNull
  public final TextView updateBusinessHours;

  /**
   * Eight TextViews, five Buttons and two LinearLayouts share this signature, so only the argument
   * positions in bind decide which view lands in which field.
   */
  private FragmentStopBinding(@NonNull LinearLayout rootView, @NonNull TextView call, @NonNull TextView deleteStop, @NonNull Button doneButton, @NonNull TextView driverInfo, @NonNull TextView greetingText, @NonNull Button openBigButton, @NonNull Button openButton, @NonNull Button prioritiseButton, @NonNull TextView setAppointments, @NonNull TextView setDestination, @NonNull LinearLayout stateButtonWrapper, @NonNull Button suspendButton, @NonNull TextView updateAddress, @NonNull TextView updateBusinessHours) {
    this.rootView = rootView;
    this.call = call;
    this.deleteStop = deleteStop;
    this.doneButton = doneButton;
    this.driverInfo = driverInfo;
    this.greetingText = greetingText;
    this.openBigButton = openBigButton;
    this.openButton = openButton;
    this.prioritiseButton = prioritiseButton;
    this.setAppointments = setAppointments;
    this.setDestination = setDestination;
    this.stateButtonWrapper = stateButtonWrapper;
    this.suspendButton = suspendButton;
    this.updateAddress = updateAddress;
    this.updateBusinessHours = updateBusinessHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because with true LayoutInflater returns parent rather
    // than the inflated root, and bind could not use that as this layout's root.
    View root = inflater.inflate(R.layout.fragment_stop, parent, false);
    // When this is true, parent must be non-null; addView appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopBinding bind(@NonNull View rootView) {
    // Set before every lookup. After a break it names the one view reported, even if later views
    // are also missing, because the lookups stop at the first failure.
    int id;
    missingId: {
      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.deleteStop;
      TextView deleteStop = ViewBindings.findChildViewById(rootView, id);
      if (deleteStop == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.driverInfo;
      TextView driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      // openBigButton and openButton are separate ids of the same Button type; swapping their
      // lookups would compile but bind each field to the other view.
      id = R.id.openBigButton;
      Button openBigButton = ViewBindings.findChildViewById(rootView, id);
      if (openBigButton == null) {
        break missingId;
      }

      id = R.id.openButton;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.prioritiseButton;
      Button prioritiseButton = ViewBindings.findChildViewById(rootView, id);
      if (prioritiseButton == null) {
        break missingId;
      }

      id = R.id.setAppointments;
      TextView setAppointments = ViewBindings.findChildViewById(rootView, id);
      if (setAppointments == null) {
        break missingId;
      }

      id = R.id.setDestination;
      TextView setDestination = ViewBindings.findChildViewById(rootView, id);
      if (setDestination == null) {
        break missingId;
      }

      id = R.id.stateButtonWrapper;
      LinearLayout stateButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stateButtonWrapper == null) {
        break missingId;
      }

      id = R.id.suspendButton;
      Button suspendButton = ViewBindings.findChildViewById(rootView, id);
      if (suspendButton == null) {
        break missingId;
      }

      id = R.id.updateAddress;
      TextView updateAddress = ViewBindings.findChildViewById(rootView, id);
      if (updateAddress == null) {
        break missingId;
      }

      id = R.id.updateBusinessHours;
      TextView updateBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (updateBusinessHours == null) {
        break missingId;
      }

      // Every required view was found. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentStopBinding((LinearLayout) rootView, call, deleteStop, doneButton, driverInfo, greetingText, openBigButton, openButton, prioritiseButton, setAppointments, setDestination, stateButtonWrapper, suspendButton, updateAddress, updateBusinessHours);
    }
    // Example: a layout without updateAddress passes twelve lookups and breaks at the thirteenth,
    // so the message names updateAddress's full resource name and updateBusinessHours is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
