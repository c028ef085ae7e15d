/*
 * Contract for one bitmap transform paired with a short string label.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader.steps;

import android.graphics.Bitmap;

public interface ProcessingStep {

    Bitmap process(Bitmap input);

    String getSuffix();
}
