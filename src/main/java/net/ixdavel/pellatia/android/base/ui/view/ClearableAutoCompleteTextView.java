/*
 * An autocomplete field that shows a clear drawable at its end and runs a clear listener when an
 * up-touch lands on it. Each constructor installs a default listener that empties the text and
 * then calls init, which places the drawable and attaches the hit-testing touch listener.
 * setOnClearListener chains a caller's listener after that default.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import net.ixdavel.pellatia.core.common.R;

/**
 * Autcomplete TextView with a clear button inside.
 *
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Set to true after each clear; nothing in this class resets it.
     */
    boolean justCleared = false;

    private OnClearListener onClearListener;
    private OnClearListener defaultClearListener;
    public Drawable imgClearButton = getResources().getDrawable(R.drawable.ic_round_clear_24);


    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        onClearListener = defaultClearListener = new OnClearListener() {
            @Override
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onClearListener = defaultClearListener = new OnClearListener() {
            @Override
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onClearListener = defaultClearListener = new OnClearListener() {
            @Override
            public void onClear() {
                ClearableAutoCompleteTextView.this.setText("");
            }
        };
        init();
    }

    void init() {

        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);

        // A View keeps only one OnTouchListener, so a later setOnTouchListener call replaces this
        // one and ends clearing.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final ClearableAutoCompleteTextView textView = ClearableAutoCompleteTextView.this;

                // Index 2 is the right drawable; after hideClearButton removes it, touches pass
                // through untouched.
                if (textView.getCompoundDrawables()[2] == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // The hit zone is the drawable's intrinsic width just inside the right padding.
                // With width 400, paddingRight 16 and a 24 px drawable, any x above 360 clears.
                // Returning false keeps normal touch handling.
                if (event.getX() > textView.getWidth() - textView.getPaddingRight() - imgClearButton.getIntrinsicWidth()) {
                    onClearListener.onClear();
                    justCleared = true;
                }
                return false;
            }
        });

    }

    public void setImgClearButton(Drawable imgClearButton) {
        this.imgClearButton = imgClearButton;
        setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
    }


    /**
     * The default clear always runs first, then the given listener if it is non-null; passing null
     * restores plain clearing.
     */
    public void setOnClearListener(final OnClearListener listener) {
        this.onClearListener = () -> {
            defaultClearListener.onClear();
            if (listener != null) {
                listener.onClear();
            }
        };
    }

    public void hideClearButton() {
        this.setCompoundDrawables(null, null, null, null);
    }

    public void showClearButton() {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, imgClearButton, null);
    }


    public static interface OnClearListener {
        void onClear();
    }
}
