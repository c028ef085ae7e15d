/*
 * Renders a stop marker bitmap: the base icon drawn at its intrinsic size with an optional centred
 * white bold number, returned as a layered drawable.
 */
package net.ixdavel.pellatia.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;

import net.ixdavel.pellatia.android.utils.ResourceUtils;

public class TripLayerUtils  {

    /**
     * The drawable needs a positive intrinsic width and height, or Bitmap.createBitmap throws. The
     * result stacks the original drawable under the painted bitmap.
     */
    public static Drawable createMarkerIcon(Context context, StopMarkerViewModel stopMarkerViewModel) {
        Drawable markerIcon = ResourceUtils.getDrawable(context, stopMarkerViewModel.getIconResourceId());
        Bitmap bitmap = Bitmap.createBitmap(markerIcon.getIntrinsicWidth(), markerIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerIcon.draw(canvas);

        if (stopMarkerViewModel.isLabeled()) drawLabelOnCanvas(canvas, stopMarkerViewModel.getLabel());

        Drawable[] layers = {markerIcon, new BitmapDrawable(context.getResources(), bitmap)};
        return new LayerDrawable(layers);
    }

    private static void drawLabelOnCanvas(Canvas canvas, String label) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // Text size is 40% of the icon height, for example 40 px for a 100 px icon. Paint ascent
        // is negative, so the y offset moves the baseline below the middle by a fifth of the
        // combined ascent and descent.
        TextPaint paint = createTestPaint((int) (canvas.getHeight() * .4));
        int x = width / 2;
        int y = (int) (height * 0.5 - (paint.descent() + paint.ascent()) * 0.2);

        canvas.save();

        canvas.drawText(label, x, y, paint);
    }

    private static TextPaint createTestPaint(int size) {
        TextPaint paint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

}
