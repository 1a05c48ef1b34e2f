package org.succlz123.okplayer.listener;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

/**
 * Stand-in for OkPlayer's caption listener (not served); the stand-in player has no subtitles.
 */
public interface CaptionListener {
    void onCues(List<Cue> cues);
}
