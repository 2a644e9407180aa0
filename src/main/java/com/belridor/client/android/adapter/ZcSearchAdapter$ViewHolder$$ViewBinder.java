/*
 * Binds the four view fields of a ZcSearchAdapter.ViewHolder to views found by resource id in the
 * source, and clears them again on unbind. bind must run before the holder's fields are read.
 */
package com.belridor.client.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class ZcSearchAdapter$ViewHolder$$ViewBinder<T extends ZcSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of the four ids fails here
   * instead of leaving a null field. The quoted field name describes the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bc, "field 'bc'");
    target.bc = finder.castView(view, R.id.bc, "field 'bc'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  /**
   * Dropping the references stops the holder from keeping the inflated views reachable after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.bc = null;
    target.title = null;
    target.status = null;
    target.item = null;
  }
}
