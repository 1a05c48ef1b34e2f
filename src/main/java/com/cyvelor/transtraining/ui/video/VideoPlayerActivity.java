/*
 * Plays one course video that arrives as a Module in the intent, resumes it from a position saved
 * in shared preferences under the module id, and reports study time to StudyRecordHelper. onCreate
 * binds the views and reads the module, onResume builds or restarts the OkPlayer through
 * preparePlayer and seeks, and onPause, releasePlayer and onNewIntent save the position.
 * onStateChanged starts or pauses timing, and at the end of the video clears the position, marks
 * it complete and uploads. A timer started in onResume calls doNext, which counts mVerrify down
 * and opens VerifyPhotoActivity when it reaches zero. onPause and onResume assume the player was
 * already created, so the first onResume must run before them.
 */
package com.cyvelor.transtraining.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.application.MyApplication;
import com.cyvelor.transtraining.bean.Module;
import com.cyvelor.transtraining.bean.StudyRecord;
import com.cyvelor.transtraining.business.BusinessData;
import com.cyvelor.transtraining.business.StudyRecordHelper;
import com.cyvelor.transtraining.ui.MyBaseActivity;
import com.cyvelor.transtraining.ui.VerifyPhotoActivity;
import com.cyvelor.transtraining.utils.LogTool;
import com.cyvelor.transtraining.utils.RxTimerUtil;
import com.cyvelor.transtraining.utils.SharedPreferencesUtils;
import com.cyvelor.transtraining.widgets.MyProgressBar;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.succlz123.okplayer.OkPlayer;
import org.succlz123.okplayer.listener.CaptionListener;
import org.succlz123.okplayer.listener.OkPlayerListener;
import org.succlz123.okplayer.utils.EventLogger;
import org.succlz123.okplayer.utils.OkPlayerUtils;

/**
 * 在线视频播放
 */
