// Stand-in for the Zendesk Support SDK (com.zendesk:support, not served): mime type of an attachment by its extension.
package com.zendesk.util;

import java.util.Locale;

public final class MimeUtils {
    private MimeUtils() {
    }

    public static String guessMimeTypeFromExtension(String extension) {
        switch (extension == null ? "" : extension.toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "txt":
            case "log":
                return "text/plain";
            case "pdf":
                return "application/pdf";
            case "json":
                return "application/json";
            default:
                return "application/octet-stream";
        }
    }
}
