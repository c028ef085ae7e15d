/*
 * Binds list_item_search_suggest, a ConstraintLayout root with twelve views looked up by id: text
 * views for the suggestion, its subtitle and its distance, several icons, an interaction button
 * container and two layout containers. Both inflate overloads end in bind, which resolves the
 * twelve ids in alphabetical order of resource name and throws on the first one missing, so a
 * constructed binding always holds all twelve views. icon_small_bottom, icon_small_top and
 * suggestion_text also occur in other item layouts, but each lookup searches only below this root.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeEntryIcon;

  @NonNull
  public final ImageView fillTextIcon;

  @NonNull
  public final ImageView iconSmallBottom;

  @NonNull
  public final ImageView iconSmallTop;

  /**
   * Typed as FrameLayout, so the view with id interaction_button must be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  public final FrameLayout interactionButton;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as ConstraintLayout. If the view carrying id linearLayout3 is of another class, the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ImageView moreEntryIcon;

  @NonNull
  public final TextView suggestionDistance;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView suggestionSubtitle;

  @NonNull
  public final TextView suggestionText;

  /**
   * Private, and only bind calls it, so all thirteen arguments are the root plus twelve views that
   * were actually found.
   */
  private ListItemSearchSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeEntryIcon, @NonNull ImageView fillTextIcon,
      @NonNull ImageView iconSmallBottom, @NonNull ImageView iconSmallTop,
      @NonNull FrameLayout interactionButton, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout linearLayout3, @NonNull ImageView moreEntryIcon,
      @NonNull TextView suggestionDistance, @NonNull ImageView suggestionIcon,
      @NonNull TextView suggestionSubtitle, @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.closeEntryIcon = closeEntryIcon;
    this.fillTextIcon = fillTextIcon;
    this.iconSmallBottom = iconSmallBottom;
    this.iconSmallTop = iconSmallTop;
    this.interactionButton = interactionButton;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.moreEntryIcon = moreEntryIcon;
    this.suggestionDistance = suggestionDistance;
    this.suggestionIcon = suggestionIcon;
    this.suggestionSubtitle = suggestionSubtitle;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, and the view is attached afterwards by addView, so
   * attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static ListItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when the block is left id is the id that failed.
   * Keeping this order fixes which missing view is reported first.
   */
  @NonNull
  public static ListItemSearchSuggestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_entry_icon;
      ImageView closeEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeEntryIcon == null) {
        break missingId;
      }

      id = R.id.fill_text_icon;
      ImageView fillTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillTextIcon == null) {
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

      // The lookup result is assigned to a FrameLayout variable, so a view of another type under
      // this id fails here with ClassCastException rather than a null check.
      id = R.id.interaction_button;
      FrameLayout interactionButton = ViewBindings.findChildViewById(rootView, id);
      if (interactionButton == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Same as above: a found view that is not a ConstraintLayout throws at this assignment, and
      // a missing one breaks out with id set to R.id.linearLayout3.
      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.more_entry_icon;
      ImageView moreEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreEntryIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_distance;
      TextView suggestionDistance = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDistance == null) {
        break missingId;
      }

      id = R.id.suggestion_icon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_subtitle;
      TextView suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups have passed, so a non-ConstraintLayout root
      // surfaces as ClassCastException here.
      return new ListItemSearchSuggestBinding((ConstraintLayout) rootView, closeEntryIcon,
          fillTextIcon, iconSmallBottom, iconSmallTop, interactionButton, linearLayout2,
          linearLayout3, moreEntryIcon, suggestionDistance, suggestionIcon, suggestionSubtitle,
          suggestionText);
    }
    // For example, if the first eleven views exist but suggestion_text does not, id equals
    // R.id.suggestion_text and the message carries that resource name. A missing close_entry_icon
    // is reported at once, before any other view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
