/*
 * Gives typed, final references to the views of the activity_map layout. Two of its fields are
 * nested bindings instead of views: ActivityMapButtonOverlayBinding and MapWrapperBinding. inflate
 * builds the tree and passes its root to bind. bind checks eighteen ids in a fixed order, and
 * every one of them is required. It builds each nested binding as soon as its view is found, and
 * reuses the root itself as mapMainLayout. The first missing id ends the pass with a
 * NullPointerException that carries the resource name of that id.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.addcheckpoint.AddStopPanel;
import net.ixdavel.pellatia.android.base.ui.view.ScrimTouchDrawer;
import net.ixdavel.pellatia.navigation.info.NavigationInfoBottomSheet;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The FrameLayout root of the tree; mapMainLayout refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view: bind wraps the overlay view in ActivityMapButtonOverlayBinding,
   * whose own root is that view.
   */
  @NonNull
  public final ActivityMapButtonOverlayBinding activityMapButtonOverlay;

  @NonNull
  public final AddStopPanel addCheckpointPanel;

  @NonNull
  public final FrameLayout calculatingRoutePanel;

  @NonNull
  public final FrameLayout centerDrawerWrapper;

  @NonNull
  public final LinearLayout checkpointReachedBottomSheetWrapper;

  @NonNull
  public final CardView checkpointReachedCardViewWrapper;

  @NonNull
  public final CoordinatorLayout contentFrame;

  @NonNull
  public final ScrimTouchDrawer drawerLayout;

  @NonNull
  public final FrameLayout fragmentWrapper;

  @NonNull
  public final FrameLayout fullscreenFragmentWrapper;

  @NonNull
  public final LinearLayout functionalButtonsWrapper;

  @NonNull
  public final LinearLayout growlFragmentWrapper;

  @NonNull
  public final FrameLayout leftDrawerContentWrapper;

  @NonNull
  public final ImageView mapLoadingOverlay;

  /**
   * Same object as rootView; it is taken from the root itself, not found by id.
   */
  @NonNull
  public final FrameLayout mapMainLayout;

  /**
   * Nested binding over the view with id map_wrapper, built by MapWrapperBinding.bind.
   */
  @NonNull
  public final MapWrapperBinding mapWrapper;

  @NonNull
  public final Toolbar pellatiaToolbar;

  @NonNull
  public final NavigationInfoBottomSheet routeInfoPanel;

  @NonNull
  public final ConstraintLayout topWrapper;

  private ActivityMapBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityMapButtonOverlayBinding activityMapButtonOverlay,
      @NonNull AddStopPanel addCheckpointPanel, @NonNull FrameLayout calculatingRoutePanel,
      @NonNull FrameLayout centerDrawerWrapper,
      @NonNull LinearLayout checkpointReachedBottomSheetWrapper,
      @NonNull CardView checkpointReachedCardViewWrapper, @NonNull CoordinatorLayout contentFrame,
      @NonNull ScrimTouchDrawer drawerLayout, @NonNull FrameLayout fragmentWrapper,
      @NonNull FrameLayout fullscreenFragmentWrapper,
      @NonNull LinearLayout functionalButtonsWrapper, @NonNull LinearLayout growlFragmentWrapper,
      @NonNull FrameLayout leftDrawerContentWrapper, @NonNull ImageView mapLoadingOverlay,
      @NonNull FrameLayout mapMainLayout, @NonNull MapWrapperBinding mapWrapper,
      @NonNull Toolbar pellatiaToolbar, @NonNull NavigationInfoBottomSheet routeInfoPanel,
      @NonNull ConstraintLayout topWrapper) {
    this.rootView = rootView;
    this.activityMapButtonOverlay = activityMapButtonOverlay;
    this.addCheckpointPanel = addCheckpointPanel;
    this.calculatingRoutePanel = calculatingRoutePanel;
    this.centerDrawerWrapper = centerDrawerWrapper;
    this.checkpointReachedBottomSheetWrapper = checkpointReachedBottomSheetWrapper;
    this.checkpointReachedCardViewWrapper = checkpointReachedCardViewWrapper;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.fragmentWrapper = fragmentWrapper;
    this.fullscreenFragmentWrapper = fullscreenFragmentWrapper;
    this.functionalButtonsWrapper = functionalButtonsWrapper;
    this.growlFragmentWrapper = growlFragmentWrapper;
    this.leftDrawerContentWrapper = leftDrawerContentWrapper;
    this.mapLoadingOverlay = mapLoadingOverlay;
    this.mapMainLayout = mapMainLayout;
    this.mapWrapper = mapWrapper;
    this.pellatiaToolbar = pellatiaToolbar;
    this.routeInfoPanel = routeInfoPanel;
    this.topWrapper = topWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the root view, not the parent, comes back;
    // attaching, if requested, follows by hand.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Must be given the root of activity_map; ids are searched only beneath this view.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out of this block with id still set to it, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.activityMapButtonOverlay;
      // Found as a plain View because its typed fields live in the nested binding created next.
      View activityMapButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityMapButtonOverlay == null) {
        break missingId;
      }
      // The nested bind runs here, in the middle of the pass, so a view missing inside the overlay
      // makes it throw its own NullPointerException before addCheckpointPanel and the later ids
      // are checked.
      ActivityMapButtonOverlayBinding binding_activityMapButtonOverlay = ActivityMapButtonOverlayBinding.bind(activityMapButtonOverlay);

      id = R.id.addCheckpointPanel;
      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // under this id fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      AddStopPanel addCheckpointPanel = ViewBindings.findChildViewById(rootView, id);
      if (addCheckpointPanel == null) {
        break missingId;
      }

      id = R.id.calculating_route_panel;
      FrameLayout calculatingRoutePanel = ViewBindings.findChildViewById(rootView, id);
      if (calculatingRoutePanel == null) {
        break missingId;
      }

      id = R.id.center_drawer_wrapper;
      FrameLayout centerDrawerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (centerDrawerWrapper == null) {
        break missingId;
      }

      id = R.id.checkpoint_reached_bottom_sheet_wrapper;
      LinearLayout checkpointReachedBottomSheetWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkpointReachedBottomSheetWrapper == null) {
        break missingId;
      }

      id = R.id.checkpoint_reached_card_view_wrapper;
      CardView checkpointReachedCardViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (checkpointReachedCardViewWrapper == null) {
        break missingId;
      }

      id = R.id.content_frame;
      CoordinatorLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      ScrimTouchDrawer drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_wrapper;
      FrameLayout fragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrapper == null) {
        break missingId;
      }

      id = R.id.fullscreen_fragment_wrapper;
      FrameLayout fullscreenFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.functionalButtonsWrapper;
      LinearLayout functionalButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (functionalButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.growl_fragment_wrapper;
      LinearLayout growlFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (growlFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.leftDrawerContentWrapper;
      FrameLayout leftDrawerContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerContentWrapper == null) {
        break missingId;
      }

      id = R.id.map_loading_overlay;
      ImageView mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingOverlay == null) {
        break missingId;
      }

      // No lookup takes place and id is not changed: the root itself serves as mapMainLayout, and
      // the cast throws a ClassCastException if the root is not a FrameLayout.
      FrameLayout mapMainLayout = (FrameLayout) rootView;

      id = R.id.map_wrapper;
      View mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }
      // Like the overlay, this nested bind runs before pellatiaToolbar, routeInfoPanel and
      // topWrapper are looked up; if it throws, those lookups never happen.
      MapWrapperBinding binding_mapWrapper = MapWrapperBinding.bind(mapWrapper);

      id = R.id.pellatiaToolbar;
      Toolbar pellatiaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pellatiaToolbar == null) {
        break missingId;
      }

      id = R.id.routeInfoPanel;
      NavigationInfoBottomSheet routeInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoPanel == null) {
        break missingId;
      }

      id = R.id.topWrapper;
      ConstraintLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      // rootView appears twice in effect, once as the root and once as mapMainLayout.
      return new ActivityMapBinding((FrameLayout) rootView, binding_activityMapButtonOverlay,
          addCheckpointPanel, calculatingRoutePanel, centerDrawerWrapper,
          checkpointReachedBottomSheetWrapper, checkpointReachedCardViewWrapper, contentFrame,
          drawerLayout, fragmentWrapper, fullscreenFragmentWrapper, functionalButtonsWrapper,
          growlFragmentWrapper, leftDrawerContentWrapper, mapLoadingOverlay, mapMainLayout,
          binding_mapWrapper, pellatiaToolbar, routeInfoPanel, topWrapper);
    }
    // id holds the last id assigned before the break; for example, it is R.id.topWrapper if only
    // that view is absent, and getResourceName turns it into the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures inside the overlay binding do not reach this line;
    // ActivityMapButtonOverlayBinding.bind throws them itself, with an id from its own layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
