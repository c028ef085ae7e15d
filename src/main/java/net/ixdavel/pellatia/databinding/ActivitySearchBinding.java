/*
 * Binds the search screen layout. The inflate overloads create the view tree under a FrameLayout
 * root, and bind looks up the fragment container, toolbar, search view and toolbar wrapper by id.
 * bind returns only when all four are present and of the expected types; otherwise it throws.
 * Every field of a returned instance is therefore set, and callers can use them without checks.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.search.widgets.PellatiaMaterialSearchView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenFragmentWrapper;

  @NonNull
  public final Toolbar pellatiaToolbar;

  @NonNull
  public final PellatiaMaterialSearchView searchView;

  @NonNull
  public final RelativeLayout toolbarWrapper;

  /**
   * Private; reached only from bind after all four views were found.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenFragmentWrapper, @NonNull Toolbar pellatiaToolbar,
      @NonNull PellatiaMaterialSearchView searchView, @NonNull RelativeLayout toolbarWrapper) {
    this.rootView = rootView;
    this.fullscreenFragmentWrapper = fullscreenFragmentWrapper;
    this.pellatiaToolbar = pellatiaToolbar;
    this.searchView = searchView;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with addView below doing the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing; for
    // example, a layout without searchView leaves R.id.searchView here.
    int id;
    missingId: {
      id = R.id.fullscreen_fragment_wrapper;
      FrameLayout fullscreenFragmentWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.pellatiaToolbar;
      Toolbar pellatiaToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (pellatiaToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Cast to the app's own PellatiaMaterialSearchView. A view of another type with this id throws
      // ClassCastException here.
      PellatiaMaterialSearchView searchView = (PellatiaMaterialSearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      RelativeLayout toolbarWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all child lookups
      // have passed.
      return new ActivitySearchBinding((FrameLayout) rootView, fullscreenFragmentWrapper,
          pellatiaToolbar, searchView, toolbarWrapper);
    }
    // Resolves the failing id to its resource name, so the NullPointerException message names the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
