/*
 * Fills and clears the four view fields of SjsFansAdapter.ViewHolder. bind finds each required
 * view by id and casts it to its field type, naming the field in any error. unbind sets the same
 * fields back to null.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsFansAdapter$ViewHolder$$ViewBinder<T extends SjsFansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup order does not matter; each field comes only from its own resource id.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.attention, "field 'attention'");
    target.attention = finder.castView(view, R.id.attention, "field 'attention'");
  }

  /**
   * Clears the same four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.imgTip = null;
    target.name = null;
    target.attention = null;
  }
}
