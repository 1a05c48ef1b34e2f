/*
 * Binds the status bar, title and pull list views into ExamRecordsActivity's fields and forwards
 * back-control clicks to its onViewClicked, which takes no argument here. Every lookup is
 * required, so a layout missing any of these ids fails at bind time. unbind clears the fields and
 * the listener and may run only once.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullListView;
import com.cyvelor.transtraining.R;

public class ExamRecordsActivity_ViewBinding implements Unbinder {
  private ExamRecordsActivity target;

  /**
   * Back control, kept so unbind can remove its click listener.
   */
  private View view7f0800aa;

  public ExamRecordsActivity_ViewBinding(ExamRecordsActivity target) {
    // Searches the window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ExamRecordsActivity_ViewBinding(final ExamRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AbPullListView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler only finishes the screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamRecordsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.lv = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
