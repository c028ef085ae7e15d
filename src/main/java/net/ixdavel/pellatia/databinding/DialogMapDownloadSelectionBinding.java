/*
 * Gives typed access to the single list view of the map download selection dialog layout, whose
 * root is a LinearLayout. inflate builds the layout and hands it to bind. bind finds the list by
 * id and throws NullPointerException naming that id if it is absent, so mapPackagesList is never
 * null on a returned binding.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogMapDownloadSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mapPackagesList;

  private DialogMapDownloadSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView mapPackagesList) {
    this.rootView = rootView;
    this.mapPackagesList = mapPackagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapDownloadSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapDownloadSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_map_download_selection, parent, false);
    // With attachToParent true the root is added to parent as its last child; a null parent then
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapDownloadSelectionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.mapPackagesList;
      // Only one view is required, so a missing list is the only case that reaches the throw
      // below.
      ListView mapPackagesList = ViewBindings.findChildViewById(rootView, id);
      if (mapPackagesList == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogMapDownloadSelectionBinding((LinearLayout) rootView, mapPackagesList);
    }
    // Example: if mapPackagesList is absent, id is R.id.mapPackagesList and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
