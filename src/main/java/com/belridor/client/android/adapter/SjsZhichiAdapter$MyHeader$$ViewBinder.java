/*
 * Binds the seven views of the funding summary header into a MyHeader and releases them. bind
 * looks each view up by id with findRequiredView and casts it into its field; unbind sets every
 * field back to null.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsZhichiAdapter$MyHeader$$ViewBinder<T extends SjsZhichiAdapter.MyHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids use underscores while fields use camel case, so total_price feeds totalPrice. The
    // description carries the field name for ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.jd, "field 'jd'");
    target.jd = finder.castView(view, R.id.jd, "field 'jd'");
    view = finder.findRequiredView(source, R.id.zc, "field 'zc'");
    target.zc = finder.castView(view, R.id.zc, "field 'zc'");
    view = finder.findRequiredView(source, R.id.yc, "field 'yc'");
    target.yc = finder.castView(view, R.id.yc, "field 'yc'");
    view = finder.findRequiredView(source, R.id.syts, "field 'syts'");
    target.syts = finder.castView(view, R.id.syts, "field 'syts'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  @Override public void unbind(T target) {
    // Each field that bind sets is cleared here, in the same order.
    target.totalPrice = null;
    target.pb = null;
    target.jd = null;
    target.zc = null;
    target.yc = null;
    target.syts = null;
    target.tip = null;
  }
}