public class VideoPlayerActivity extends MyBaseActivity implements
        OkPlayerListener, CaptionListener, SurfaceHolder.Callback,
        AudioCapabilitiesReceiver.Listener, MediaController.onClickIsFullScreenListener, RxTimerUtil.IRxNext {
    /**
     * Parsed from module.media and used as the source when preparePlayer builds the renderer.
     */
    private Uri uri;
    /**
     * Read from the current intent in each onResume, before a new player may be built from it.
     */
    private int contentType;

    private OkPlayer player;
    private EventLogger eventLogger;
    private MediaController mediaController;
    @BindView(R.id.video_frame)
    AspectRatioFrameLayout videoFrame;

    /**
     * Set when a player is created or after an error, so the next preparePlayer call runs
     * prepare() once and then clears it.
     */
    private boolean playerNeedsPrepare;
    /**
     * Position in milliseconds, as returned by getCurrentPosition and compared against minutes
     * times 60 after dividing by 1000.
     */
    private long playerPosition;
    private boolean enableBackgroundAudio;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.surface_view)
    SurfaceView surfaceViews;
    @BindView(R.id.tvTitile)
    TextView tvTitile;
    /**
     * 0 until playback reaches STATE_ENDED, then 1; while it is 1 no position is saved and
     * onDestroy skips the upload. Only onNewIntent resets it, and only for a different module id.
     */
    private int iscomplete = 0;
    @BindView(R.id.vStatusBar)
    View vStatusBar;
    @BindView(R.id.constraintLayout)
    View vTopBar;
    String task_plans_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setImmerseLayout(vStatusBar);

        // Copied once here; onNewIntent does not refresh it.
        task_plans_id = MyApplication.taskPlansId;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Returning false leaves the event unconsumed, so a tap both toggles the controls and
        // reaches the view.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControlsVisibility();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // These keys return false so the activity handles them itself; all other keys go
                // to the controller, which is created further down but exists before any key
                // arrives.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_MENU) {
                    return false;
                }
                return mediaController.dispatchKeyEvent(event);
            }
        });

        // The callbacks attach the player to the surface when it appears and clear it when it goes
        // away.
        surfaceViews.getHolder().addCallback(this);

        mediaController = new MediaController(this, false);
        mediaController.setAnchorView(root);

        // Registered here and unregistered in onDestroy; a change in audio capabilities rebuilds
        // the player.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(this, this);
        audioCapabilitiesReceiver.register();
        // The intent must carry a "module" extra; without it the next line throws.
        module = (Module) getIntent().getSerializableExtra("module");
        uri = Uri.parse(module.media);
        tvTitile.setText(module.coursename);
        // Stays up until onStateChanged sees STATE_READY or onError dismisses it.
        MyProgressBar.showProgressBar(VideoPlayerActivity.this, "正在准备播放…");
    }

    public void onNewIntent(Intent intent) {
        // Saves the old module's position before the fields switch to the new one.
        releasePlayer();
        // The new intent names the course to play now; its own position is read below.
        Module next = (Module) intent.getSerializableExtra("module");
        // Replaying the same module keeps its completion flag.
        if (!next.id.equals(module.id)) iscomplete = 0;
        module = next;
        uri = Uri.parse(module.media);
        tvTitile.setText(module.coursename);
        if (SharedPreferencesUtils.getLong(this, module.id, 0) != 0) {
            playerPosition = SharedPreferencesUtils.getLong(this, module.id, 0);
        } else {
            playerPosition = 0;
        }
        // Lets the following onResume read content_type and type from the new intent, where a
        // fresh player is built because releasePlayer cleared it.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the countdown at 900 ticks.
        mVerrify = 15 * 60;
        RxTimerUtil.interval(1000, this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        Intent intent = getIntent();
        // An explicit content_type extra wins; otherwise the type is inferred from the uri and the
        // "type" extra.
        contentType = intent.getIntExtra("content_type", OkPlayerUtils.inferContentType(uri, intent.getStringExtra("type")));
        if (this.player == null) {
            preparePlayer(true);
        } else {
            player.setPlayWhenReady(true);
        }
        // preparePlayer already sought to the old field value, so the stored position is read
        // again and applied here.
        if (SharedPreferencesUtils.getLong(this, module.id, 0) != 0) {
            playerPosition = SharedPreferencesUtils.getLong(this, module.id, 0);
            //如果暂停的位置超过课程时间（minuts 为分钟）。视为播放完成，清除播放位置
            if ((playerPosition / 1000) >= module.minuts * 60L) {
                SharedPreferencesUtils.setParam(this, module.id, 0L);
                playerPosition = 0;
            }
            player.seekTo(playerPosition);
        }
        Log.i("视频总长度", "视频总长度: " + player.getDuration());
    }

    public void onPause() {
        super.onPause();
        RxTimerUtil.cancel();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // The position is saved per module id so the next resume continues from it. A video played
        // to its end keeps the position cleared there.
        playerPosition = player.getCurrentPosition();
        Log.e("playerPosition", "" + playerPosition);
        if (iscomplete == 0) {
            SharedPreferencesUtils.setParam(this, module.id, playerPosition);
        }
        // Pauses without releasing, so onResume can just set playWhenReady again.
        this.player.setPlayWhenReady(false);
    }

    protected void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Timing is paused before uploading; a completed video was already uploaded in
        // onStateChanged.
        StudyRecordHelper.getStudyRecordHelper().pauseTiming();
        if (iscomplete == 0) {
            StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
        }
        audioCapabilitiesReceiver.unregister();
        releasePlayer();
        BusinessData.isValidation = false;
    }

    /**
     * Creates the player only when none exists, so repeated calls just reattach the surface and
     * set playWhenReady.
     */
    private void preparePlayer(boolean playWhenReady) {
        if (this.player == null) {
            this.player = new OkPlayer(OkPlayerUtils.getRendererBuilder(this, uri, contentType));
            this.player.addListener(this);
            this.player.setCaptionListener(this);
            this.player.setId3MetadataListener(null);
            // Seeking before prepare makes playback start at the saved position.
            this.player.seekTo(playerPosition);

            playerNeedsPrepare = true;
            mediaController.setMediaPlayer(this.player.getPlayerControl());
            mediaController.setEnabled(true);
            mediaController.setClickIsFullScreenListener(this);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
        }
        if (playerNeedsPrepare) {
            this.player.prepare();
            playerNeedsPrepare = false;
        }
        // The surface may not exist yet on the first call; surfaceCreated attaches it again once
        // it does.
        this.player.setSurface(surfaceViews.getHolder().getSurface());
        this.player.setPlayWhenReady(playWhenReady);
    }

    private void releasePlayer() {
        // Stops the verification timer together with the player.
        RxTimerUtil.cancel();
        if (this.player != null) {
            playerPosition = this.player.getCurrentPosition();
            if (iscomplete == 0) {
                SharedPreferencesUtils.setParam(this, module.id, playerPosition);
            }
            this.player.release();
            this.player = null;
            // The logger's session belongs to this player instance and ends with it.
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    private void toggleControlsVisibility() {
        // A touch can arrive after destruction, when the controls must not be touched.
        if (isDestroyed()) {
            return;
        }
        // The top bar is shown and hidden together with the controller.
        if (mediaController.isShowing()) {
            mediaController.hide();
            vTopBar.setVisibility(View.GONE);
        } else {
            showControls();
            vTopBar.setVisibility(View.VISIBLE);
        }
    }

    private void showControls() {
        mediaController.show(0);
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        LogTool.i("onStateChanged", "playWhenReady:" + playWhenReady + "  playbackState:" + playbackState);
        // Timing runs only while the player both wants to play and is ready; buffering, idle or a
        // pause all pause it.
        if (playWhenReady) {
            if (playbackState == ExoPlayer.STATE_READY) {
                MyProgressBar.dismiss();
                StudyRecord record = new StudyRecord();
                record.IP = BusinessData.IP;
                record.studentId = MyApplication.student.studentId;
                record.time = 1;
                record.TASK_PLANS_ID = task_plans_id;
                record.trainingscenarios = "安卓培训";
                record.type = "1";
                record.businessId = module.id;
                // Each READY transition starts timing with a new record whose time is 1.
                StudyRecordHelper.getStudyRecordHelper().startTiming(record);
            } else if (playbackState == ExoPlayer.STATE_ENDED) {
                showControls();
                // Clearing the position makes the next open of this module start from the
                // beginning.
                SharedPreferencesUtils.setParam(this, module.id, 0L);
                LogTool.e("onStateChanged", "已经播放完");
                iscomplete = 1;
                StudyRecord record = new StudyRecord();
                record.IP = BusinessData.IP;
                record.studentId = MyApplication.student.studentId;
                record.time = 1;
                record.trainingscenarios = "安卓培训";
                record.type = "1";
                record.TASK_PLANS_ID = task_plans_id;
                record.businessId = module.id;
                record.iscomplete = iscomplete;
                // The record flagged complete is stored first, then timing pauses and the pending
                // data is uploaded.
                StudyRecordHelper.getStudyRecordHelper().saveUnUploadData(record);
                StudyRecordHelper.getStudyRecordHelper().pauseTiming();
                StudyRecordHelper.getStudyRecordHelper().doUploadStudyTime();
            } else {
                StudyRecordHelper.getStudyRecordHelper().pauseTiming();
            }
        } else {
            StudyRecordHelper.getStudyRecordHelper().pauseTiming();
        }
    }

    @Override
    public void onError(Exception e) {
        MyProgressBar.dismiss();
        if (e instanceof UnsupportedDrmException) {
            UnsupportedDrmException drmExc = (UnsupportedDrmException) e;
            // Below API 18 the level alone decides the message; otherwise the DRM reason picks
            // between unsupported scheme and unknown.
            String message = Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? "Protected content not supported on API levels below 18"
                    : drmExc.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? "This device does not support the required DRM scheme" : "An unknown DRM error occurred";
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
        // The next preparePlayer call prepares the existing player again.
        playerNeedsPrepare = true;
        showControls();
    }

    @Override
    public void onVideoSizeChanged(int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Example: width 1280, height 720 and pixel ratio 1.0 give about 1.78; a height of 0 falls
        // back to 1 to avoid dividing by zero.
        videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    @Override
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Waits until the player no longer uses the surface, so it is not drawn to after the
            // holder destroys it.
            player.blockingClearSurface();
        }
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        if (player == null) {
            return;
        }
        // Backgrounded state and playWhenReady are captured before release so the rebuilt player
        // continues as before; releasePlayer saves the position and preparePlayer seeks to it.
        boolean backgrounded = player.getBackgrounded();
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
        player.setBackgrounded(backgrounded);
    }

    private Module module;

    @Override
    public void setOnClickIsFullScreen() {
        // Flips between portrait and landscape from the current orientation.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The top bar is hidden in landscape to give the video the full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vTopBar.setVisibility(View.GONE);
        } else {
            vTopBar.setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
        surfaceViews.refreshDrawableState();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void doNext(long number) {
        // Example: after the reset to 900 the first 900 calls count down to 0, the 901st opens
        // verification, and the value then drops below 0 so it cannot fire again until the next
        // onResume resets it.
        if (mVerrify == 0) {
            startActivity(new Intent(this, VerifyPhotoActivity.class)
                    .putExtra("module", module).putExtra("Activity", VideoPlayerActivity.class.getName()));
        }
        mVerrify--;
    }

    /**
     * Counted down once per doNext call and reset in onResume.
     */
    int mVerrify = 15 * 60;
}
