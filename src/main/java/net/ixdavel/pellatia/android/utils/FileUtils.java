/*
 * Static helpers for reading app assets and files into strings or line lists, listing and deleting
 * on the file system, copying an asset into app-private storage, and writing or appending text.
 * Asset methods go through the Context's AssetManager, and copyAssetToStorage streams through
 * copyFile. The class keeps no state of its own.
 */
package net.ixdavel.pellatia.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;

public class FileUtils {

    /**
     * Sizes the buffer from available() and fills it with a single read, then decodes with the
     * platform default charset.
     */
    public static String readFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();
        return new String(buffer);
    }

    /**
     * Reads a UTF-8 asset and closes the reader in the finally block even when reading fails.
     */
    public static String readFromFile(Context context, String path) throws IOException {
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(path), StandardCharsets.UTF_8));

            StringBuilder builder = new StringBuilder();
            String line;

            // readLine strips line terminators, so the lines are joined with no separator: an
            // asset holding "a\nb" yields "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            return builder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Same reading as readFromFile, but each line is kept as its own list element without its
     * terminator; an empty asset gives an empty list.
     */
    public static List<String> readFromFileByLine(Context context, String path) throws IOException {
        AssetManager assetManager = context.getAssets();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(path), StandardCharsets.UTF_8));

            List<String> list = new ArrayList<>();
            String line;

            while ((line = reader.readLine()) != null) {
                list.add(line);
            }

            return list;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Any exception from building or checking the path is reported as false rather than thrown.
     */
    public static boolean exists(String path) {
        try {
            File assetDir = new File(path);
            return assetDir.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false when the path does not exist or when an exception occurs, logging the
     * exception.
     */
    public static boolean delete(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.renameTo(file);
                return file.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return false;
        }
    }

    public static boolean recursiveDelete(String path) {
        try {
            File file = new File(path);
            file.renameTo(file);
            return recursiveDelete(file);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return false;
        }
    }

    /**
     * Children are deleted before the directory itself because File.delete fails on a non-empty
     * directory. The children's results are ignored, so a child that cannot be removed shows up
     * only as this call returning false.
     */
    private static boolean recursiveDelete(File file) {
        try {
            if (file.isDirectory()) {
                // listFiles returns null when the path cannot be listed, and the null check skips
                // straight to deleting the entry itself.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        recursiveDelete(child);
                    }
                }
            }
            return file.delete();
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
            return false;
        }
    }

    /**
     * With a non-null substring only entries whose names end with it are kept, so ".json" keeps
     * "a.json" and drops "a.txt"; with null every entry is returned.
     */
    public static List<File> getAssetDirectoryContent(String path, String substring) {
        File[] contentList;
        File assetDir = new File(path);

        if (substring != null) {
            contentList = assetDir.listFiles((dir, name) -> name.endsWith(substring));
        } else {
            contentList = assetDir.listFiles();
        }

        return Arrays.asList(contentList);
    }

    public static void mkDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The output file is opened by name only, so an asset at "dir/a.txt" is written as "a.txt"
     * directly under the app's files directory, replacing any existing file. try-with-resources
     * closes both streams.
     */
    public static void copyAssetToStorage(Context context, String path) throws IOException {
        AssetManager assetManager = context.getAssets();
        File outFile = new File(context.getFilesDir(), path);
        try (InputStream in = assetManager.open(path);
             OutputStream out = context.openFileOutput(outFile.getName(), Context.MODE_PRIVATE)) {
            copyFile(in, out);
            out.flush();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read.
     * Neither stream is closed here, so the caller owns both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Truncates and overwrites the file, encoding with the platform default charset; the stream is
     * closed even if the write fails.
     */
    public static void writeStringToFile(File file, String content) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    public static void appendStringToFile(File file, String content) throws IOException {
        // Open given file in append mode.
        FileOutputStream outputStream = new FileOutputStream(file, true);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    /**
     * True only when the asset listing is non-empty, so an empty asset directory and a plain asset
     * both give false. An IOException is printed and also gives false.
     */
    public static boolean isDirectory(Context context, String path) {
        try {
            String[] list = context.getAssets().list(path);
            if (list.length > 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rewrites the listed names in place as "path/name"; an empty path gives entries like "/name".
     */
    public static String[] getAssetDirectoryContent(Context context, String path) throws Exception {
        String[] list = context.getAssets().list(path);
        for (int i = 0; i < list.length; i++) {
            list[i] = path + "/" + list[i];
        }
        return list;
    }

    /**
     * Returns the same "path/name" entries as getAssetDirectoryContent(Context, String), copied
     * through a list.
     */
    public static String[] getAssetFiles(Context context, String path) throws Exception {
        String[] list = context.getAssets().list(path);
        List<String> result = new ArrayList<>();

        for (int i = 0; i < list.length; i++) {
            result.add(path + "/" + list[i]);
        }

        return result.toArray(new String[]{});
    }

    /**
     * Lists the asset entries under the given path, each prefixed with that path.
     *
     * @param context the android context used to access the assets
     * @param path    asset directory path
     * @return the entries of the asset directory, each as "path/entry"
     */
    public static String[] getFilesInExternalStorageDirectory(Context context, String path) throws Exception {
        File directoryPath = new File(context.getExternalFilesDir(null) + path);
        String[] list = context.getAssets().list(path);
        for (int i = 0; i < list.length; i++) {
            list[i] = path + "/" + list[i];
        }
        return list;
    }
}
