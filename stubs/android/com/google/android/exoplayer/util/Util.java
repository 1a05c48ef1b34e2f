package com.google.android.exoplayer.util;

import android.os.Build;

/**
 * Stand-in for ExoPlayer 1's Util (not served): the platform's SDK level.
 */
public class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
