/*
 * Fills the three text fields of SjsTopicAdapter.ViewHolder2 from required views found by id,
 * naming the field in any error. unbind sets them back to null.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsTopicAdapter$ViewHolder2$$ViewBinder<T extends SjsTopicAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
  }

  /**
   * Clears name, time and more, the only fields bind sets.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.time = null;
    target.more = null;
  }
}
