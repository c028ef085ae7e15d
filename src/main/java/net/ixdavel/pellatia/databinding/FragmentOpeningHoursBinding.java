/*
 * Holds typed references to the four required views of the opening hours layout, under a
 * CoordinatorLayout root: a check box, a button, a card and a WeekView. inflate builds the tree
 * and passes it to bind, which finds each child by id in order and either constructs the binding
 * or throws, naming the first missing id.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alamkanak.weekview.WeekView;

import net.ixdavel.pellatia.R;

public final class FragmentOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatButton hideButton;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final WeekView weekView;

  private FragmentOpeningHoursBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatButton hideButton,
      @NonNull CardView infoCard, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.hideButton = hideButton;
    this.infoCard = infoCard;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching is done by addView so that
    // bind gets the layout root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opening_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningHoursBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.hideButton;
      AppCompatButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type could throw ClassCastException.
      return new FragmentOpeningHoursBinding((CoordinatorLayout) rootView, checkbox, hideButton,
          infoCard, weekView);
    }
    // getResourceName gives a package:type/entry name, such as net.ixdavel.pellatia:id/weekView,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
