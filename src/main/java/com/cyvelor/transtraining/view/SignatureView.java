/*
 * A signature pad: finger touches build one Path drawn with an 8 px round black stroke. The view
 * tracks whether anything was drawn, and clear wipes it. save renders the path on a white bitmap,
 * optionally crops it to the strokes plus a margin, and writes it as a PNG.
 */
package com.cyvelor.transtraining.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad the student signs on with a finger; the strokes are saved as a PNG.
 */
public class SignatureView extends View {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by any move or lift after a touch, so even a tap counts as drawn; only clear resets it.
     */
    private boolean touched = false;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Focusable in touch mode so the pad can take focus while being signed.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger-down starts a new subpath, so separate strokes are not joined by a
                // line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // Only move and lift events mark the pad as used; a finger-down alone leaves no
                // visible stroke.
                touched = true;
                break;
            default:
                // Other actions, such as cancel or extra pointers, are not consumed and add
                // nothing to the path.
                return false;
        }
        // The whole path is redrawn on every event, and returning true keeps the touch sequence
        // coming to this view.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Writes the signature as a PNG on a white ground. With clearBlank the image is cut to the
     * strokes with blank pixels of margin around them.
     */
    public void save(String filePath, boolean clearBlank, int blank) throws IOException {
        // Width and height are at least 1 pixel, because creating a bitmap of zero size, as before
        // layout, throws.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white ground is painted because the bitmap would otherwise be transparent behind the
        // strokes in the PNG.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        if (clearBlank) {
            RectF bounds = new RectF();
            // The bounds are those of the path's points; the margin below is added around them.
            path.computeBounds(bounds, true);
            // The margin is clamped to the bitmap; for example, a path from x 50 to 250 with a
            // margin of 10 in a 300-wide view gives a crop from 40 to 260, 220 px wide.
            int left = Math.max(0, (int) bounds.left - blank);
            int top = Math.max(0, (int) bounds.top - blank);
            int right = Math.min(width, (int) bounds.right + blank);
            int bottom = Math.min(height, (int) bounds.bottom + blank);
            // When the clamped rectangle has no area, the crop is skipped and the full bitmap is
            // written.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        // The stream is closed in finally even if compress fails; the folder of filePath must
        // already exist, or the open throws.
        FileOutputStream out = new FileOutputStream(filePath);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
