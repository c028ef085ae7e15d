/*
 * Binds dialog_list, a LinearLayout root with a ListView and three TextViews, to a holder with one
 * final field each. inflate builds the tree and passes the root to bind. bind checks the list
 * first and then the texts in numeric order, throwing at the first absent id with its resource
 * name. The holder only stores references; it sets no adapter or text.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as found; the holder attaches no adapter, so the list shows nothing until a caller sets
   * one.
   */
  @NonNull
  public final ListView dialogList;

  @NonNull
  public final TextView dialogText1;

  @NonNull
  public final TextView dialogText2;

  @NonNull
  public final TextView dialogText3;

  private DialogListBinding(@NonNull LinearLayout rootView, @NonNull ListView dialogList,
      @NonNull TextView dialogText1, @NonNull TextView dialogText2,
      @NonNull TextView dialogText3) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.dialogText1 = dialogText1;
    this.dialogText2 = dialogText2;
    this.dialogText3 = dialogText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it by the addView below, at
    // most once.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Order of checks: dialogList, dialogText1, dialogText2, dialogText3. If both the list and
    // dialogText2 are missing, the error names dialogList.
    missingId: {
      id = R.id.dialogList;
      ListView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialogText1;
      TextView dialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText1 == null) {
        break missingId;
      }

      id = R.id.dialogText2;
      TextView dialogText2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText2 == null) {
        break missingId;
      }

      id = R.id.dialogText3;
      TextView dialogText3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogText3 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; all four children are non-null by this point.
      return new DialogListBinding((LinearLayout) rootView, dialogList, dialogText1, dialogText2,
          dialogText3);
    }
    // id is the last id assigned before the break. If only dialogText3 is absent, the message ends
    // in net.ixdavel.pellatia:id/dialogText3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
