/*
 * Each player callback is written to the Android log under one tag, with the milliseconds since
 * startSession; endSession only logs.
 */
package org.succlz123.okplayer.utils;

import android.os.SystemClock;
import android.util.Log;

import org.succlz123.okplayer.listener.OkPlayerListener;

/**
 * Stand-in for OkPlayer's event logger (not served): logs a session's player events with the
 * time since the session started.
 */
public class EventLogger implements OkPlayerListener {
    private static final String TAG = "EventLogger";
    private long sessionStartMs;

    public void startSession() {
        sessionStartMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start");
    }

    public void endSession() {
        Log.d(TAG, "end [" + time() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + time() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + time() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + "]");
    }

    private String time() {
        return (SystemClock.elapsedRealtime() - sessionStartMs) + " ms";
    }
}
