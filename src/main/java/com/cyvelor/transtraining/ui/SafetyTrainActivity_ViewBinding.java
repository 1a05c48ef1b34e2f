/*
 * Binds SafetyTrainActivity's status bar view and title to its fields and routes clicks on three
 * views to onClik. Each clicked view is kept so that unbind can detach its listener and clear
 * every reference.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;

public class SafetyTrainActivity_ViewBinding implements Unbinder {
    private SafetyTrainActivity target;

    private View view2131231160;
    private View view2131231151;
    private View view2131230890;

    public SafetyTrainActivity_ViewBinding(SafetyTrainActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SafetyTrainActivity_ViewBinding(final SafetyTrainActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the layout lacks the id.
        target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vVideoLearning, "method 'onClik'");
        view2131231160 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled,
        // so a fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vExercises, "method 'onClik'");
        view2131231151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClik'");
        view2131230890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SafetyTrainActivity target = this.target;
        // A second unbind throws; target is cleared first so this check catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusBar = null;
        target.tvTitile = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131231160.setOnClickListener(null);
        view2131231160 = null;
        view2131231151.setOnClickListener(null);
        view2131231151 = null;
        view2131230890.setOnClickListener(null);
        view2131230890 = null;
    }
}
