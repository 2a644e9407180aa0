/*
 * Binds the views of a SjsMyLikeAct layout to that activity's fields. bind looks up each id with
 * findRequiredView and casts it into the matching field. unbind sets the same five fields back to
 * null, so the activity must not touch them after that.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsMyLikeAct$$ViewBinder<T extends SjsMyLikeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout, so every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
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

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.recycler = null;
    target.swipe = null;
    target.tilte = null;
    target.textNo = null;
  }
}
