/*
 * Holds one appointment row from dialog_appointments_entry: two TextInputEditTexts for a from and
 * a till value and a remove ImageView, under a ConstraintLayout root. inflate builds a fresh row
 * and passes its root to bind, which checks the three children in order and throws on the first
 * one absent. Each inflate call creates new views and a new holder, so several rows can be bound
 * at the same time, each with its own fields.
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

import com.google.android.material.textfield.TextInputEditText;

import net.ixdavel.pellatia.R;

public final class DialogAppointmentsEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText appointmentFrom;

  @NonNull
  public final TextInputEditText appointmentTill;

  @NonNull
  public final ImageView remove;

  private DialogAppointmentsEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText appointmentFrom, @NonNull TextInputEditText appointmentTill,
      @NonNull ImageView remove) {
    this.rootView = rootView;
    this.appointmentFrom = appointmentFrom;
    this.appointmentTill = appointmentTill;
    this.remove = remove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, the inflater never adds the row itself, so the row joins the parent
    // only through the addView below, exactly once.
    View root = inflater.inflate(R.layout.dialog_appointments_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentsEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookups run in the order appointment_from, appointment_till, remove. If both inputs are
    // missing, the error names appointment_from because it is checked first.
    missingId: {
      id = R.id.appointment_from;
      TextInputEditText appointmentFrom = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFrom == null) {
        break missingId;
      }

      id = R.id.appointment_till;
      TextInputEditText appointmentTill = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTill == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; by this point all three children have passed
      // their null checks.
      return new DialogAppointmentsEntryBinding((ConstraintLayout) rootView, appointmentFrom,
          appointmentTill, remove);
    }
    // getResourceName returns the package:type/entry form, so a missing remove icon yields a
    // message ending in net.ixdavel.pellatia:id/remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
