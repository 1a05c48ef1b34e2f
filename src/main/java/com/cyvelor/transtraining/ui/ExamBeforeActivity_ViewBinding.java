/*
 * Binds the views of ExamBeforeActivity's layout to the activity's fields, and routes clicks on
 * the back and start-exam controls to its onViewClicked. The constructor looks up each required
 * view in the source hierarchy and keeps the two clickable views so their listeners can be removed
 * later. unbind reverses all of this: it clears every field and listener, and it may run only once
 * per binding.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.view.CircleImageView;

public class ExamBeforeActivity_ViewBinding implements Unbinder {
  private ExamBeforeActivity target;

  /**
   * Back control, kept so unbind can remove its click listener.
   */
  private View view7f0800aa;

  /**
   * Start-exam control, kept for the same reason as the back control.
   */
  private View view7f080030;

  public ExamBeforeActivity_ViewBinding(ExamBeforeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ExamBeforeActivity_ViewBinding(final ExamBeforeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail at bind time, and the quoted text names the field in that
    // error.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.tvTestType = Utils.findRequiredViewAsType(source, R.id.tvTestType, "field 'tvTestType'", TextView.class);
    target.tvQuestions = Utils.findRequiredViewAsType(source, R.id.tvQuestions, "field 'tvQuestions'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvScoreNeed = Utils.findRequiredViewAsType(source, R.id.tvScoreNeed, "field 'tvScoreNeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800aa = view;
    // The debouncing listener drops a click that arrives right after another, which guards against
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both controls call the same method with the clicked view, so onViewClicked must tell
        // them apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btStartExam, "method 'onViewClicked'");
    view7f080030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamBeforeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.textView8 = null;
    target.tvTestType = null;
    target.tvQuestions = null;
    target.tvTestTime = null;
    target.tvScoreNeed = null;

    // Detaching the listener stops the view from holding a reference to the activity.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
