/*
 * Contract for a toast shown with text, padding and a duration, which can also take a click
 * listener and be closed.
 */
package net.ixdavel.pellatia.android.base.ui;

import android.view.View;

public interface IPellatiaToast {
    void show(CharSequence text, int horizontalPadding, int verticalPadding, int durationMs);

    void setOnClickListener(View.OnClickListener onClickListener);

    void close();
}
