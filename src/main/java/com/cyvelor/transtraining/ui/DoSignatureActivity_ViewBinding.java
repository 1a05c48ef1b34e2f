/*
 * Wires DoSignatureActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on the clear, confirm and back views to the activity's
 * click method. It keeps those three views so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.view.SignatureView;

public class DoSignatureActivity_ViewBinding implements Unbinder {
  private DoSignatureActivity target;

  private View clearButtonView;
  private View confirmButtonView;
  private View ivBackView;

  public DoSignatureActivity_ViewBinding(DoSignatureActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DoSignatureActivity_ViewBinding(final DoSignatureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_sign, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonClear, "field 'mBtnClear' and method 'click'");
    target.mBtnClear = Utils.castView(view, R.id.buttonClear, "field 'mBtnClear'", Button.class);
    clearButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap on confirm is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConfirm, "field 'mBtnConfirm' and method 'click'");
    target.mBtnConfirm = Utils.castView(view, R.id.buttonConfirm, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSignatureView = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignatureView'", SignatureView.class);
    // The back view has no field, so only its listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoSignatureActivity target = this.target;
    // A second unbind finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBar = null;
    target.tvTitile = null;
    target.mFrameLayout = null;
    target.mBtnClear = null;
    target.mBtnConfirm = null;
    target.mSignatureView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
