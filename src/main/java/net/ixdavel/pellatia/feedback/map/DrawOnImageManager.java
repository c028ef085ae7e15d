/*
 * Keeps a base image file, the user's drawing strokes and the file of the latest rendered result.
 * Strokes are collected with addDrawingPath, and getChangedImagePath renders them over the base
 * image, writes a new JPEG and replaces the previous result file, deleting it unless it is the
 * base image itself. reset and resetDrawingChanges discard strokes, and reset can also delete the
 * base file or both files. Rendering and path replacement expect baseImagePath to be set first,
 * via setImagePaths or setBaseImagePath.
 */
package net.ixdavel.pellatia.feedback.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.feedback.map.model.DrawingPath;
import net.ixdavel.pellatia.feedback.map.ui.DrawPathsView;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;

public class DrawOnImageManager {
    private static final String TAG = "DrawOnImageManager";

    private Context context;

    private String changedImagePath;

    private String baseImagePath;
    private List<DrawingPath> paths;
    private boolean drawOnImageViewHasDrawn;

    /**
     * Chooses which files reset deletes from disk: none, both the base and the result file, or
     * only the base file.
     */
    public enum DeleteImageFiles {
        NONE,
        ALL,
        BASE
    }

    public DrawOnImageManager(Context context) {
        this.context = context;
        paths = new ArrayList<>();
        drawOnImageViewHasDrawn = false;
    }

    /**
     * With NONE no file is deleted, but the strokes, both paths and the drawn flag are cleared in
     * every case.
     */
    public synchronized void reset(DeleteImageFiles delete) {
        GMLog.d(TAG, "reset: " + delete.name());

        switch (delete) {
            case ALL:
                deleteImageFiles();
                break;
            case BASE:
                deleteBaseImageFile();
                break;
        }
        paths.clear();
        //If you don't have to delete the file they would be leaked if not used (only overwritten later)
        baseImagePath = null;
        changedImagePath = null;
        drawOnImageViewHasDrawn = false;
    }

    /**
     * Points the result back at the base image, deleting a separate result file if one exists, and
     * drops all strokes.
     */
    public void resetDrawingChanges() {
        setChangedImagePath(baseImagePath);
        paths.clear();
    }

    /**
     * Renders and saves on every call. If saving fails, the previous path is returned unchanged.
     */
    public String getChangedImagePath() {
        saveChangedBitmap();
        return changedImagePath;
    }

    /**
     * Requires baseImagePath to be non-null. The old result file is deleted only when it differs
     * from the base, so the base image is never removed here.
     */
    private void setChangedImagePath(String newPath) {
        if (!baseImagePath.equals(changedImagePath))
            deleteChangedImageFile();
        changedImagePath = newPath;
    }
    public String getBaseImagePath() {
        return baseImagePath;
    }

    public void setBaseImagePath(String baseImagePath) {
        this.baseImagePath = baseImagePath;
    }

    public void setImagePaths(String newPath) {
        changedImagePath = newPath;
        baseImagePath = newPath;
    }

    public boolean hasDrawOnImageViewDrawn() {
        return drawOnImageViewHasDrawn;
    }

    public void setDrawOnImageViewHasDrawn(boolean drawOnImageViewHasDrawn) {
        this.drawOnImageViewHasDrawn = drawOnImageViewHasDrawn;
    }


    public void addDrawingPath(DrawingPath newPath) {
        paths.add(newPath);
    }

    /**
     * Builds the result in layers on a fresh bitmap: first the base bitmap decoded from file, then
     * a blank overlay of the same size holding the strokes.
     */
    private Bitmap getDrawnOnBitmap() {
        //Read data from the file with the baseImagePath
        Bitmap base = BitmapFactory.decodeFile(baseImagePath);
        Bitmap changedImage = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());

        Bitmap drawn = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());

        //Draw drawings on new canvas
        drawPaths(drawn);

        //Place base image on canvas
        Canvas canvas = new Canvas(changedImage);
        canvas.drawBitmap(base, new Matrix(), null);

        //Draw drawings on new canvas
        canvas.drawBitmap(drawn, 0, 0, null);

        return changedImage;
    }

    private void saveChangedBitmap() {
        GMLog.d(TAG, "saveChangedBitmap");

        //Create new file to save the bitmap to
        String newChangedImagePath = getNewChangedImagePath();

        //Get changedBitmap
        Bitmap changedBitmap = getDrawnOnBitmap();
        try {
            // Saved as JPEG at quality 50. The stored path is replaced only when the saved
            // location differs from the current one.
            String path = MapFeedbackUtils.saveBitmapToLocation(context, changedBitmap, newChangedImagePath, Bitmap.CompressFormat.JPEG, 50);
            if (!changedImagePath.equals(path)) {
                // Deletes the old changed image unless it is the base image
                setChangedImagePath(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the base file name from "image_" up to and including the next underscore after at
     * least one character, then appends a timestamp. Example: for "/files/image_42_a.jpg", startAt
     * lands on "4", endAt stops at the underscore after "42" and is moved past it, so the result
     * is "image_42_" plus the formatted time plus ".jpg", with no directory part.
     */
    private String getNewChangedImagePath() {
        GMLog.d(TAG, "getNewChangedImagePath");
        CharSequence date = android.text.format.DateFormat.format("yyyy-MM-dd_hh_mm_ss", new Date());
        int startAt = baseImagePath.lastIndexOf("image_") + "image_".length();
        int endAt = startAt + 1;
        while (endAt < baseImagePath.length() && baseImagePath.charAt(endAt) != '_') {
            endAt++;
        }
        //Include last index
        endAt++;
        return baseImagePath.substring(startAt-"image_".length(), endAt)+ date + ".jpg";
    }

    //Draw the paths
    private void drawPaths(Bitmap bitmap) {
        // Each stroke is scaled to the bitmap's width and height before drawing, and each is drawn
        // in its own color with the shared standard paint.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = DrawPathsView.getStandardPaint();
        for (int i = 0; i < paths.size(); i++) {
            paint.setColor(paths.get(i).getColor());
            Path scaledPath = MapFeedbackUtils.getScaledPath(paths.get(i).getPath(),  bitmap.getWidth(), bitmap.getHeight());
            canvas.drawPath(scaledPath, paint);
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect what the next render draws.
     */
    public List<DrawingPath> getDrawingPaths() {
        return paths;
    }

    private void deleteChangedImageFile() {
        if (changedImagePath != null)
            new File(changedImagePath).delete();
    }

    private void deleteBaseImageFile() {
        if (baseImagePath != null)
            new File(baseImagePath).delete();
    }

    private void deleteImageFiles() {
        deleteBaseImageFile();
        deleteChangedImageFile();
    }
}
