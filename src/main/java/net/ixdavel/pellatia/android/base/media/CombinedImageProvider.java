/*
 * Tries image providers in the order they were passed and returns the first non-null bitmap. A
 * provider is skipped when the file name is null or empty, or when the options restrict sources to
 * ones it does not report. A null result or a general exception moves on to the next provider.
 * SpecificImageNotAvailableException ends the search with null.
 */
package net.ixdavel.pellatia.android.base.media;

import android.graphics.Bitmap;

import java.io.IOException;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;

import org.apache.commons.lang3.ArrayUtils;

public class CombinedImageProvider implements ImageProvider {

    private final ImageProvider[] imageProviders;

    public CombinedImageProvider(ImageProvider... imageProviders) {
        this.imageProviders = imageProviders;
    }

    @Override
    public Bitmap getImage(String fileName) throws IOException {
        return getImage(fileName, null);
    }

    @Override
    public Bitmap getImage(String fileName, Options options) throws IOException {
        return loadFromProviders(fileName, options);
    }

    @Override
    public Source getSource() {
        return Source.ALL;
    }

    private Bitmap loadFromProviders(String fileName, Options options) {
        for (ImageProvider imageProvider : imageProviders) {
            // Because the name check runs for each provider, an empty name means no provider is
            // called and the result is null.
            if (!StringUtils.isNullOrEmpty(fileName) && isSourceSupported(options, imageProvider.getSource())) {
                try {
                    Bitmap bitmap = imageProvider.getImage(fileName, options);

                    if (bitmap != null) {
                        return bitmap;
                    } else {
                        continue;
                    }
                } catch (SpecificImageNotAvailableException e) {
                    // Logged, and the search stops at once; later providers are not asked.
                    GMLog.INSTANCE.e(e.getMessage());
                    return null;
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e.getMessage());
                }
            }
        }
        return null;
    }

    private boolean isSourceSupported(Options options, Source source) {
        // Null options or an empty sources array accept every provider. Otherwise the provider's
        // Source must be listed exactly, so a provider reporting ALL passes only if ALL itself is
        // listed.
        return options == null
                || options.getSources().length == 0
                || ArrayUtils.contains(options.getSources(), source);
    }
}
