/*
 * Center-crops and scales a bitmap to a width-by-width square with
 * ThumbnailUtils.extractThumbnail, and returns the input unchanged if that throws.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader.steps;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class ThumbnailProcessingStep implements ProcessingStep {

    private int width;

    public ThumbnailProcessingStep(int width) {
        this.width = width;
    }

    @Override
    public Bitmap process(Bitmap input) {
        try {
            return ThumbnailUtils.extractThumbnail(input, width, width);
        } catch (Exception ignored) {

        }
        return input;
    }

    @Override
    public String getSuffix() {
        // The label leaves out the width, so steps built with different widths report the same
        // suffix.
        return "thumbnail";
    }
}
