/*
 * Connects WrongActivity's annotated fields and click handler to views in a layout, and undoes
 * that on unbind. The constructor looks up each view by id and assigns it to the activity's field.
 * It routes clicks on six views to onViewClicked through debouncing listeners and keeps its own
 * references to those views so unbind can clear their listeners. unbind nulls every bound field
 * and can run only once.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.view.DrawableCenterTextView;

public class WrongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WrongActivity target;

  private View tvCollectionView;
  private View tvRightView;
  private View tvWrongView;
  private View tvProgressView;
  private View ivBackView;
  private View ivNoticeView;

  public WrongActivity_ViewBinding(WrongActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WrongActivity_ViewBinding(final WrongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, with a message naming the field it
    // was meant for.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    // Each clickable view is looked up once, cast into its field, kept for unbind and given a
    // listener that forwards to onViewClicked. DebouncingOnClickListener drops clicks that follow
    // another too closely.
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", DrawableCenterTextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", DrawableCenterTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWrong, "field 'tvWrong' and method 'onViewClicked'");
    target.tvWrong = Utils.castView(view, R.id.tvWrong, "field 'tvWrong'", DrawableCenterTextView.class);
    tvWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tvProgress, "field 'tvProgress'", DrawableCenterTextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.clTiming = Utils.findRequiredViewAsType(source, R.id.clTiming, "field 'clTiming'", ConstraintLayout.class);
    // ivBack and ivNotice have no field on the activity; only the listener is set, so the held
    // reference is the only way to clear it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotice, "method 'onViewClicked'");
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.tvCollection = null;
    target.tvRight = null;
    target.tvWrong = null;
    target.tvProgress = null;
    target.vp = null;
    target.tvTiming = null;
    target.clTiming = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvWrongView.setOnClickListener(null);
    tvWrongView = null;
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
  }
}
