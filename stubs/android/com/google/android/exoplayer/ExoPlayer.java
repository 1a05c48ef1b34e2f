package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1's playback states (not served), as OkPlayer reports them.
 */
public interface ExoPlayer {
    int STATE_READY = 4;
    int STATE_ENDED = 5;
}
