/*
 * View binding for the rating fragment layout, exposing its greeting text, guideline, frame and
 * two thumbs controls as fields. inflate creates the tree from R.layout.fragment_rating and
 * delegates to bind. bind resolves each child by id in a fixed order and throws on the first one
 * that is absent. The root LinearLayout is exposed twice, once as the root and once as
 * settingBottomSheet.
 */
package net.ixdavel.pellatia.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.core.common.R;

public final class FragmentRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final Guideline guideline;

    /**
     * Same object as the root view; bind assigns it from rootView rather than from a child lookup.
     */
    @NonNull
    public final LinearLayout settingBottomSheet;

    @NonNull
    public final ConstraintLayout thumbsDownPressed;

    @NonNull
    public final ConstraintLayout thumbsUpPressed;

    private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull TextView greetingText, @NonNull Guideline guideline,
            @NonNull LinearLayout settingBottomSheet,
            @NonNull ConstraintLayout thumbsDownPressed,
            @NonNull ConstraintLayout thumbsUpPressed) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.greetingText = greetingText;
        this.guideline = guideline;
        this.settingBottomSheet = settingBottomSheet;
        this.thumbsDownPressed = thumbsDownPressed;
        this.thumbsUpPressed = thumbsUpPressed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rating, parent, false);
        // The inflater is told not to attach, so the view is added to the parent here; a null
        // parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before checking the result, so a break leaves id naming the missing
        // view for the message built after the block.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.greetingText;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so this step cannot fail and sets no id; a
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout settingBottomSheet = (LinearLayout) rootView;

            id = R.id.thumbsDownPressed;
            ConstraintLayout thumbsDownPressed = ViewBindings.findChildViewById(rootView, id);
            if (thumbsDownPressed == null) {
                break missingId;
            }

            id = R.id.thumbsUpPressed;
            ConstraintLayout thumbsUpPressed = ViewBindings.findChildViewById(rootView, id);
            if (thumbsUpPressed == null) {
                break missingId;
            }

            return new FragmentRatingBinding((LinearLayout) rootView, frameLayout, greetingText,
                    guideline, settingBottomSheet, thumbsDownPressed, thumbsUpPressed);
        }
        // getResourceName turns the failing id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
