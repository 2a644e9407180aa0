/*
 * Looks up the toolbar, list and pull-to-refresh views of SjsSelectedAct by id in the given source
 * and stores them in the activity's fields, casting each to the field's type; unbind sets all
 * three back to null.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsSelectedAct$$ViewBinder<T extends SjsSelectedAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  /**
   * Nulling swipe here is what the activity's request callbacks test to skip spinner updates after
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.recycler = null;
    target.swipe = null;
  }
}
