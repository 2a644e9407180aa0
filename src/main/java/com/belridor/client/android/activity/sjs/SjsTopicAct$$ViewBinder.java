/*
 * Looks up the toolbar, list, pull-to-refresh, send button and text input of SjsTopicAct by id and
 * stores them in its fields, failing if any of them is missing from the source. The send view also
 * gets a click listener that calls clickSend, and unbind nulls all five fields.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SjsTopicAct$$ViewBinder<T extends SjsTopicAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'clickSend'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls clickSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.recycler = null;
    target.swipe = null;
    target.send = null;
    target.edit = null;
  }
}
