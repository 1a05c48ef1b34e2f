/*
 * Shows right and wrong counts and the 1-based question position in a popup, and forwards taps on
 * its redo and collection views to the two callbacks of the caller's listener. The constructor
 * finds the views once in the given content view, which must hold all five ids. setData rewrites
 * the three texts on each call and keeps no counts of its own.
 */
package com.cyvelor.transtraining.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelor.transtraining.R;

/**
 * The practice screens' bottom sheet over the question grid: right and wrong counts, the
 * position, and the redo and favourite actions.
 */
public class BottomPopupWindow extends PopupWindow {
    private final TextView tvRight;
    private final TextView tvWrong;
    private final TextView tvProgress;

    public interface IBottomViewClicked {
        void redo();

        void collection();
    }

    public BottomPopupWindow(final IBottomViewClicked clicked, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // A white background is set along with outside touches, so a tap outside the popup
        // dismisses it; older platform versions need the background for that.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        tvRight = (TextView) contentView.findViewById(R.id.tvRight);
        tvWrong = (TextView) contentView.findViewById(R.id.tvWrong);
        tvProgress = (TextView) contentView.findViewById(R.id.tvProgress);
        contentView.findViewById(R.id.tvRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.redo();
            }
        });
        contentView.findViewById(R.id.tvCollection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.collection();
            }
        });
    }

    /**
     * current is the zero-based position of the question shown.
     */
    public void setData(int nRight, int nWrong, int total, int current) {
        // Counts are turned into text with String.valueOf, because setText given a bare int would
        // read it as a string resource id.
        tvRight.setText(String.valueOf(nRight));
        tvWrong.setText(String.valueOf(nWrong));
        // current 0 with total 10 shows 1/10.
        tvProgress.setText((current + 1) + "/" + total);
    }
}
