/*
 * Binds SjsFansAct's toolbar, list, refresh layout, title and empty-tip views by id, casting each
 * to its field type, and clears all five in unbind. No click listeners are attached here. The
 * activity's request callbacks check textNo for the null that unbind leaves before they touch any
 * views.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsFansAct$$ViewBinder<T extends SjsFansAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing and names the field in its message, so a
        // layout lacking any of these views fails at bind time.
        View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.tilte, "field 'tilte'");
        target.tilte = finder.castView(view, R.id.tilte, "field 'tilte'");
        view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
        target.textNo = finder.castView(view, R.id.text_no, "field 'textNo'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.recycler = null;
        target.swipe = null;
        target.tilte = null;
        target.textNo = null;
    }
}
