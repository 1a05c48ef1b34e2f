package com.cyvelor.transtraining.utils;

import android.util.Log;

import com.cyvelor.transtraining.BuildConfig;

/**
 * Log output, kept quiet in builds without LOG_DEBUG except for errors.
 */
public class LogTool {

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
