/*
 * Holds typed references to the views of the switch-item layout, so callers can reach them without
 * repeated lookups. Both inflate overloads build the layout and end in bind, and bind also accepts
 * a view that is already inflated. bind checks each required child in a fixed order and builds the
 * holder only when all of them are present; otherwise it throws, naming the first missing id. The
 * passed root view serves both as the result of getRoot and as the root field.
 */
package com.maxkeppeler.sheets.input.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.maxkeppeler.sheets.core.views.SheetsContent;
import com.maxkeppeler.sheets.core.views.SheetsSwitch;
import com.maxkeppeler.sheets.input.R;

@SuppressWarnings("ALL")
public final class SheetsInputSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SheetsContent content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SheetsContent label;

  /**
   * This is the same object as rootView: bind casts the passed root to ConstraintLayout and stores
   * it in both fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SheetsSwitch switchButton;

  private SheetsInputSwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull SheetsContent content, @NonNull ImageView icon, @NonNull SheetsContent label,
      @NonNull ConstraintLayout root, @NonNull SheetsSwitch switchButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.content = content;
    this.icon = icon;
    this.label = label;
    this.root = root;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetsInputSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the view comes back detached, and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsInputSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so parent only supplies layout params and the view
    // is added afterwards; parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.sheets_input_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsInputSwitchItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block past the constructor call, with id still holding
    // the id that was not found; for example, if icon is absent, id is R.id.icon even though the
    // barrier and content lookups succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.content;
      SheetsContent content = (SheetsContent) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      SheetsContent label = (SheetsContent) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // There is no lookup here: if the passed view is not a ConstraintLayout, this cast throws a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switchButton;
      SheetsSwitch switchButton = (SheetsSwitch) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      return new SheetsInputSwitchItemBinding((ConstraintLayout) rootView, barrier, content, icon,
          label, root, switchButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
