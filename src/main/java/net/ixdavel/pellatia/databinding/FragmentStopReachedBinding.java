/*
 * Turns the stop-reached screen into one object with its title, subtitle, bucket info,
 * early-appointment warning, done button, flexbox and three wrapper layouts. inflate reads
 * fragment_stop_reached and passes the root to bind. bind finds nine children by id in a fixed
 * order and throws NullPointerException naming the first one it cannot find. Each inflate or bind
 * call builds a new binding.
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
import com.google.android.flexbox.FlexboxLayout;

import net.ixdavel.pellatia.R;

/**
 * Typed handles to the views of the fragment_stop_reached layout: the reached stop, its jobs and the done button.
 */
public final class FragmentStopReachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bucketInfo;

  @NonNull
  public final Button doneButton;

  /**
   * A FlexboxLayout from the Google flexbox library, found and cast like the framework views, so
   * the element with this id must be of that class.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * This and the next two LinearLayouts are all required children; bind throws if any of them is
   * absent from the layout.
   */
  @NonNull
  public final LinearLayout multiJobWrapper;

  @NonNull
  public final LinearLayout pickUpWrapper;

  @NonNull
  public final LinearLayout singleJobWrapper;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warningAppointmentTooEarly;

  /**
   * Four TextViews and four LinearLayouts (counting the root) appear in this signature, so the
   * order must match the positional call in bind.
   */
  private FragmentStopReachedBinding(@NonNull LinearLayout rootView, @NonNull TextView bucketInfo, @NonNull Button doneButton, @NonNull FlexboxLayout flexboxLayout, @NonNull LinearLayout multiJobWrapper, @NonNull LinearLayout pickUpWrapper, @NonNull LinearLayout singleJobWrapper, @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextView warningAppointmentTooEarly) {
    this.rootView = rootView;
    this.bucketInfo = bucketInfo;
    this.doneButton = doneButton;
    this.flexboxLayout = flexboxLayout;
    this.multiJobWrapper = multiJobWrapper;
    this.pickUpWrapper = pickUpWrapper;
    this.singleJobWrapper = singleJobWrapper;
    this.subTitle = subTitle;
    this.title = title;
    this.warningAppointmentTooEarly = warningAppointmentTooEarly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the type of layout params; attaching is left to addView below, so
    // bind gets the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_stop_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopReachedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and runs the error path, with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.bucketInfo;
      TextView bucketInfo = ViewBindings.findChildViewById(rootView, id);
      if (bucketInfo == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.multiJobWrapper;
      LinearLayout multiJobWrapper = ViewBindings.findChildViewById(rootView, id);
      if (multiJobWrapper == null) {
        break missingId;
      }

      id = R.id.pickUpWrapper;
      LinearLayout pickUpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickUpWrapper == null) {
        break missingId;
      }

      id = R.id.singleJobWrapper;
      LinearLayout singleJobWrapper = ViewBindings.findChildViewById(rootView, id);
      if (singleJobWrapper == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warningAppointmentTooEarly;
      TextView warningAppointmentTooEarly = ViewBindings.findChildViewById(rootView, id);
      if (warningAppointmentTooEarly == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the cast assumes a
      // LinearLayout root.
      return new FragmentStopReachedBinding((LinearLayout) rootView, bucketInfo, doneButton, flexboxLayout, multiJobWrapper, pickUpWrapper, singleJobWrapper, subTitle, title, warningAppointmentTooEarly);
    }
    // Example: with title missing, seven lookups succeed, id equals R.id.title, and
    // warningAppointmentTooEarly is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
