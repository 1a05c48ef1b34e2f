/*
 * Binds ExamResultActivity's status bar, title, result text views and background container to its
 * fields, and forwards back-control clicks to its onViewClicked. All lookups are required, so a
 * layout without any one of these ids fails when binding. unbind clears every field and the
 * listener, and it may run only once per binding.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  /**
   * Back control, kept so unbind can remove its click listener.
   */
  private View view7f0800aa;

  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tvPass, "field 'tvPass'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvPassMsg = Utils.findRequiredViewAsType(source, R.id.tvPassMsg, "field 'tvPassMsg'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tvWrong, "field 'tvWrong'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // Bound as a plain View because the activity only changes its background, which every view
    // supports.
    target.constraintLayout = Utils.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout'");
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800aa = view;
    // The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.tvUseTime = null;
    target.tvPass = null;
    target.tvScore = null;
    target.tvPassMsg = null;
    target.tvRight = null;
    target.tvWrong = null;
    target.tvEmpty = null;
    target.constraintLayout = null;

    // Detaching the listener stops the back view from keeping the activity reachable.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
