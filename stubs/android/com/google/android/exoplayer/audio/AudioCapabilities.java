package com.google.android.exoplayer.audio;

/**
 * Stand-in for ExoPlayer 1's audio capabilities (not served): the app only hands it on.
 */
public class AudioCapabilities {
}
