/*
 * Looks up SettingsActivity's title, status bar and version views by id and stores them in the
 * activity's fields. It also routes clicks on the back image and the exit button to onViewClicked.
 * unbind must be called once after binding; it nulls the fields and removes both listeners, and a
 * second call throws.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewIvBack;
  private View viewBtExit;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // This form searches the whole window, so setContentView must have run before binding; a
    // required id missing from the layout makes the lookup throw with the quoted description.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    // Both buttons call the same onViewClicked and pass the clicked view, so that one method
    // receives clicks from either.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btExit, "method 'onViewClicked'");
    viewBtExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitile = null;
    target.vStatusBar = null;
    target.tvVersion = null;

    // The saved views would keep their listeners, which capture the activity, so the listeners are
    // removed as well as the fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtExit.setOnClickListener(null);
    viewBtExit = null;
  }
}
