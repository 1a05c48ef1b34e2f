/*
 * Finds each bound field's view in the inflated layout by ID and sends Commit button clicks to
 * onViewClicked. unbind clears all of these again. ButterKnife's findRequired calls throw if a
 * view with that ID is missing from the layout.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class DoExamFragment_ViewBinding implements Unbinder {
  private DoExamFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View btCommitClickView;

  public DoExamFragment_ViewBinding(final DoExamFragment target, View source) {
    this.target = target;

    target.tvExcercise = Utils.findRequiredViewAsType(source, R.id.tvExcercise, "field 'tvExcercise'", TextView.class);
    target.ivExcercise = Utils.findRequiredViewAsType(source, R.id.ivExcercise, "field 'ivExcercise'", ImageView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.rlOptions = Utils.findRequiredViewAsType(source, R.id.rlOptions, "field 'rlOptions'", RelativeLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", Button.class);
    btCommitClickView = view;
    // The debouncing listener drops repeat clicks that arrive within a short time of each other,
    // so one burst of taps commits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    DoExamFragment target = this.target;
    // A second call to unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExcercise = null;
    target.ivExcercise = null;
    target.llOptions = null;
    target.rlOptions = null;
    target.tvAnswer = null;
    target.btCommit = null;
    target.btSubmit = null;

    btCommitClickView.setOnClickListener(null);
    btCommitClickView = null;
  }
}
