/*
 * Finds each view of CollectionActivity's layout, stores it in the activity's field, and routes
 * clicks on six views to the activity's onViewClicked. Each clicked view is also kept in a field
 * here so unbind can detach its listener later. The one-argument constructor searches the window's
 * decor view, so it must run after setContentView. unbind clears every field and listener and may
 * run only once.
 */
package com.cyvelor.transtraining.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelor.transtraining.R;
import com.cyvelor.transtraining.view.DrawableCenterTextView;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * One field per view that carries a click listener; ivNotice has no activity field but still
     * needs one here.
     */
    private View view7f0800aa;
    private View view7f080174;
    private View view7f08018b;
    private View view7f08019c;
    private View view7f080187;
    private View view7f0800ad;

    public CollectionActivity_ViewBinding(CollectionActivity target) {
        // The decor view is the search root, so any view in the content layout is found.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so a changed id fails at
        // bind time rather than later.
        target.vStatusBar = Utils.findRequiredView(source, R.id.vStatusBar, "field 'vStatusBar'");
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = view;
        view7f0800aa = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // posted, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tvTitile, "field 'tvTitile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
        // castView checks that the found view is a DrawableCenterTextView and throws with the
        // given description if not.
        target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", DrawableCenterTextView.class);
        view7f080174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", DrawableCenterTextView.class);
        view7f08018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWrong, "field 'tvWrong' and method 'onViewClicked'");
        target.tvWrong = Utils.castView(view, R.id.tvWrong, "field 'tvWrong'", DrawableCenterTextView.class);
        view7f08019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress' and method 'onViewClicked'");
        target.tvProgress = Utils.castView(view, R.id.tvProgress, "field 'tvProgress'", DrawableCenterTextView.class);
        view7f080187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
        target.clTiming = Utils.findRequiredViewAsType(source, R.id.clTiming, "field 'clTiming'", ConstraintLayout.class);
        // ivNotice is looked up only to attach the click handler, since the activity keeps no
        // field for it.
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
        CollectionActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree.
        target.vStatusBar = null;
        target.ivBack = null;
        target.tvTitile = null;
        target.tvCollection = null;
        target.tvRight = null;
        target.tvWrong = null;
        target.tvProgress = null;
        target.vp = null;
        target.tvTiming = null;
        target.clTiming = null;

        // Removing the listeners stops the views holding the activity through the anonymous
        // listener classes.
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f080174.setOnClickListener(null);
        view7f080174 = null;
        view7f08018b.setOnClickListener(null);
        view7f08018b = null;
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f080187.setOnClickListener(null);
        view7f080187 = null;
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
    }
}
