/*
 * Fills and clears the six view fields of SjsTopicAdapter.ViewHolder. bind finds each required
 * view by id and casts it to its field type, except line, which is stored as a plain View. unbind
 * sets all six fields back to null.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsTopicAdapter$ViewHolder$$ViewBinder<T extends SjsTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // No cast is needed here, because the line field is declared as View.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clears the same six fields that bind assigned, including line.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.name = null;
    target.time = null;
    target.reply = null;
    target.content = null;
    target.line = null;
  }
}
