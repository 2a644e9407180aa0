/*
 * Connects SjsDetailAct's view fields to the inflated layout and releases them again. bind looks
 * up each id through the finder, casts the view to the field's type and assigns it to the target.
 * The share view also gets a click listener that calls clickShare. unbind sets the same seven
 * fields to null, and SjsDetailAct's network callbacks test sjsVp or right for null to notice that
 * the screen has gone.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SjsDetailAct$$ViewBinder<T extends SjsDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error, so a layout without share fails here rather
        // than later on a null field.
        View view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'clickShare'");
        target.share = finder.castView(view, R.id.share, "field 'share'");
        // DebouncingOnClickListener collapses rapid repeat taps into a single call to clickShare,
        // so one burst of taps does not stack several share popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
        target.lin = finder.castView(view, R.id.lin, "field 'lin'");
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.lin_lkssb, "field 'linLkssb'");
        target.linLkssb = finder.castView(view, R.id.lin_lkssb, "field 'linLkssb'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.sjs_vp, "field 'sjsVp'");
        target.sjsVp = finder.castView(view, R.id.sjs_vp, "field 'sjsVp'");
    }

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
