/*
 * Fills and clears the six view fields of SjsAdapter.ViewHolder by resource id. bind looks up each
 * required view in the source, casts it to the field's declared type and assigns it. The quoted
 * field name is used in the error if a view is missing or has the wrong type. unbind sets the same
 * six fields back to null.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsAdapter$ViewHolder$$ViewBinder<T extends SjsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines works the same way: findRequiredView fails if the id is absent, and
    // castView converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.img_bc, "field 'imgBc'");
    target.imgBc = finder.castView(view, R.id.img_bc, "field 'imgBc'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_about, "field 'textAbout'");
    target.textAbout = finder.castView(view, R.id.text_about, "field 'textAbout'");
    view = finder.findRequiredView(source, R.id.text_about2, "field 'textAbout2'");
    target.textAbout2 = finder.castView(view, R.id.text_about2, "field 'textAbout2'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  /**
   * Sets exactly the fields that bind filled, so the holder no longer holds references to those
   * views.
   */
  @Override public void unbind(T target) {
    target.imgBc = null;
    target.imgHead = null;
    target.textName = null;
    target.textAbout = null;
    target.textAbout2 = null;
    target.item = null;
  }
}
