/*
 * Fluent builder that collects everything needed to load one image into an ImageView and turns it
 * into an ImageJob value. Each setter stores its argument and returns the builder, so calls can be
 * chained. build passes the current fields into a new ImageJob, so replacing a field afterwards
 * does not affect jobs already built. ImageLoader.getNewInstance reads the job's getters to
 * construct the loading task. Nothing is validated here. Names, options, view and steps default to
 * null, the placeholder resource defaults to 0, and the image resource defaults to -1.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader;

import android.widget.ImageView;

import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.ProcessingStep;

public class ImageJobBuilder {
    private ImageProvider.Options options;
    private String placeHolderImageName;
    private ImageView imageView;
    private String imageName;
    /**
     * -1 marks "no resource". ImageLoader uses this id only when it is greater than zero and no
     * image name is set.
     */
    private int imageResourceId = -1;
    /**
     * When never set, this stays 0, and unlike imageResourceId it has no -1 sentinel.
     */
    private int placeHolderResource;
    private ProcessingStep[] processingSteps;

    public ImageJobBuilder setOptions(ImageProvider.Options options) {
        this.options = options;
        return this;
    }

    public ImageJobBuilder setPlaceHolderImageName(String placeHolderImageName) {
        this.placeHolderImageName = placeHolderImageName;
        return this;
    }

    public ImageJobBuilder setPlaceHolderResource(int placeHolderResource) {
        this.placeHolderResource = placeHolderResource;
        return this;
    }

    public ImageJobBuilder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageJobBuilder setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public ImageJobBuilder setImageResource(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        return this;
    }

    /**
     * This is a varargs method, so a call with no arguments stores an empty array and no steps
     * run. The array is stored as passed, not copied.
     */
    public ImageJobBuilder setProcessingSteps(ProcessingStep... processingSteps) {
        this.processingSteps = processingSteps;
        return this;

    }

    /**
     * The argument order must match the private ImageJob constructor, which takes
     * placeHolderResource before imageResourceId.
     */
    public ImageJob build() {
        return new ImageJob(options, imageView, imageName, placeHolderResource, imageResourceId, placeHolderImageName, processingSteps);
    }

    /**
     * A read-only value object, which only ImageJobBuilder can create because its constructor is
     * private.
     */
    public static class ImageJob {

        private ImageProvider.Options options;
        private String placeHolderImageName;
        private int placeHolderResource;
        private ImageView imageView;
        private String imageName;
        private int imageResourceId;
        private ProcessingStep[] processingSteps;

        private ImageJob(ImageProvider.Options options, ImageView imageView,
                         String imageName, int placeHolderResource, int imageResourceId,
                         String placeHolderImageName,
                         ProcessingStep[] processingSteps) {
            this.options = options;
            this.placeHolderResource = placeHolderResource;
            this.imageView = imageView;
            this.imageName = imageName;
            this.imageResourceId = imageResourceId;
            this.placeHolderImageName = placeHolderImageName;
            this.processingSteps = processingSteps;
        }

        public int getImageResourceId() {
            return imageResourceId;
        }

        public ImageProvider.Options getOptions() {
            return options;
        }

        public String getPlaceHolderImageName() {
            return placeHolderImageName;
        }

        public int getPlaceHolderResource() {
            return placeHolderResource;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public String getImageName() {
            return imageName;
        }

        public ProcessingStep[] getProcessingSteps() {
            return processingSteps;
        }
    }
}
