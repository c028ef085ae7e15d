/*
 * Loads a bitmap by parsing the path as a URI, opening it through the context's content resolver
 * and decoding the stream with BitmapFactory. A missing resource has two outcomes: paths that look
 * like contact content raise SpecificImageNotAvailableException, and any other path gives null.
 * The stream is closed whether decoding returns or throws, and every image is reported as coming
 * from a local source.
 */
package net.ixdavel.pellatia.contacts.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class ContactImageProvider implements ImageProvider {
    private Context context;

    public ContactImageProvider(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap getImage(String path) throws IOException {
        return getImage(path, null);
    }

    @Override
    public Bitmap getImage(String path, Options options) throws IOException {
        InputStream inputStream = null;
        try {
            Uri uri = Uri.parse(path);
            inputStream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            if (isContactPath(path)) {
                throw new SpecificImageNotAvailableException(path);
            } else {
                return null;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private boolean isContactPath(String path) {
        // A substring test, not a URI parse: any path containing both words anywhere counts as a
        // contact path.
        return StringUtils.contains(path, "content") && StringUtils.contains(path, "contacts");
    }

    @Override
    public Source getSource() {
        return Source.LOCAL;
    }
}
