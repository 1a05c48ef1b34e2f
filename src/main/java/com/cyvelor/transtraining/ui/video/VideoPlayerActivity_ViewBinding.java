/*
 * Looks up VideoPlayerActivity's video frame, root, surface view, title, status bar, top bar and
 * back image by id and stores them in the activity's fields. A click on the back image goes to the
 * activity's onViewClicked. unbind clears all these fields and the listener once, and it throws if
 * it is called again.
 */
package com.cyvelor.transtraining.ui.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.google.android.exoplayer.AspectRatioFrameLayout;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View viewIvBack;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // This form searches the activity's whole window, so the layout must be set before binding;
    // any required id that is missing makes the lookup throw with the quoted description.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // The frame must be the ExoPlayer AspectRatioFrameLayout, or the cast in the lookup fails.
    target.videoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'videoFrame'", AspectRatioFrameLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.surfaceViews = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceViews'", SurfaceView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    // The field vTopBar is filled from the view whose id is constraintLayout, so renaming either
    // side must keep this pairing.
    target.vTopBar = Utils.findRequiredView(source, R.id.constraintLayout, "field 'vTopBar'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // The back image is looked up once, both for the field and for the click listener.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here onViewClicked takes no view, since the back image is its only click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFrame = null;
    target.root = null;
    target.ivBack = null;
    target.surfaceViews = null;
    target.tvTitile = null;
    target.vStatusBar = null;
    target.vTopBar = null;

    // The listener captures the activity, so it is removed from the saved view as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
