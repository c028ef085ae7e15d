/*
 * Binds the destination-step layout: inflate builds the view tree and hands its root to bind,
 * which looks up each required child by id and either returns a binding holding them all or fails
 * naming the first absent one. The root itself must be a LinearLayout, and getRoot returns it for
 * use as the fragment's view.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles to the views of the fragment_destination_selection layout (wizard destination step).
 */
public final class FragmentDestinationSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDestinationSubTitle;

  @NonNull
  public final TextView currentDestinationTitle;

  @NonNull
  public final LinearLayout currentDestinationWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView search;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which has already checked that every view is
   * present.
   */
  private FragmentDestinationSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView currentDestinationSubTitle, @NonNull TextView currentDestinationTitle, @NonNull LinearLayout currentDestinationWrapper, @NonNull RecyclerView recyclerView, @NonNull TextView search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentDestinationSubTitle = currentDestinationSubTitle;
    this.currentDestinationTitle = currentDestinationTitle;
    this.currentDestinationWrapper = currentDestinationWrapper;
    this.recyclerView = recyclerView;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDestinationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestinationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters fitting that parent; attaching
    // is done separately with addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_destination_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDestinationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, and id always holds
    // the id last looked up, so the message names the missing view; for example, a layout without
    // the search view gets past the first four lookups and then fails with the search view's
    // resource name.
    missingId: {
      id = R.id.currentDestinationSubTitle;
      TextView currentDestinationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentDestinationSubTitle == null) {
        break missingId;
      }

      id = R.id.currentDestinationTitle;
      TextView currentDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentDestinationTitle == null) {
        break missingId;
      }

      id = R.id.currentDestinationWrapper;
      LinearLayout currentDestinationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (currentDestinationWrapper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDestinationSelectionBinding((LinearLayout) rootView, currentDestinationSubTitle, currentDestinationTitle, currentDestinationWrapper, recyclerView, search, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
