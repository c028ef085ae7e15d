/*
 * Binds the list_item_recent layout, a RelativeLayout root that embeds a place item and holds a
 * buttons container. bind finds the content_wrapper child and hands it to
 * ListItemPlaceBinding.bind, so the contentWrapper field exposes that nested item's views instead
 * of a plain view. navigationDrawerItem is the root itself, not a child looked up by id.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemRecentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding whose getRoot is the content_wrapper view found below this root.
   */
  @NonNull
  public final ListItemPlaceBinding contentWrapper;

  @NonNull
  public final LinearLayout functionalButtonsWrapper;

  @NonNull
  public final RelativeLayout navigationDrawerItem;

  private ListItemRecentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListItemPlaceBinding contentWrapper,
      @NonNull LinearLayout functionalButtonsWrapper,
      @NonNull RelativeLayout navigationDrawerItem) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.functionalButtonsWrapper = functionalButtonsWrapper;
    this.navigationDrawerItem = navigationDrawerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content_wrapper;
      View contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }
      // The nested bind runs before functionalButtonsWrapper is checked, so a view missing inside
      // the place item throws from ListItemPlaceBinding with that inner id, and the error path
      // below is never reached for it.
      ListItemPlaceBinding binding_contentWrapper = ListItemPlaceBinding.bind(contentWrapper);

      id = R.id.functionalButtonsWrapper;
      LinearLayout functionalButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (functionalButtonsWrapper == null) {
        break missingId;
      }

      // Same object as the root. This cast and the one in the return both require a
      // RelativeLayout.
      RelativeLayout navigationDrawerItem = (RelativeLayout) rootView;

      return new ListItemRecentBinding((RelativeLayout) rootView, binding_contentWrapper,
          functionalButtonsWrapper, navigationDrawerItem);
    }
    // Only content_wrapper or functionalButtonsWrapper can be named here, since nested failures
    // throw inside ListItemPlaceBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
