/*
 * Binds the views of the closure report layout to typed fields, so callers reach each child
 * without repeated id lookups. An instance comes either from inflate, which builds the layout
 * R.layout.fragment_closure_report from XML, or from bind, when the view tree already exists. Both
 * paths end in bind, which resolves all 22 child views by id before calling the private
 * constructor. An instance therefore either holds every view or is never created, and callers can
 * use any public field without a null check.
 */
package net.ixdavel.pellatia.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixdavel.pellatia.feature.feedback.R;

/**
 * Each field holds the view found under the matching R.id entry inside the root, for example
 * closureReason0 under R.id.closure_reason_0.
 */
public final class FragmentClosureReportBinding implements ViewBinding {
    /**
     * The layout's root view, reached only through getRoot so that the ViewBinding contract is the
     * one way to get it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The seven closureReason fields, 0 through 6, are distinct radio buttons. Which one the user
     * picked is read from the buttons themselves; the binding keeps no selection state.
     */
    @NonNull
    public final AppCompatRadioButton closureReason0;

    @NonNull
    public final AppCompatRadioButton closureReason1;

    @NonNull
    public final AppCompatRadioButton closureReason2;

    @NonNull
    public final AppCompatRadioButton closureReason3;

    @NonNull
    public final AppCompatRadioButton closureReason4;

    @NonNull
    public final AppCompatRadioButton closureReason5;

    @NonNull
    public final AppCompatRadioButton closureReason6;

    @NonNull
    public final Toolbar closureToolbar;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The three duration buttons parallel the reason buttons, but map to R.id.duration_1 to
     * duration_3, numbered from one rather than zero.
     */
    @NonNull
    public final AppCompatRadioButton duration1;

    @NonNull
    public final AppCompatRadioButton duration2;

    @NonNull
    public final AppCompatRadioButton duration3;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView5;

    /**
     * The note field's text is read straight from this view. This binding neither copies nor
     * validates it.
     */
    @NonNull
    public final TextInputEditText noteText;

    /**
     * The send control is typed as a LinearLayout, not a Button, so click handling has to be
     * attached to this container.
     */
    @NonNull
    public final LinearLayout send;

