/*
 * Binds the list_item_place layout: a LinearLayout root with an address entry container, a main
 * icon, two small icons, a title and a subtitle. Both inflate overloads end in bind, which
 * resolves the six child views in a fixed order and fails on the first one missing.
 * ListItemRecentBinding and ListItemSearchBinding also use this class for a nested part: they call
 * bind on an inner view of their own layout rather than inflating this layout, and callers then
 * reach these six views through a field of the outer binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressEntry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconSmallBottom;

  @NonNull
  public final ImageView iconSmallTop;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, and only bind calls it, so every instance holds all six views.
   */
  private ListItemPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressEntry, @NonNull ImageView icon,
      @NonNull ImageView iconSmallBottom, @NonNull ImageView iconSmallTop,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressEntry = addressEntry;
    this.icon = icon;
    this.iconSmallBottom = iconSmallBottom;
    this.iconSmallTop = iconSmallTop;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added by addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ListItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order address_entry, icon, icon_small_bottom, icon_small_top, subTitle,
   * title, and only the first missing one is reported, so adding it back may reveal the next. When
   * an outer binding calls this, rootView is an inner view of that layout and must itself be a
   * LinearLayout.
   */
  @NonNull
  public static ListItemPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.address_entry;
      LinearLayout addressEntry = ViewBindings.findChildViewById(rootView, id);
      if (addressEntry == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_small_bottom;
      ImageView iconSmallBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconSmallBottom == null) {
        break missingId;
      }

      id = R.id.icon_small_top;
      ImageView iconSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (iconSmallTop == null) {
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

      // The root cast runs only after every lookup has succeeded, so a root of the wrong type
      // shows up as ClassCastException rather than as the missing-view error.
      return new ListItemPlaceBinding((LinearLayout) rootView, addressEntry, icon, iconSmallBottom,
          iconSmallTop, subTitle, title);
    }
    // For example, with address_entry present but icon absent, id is R.id.icon and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
