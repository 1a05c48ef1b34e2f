/*
 * Calls made before the MediaPlayer is prepared are held back. A seek waits in pendingPosition and
 * the play flag in playWhenReady, and onPrepared applies both. Until then getCurrentPosition
 * returns the pending seek.
 */
package org.succlz123.okplayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;

import org.succlz123.okplayer.listener.CaptionListener;
import org.succlz123.okplayer.listener.OkPlayerListener;
import org.succlz123.okplayer.utils.EventLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for OkPlayer on ExoPlayer 1 (neither is served): plays nothing itself and hands the
 * media on to android.media.MediaPlayer. Listeners hear STATE_READY when it is prepared and
 * its play-when-ready changes, and STATE_ENDED when the media completes. No subtitles, ID3
 * metadata or renderer events exist here.
 */
public class OkPlayer {
    private final RendererBuilder rendererBuilder;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<OkPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean prepared;
    private boolean playWhenReady;
    private boolean backgrounded;
    private long pendingPosition;

    /**
     * What the player is built from: the media's address.
     */
    public static class RendererBuilder {
        final Uri uri;

        public RendererBuilder(Uri uri) {
            this.uri = uri;
        }
    }

    public OkPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (pendingPosition > 0) {
                    mp.seekTo((int) pendingPosition);
                }
                applyPlayWhenReady();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(ExoPlayer.STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(new IOException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                for (OkPlayerListener listener : listeners) {
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
    }

    public void addListener(OkPlayerListener listener) {
        listeners.add(listener);
    }

    public void setCaptionListener(CaptionListener listener) {
    }

    public void setId3MetadataListener(Object listener) {
    }

    public void setInfoListener(EventLogger listener) {
    }

    public void setInternalErrorListener(EventLogger listener) {
    }

    public void prepare() {
        try {
            mediaPlayer.setDataSource(rendererBuilder.uri.toString());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(e);
        }
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void blockingClearSurface() {
        mediaPlayer.setSurface(null);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        applyPlayWhenReady();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setBackgrounded(boolean backgrounded) {
        // Only the flag is stored; nothing here stops video output while backgrounded.
        this.backgrounded = backgrounded;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        } else {
            pendingPosition = positionMs;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPosition;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public void release() {
        mediaPlayer.release();
        prepared = false;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                setPlayWhenReady(true);
            }

            @Override
            public void pause() {
                setPlayWhenReady(false);
            }

            @Override
            public int getDuration() {
                return (int) OkPlayer.this.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return (int) OkPlayer.this.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                OkPlayer.this.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return prepared && mediaPlayer.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                // A fixed value, where a real player control reports how much is buffered.
                return 100;
            }

            @Override
            public boolean canPause() {
                return true;
            }

            @Override
            public boolean canSeekBackward() {
                return true;
            }

            @Override
            public boolean canSeekForward() {
                return true;
            }

            @Override
            public int getAudioSessionId() {
                return mediaPlayer.getAudioSessionId();
            }
        };
    }

    private void applyPlayWhenReady() {
        if (!prepared) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Once prepared, every call reports STATE_READY, even when neither start nor pause ran.
        report(ExoPlayer.STATE_READY);
    }

    private void report(int state) {
        for (OkPlayerListener listener : listeners) {
            listener.onStateChanged(playWhenReady, state);
        }
    }

    private void reportError(Exception e) {
        for (OkPlayerListener listener : listeners) {
            listener.onError(e);
        }
    }
}
