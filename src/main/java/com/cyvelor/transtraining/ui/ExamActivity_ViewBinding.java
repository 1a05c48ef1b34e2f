/*
 * Connects ExamActivity's annotated fields to the views under a root view and routes clicks on
 * tvProgress, ivBack, ivNotice and tvRemove to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.view.DrawableCenterTextView;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View tvProgressView;

  private View ivBackView;

  private View ivNoticeView;

  private View tvRemoveView;

  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted description if the id is missing or has the
    // wrong type.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    View view;
    // tvProgress is both a bound field and a click target, so one lookup serves both and the view
    // is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tvProgress, "field 'tvProgress'", DrawableCenterTextView.class);
    tvProgressView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on submit or the progress
    // badge fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tvCountdownTime, "field 'tvCountdownTime'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tvRemove, "method 'onViewClicked'");
    tvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.tvProgress = null;
    target.vp = null;
    target.tvCountdownTime = null;

    // Removing the listeners drops their references to the activity.
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
  }
}
