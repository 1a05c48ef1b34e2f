package com.cyvelor.transtraining.widgets;

import android.content.Context;

/**
 * The one progress dialog shared by the screens: a new one replaces the one showing.
 */
public class MyProgressBar {
    private static MyProgressDialog dialog;

    public static void showProgressBar(Context context, String message) {
        dismiss();
        dialog = new MyProgressDialog(context);
        dialog.show(message);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
