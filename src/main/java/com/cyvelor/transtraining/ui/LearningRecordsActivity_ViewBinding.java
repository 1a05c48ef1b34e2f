/*
 * Binds LearningRecordsActivity's status-bar view, title text and AbPullListView to their ids and
 * forwards taps on the back view to onViewClicked through a debouncing listener. unbind clears
 * those fields, removes the listener and may run only once.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullListView;
import com.cyvelor.transtraining.R;

public class LearningRecordsActivity_ViewBinding implements Unbinder {
  private LearningRecordsActivity target;

  private View view7f0800aa;

  public LearningRecordsActivity_ViewBinding(LearningRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningRecordsActivity_ViewBinding(final LearningRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    // The typed lookup casts to AbPullListView, so the layout's lv element must be of that class
    // or binding fails.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AbPullListView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearningRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.lv = null;

    // The listener is removed from the kept view before the reference is dropped, so the view no
    // longer calls into the activity.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
