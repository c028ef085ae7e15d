/*
 * Contract for loading a bitmap by file name, optionally sized and limited to certain sources
 * through Options, with each provider reporting which Source it serves.
 */
package net.ixdavel.pellatia.android.base.media;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * A class {@link ImageProvider} must return a bitmap according to a requested name if possible.
 */
public interface ImageProvider {

    Bitmap getImage(String fileName) throws IOException;

    Bitmap getImage(String fileName, Options options) throws IOException;

    Source getSource();

    /**
     * Thrown by a provider that owns the image but cannot supply it; CombinedImageProvider then
     * stops trying further providers.
     */
    class SpecificImageNotAvailableException extends IOException {

        public SpecificImageNotAvailableException(String fileName) {
            super(String.format("The specific image is of this provider but not available: %s",
                    fileName));
        }
    }

    class Options {

        private int height;
        private int width;
        private Source[] sources;

        /**
         * Height comes before width here.
         */
        public Options(int height, int width, Source... sources) {
            this.height = height;
            this.width = width;
            this.sources = sources;
        }

        public Options(int height, int width) {
            this(height, width, new Source[]{});
        }

        /**
         * Size stays 0 by 0, and a null array becomes empty, which lets every source match.
         */
        public Options(Source... sources) {
            this.sources = sources == null ? new Source[]{} : sources;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public Source[] getSources() {
            return sources;
        }
    }

    enum Source {
        ALL,
        LOCAL,
        ONLINE
    }
}
