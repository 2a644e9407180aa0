package com.belridor.client.android.activity.sjs;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

/**
 * Binds the views of SjsDetailAct by id. findRequiredView fails with the quoted field name when an
 * id is missing from the layout.
 */
public class SjsDetailAct$$ViewBinder<T extends SjsDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view1 = (View)finder.findRequiredView(source, R.id.share, "field \'share\' and method \'clickShare\'");
        target.share = (ImageView)finder.castView(view1, R.id.share, "field \'share\'");
        // The debouncing listener drops extra taps that arrive in quick succession, so one tap
        // opens one share popup.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        View view2 = (View)finder.findRequiredView(source, R.id.lin, "field \'lin\'");
        target.lin = (LinearLayout)finder.castView(view2, R.id.lin, "field \'lin\'");
        view2 = (View)finder.findRequiredView(source, R.id.left, "field \'left\'");
        target.left = (ImageView)finder.castView(view2, R.id.left, "field \'left\'");
        view2 = (View)finder.findRequiredView(source, R.id.right, "field \'right\'");
        target.right = (ImageView)finder.castView(view2, R.id.right, "field \'right\'");
        view2 = (View)finder.findRequiredView(source, R.id.lin_lkssb, "field \'linLkssb\'");
        target.linLkssb = (LinearLayout)finder.castView(view2, R.id.lin_lkssb, "field \'linLkssb\'");
        view2 = (View)finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = (Toolbar)finder.castView(view2, R.id.toolbar, "field \'mToolbar\'");
        view2 = (View)finder.findRequiredView(source, R.id.sjs_vp, "field \'sjsVp\'");
        target.sjsVp = (ViewPager)finder.castView(view2, R.id.sjs_vp, "field \'sjsVp\'");
    }

    /**
     * Only clears the fields; the click listener stays attached to the share view.
     */
    @Override
    public void unbind(T target) {
        target.share = null;
        target.lin = null;
        target.left = null;
        target.right = null;
        target.linLkssb = null;
        target.mToolbar = null;
        target.sjsVp = null;
    }
}
