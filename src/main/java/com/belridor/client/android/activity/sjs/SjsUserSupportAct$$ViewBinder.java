/*
 * Looks up five views of the support-list screen by id, stores them into the activity's
 * package-visible fields, and sets those same fields back to null on unbind. The activity calls
 * bind in onCreate and unbind in onDestroy.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsUserSupportAct$$ViewBinder<T extends SjsUserSupportAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.recycler = null;
    target.swipe = null;
    target.tilte = null;
    target.textNo = null;
  }
}
