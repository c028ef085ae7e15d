/*
 * Blurs a bitmap through ImageUtils.fastBlur with a fixed scale of 1 and radius of 1 and labels
 * the step "blur". Exceptions from the blur are not caught here.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader.steps;

import android.graphics.Bitmap;

import net.ixdavel.pellatia.android.utils.ImageUtils;

public class FastBlurProcessingStep implements ProcessingStep {
    private static final String SUFFIX = "blur";

    @Override
    public Bitmap process(Bitmap input) {
        int radius = 1;
        float scale = 1f;

        return ImageUtils.fastBlur(input, scale, radius);
    }

    @Override
    public String getSuffix() {
        return SUFFIX;
    }
}
