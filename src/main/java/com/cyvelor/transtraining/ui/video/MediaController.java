/*
 * Builds a player control bar from the media_controller layout and lays it along the bottom of an
 * anchor ViewGroup. The bar talks to any MediaPlayerControl set through setMediaPlayer: the pause
 * button and the media play/pause or space keys toggle playback, and dragging the seek bar seeks.
 * While shown, a self-reposting runnable refreshes the seek bar, the time text and the button
 * label every second. show and hide start and stop that loop, and a full-screen click is handed to
 * the registered listener.
 */
package com.cyvelor.transtraining.ui.video;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.utils.TimeStringUtil;

/**
 * The player's bar: play/pause, a seek bar with the times, and full screen, laid over the anchor.
 * While shown, it follows the player every second.
 */
public class MediaController extends FrameLayout {
    private android.widget.MediaController.MediaPlayerControl player;
    private onClickIsFullScreenListener onClickIsFullScreenListener;
    private final TextView tvPause;
    private final SeekBar seekBar;
    private final TextView tvTime;
    /**
     * Posted by show with a timeout to hide the bar again later.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private final Runnable followRunnable = new Runnable() {
        @Override
        public void run() {
            update();
            // Reposts itself after each refresh, so the loop runs every 1000 ms until hide, a new
            // show or detaching removes the pending post.
            postDelayed(this, 1000);
        }
    };

    public interface onClickIsFullScreenListener {
        void setOnClickIsFullScreen();
    }

    public MediaController(Context context, boolean useFastForward) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.media_controller, this, true);
        tvPause = (TextView) findViewById(R.id.tvPause);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
        findViewById(R.id.tvFullScreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickIsFullScreenListener != null) {
                    onClickIsFullScreenListener.setOnClickIsFullScreen();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only the user's drags seek. The setProgress in update also fires this callback,
                // with fromUser false, and must not seek again.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    update();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The bar starts hidden and appears only through show.
        setVisibility(GONE);
    }

    public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void setAnchorView(View view) {
        // A view that still has a parent can't be added to another, so the bar leaves its old
        // anchor first. The new anchor must be a ViewGroup; the bar spans its width at the bottom.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setClickIsFullScreenListener(onClickIsFullScreenListener listener) {
        this.onClickIsFullScreenListener = listener;
    }

    /**
     * Shows the bar; a timeout above 0 hides it again after that many ms.
     */
    public void show(int timeout) {
        setVisibility(VISIBLE);
        // Both pending posts are removed before rescheduling, so repeated shows never stack ticks
        // or let an older hide timer cut the new timeout short; for example, show(3000) hides
        // after 3 s, and show(0) stays up.
        removeCallbacks(hideRunnable);
        removeCallbacks(followRunnable);
        // Running the loop at once refreshes the bar immediately and schedules the next tick.
        followRunnable.run();
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public void hide() {
        setVisibility(GONE);
        // Stops the refresh loop; a pending hide timer may still run later, but it only hides
        // again.
        removeCallbacks(followRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the bar leaves the window, so no refresh keeps being posted for a
        // view that is off screen.
        removeCallbacks(followRunnable);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvPause.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event toggles, so one press of play/pause or space toggles once, not
        // again on release; other keys go to the normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && player != null
                && (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || event.getKeyCode() == KeyEvent.KEYCODE_SPACE)) {
            togglePause();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void togglePause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        update();
    }

    private void update() {
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // A negative duration, for an unknown length, gives a max of 0 instead of a negative
        // range.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        // Position and duration are in ms and are divided by 1000 to whole seconds before
        // formatting; for example, 75500 ms gives 75.
        tvTime.setText(TimeStringUtil.seconds2Minutes(position / 1000) + "/" + TimeStringUtil.seconds2Minutes(Math.max(duration, 0) / 1000));
        // The label names the action a click would take: pause while playing, play otherwise.
        tvPause.setText(player.isPlaying() ? "暂停" : "播放");
    }
}
