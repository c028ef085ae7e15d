/*
 * Binds the fragment_courier_search layout, whose RelativeLayout root must contain a ListView with
 * id search_list_view, to one typed reference. inflate creates the tree and hands it to bind,
 * which throws a NullPointerException naming the id if the list is missing.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentCourierSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView searchListView;

  private FragmentCourierSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView searchListView) {
    this.rootView = rootView;
    this.searchListView = searchListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_courier_search, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_list_view;
      ListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentCourierSearchBinding((RelativeLayout) rootView, searchListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
