/*
 * Connects LearningIntroducedActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under a root view, stores the results in the activity's
 * fields and puts one listener on each clickable view that forwards to onViewClicked. unbind later
 * reverses all of it. The activity must have set its content view before binding, or the required
 * lookups fail.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class LearningIntroducedActivity_ViewBinding implements Unbinder {
  private LearningIntroducedActivity target;

  private View view7f0800aa;

  private View view7f0800ad;

  public LearningIntroducedActivity_ViewBinding(LearningIntroducedActivity target) {
    // Without a given root, the window's decor view is searched, which holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public LearningIntroducedActivity_ViewBinding(final LearningIntroducedActivity target,
      View source) {
    this.target = target;

    View view;
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    target.tvPhotoSample = Utils.findRequiredViewAsType(source, R.id.tvPhotoSample, "field 'tvPhotoSample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // The view is kept so unbind can later remove its listener.
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotice, "method 'onViewClicked'");
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningIntroducedActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.tvAttention = null;
    target.tvPhotoSample = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
