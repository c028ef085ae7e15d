package net.ixdavel.pellatia.android.base.ui;

import android.view.View;

@Deprecated
public interface OptionsButtonClickListener {
    /**
     * Handle the click event on the options button
     *
     * @param view       the Object clicked
     * @param listObject the payload attached
     */
    void onOptionsButtonClicked(View view, Object listObject);
}
