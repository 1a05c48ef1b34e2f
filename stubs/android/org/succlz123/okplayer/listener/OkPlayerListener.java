package org.succlz123.okplayer.listener;

/**
 * Stand-in for OkPlayer's listener (not served): the player's state, errors and video size.
 */
public interface OkPlayerListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
