/*
 * Binds only the vStatusBar field of ForgetPasswordActivity by id, searching the window's decor
 * view unless another source view is given. Unbind clears that field and throws if the bindings
 * were already cleared.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
  }
}
