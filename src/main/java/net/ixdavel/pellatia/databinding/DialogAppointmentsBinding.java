/*
 * Wraps the dialog_appointments layout, whose root is a NestedScrollView, in a holder that exposes
 * an add button and a LinearLayout meant to hold entries. inflate creates the tree and hands it to
 * bind. bind resolves each required child in a fixed order and stops at the first one absent,
 * reporting that id. settingBottomSheet is not looked up: it is the root itself, so getRoot() and
 * that field return the same view.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ixdavel.pellatia.R;

public final class DialogAppointmentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addAppointment;

  @NonNull
  public final LinearLayout appointmentWrapper;

  /**
   * The same object as rootView; no child lookup backs this field.
   */
  @NonNull
  public final NestedScrollView settingBottomSheet;

  private DialogAppointmentsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addAppointment, @NonNull LinearLayout appointmentWrapper,
      @NonNull NestedScrollView settingBottomSheet) {
    this.rootView = rootView;
    this.addAppointment = addAppointment;
    this.appointmentWrapper = appointmentWrapper;
    this.settingBottomSheet = settingBottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the view is attached, at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_appointments, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_appointment;
      MaterialButton addAppointment = ViewBindings.findChildViewById(rootView, id);
      if (addAppointment == null) {
        break missingId;
      }

      id = R.id.appointment_wrapper;
      LinearLayout appointmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appointmentWrapper == null) {
        break missingId;
      }

      // This aliases the root instead of searching, so it cannot come back null. The cast still
      // fails with ClassCastException if the root is not a NestedScrollView.
      NestedScrollView settingBottomSheet = (NestedScrollView) rootView;

      return new DialogAppointmentsBinding((NestedScrollView) rootView, addAppointment,
          appointmentWrapper, settingBottomSheet);
    }
    // id still holds the last id tried. For example, if the button is found but the wrapper is
    // not, the message names appointment_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
