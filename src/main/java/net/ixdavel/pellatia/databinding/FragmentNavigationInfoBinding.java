/*
 * Holds typed references to the views of the navigation info layout, whose root is a
 * NestedScrollView that also fills the settingBottomSheet field. inflate creates the tree and
 * passes it to bind. bind looks up each required child by id in a fixed order, then either calls
 * the private constructor or throws naming the first id it could not find. getRoot and
 * settingBottomSheet return the same object. After construction every field refers to a view, so
 * none needs a null check.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and it only returns
 * one when every required view was found.
 */
public final class FragmentNavigationInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final CardView quickSettingsWrapper;

  /**
   * Same object as rootView: bind takes it from the root rather than from a child lookup, so any
   * state set through one field is seen through the other.
   */
  @NonNull
  public final NestedScrollView settingBottomSheet;

  @NonNull
  public final LinearLayout settingsAppTheme;

  @NonNull
  public final TextView settingsAppThemeSelectionText;

  @NonNull
  public final LinearLayout settingsMore;

  @NonNull
  public final TextView settingsRainbowRouteHeading;

  @NonNull
  public final ImageView settingsRainbowRouteIcon;

  @NonNull
  public final ConstraintLayout settingsRouteAppearance;

  @NonNull
  public final TextView settingsRouteAppearanceSelectionText;

  @NonNull
  public final LinearLayout settingsVoice;

  @NonNull
  public final SwitchCompat settingsVoiceSwitch;

  @NonNull
  public final CardView shareEta;

  @NonNull
  public final TextView speedHigh;

  @NonNull
  public final TextView speedLow;

  @NonNull
  public final TextView speedMiddle;

  @NonNull
  public final LinearLayout speedScale;

  @NonNull
  public final ConstraintLayout speedScaleContainer;

  @NonNull
  public final CardView stopNavigationButton;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RecyclerView tourOverViewRecycler;

  @NonNull
  public final CardView tourOverViewWrapper;

  /**
   * Stores its arguments unchanged, including rootView twice over, once as itself and once as
   * settingBottomSheet.
   */
  private FragmentNavigationInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView4,
      @NonNull CardView quickSettingsWrapper, @NonNull NestedScrollView settingBottomSheet,
      @NonNull LinearLayout settingsAppTheme, @NonNull TextView settingsAppThemeSelectionText,
      @NonNull LinearLayout settingsMore, @NonNull TextView settingsRainbowRouteHeading,
      @NonNull ImageView settingsRainbowRouteIcon,
      @NonNull ConstraintLayout settingsRouteAppearance,
      @NonNull TextView settingsRouteAppearanceSelectionText,
      @NonNull LinearLayout settingsVoice, @NonNull SwitchCompat settingsVoiceSwitch,
      @NonNull CardView shareEta, @NonNull TextView speedHigh, @NonNull TextView speedLow,
      @NonNull TextView speedMiddle, @NonNull LinearLayout speedScale,
      @NonNull ConstraintLayout speedScaleContainer, @NonNull CardView stopNavigationButton,
      @NonNull TextView textView9, @NonNull RecyclerView tourOverViewRecycler,
      @NonNull CardView tourOverViewWrapper) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.imageView4 = imageView4;
    this.quickSettingsWrapper = quickSettingsWrapper;
    this.settingBottomSheet = settingBottomSheet;
    this.settingsAppTheme = settingsAppTheme;
    this.settingsAppThemeSelectionText = settingsAppThemeSelectionText;
    this.settingsMore = settingsMore;
    this.settingsRainbowRouteHeading = settingsRainbowRouteHeading;
    this.settingsRainbowRouteIcon = settingsRainbowRouteIcon;
    this.settingsRouteAppearance = settingsRouteAppearance;
    this.settingsRouteAppearanceSelectionText = settingsRouteAppearanceSelectionText;
    this.settingsVoice = settingsVoice;
    this.settingsVoiceSwitch = settingsVoiceSwitch;
    this.shareEta = shareEta;
    this.speedHigh = speedHigh;
    this.speedLow = speedLow;
    this.speedMiddle = speedMiddle;
    this.speedScale = speedScale;
    this.speedScaleContainer = speedScaleContainer;
    this.stopNavigationButton = stopNavigationButton;
    this.textView9 = textView9;
    this.tourOverViewRecycler = tourOverViewRecycler;
    this.tourOverViewWrapper = tourOverViewWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters for that parent type. Attaching is
    // left false because with true the inflater would return the parent, not the NestedScrollView
    // that bind must cast.
    View root = inflater.inflate(R.layout.fragment_navigation_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Example: with both shareEta and textView9 absent, the shareEta check breaks first, id still
    // holds R.id.shareEta, and the later lookups never run.
    missingId: {
      id = R.id.constraintLayout5;
      // findChildViewById searches among the root's children, and the result takes the local
      // variable's type, so a view of another class under this id throws ClassCastException
      // instead of returning null.
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.quickSettingsWrapper;
      CardView quickSettingsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (quickSettingsWrapper == null) {
        break missingId;
      }

      // No lookup or null check is needed, since the sheet is the root itself. The cast runs after
      // the first five children are found, so a root that is not a NestedScrollView fails here
      // with ClassCastException before the remaining ids are checked.
      NestedScrollView settingBottomSheet = (NestedScrollView) rootView;

      // From here the R.id names use underscores while the fields use camel case; the R.id
      // constants, not the field names, must match the ids in the layout.
      id = R.id.settings_app_theme;
      LinearLayout settingsAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppTheme == null) {
        break missingId;
      }

      id = R.id.settings_app_theme_selection_text;
      TextView settingsAppThemeSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppThemeSelectionText == null) {
        break missingId;
      }

      id = R.id.settings_more;
      LinearLayout settingsMore = ViewBindings.findChildViewById(rootView, id);
      if (settingsMore == null) {
        break missingId;
      }

      id = R.id.settings_rainbow_route_heading;
      TextView settingsRainbowRouteHeading = ViewBindings.findChildViewById(rootView, id);
      if (settingsRainbowRouteHeading == null) {
        break missingId;
      }

      id = R.id.settings_rainbow_route_icon;
      ImageView settingsRainbowRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsRainbowRouteIcon == null) {
        break missingId;
      }

      id = R.id.settings_route_appearance;
      ConstraintLayout settingsRouteAppearance = ViewBindings.findChildViewById(rootView, id);
      if (settingsRouteAppearance == null) {
        break missingId;
      }

      id = R.id.settings_route_appearance_selection_text;
      TextView settingsRouteAppearanceSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsRouteAppearanceSelectionText == null) {
        break missingId;
      }

      id = R.id.settings_voice;
      LinearLayout settingsVoice = ViewBindings.findChildViewById(rootView, id);
      if (settingsVoice == null) {
        break missingId;
      }

      id = R.id.settings_voice_switch;
      SwitchCompat settingsVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.shareEta;
      CardView shareEta = ViewBindings.findChildViewById(rootView, id);
      if (shareEta == null) {
        break missingId;
      }

      id = R.id.speed_high;
      TextView speedHigh = ViewBindings.findChildViewById(rootView, id);
      if (speedHigh == null) {
        break missingId;
      }

      id = R.id.speed_low;
      TextView speedLow = ViewBindings.findChildViewById(rootView, id);
      if (speedLow == null) {
        break missingId;
      }

      id = R.id.speed_middle;
      TextView speedMiddle = ViewBindings.findChildViewById(rootView, id);
      if (speedMiddle == null) {
        break missingId;
      }

      id = R.id.speed_scale;
      LinearLayout speedScale = ViewBindings.findChildViewById(rootView, id);
      if (speedScale == null) {
        break missingId;
      }

      id = R.id.speed_scale_container;
      ConstraintLayout speedScaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedScaleContainer == null) {
        break missingId;
      }

      id = R.id.stopNavigationButton;
      CardView stopNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (stopNavigationButton == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tourOverViewRecycler;
      RecyclerView tourOverViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tourOverViewRecycler == null) {
        break missingId;
      }

      id = R.id.tourOverViewWrapper;
      CardView tourOverViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tourOverViewWrapper == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded when
      // settingBottomSheet was assigned.
      return new FragmentNavigationInfoBinding((NestedScrollView) rootView, constraintLayout5,
          frameLayout, frameLayout2, imageView4, quickSettingsWrapper, settingBottomSheet,
          settingsAppTheme, settingsAppThemeSelectionText, settingsMore,
          settingsRainbowRouteHeading, settingsRainbowRouteIcon, settingsRouteAppearance,
          settingsRouteAppearanceSelectionText, settingsVoice, settingsVoiceSwitch, shareEta,
          speedHigh, speedLow, speedMiddle, speedScale, speedScaleContainer, stopNavigationButton,
          textView9, tourOverViewRecycler, tourOverViewWrapper);
    }
    // getResourceName turns the int id into a package:type/entry name, such as
    // net.ixdavel.pellatia:id/shareEta, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never holds a binding with an
    // unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
