/*
 * Adapts ImageUtils.circleCropBitmap to ProcessingStep with the label "circle_crop"; if the crop
 * throws, the exception is dropped.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader.steps;

import android.graphics.Bitmap;

import net.ixdavel.pellatia.android.utils.ImageUtils;

public class CircleCropProcessingStep implements ProcessingStep {
    private static final String SUFFIX = "circle_crop";

    @Override
    public Bitmap process(Bitmap input) {
        try {
            return ImageUtils.circleCropBitmap(input);
        } catch (Exception e) {
            // Ignore
        }

        // Reached only when the crop threw, so callers get the input bitmap back unchanged.
        return input;
    }

    @Override
    public String getSuffix() {
        return SUFFIX;
    }
}
