package com.cyvelor.transtraining.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class WindowManagerUtils {

    /**
     * Dims (alpha below 1) or restores (1) the activity's window, e.g. behind a popup.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Lays the window under a translucent status bar and gives the title bar's status bar view
     * the status bar's height.
     */
    public static void setImmerseLayout(Activity activity, View statusBar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBar != null && id > 0) {
            statusBar.getLayoutParams().height = activity.getResources().getDimensionPixelSize(id);
            statusBar.requestLayout();
        }
    }
}
