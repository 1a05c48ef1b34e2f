/*
 * Binds LearningProcessActivity's seven view fields and its back-button handler. Each field is
 * filled by a required lookup under the root view, which throws when the id is absent, and the
 * typed lookups also cast to TextView or ProgressBar. The one click listener calls the activity's
 * no-argument onViewClicked. unbind clears the fields and the listener so that the activity's
 * views are no longer held here.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class LearningProcessActivity_ViewBinding implements Unbinder {
  private LearningProcessActivity target;

  private View view7f0800aa;

  public LearningProcessActivity_ViewBinding(LearningProcessActivity target) {
    // The decor view covers the whole window, so every id set by setContentView can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public LearningProcessActivity_ViewBinding(final LearningProcessActivity target, View source) {
    this.target = target;

    View view;
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tvFinished, "field 'tvFinished'", TextView.class);
    target.pbTime = Utils.findRequiredViewAsType(source, R.id.pbTime, "field 'pbTime'", ProgressBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvFinishedTime = Utils.findRequiredViewAsType(source, R.id.tvFinishedTime, "field 'tvFinishedTime'", TextView.class);
    target.tvUnfinishTime = Utils.findRequiredViewAsType(source, R.id.tvUnfinishTime, "field 'tvUnfinishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800aa = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just passed on, so
    // quick repeated taps are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearningProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.tvFinished = null;
    target.pbTime = null;
    target.tvTotalTime = null;
    target.tvFinishedTime = null;
    target.tvUnfinishTime = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
