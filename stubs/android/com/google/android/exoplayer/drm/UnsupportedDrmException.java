package com.google.android.exoplayer.drm;

/**
 * Stand-in for ExoPlayer 1's DRM error (not served); the stand-in player plays no protected
 * content, so it never raises one.
 */
public class UnsupportedDrmException extends Exception {
    public static final int REASON_UNSUPPORTED_SCHEME = 1;
    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
