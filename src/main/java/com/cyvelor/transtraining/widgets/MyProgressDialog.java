/*
 * Wraps a title-less platform Dialog around the inflated dialog_progress layout, which must hold
 * tvMessage. Each instance owns the one dialog built in its constructor, and touches outside it do
 * not cancel it. show sets the message and then shows the dialog; dismiss hides it only while it
 * is showing.
 */
package com.cyvelor.transtraining.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvelor.transtraining.R;

/**
 * A small dialog with a spinner and a message, shown while a request runs.
 */
public class MyProgressDialog {
    private final Dialog dialog;
    private final TextView tvMessage;

    public MyProgressDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show(String message) {
        tvMessage.setText(message);
        Context context = dialog.getContext();
        // The message is still set, but the dialog is not shown for a finishing activity, whose
        // window can no longer take a new dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
