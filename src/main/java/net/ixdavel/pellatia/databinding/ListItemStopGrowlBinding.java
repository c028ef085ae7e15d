/*
 * Holds typed references to the views of the list_item_stop_growl layout, so callers can reach
 * them without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind resolves nineteen child views by id, takes the root itself as growlDrawerItem, and
 * builds the binding only once every lookup has succeeded. A missing view ends the call with a
 * NullPointerException naming its resource id. Every field is final and set once in the private
 * constructor, so an instance keeps pointing at the hierarchy it was bound to.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.ixdavel.pellatia.R;

/**
 * View binding for the {@code list_item_stop_growl} layout.
 */
public final class ListItemStopGrowlBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object here and in growlDrawerItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout additionalInfoWrapper;

  @NonNull
  public final ImageView appointmentIcon;

  @NonNull
  public final TextView appointmentText;

  @NonNull
  public final LinearLayout appointmentWrapper;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView driverInfo;

  @NonNull
  public final TextView etaAnnouncementLateText;

  @NonNull
  public final LinearLayout etaAnnouncementLateWrapper;

  @NonNull
  public final TextView etaAnnouncementPerfectText;

  @NonNull
  public final TextView etaAnnouncementPerfectTooLateText;

  @NonNull
  public final LinearLayout etaAnnouncementPerfectWrapper;

  @NonNull
  public final LinearLayout etaAnnouncementTooLateWrapper;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView forceAsNextIcon;

  /**
   * This is not a separate child. bind assigns the root view itself here, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout growlDrawerItem;

  @NonNull
  public final ImageView pickUpIcon;

  @NonNull
  public final TextView shipmentInfo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView waitingTimeHintIcon;

  /**
   * Private, so instances come only from bind, which passes only views it has already found
   * non-null.
   */
  private ListItemStopGrowlBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout additionalInfoWrapper, @NonNull ImageView appointmentIcon,
      @NonNull TextView appointmentText, @NonNull LinearLayout appointmentWrapper,
      @NonNull View divider, @NonNull TextView driverInfo,
      @NonNull TextView etaAnnouncementLateText,
      @NonNull LinearLayout etaAnnouncementLateWrapper,
      @NonNull TextView etaAnnouncementPerfectText,
      @NonNull TextView etaAnnouncementPerfectTooLateText,
      @NonNull LinearLayout etaAnnouncementPerfectWrapper,
      @NonNull LinearLayout etaAnnouncementTooLateWrapper,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView forceAsNextIcon,
      @NonNull LinearLayout growlDrawerItem, @NonNull ImageView pickUpIcon,
      @NonNull TextView shipmentInfo, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull ImageView waitingTimeHintIcon) {
    this.rootView = rootView;
    this.additionalInfoWrapper = additionalInfoWrapper;
    this.appointmentIcon = appointmentIcon;
    this.appointmentText = appointmentText;
    this.appointmentWrapper = appointmentWrapper;
    this.divider = divider;
    this.driverInfo = driverInfo;
    this.etaAnnouncementLateText = etaAnnouncementLateText;
    this.etaAnnouncementLateWrapper = etaAnnouncementLateWrapper;
    this.etaAnnouncementPerfectText = etaAnnouncementPerfectText;
    this.etaAnnouncementPerfectTooLateText = etaAnnouncementPerfectTooLateText;
    this.etaAnnouncementPerfectWrapper = etaAnnouncementPerfectWrapper;
    this.etaAnnouncementTooLateWrapper = etaAnnouncementTooLateWrapper;
    this.flexboxLayout = flexboxLayout;
    this.forceAsNextIcon = forceAsNextIcon;
    this.growlDrawerItem = growlDrawerItem;
    this.pickUpIcon = pickUpIcon;
    this.shipmentInfo = shipmentInfo;
    this.subTitle = subTitle;
    this.title = title;
    this.waitingTimeHintIcon = waitingTimeHintIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopGrowlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached. The caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopGrowlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs. parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.list_item_stop_growl, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays in the parent even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopGrowlBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing child view.
    int id;
    // Each step writes its id before the lookup, so a break leaves id naming exactly the view that
    // was not found. The lookups run in this fixed order: if both appointmentIcon and title are
    // absent, the error names appointmentIcon.
    missingId: {
      id = R.id.additional_info_wrapper;
      ConstraintLayout additionalInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoWrapper == null) {
        break missingId;
      }

      id = R.id.appointmentIcon;
      ImageView appointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentIcon == null) {
        break missingId;
      }

      id = R.id.appointmentText;
      TextView appointmentText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentText == null) {
        break missingId;
      }

      id = R.id.appointmentWrapper;
      LinearLayout appointmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (appointmentWrapper == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.driverInfo;
      TextView driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementLateText;
      TextView etaAnnouncementLateText = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementLateText == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementLateWrapper;
      LinearLayout etaAnnouncementLateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementLateWrapper == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementPerfectText;
      TextView etaAnnouncementPerfectText = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementPerfectText == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementPerfectTooLateText;
      TextView etaAnnouncementPerfectTooLateText = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementPerfectTooLateText == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementPerfectWrapper;
      LinearLayout etaAnnouncementPerfectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementPerfectWrapper == null) {
        break missingId;
      }

      id = R.id.etaAnnouncementTooLateWrapper;
      LinearLayout etaAnnouncementTooLateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etaAnnouncementTooLateWrapper == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.force_as_next_icon;
      ImageView forceAsNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (forceAsNextIcon == null) {
        break missingId;
      }

      // The root is taken as growlDrawerItem with no id lookup. This cast, like the one in the
      // return statement, throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      LinearLayout growlDrawerItem = (LinearLayout) rootView;

      id = R.id.pick_up_icon;
      ImageView pickUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickUpIcon == null) {
        break missingId;
      }

      id = R.id.shipmentInfo;
      TextView shipmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (shipmentInfo == null) {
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

      id = R.id.waiting_time_hint_icon;
      ImageView waitingTimeHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeHintIcon == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed, so every constructor argument is
      // non-null.
      return new ListItemStopGrowlBinding((LinearLayout) rootView, additionalInfoWrapper,
          appointmentIcon, appointmentText, appointmentWrapper, divider, driverInfo,
          etaAnnouncementLateText, etaAnnouncementLateWrapper, etaAnnouncementPerfectText,
          etaAnnouncementPerfectTooLateText, etaAnnouncementPerfectWrapper,
          etaAnnouncementTooLateWrapper, flexboxLayout, forceAsNextIcon, growlDrawerItem, pickUpIcon,
          shipmentInfo, subTitle, title, waitingTimeHintIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
