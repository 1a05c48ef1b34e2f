package com.google.android.exoplayer.text;

/**
 * Stand-in for ExoPlayer 1's subtitle cue (not served): the stand-in player has no subtitles.
 */
public class Cue {
}
