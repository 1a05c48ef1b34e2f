/*
 * Binds UnitActivity's title, pull list, notice image, status bar, top line and back image into
 * the activity's fields. Clicks on the back image and the learning-introduction text go to
 * onViewClicked. unbind reverses this once: it nulls every field, drops the click listeners and
 * throws if it is called again.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.ab.view.pullview.AbPullListView;

public class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  private View viewIvBack;
  private View viewTvLearningIntroduced;

  public UnitActivity_ViewBinding(UnitActivity target) {
    // Searches the activity's whole window, so the layout must already be set; each required id
    // that is missing makes the lookup throw with the quoted field or method description.
    this(target, target.getWindow().getDecorView());
  }

  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AbPullListView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.vTopLine = Utils.findRequiredView(source, R.id.vTopLine, "field 'vTopLine'");
    // The back image is needed both as a field and as a click source, so it is looked up once here
    // and then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept apart from the field so that unbind can still detach the listener after the field has
    // been nulled.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound for this text, with no field, so the activity reaches it only
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvLearningIntroduced, "method 'onViewClicked'");
    viewTvLearningIntroduced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running on a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitile = null;
    target.lv = null;
    target.ivNotice = null;
    target.vStatusBar = null;
    target.vTopLine = null;
    target.ivBack = null;

    // The listeners capture the activity, so they are detached from the saved views and not left
    // on views that may outlive it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLearningIntroduced.setOnClickListener(null);
    viewTvLearningIntroduced = null;
  }
}
