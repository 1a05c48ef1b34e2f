/*
 * Shows the exam's time left and the 1-based question position in a popup, and passes taps on its
 * redo view to the caller's callback. The constructor finds tvTime, tvProgress and tvRedo once in
 * the given content view, and setData rewrites both texts on each call.
 */
package com.cyvelor.transtraining.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelor.transtraining.R;

/**
 * The exam's bottom sheet over the question grid: the time left and the position.
 */
public class BottomExamPopupWindow extends PopupWindow {
    private final TextView tvTime;
    private final TextView tvProgress;

    public interface IBottomViewClicked {
        void redo();
    }

    public BottomExamPopupWindow(final IBottomViewClicked clicked, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // A background goes with setOutsideTouchable so that a touch outside closes the popup;
        // older platform versions do that only for a popup with a background.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        tvTime = (TextView) contentView.findViewById(R.id.tvTime);
        tvProgress = (TextView) contentView.findViewById(R.id.tvProgress);
        contentView.findViewById(R.id.tvRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.redo();
            }
        });
    }

    /**
     * current is the zero-based position of the question shown.
     */
    public void setData(String time, int total, int current) {
        tvTime.setText(time);
        // current 2 with total 4 shows 3/4.
        tvProgress.setText((current + 1) + "/" + total);
    }
}
