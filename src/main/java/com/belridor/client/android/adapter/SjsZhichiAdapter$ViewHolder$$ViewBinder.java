/*
 * Binds the eleven views of a reward-tier row into SjsZhichiAdapter's ViewHolder and releases
 * them. bind finds each view by id with findRequiredView and casts it to the field's type, so each
 * id must exist in the inflated layout. unbind nulls every field so the holder drops its views.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class SjsZhichiAdapter$ViewHolder$$ViewBinder<T extends SjsZhichiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.text_record, "field 'textRecord'");
    target.textRecord = finder.castView(view, R.id.text_record, "field 'textRecord'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The container of the three thumbnails is bound on its own so the adapter can hide the whole
    // strip when a tier has no images.
    view = finder.findRequiredView(source, R.id.lin_imgs, "field 'linImgs'");
    target.linImgs = finder.castView(view, R.id.lin_imgs, "field 'linImgs'");
    // All three image views are required even for tiers with fewer images; the adapter hides the
    // unused ones instead.
    view = finder.findRequiredView(source, R.id.img0, "field 'img0'");
    target.img0 = finder.castView(view, R.id.img0, "field 'img0'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.mail_price, "field 'mailPrice'");
    target.mailPrice = finder.castView(view, R.id.mail_price, "field 'mailPrice'");
    view = finder.findRequiredView(source, R.id.fhsj, "field 'fhsj'");
    target.fhsj = finder.castView(view, R.id.fhsj, "field 'fhsj'");
    view = finder.findRequiredView(source, R.id.surplus, "field 'surplus'");
    target.surplus = finder.castView(view, R.id.surplus, "field 'surplus'");
  }

  @Override public void unbind(T target) {
    // Clears each of the eleven fields assigned in bind.
    target.price = null;
    target.textRecord = null;
    target.title = null;
    target.content = null;
    target.linImgs = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.mailPrice = null;
    target.fhsj = null;
    target.surplus = null;
  }
}
