/*
 * Binds the twelve views of a support-record row into its holder and releases them again. bind
 * finds each view by resource id in the source with findRequiredView, then castView casts it to
 * the field's declared type and stores it on the target. unbind sets every one of those fields
 * back to null, so the holder stops referring to the views.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsUserSupportAdapter$ViewHolder$$ViewBinder<T extends SjsUserSupportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.zc, "field 'zc'");
    target.zc = finder.castView(view, R.id.zc, "field 'zc'");
    view = finder.findRequiredView(source, R.id.syts, "field 'syts'");
    target.syts = finder.castView(view, R.id.syts, "field 'syts'");
    view = finder.findRequiredView(source, R.id.ddhm, "field 'ddhm'");
    target.ddhm = finder.castView(view, R.id.ddhm, "field 'ddhm'");
    view = finder.findRequiredView(source, R.id.hbsj, "field 'hbsj'");
    target.hbsj = finder.castView(view, R.id.hbsj, "field 'hbsj'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  @Override public void unbind(T target) {
    // Clears the same set of fields that bind assigns, so none of them holds a view after
    // unbinding; a field added to the holder needs a line in both methods.
    target.img = null;
    target.status = null;
    target.pb = null;
    target.zc = null;
    target.syts = null;
    target.ddhm = null;
    target.hbsj = null;
    target.title = null;
    target.price = null;
    target.content = null;
    target.name = null;
    target.tip = null;
  }
}
