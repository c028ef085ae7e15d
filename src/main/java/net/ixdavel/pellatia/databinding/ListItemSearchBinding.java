/*
 * Binds list_item_search, a RelativeLayout root with an embedded place item and two button
 * containers. As in ListItemRecentBinding, the addressInfoWrapper child is bound through
 * ListItemPlaceBinding.bind, giving callers that item's title, icons and other views through one
 * field. Both inflate overloads end in bind, which checks three ids in order and throws on the
 * first one missing.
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

public final class ListItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * getRoot of this nested binding is the addressInfoWrapper view inside this layout, not a
   * separately inflated place item.
   */
  @NonNull
  public final ListItemPlaceBinding addressInfoWrapper;

  @NonNull
  public final LinearLayout fillTextQueryButtonWrapper;

  @NonNull
  public final LinearLayout functionalButtonsWrapper;

  private ListItemSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ListItemPlaceBinding addressInfoWrapper,
      @NonNull LinearLayout fillTextQueryButtonWrapper,
      @NonNull LinearLayout functionalButtonsWrapper) {
    this.rootView = rootView;
    this.addressInfoWrapper = addressInfoWrapper;
    this.fillTextQueryButtonWrapper = fillTextQueryButtonWrapper;
    this.functionalButtonsWrapper = functionalButtonsWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView does the attaching, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.addressInfoWrapper;
      View addressInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoWrapper == null) {
        break missingId;
      }
      // If a view inside the place item is missing, the nested bind throws with that inner id
      // before fillTextQueryButtonWrapper is even looked up.
      ListItemPlaceBinding binding_addressInfoWrapper = ListItemPlaceBinding.bind(addressInfoWrapper);

      id = R.id.fillTextQueryButtonWrapper;
      LinearLayout fillTextQueryButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fillTextQueryButtonWrapper == null) {
        break missingId;
      }

      id = R.id.functionalButtonsWrapper;
      LinearLayout functionalButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (functionalButtonsWrapper == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ListItemSearchBinding((RelativeLayout) rootView, binding_addressInfoWrapper,
          fillTextQueryButtonWrapper, functionalButtonsWrapper);
    }
    // Only addressInfoWrapper, fillTextQueryButtonWrapper or functionalButtonsWrapper can be named
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