    @NonNull
    public final FrameLayout separator;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    private FragmentClosureReportBinding(@NonNull RelativeLayout rootView,
                                         @NonNull AppCompatRadioButton closureReason0,
                                         @NonNull AppCompatRadioButton closureReason1,
                                         @NonNull AppCompatRadioButton closureReason2,
                                         @NonNull AppCompatRadioButton closureReason3,
                                         @NonNull AppCompatRadioButton closureReason4,
                                         @NonNull AppCompatRadioButton closureReason5,
                                         @NonNull AppCompatRadioButton closureReason6,
                                         @NonNull Toolbar closureToolbar,
                                         @NonNull ConstraintLayout constraintLayout,
                                         @NonNull AppCompatRadioButton duration1,
                                         @NonNull AppCompatRadioButton duration2,
                                         @NonNull AppCompatRadioButton duration3,
                                         @NonNull Guideline guideline2,
                                         @NonNull ImageView imageView2,
                                         @NonNull ImageView imageView3,
                                         @NonNull ImageView imageView5,
                                         @NonNull TextInputEditText noteText,
                                         @NonNull LinearLayout send,
                                         @NonNull FrameLayout separator,
                                         @NonNull TextInputLayout textInputLayout,
                                         @NonNull TextView textView2,
                                         @NonNull TextView textView3) {
        this.rootView = rootView;
        this.closureReason0 = closureReason0;
        this.closureReason1 = closureReason1;
        this.closureReason2 = closureReason2;
        this.closureReason3 = closureReason3;
        this.closureReason4 = closureReason4;
        this.closureReason5 = closureReason5;
        this.closureReason6 = closureReason6;
        this.closureToolbar = closureToolbar;
        this.constraintLayout = constraintLayout;
        this.duration1 = duration1;
        this.duration2 = duration2;
        this.duration3 = duration3;
        this.guideline2 = guideline2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView5 = imageView5;
        this.noteText = noteText;
        this.send = send;
        this.separator = separator;
        this.textInputLayout = textInputLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored, so a fragment can return it as
     * its content view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. Because the parent is null, the inflater has
     * nothing to build layout params against, so the root's layout_ attributes from the XML are
     * not applied until the view is added somewhere.
     */
    @NonNull
    public static FragmentClosureReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClosureReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot even when attaching is wanted. With false, the
        // inflater returns the layout's own root rather than the parent, and that root is what
        // bind must receive; the parent is still used to create fitting layout params.
        View root = inflater.inflate(R.layout.fragment_closure_report, parent, false);
        if (attachToParent) {
            // The attach happens here, after inflation and before binding, so the root is already
            // in the parent when bind's lookups run.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view built by any means, but the view passed in must itself be the layout's root,
     * because it is cast to RelativeLayout at the end.
     */
    @NonNull
    public static FragmentClosureReportBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one ends the lookup with an error.
        int id;
        // The labeled block gives a single exit for every failed lookup. A break jumps past the
        // return to the error code, with id still set to the view that was missing.
        missingId:
        {
            // Lookups run in a fixed order, and id is updated before each one, so when several
            // views are missing, the error names the first in this order. Example: with the
            // toolbar and noteText both absent, the seven reason buttons succeed, id becomes
            // R.id.closure_toolbar, the null check breaks, and the message names the toolbar, not
            // noteText.
            id = R.id.closure_reason_0;
            // The result is cast to the declared type by generic inference. A view of another type
            // under this id would fail with a ClassCastException here, not with the missing-view
            // error.
            AppCompatRadioButton closureReason0 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason0 == null) {
                break missingId;
            }

            id = R.id.closure_reason_1;
            AppCompatRadioButton closureReason1 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason1 == null) {
                break missingId;
            }

            id = R.id.closure_reason_2;
            AppCompatRadioButton closureReason2 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason2 == null) {
                break missingId;
            }

            id = R.id.closure_reason_3;
            AppCompatRadioButton closureReason3 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason3 == null) {
                break missingId;
            }

            id = R.id.closure_reason_4;
            AppCompatRadioButton closureReason4 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason4 == null) {
                break missingId;
            }

            id = R.id.closure_reason_5;
            AppCompatRadioButton closureReason5 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason5 == null) {
                break missingId;
            }

            id = R.id.closure_reason_6;
            AppCompatRadioButton closureReason6 = ViewBindings.findChildViewById(rootView, id);
            if (closureReason6 == null) {
                break missingId;
            }

            id = R.id.closure_toolbar;
            Toolbar closureToolbar = ViewBindings.findChildViewById(rootView, id);
            if (closureToolbar == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.duration_1;
            AppCompatRadioButton duration1 = ViewBindings.findChildViewById(rootView, id);
            if (duration1 == null) {
                break missingId;
            }

            id = R.id.duration_2;
            AppCompatRadioButton duration2 = ViewBindings.findChildViewById(rootView, id);
            if (duration2 == null) {
                break missingId;
            }

            id = R.id.duration_3;
            AppCompatRadioButton duration3 = ViewBindings.findChildViewById(rootView, id);
            if (duration3 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            // Guideline is a ConstraintLayout helper view. It is still looked up and required like
            // the visible children.
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextInputEditText noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.send;
            LinearLayout send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.separator;
            FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded. The cast of rootView to RelativeLayout
            // is the one check on the root's own type.
            return new FragmentClosureReportBinding((RelativeLayout) rootView, closureReason0,
                    closureReason1, closureReason2, closureReason3, closureReason4, closureReason5,
                    closureReason6, closureToolbar, constraintLayout, duration1, duration2,
                    duration3, guideline2, imageView2, imageView3, imageView5, noteText, send,
                    separator, textInputLayout, textView2, textView3);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // shows which layout entry is absent instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException with that name, raised when the
        // binding is created rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
