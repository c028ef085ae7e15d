/*
 * A FloatingActionButton whose attribute-taking constructors set the elevation to 3 dp converted
 * to pixels, zero the extra Z translation and turn off compatibility padding. The context-only
 * constructor applies none of these and keeps the superclass values.
 */
package net.ixdavel.pellatia.android.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ixdavel.pellatia.android.utils.WindowUtils;

@Deprecated
public class PellatiaFloatingActionButton extends FloatingActionButton {

    public PellatiaFloatingActionButton(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setElevation(WindowUtils.pxFromDp(context, 3.0f));
        setTranslationZ(0.0f);
        setUseCompatPadding(false);
    }

    public PellatiaFloatingActionButton(Context context) {
        super(context);
    }

    public PellatiaFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(WindowUtils.pxFromDp(context, 3.0f));
        setTranslationZ(0.0f);
        setUseCompatPadding(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only delegates to the superclass.
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
