/*
 * Binds the job layout, rooted at a ConstraintLayout, to twenty children: ten TextViews and ten
 * LinearLayouts, with most text views matched by a LinearLayout whose field name ends in Wrapper.
 * inflate builds the tree and passes it to bind. bind resolves every child by id in field-name
 * order, stops at the first absent one to throw, and otherwise hands all twenty to the private
 * constructor. The field names are camelCase forms of snake_case ids, such as appointmentsWrapper
 * for R.id.appointments_wrapper, while linearLayout16 keeps its id unchanged.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class JobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointments;

  @NonNull
  public final LinearLayout appointmentsWrapper;

  @NonNull
  public final TextView businessHours;

  /**
   * Bound from its own id, business_hours_days, and checked independently of businessHours, so
   * either can be the one reported missing.
   */
  @NonNull
  public final TextView businessHoursDays;

  @NonNull
  public final LinearLayout businessHoursWrapper;

  @NonNull
  public final TextView data;

  @NonNull
  public final LinearLayout dataWrapper;

  @NonNull
  public final TextView driverInfo;

  @NonNull
  public final LinearLayout driverInfoWrapper;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final LinearLayout jobTypeWrapper;

  /**
   * Not paired with a text view of a matching name, and not a Wrapper field; its name is the
   * layout id as it stands.
   */
  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout phoneNumberWrapper;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final LinearLayout recipientWrapper;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final LinearLayout senderWrapper;

  @NonNull
  public final TextView shipmentNumber;

  @NonNull
  public final LinearLayout shipmentNumberWrapper;

  /**
   * Private, with twenty-one parameters in the same order as bind's lookups, root first; only bind
   * calls it.
   */
  private JobBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appointments,
      @NonNull LinearLayout appointmentsWrapper, @NonNull TextView businessHours,
      @NonNull TextView businessHoursDays, @NonNull LinearLayout businessHoursWrapper,
      @NonNull TextView data, @NonNull LinearLayout dataWrapper, @NonNull TextView driverInfo,
      @NonNull LinearLayout driverInfoWrapper, @NonNull TextView jobType,
      @NonNull LinearLayout jobTypeWrapper, @NonNull LinearLayout linearLayout16,
      @NonNull TextView phoneNumber, @NonNull LinearLayout phoneNumberWrapper,
      @NonNull TextView recipientName, @NonNull LinearLayout recipientWrapper,
      @NonNull TextView senderName, @NonNull LinearLayout senderWrapper,
      @NonNull TextView shipmentNumber, @NonNull LinearLayout shipmentNumberWrapper) {
    this.rootView = rootView;
    this.appointments = appointments;
    this.appointmentsWrapper = appointmentsWrapper;
    this.businessHours = businessHours;
    this.businessHoursDays = businessHoursDays;
    this.businessHoursWrapper = businessHoursWrapper;
    this.data = data;
    this.dataWrapper = dataWrapper;
    this.driverInfo = driverInfo;
    this.driverInfoWrapper = driverInfoWrapper;
    this.jobType = jobType;
    this.jobTypeWrapper = jobTypeWrapper;
    this.linearLayout16 = linearLayout16;
    this.phoneNumber = phoneNumber;
    this.phoneNumberWrapper = phoneNumberWrapper;
    this.recipientName = recipientName;
    this.recipientWrapper = recipientWrapper;
    this.senderName = senderName;
    this.senderWrapper = senderWrapper;
    this.shipmentNumber = shipmentNumber;
    this.shipmentNumberWrapper = shipmentNumberWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), producing a detached root with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so a given parent supplies only layout params; any attaching is
    // done by the addView call below.
    View root = inflater.inflate(R.layout.job, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appointments;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException instead of taking the missing-id path.
      TextView appointments = ViewBindings.findChildViewById(rootView, id);
      if (appointments == null) {
        break missingId;
      }

      id = R.id.appointments_wrapper;
      LinearLayout appointmentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsWrapper == null) {
        break missingId;
      }

      id = R.id.business_hours;
      TextView businessHours = ViewBindings.findChildViewById(rootView, id);
      if (businessHours == null) {
        break missingId;
      }

      id = R.id.business_hours_days;
      TextView businessHoursDays = ViewBindings.findChildViewById(rootView, id);
      if (businessHoursDays == null) {
        break missingId;
      }

      id = R.id.business_hours_wrapper;
      LinearLayout businessHoursWrapper = ViewBindings.findChildViewById(rootView, id);
      if (businessHoursWrapper == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.data_wrapper;
      LinearLayout dataWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dataWrapper == null) {
        break missingId;
      }

      id = R.id.driver_info;
      TextView driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.driver_info_wrapper;
      LinearLayout driverInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoWrapper == null) {
        break missingId;
      }

      id = R.id.job_type;
      TextView jobType = ViewBindings.findChildViewById(rootView, id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.job_type_wrapper;
      LinearLayout jobTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeWrapper == null) {
        break missingId;
      }

      // The only camelCase id among these lookups; it still falls in alphabetical order between
      // job_type_wrapper and phone_number, which keeps the order of reported failures predictable.
      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_wrapper;
      LinearLayout phoneNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberWrapper == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_wrapper;
      LinearLayout recipientWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recipientWrapper == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_wrapper;
      LinearLayout senderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (senderWrapper == null) {
        break missingId;
      }

      id = R.id.shipment_number;
      TextView shipmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (shipmentNumber == null) {
        break missingId;
      }

      id = R.id.shipment_number_wrapper;
      LinearLayout shipmentNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shipmentNumberWrapper == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have returned non-null, so every @NonNull field is
      // filled.
      return new JobBinding((ConstraintLayout) rootView, appointments, appointmentsWrapper,
          businessHours, businessHoursDays, businessHoursWrapper, data, dataWrapper, driverInfo,
          driverInfoWrapper, jobType, jobTypeWrapper, linearLayout16, phoneNumber, phoneNumberWrapper,
          recipientName, recipientWrapper, senderName, senderWrapper, shipmentNumber,
          shipmentNumberWrapper);
    }
    // Example: if phone_number and sender_name are both absent, the break after phone_number
    // leaves id at R.id.phone_number and the remaining seven lookups never run. The message ends
    // with the entry name phone_number, and sender_name is reported only once phone_number is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
