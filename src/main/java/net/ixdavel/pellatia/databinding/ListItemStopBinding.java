/*
 * Binds the list_item_stop layout: a LinearLayout root plus 38 required descendant views, each
 * held in a public final field typed to match the layout. Callers either use inflate, which
 * inflates the layout and hands the new root to bind, or call bind on a root they already have.
 * bind fetches every child by ID in a fixed order and builds the binding only when all are
 * present. Otherwise it stops at the first gap and throws with that view's resource name.
 * Instances hold nothing beyond these view references.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.ixdavel.pellatia.R;

public final class ListItemStopBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which exposes it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the private constructor from a view that bind
   * found and checked. So no field is null once an instance exists.
   */
  @NonNull
  public final ImageView appointmentIcon;

  @NonNull
  public final TextView appointmentText;

  @NonNull
  public final LinearLayout appointmentWrapper;

  /**
   * Typed as plain View, so bind accepts any widget type under this ID. borderTop, bottomSeparator
   * and lastItemShadow are the fields declared this way.
   */
  @NonNull
  public final View borderTop;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView bucketInfo;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final LinearLayout doneWrapper;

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
  public final ImageView etaIcon;

  /**
   * The element with ID etaLoadingIndicator must be a ProgressBar or a subclass of it. Otherwise
   * the lookup's implicit cast in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar etaLoadingIndicator;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final LinearLayout etaWrapper;

  @NonNull
  public final TextView finalStopText;

  @NonNull
  public final LinearLayout finalStopWrapper;

  /**
   * FlexboxLayout comes from the com.google.android.flexbox library, which must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Looked up under R.id.last_item_shadow. This field, navigationDrawerItem, waitingTimeTextView
   * and waitingTimeWrapper are camel-case forms of underscore IDs, so search the layout for the
   * underscore name when renaming.
   */
  @NonNull
  public final View lastItemShadow;

  /**
   * A RelativeLayout, unlike the other containers here. Changing this element's tag in the layout
   * requires changing this declared type as well.
   */
  @NonNull
  public final RelativeLayout navigationDrawerItem;

  @NonNull
  public final LinearLayout optionsButton;

  @NonNull
  public final LinearLayout pickUpWrapper;

  @NonNull
  public final LinearLayout placeConfidenceBad;

  @NonNull
  public final LinearLayout placeConfidenceInvalid;

  @NonNull
  public final LinearLayout placeConfidenceMedium;

  @NonNull
  public final LinearLayout prioritizeStopWrapper;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView suspendNotificationTimeText;

  @NonNull
  public final LinearLayout suspendNotificationTimeWrapper;

  /**
   * textWrapper is the only ConstraintLayout among the children, while the root itself is a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout textWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout tripStatusIconWrapper;

  @NonNull
  public final TextView waitingTimeTextView;

  @NonNull
  public final LinearLayout waitingTimeWrapper;

  /**
   * Private, so bind is the only way to build an instance, and its null checks are the only guard
   * on these arguments. Many parameters share a type, so a swapped argument in bind would still
   * compile; keep the argument list there in this exact order.
   */
  private ListItemStopBinding(@NonNull LinearLayout rootView, @NonNull ImageView appointmentIcon,
      @NonNull TextView appointmentText, @NonNull LinearLayout appointmentWrapper,
      @NonNull View borderTop, @NonNull View bottomSeparator, @NonNull TextView bucketInfo,
      @NonNull ImageView doneIcon, @NonNull TextView doneText, @NonNull LinearLayout doneWrapper,
      @NonNull TextView etaAnnouncementLateText, @NonNull LinearLayout etaAnnouncementLateWrapper,
      @NonNull TextView etaAnnouncementPerfectText,
      @NonNull TextView etaAnnouncementPerfectTooLateText,
      @NonNull LinearLayout etaAnnouncementPerfectWrapper,
      @NonNull LinearLayout etaAnnouncementTooLateWrapper, @NonNull ImageView etaIcon,
      @NonNull ProgressBar etaLoadingIndicator, @NonNull TextView etaText,
      @NonNull LinearLayout etaWrapper, @NonNull TextView finalStopText,
      @NonNull LinearLayout finalStopWrapper, @NonNull FlexboxLayout flexboxLayout,
      @NonNull View lastItemShadow, @NonNull RelativeLayout navigationDrawerItem,
      @NonNull LinearLayout optionsButton, @NonNull LinearLayout pickUpWrapper,
      @NonNull LinearLayout placeConfidenceBad, @NonNull LinearLayout placeConfidenceInvalid,
      @NonNull LinearLayout placeConfidenceMedium, @NonNull LinearLayout prioritizeStopWrapper,
      @NonNull TextView subTitle, @NonNull TextView suspendNotificationTimeText,
      @NonNull LinearLayout suspendNotificationTimeWrapper, @NonNull ConstraintLayout textWrapper,
      @NonNull TextView title, @NonNull LinearLayout tripStatusIconWrapper,
      @NonNull TextView waitingTimeTextView, @NonNull LinearLayout waitingTimeWrapper) {
    // Each assignment stores the reference it receives, so every field points at the same view
    // object that lives in the inflated tree.
    this.rootView = rootView;
    this.appointmentIcon = appointmentIcon;
    this.appointmentText = appointmentText;
    this.appointmentWrapper = appointmentWrapper;
    this.borderTop = borderTop;
    this.bottomSeparator = bottomSeparator;
    this.bucketInfo = bucketInfo;
    this.doneIcon = doneIcon;
    this.doneText = doneText;
    this.doneWrapper = doneWrapper;
    this.etaAnnouncementLateText = etaAnnouncementLateText;
    this.etaAnnouncementLateWrapper = etaAnnouncementLateWrapper;
    this.etaAnnouncementPerfectText = etaAnnouncementPerfectText;
    this.etaAnnouncementPerfectTooLateText = etaAnnouncementPerfectTooLateText;
    this.etaAnnouncementPerfectWrapper = etaAnnouncementPerfectWrapper;
    this.etaAnnouncementTooLateWrapper = etaAnnouncementTooLateWrapper;
    this.etaIcon = etaIcon;
    this.etaLoadingIndicator = etaLoadingIndicator;
    this.etaText = etaText;
    this.etaWrapper = etaWrapper;
    this.finalStopText = finalStopText;
    this.finalStopWrapper = finalStopWrapper;
    this.flexboxLayout = flexboxLayout;
    this.lastItemShadow = lastItemShadow;
    this.navigationDrawerItem = navigationDrawerItem;
    this.optionsButton = optionsButton;
    this.pickUpWrapper = pickUpWrapper;
    this.placeConfidenceBad = placeConfidenceBad;
    this.placeConfidenceInvalid = placeConfidenceInvalid;
    this.placeConfidenceMedium = placeConfidenceMedium;
    this.prioritizeStopWrapper = prioritizeStopWrapper;
    this.subTitle = subTitle;
    this.suspendNotificationTimeText = suspendNotificationTimeText;
    this.suspendNotificationTimeWrapper = suspendNotificationTimeWrapper;
    this.textWrapper = textWrapper;
    this.title = title;
    this.tripStatusIconWrapper = tripStatusIconWrapper;
    this.waitingTimeTextView = waitingTimeTextView;
    this.waitingTimeWrapper = waitingTimeWrapper;
  }

  /**
   * Returns the stored root unchanged; the covariant LinearLayout return type lets callers use it
   * as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater ignores the root's layout_ attributes. The caller must
    // supply layout parameters when it adds the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new item root rather than parent, and
    // bind needs that root. The parent argument still lets the root's layout parameters be
    // generated from its layout_ attributes.
    View root = inflater.inflate(R.layout.list_item_stop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from list_item_stop, including one built earlier and reused. Each
   * lookup searches the views under rootView for the given ID.
   */
  @NonNull
  public static ListItemStopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight past the return to the error path. id
    // keeps the last ID tried, which is why it is assigned before each lookup rather than after.
    missingId: {
      id = R.id.appointmentIcon;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. An
      // element of another class under this ID throws ClassCastException instead of reaching the
      // null check.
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

      // borderTop only needs to exist; because it is declared as View, any widget type passes this
      // step.
      id = R.id.borderTop;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.bucketInfo;
      TextView bucketInfo = ViewBindings.findChildViewById(rootView, id);
      if (bucketInfo == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.doneText;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.doneWrapper;
      LinearLayout doneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (doneWrapper == null) {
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

      id = R.id.etaIcon;
      ImageView etaIcon = ViewBindings.findChildViewById(rootView, id);
      if (etaIcon == null) {
        break missingId;
      }

      id = R.id.etaLoadingIndicator;
      ProgressBar etaLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (etaLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.etaWrapper;
      LinearLayout etaWrapper = ViewBindings.findChildViewById(rootView, id);
      if (etaWrapper == null) {
        break missingId;
      }

      id = R.id.finalStopText;
      TextView finalStopText = ViewBindings.findChildViewById(rootView, id);
      if (finalStopText == null) {
        break missingId;
      }

      id = R.id.finalStopWrapper;
      LinearLayout finalStopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (finalStopWrapper == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      // The ID resource here is last_item_shadow, not the field name. If it were missing, the
      // exception message would end in id/last_item_shadow.
      id = R.id.last_item_shadow;
      View lastItemShadow = ViewBindings.findChildViewById(rootView, id);
      if (lastItemShadow == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_item;
      RelativeLayout navigationDrawerItem = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItem == null) {
        break missingId;
      }

      id = R.id.optionsButton;
      LinearLayout optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.pickUpWrapper;
      LinearLayout pickUpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickUpWrapper == null) {
        break missingId;
      }

      id = R.id.placeConfidenceBad;
      LinearLayout placeConfidenceBad = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceBad == null) {
        break missingId;
      }

      id = R.id.placeConfidenceInvalid;
      LinearLayout placeConfidenceInvalid = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceInvalid == null) {
        break missingId;
      }

      id = R.id.placeConfidenceMedium;
      LinearLayout placeConfidenceMedium = ViewBindings.findChildViewById(rootView, id);
      if (placeConfidenceMedium == null) {
        break missingId;
      }

      id = R.id.prioritizeStopWrapper;
      LinearLayout prioritizeStopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (prioritizeStopWrapper == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.suspendNotificationTimeText;
      TextView suspendNotificationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (suspendNotificationTimeText == null) {
        break missingId;
      }

      id = R.id.suspendNotificationTimeWrapper;
      LinearLayout suspendNotificationTimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (suspendNotificationTimeWrapper == null) {
        break missingId;
      }

      id = R.id.textWrapper;
      ConstraintLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tripStatusIconWrapper;
      LinearLayout tripStatusIconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusIconWrapper == null) {
        break missingId;
      }

      // Checked near the end of the sequence. If title and waiting_time_text_view were both
      // missing, only title would be reported, because its lookup runs first and breaks out of the
      // block.
      id = R.id.waiting_time_text_view;
      TextView waitingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeTextView == null) {
        break missingId;
      }

      id = R.id.waiting_time_wrapper;
      LinearLayout waitingTimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (waitingTimeWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast demands a LinearLayout
      // root, so a different root type throws ClassCastException here after all lookups succeed.
      return new ListItemStopBinding((LinearLayout) rootView, appointmentIcon, appointmentText,
          appointmentWrapper, borderTop, bottomSeparator, bucketInfo, doneIcon, doneText, doneWrapper,
          etaAnnouncementLateText, etaAnnouncementLateWrapper, etaAnnouncementPerfectText,
          etaAnnouncementPerfectTooLateText, etaAnnouncementPerfectWrapper,
          etaAnnouncementTooLateWrapper, etaIcon, etaLoadingIndicator, etaText, etaWrapper,
          finalStopText, finalStopWrapper, flexboxLayout, lastItemShadow, navigationDrawerItem,
          optionsButton, pickUpWrapper, placeConfidenceBad, placeConfidenceInvalid,
          placeConfidenceMedium, prioritizeStopWrapper, subTitle, suspendNotificationTimeText,
          suspendNotificationTimeWrapper, textWrapper, title, tripStatusIconWrapper,
          waitingTimeTextView, waitingTimeWrapper);
    }
    // getResourceName yields package:type/entry, so the name ends in id/doneText when that view is
    // absent. An ID unknown to rootView's resources would instead throw
    // Resources.NotFoundException from this call.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child is reported as NullPointerException with that name, and
    // no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
