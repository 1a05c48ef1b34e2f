/*
 * Centres the text and its left compound drawable together by measuring their combined width and
 * shifting the whole normal drawing sideways; a view without a left drawable draws unchanged.
 */
package com.cyvelor.transtraining.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with its left drawable, the two centred together in the view.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The content width is the measured text plus the drawable's bounds width plus the
            // padding between them; this is measured for a single line of text.
            float contentWidth = getPaint().measureText(getText().toString())
                    + left.getBounds().width() + getCompoundDrawablePadding();
            canvas.save();
            // The shift is half the spare width less the left padding the text already starts
            // from; for example, a width of 300, content of 100 and padding of 20 give a shift of
            // 80.
            canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
