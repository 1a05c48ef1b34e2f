/*
 * Binds SignatureActivity's four views and sends clicks on the right-hand button and the back
 * button to clik. unbind reverses every step and may run only once.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;

    private View view2131231115;
    private View view2131230890;

    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
        // tvRight is both a field and a click target, so it is looked up once, cast for the field
        // and kept as the listener's view.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'clik'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view2131231115 = view;
        // Debounced, so clicks arriving before the previous one is handled are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clik(p0);
            }
        });
        target.imageSignature = Utils.findRequiredViewAsType(source, R.id.imageSignature, "field 'imageSignature'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clik'");
        view2131230890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clik(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // Throws on a second call, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusBar = null;
        target.tvTitile = null;
        target.tvRight = null;
        target.imageSignature = null;

        // Listeners are detached before the references are dropped, so the views no longer point
        // at the activity.
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131230890.setOnClickListener(null);
        view2131230890 = null;
    }
}
