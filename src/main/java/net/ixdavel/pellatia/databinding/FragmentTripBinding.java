/*
 * Holds typed references to the child views of the fragment_trip layout, looked up once by id so
 * callers need no repeated findViewById calls. Creation runs from inflate (one or three arguments)
 * to bind and then to the private constructor, and bind can also be used alone on a tree that is
 * already inflated. bind checks eight required children in a fixed order. It either returns a
 * complete binding or throws, so no binding exists with a missing view.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.ui.view.PellatiaFloatingActionButton;
import net.ixdavel.pellatia.android.base.ui.view.lib.NoneSwipeableViewPager;
import net.ixdavel.pellatia.tour.update.TourUpdatePanel;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final PellatiaFloatingActionButton searchFloatingButton;

  @NonNull
  public final TabLayout slidingTab;

  @NonNull
  public final TextView startTripButton;

  @NonNull
  public final AppBarLayout tripFragmentTopWrapper;

  @NonNull
  public final TourUpdatePanel tripInfoPanel;

  @NonNull
  public final NoneSwipeableViewPager tripPager;

  @NonNull
  public final Toolbar tripToolbar;

  /**
   * Private, so instances come only from bind, after every view has passed its null check; the
   * fields are final and keep these references afterwards.
   */
  private FragmentTripBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull PellatiaFloatingActionButton searchFloatingButton, @NonNull TabLayout slidingTab,
      @NonNull TextView startTripButton, @NonNull AppBarLayout tripFragmentTopWrapper,
      @NonNull TourUpdatePanel tripInfoPanel, @NonNull NoneSwipeableViewPager tripPager,
      @NonNull Toolbar tripToolbar) {
    this.rootView = rootView;
    this.list = list;
    this.searchFloatingButton = searchFloatingButton;
    this.slidingTab = slidingTab;
    this.startTripButton = startTripButton;
    this.tripFragmentTopWrapper = tripFragmentTopWrapper;
    this.tripInfoPanel = tripInfoPanel;
    this.tripPager = tripPager;
    this.tripToolbar = tripToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent still supplies layout params for the root,
    // and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = android.R.id.list;
      // findChildViewById returns a generic type, so a view found under this id but of another
      // class fails with ClassCastException at this assignment instead of taking the missing-id
      // path.
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchFloatingButton;
      PellatiaFloatingActionButton searchFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFloatingButton == null) {
        break missingId;
      }

      id = R.id.slidingTab;
      TabLayout slidingTab = ViewBindings.findChildViewById(rootView, id);
      if (slidingTab == null) {
        break missingId;
      }

      id = R.id.startTripButton;
      TextView startTripButton = ViewBindings.findChildViewById(rootView, id);
      if (startTripButton == null) {
        break missingId;
      }

      id = R.id.tripFragmentTopWrapper;
      AppBarLayout tripFragmentTopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tripFragmentTopWrapper == null) {
        break missingId;
      }

      id = R.id.tripInfoPanel;
      TourUpdatePanel tripInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoPanel == null) {
        break missingId;
      }

      id = R.id.tripPager;
      NoneSwipeableViewPager tripPager = ViewBindings.findChildViewById(rootView, id);
      if (tripPager == null) {
        break missingId;
      }

      id = R.id.tripToolbar;
      Toolbar tripToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tripToolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned non-null.
      return new FragmentTripBinding((FrameLayout) rootView, list, searchFloatingButton, slidingTab,
          startTripButton, tripFragmentTopWrapper, tripInfoPanel, tripPager, tripToolbar);
    }
    // Example: with slidingTab and tripToolbar both absent, the break after the slidingTab lookup
    // leaves id at R.id.slidingTab, so only that name is reported. getResourceName gives the
    // package:type/entry form, such as "android:id/list" when the list is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
