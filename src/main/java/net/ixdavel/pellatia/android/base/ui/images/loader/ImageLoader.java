/*
 * AsyncTask that loads one named image through an ImageProvider, runs it through optional
 * ProcessingSteps off the main thread, and sets the result on an ImageView. Callers create it from
 * an ImageJob with getNewInstance and then call start. start may show a placeholder, and then it
 * either sets a plain resource right away or runs the background load. The constructor tags the
 * view with the image name, and onPostExecute applies the bitmap only if that tag still matches.
 * This way a view that was retagged for another image keeps the newer image.
 */
package net.ixdavel.pellatia.android.base.ui.images.loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.android.base.collections.BitmapCache;
import net.ixdavel.pellatia.android.base.media.CachingImageProvider;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.ProcessingStep;
import net.ixdavel.pellatia.core.utils.StringUtils;

@Deprecated
public class ImageLoader extends AsyncTask<Void, Void, Bitmap> {

    private ImageProvider imageProvider;
    private ImageProvider.Options options;
    private final ImageView imageView;
    private String imageName;
    private int imageResourceId;
    private final int placeHolderResId;
    private String placeHolderImageName;
    private final ProcessingStep[] processingSteps;

    public static ImageLoader getNewInstance(ImageProvider imageProvider, ImageJobBuilder.ImageJob imageJob) {
        return new ImageLoader(imageProvider, imageJob.getOptions(), imageJob.getImageView(),
                imageJob.getImageName(), imageJob.getImageResourceId(), 
                imageJob.getPlaceHolderResource(), imageJob.getPlaceHolderImageName(), 
                imageJob.getProcessingSteps());
    }

    private ImageLoader(ImageProvider imageProvider, ImageProvider.Options options, ImageView imageView,
                        String imageName, int imageResourceId,
                        int placeHolderResId,
                        String placeHolderImageName, ProcessingStep... processingSteps) {
        this.imageProvider = imageProvider;
        this.options = options;
        this.imageView = imageView;
        this.imageResourceId = imageResourceId;
        this.placeHolderResId = placeHolderResId;
        this.placeHolderImageName = placeHolderImageName;
        this.processingSteps = processingSteps;

        this.imageName = imageName;
        // Tagging happens here, before any work starts, so that a later reuse of the view for a
        // different name can be detected. imageView must not be null, or this line throws.
        imageView.setTag(imageName);
    }

    public void start() {
        // The placeholder is shown only when the provider is not a CachingImageProvider, or when
        // it does not hold this image with these options.
        if (isThumbnailNeeded()) {
            applyPlaceHolderImage();
        }
        // A positive resource id together with a null or empty name is set directly on the calling
        // thread and no task runs. Every other case runs the background load, including a name
        // combined with a resource id.
        if (this.imageResourceId > 0 && StringUtils.isNullOrEmpty(this.imageName)) {
            imageView.setImageResource(imageResourceId);
        } else {
            execute((Void) null);
        }
    }

    /**
     * This always returns true for a provider that is not a CachingImageProvider.
     */
    private boolean isThumbnailNeeded() {
        return !(imageProvider instanceof CachingImageProvider)
                || !((CachingImageProvider) imageProvider)
                .containsImage(imageName, options);
    }

    private void applyPlaceHolderImage() {
        // If the image name is already in BitmapCache, no placeholder is shown. Otherwise a cached
        // placeholder bitmap is preferred over the placeholder resource.
        if (BitmapCache.contains(imageName))
            return;
        if (BitmapCache.contains(placeHolderImageName)) {
            imageView.setImageBitmap(BitmapCache.get(placeHolderImageName));
        } else {
            imageView.setImageResource(placeHolderResId);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        try {
            GMLog.INSTANCE.d(String.format("Loading image: [%s]", imageName));

            if (!StringUtils.isNullOrEmpty(imageName)) {
                // Steps run only on a non-null bitmap, and each one receives the previous step's
                // output. For example, steps A then B give B(A(original)).
                bitmap = imageProvider.getImage(imageName, options);

                if (bitmap != null) {
                    if (processingSteps != null) {
                        for (ProcessingStep step : processingSteps) {
                            bitmap = step.process(bitmap);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // Exceptions are logged and not rethrown. The returned bitmap is whatever was last
            // assigned before the throw, or null if getImage failed.
            GMLog.INSTANCE.e(ex);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && imageView != null) {
            // The comparison ignores case, so a tag that differs only in letter case still counts
            // as the same image.
            if (StringUtils.equalsIgnoreCase((String) imageView.getTag(), imageName)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
