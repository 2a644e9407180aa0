/*
 * Fills the nine view fields of ZcHotAdapter.ViewHolder from its row layout and nulls them again
 * on unbind; the holder's ButterKnife.bind call leads here.
 */
package com.belridor.client.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class ZcHotAdapter$ViewHolder$$ViewBinder<T extends ZcHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must carry all nine ids. A missing id, or a view
    // whose type does not fit the field, stops binding with an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // like is cast to the holder's TextView type here, while the like field in
    // UserMainLikeAdapter's holder takes a plain View.
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.img_bc, "field 'imgBc'");
    target.imgBc = finder.castView(view, R.id.img_bc, "field 'imgBc'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.zhichi, "field 'zhichi'");
    target.zhichi = finder.castView(view, R.id.zhichi, "field 'zhichi'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.name = null;
    target.like = null;
    target.imgBc = null;
    target.status = null;
    target.zhichi = null;
    target.pb = null;
    target.title = null;
    target.content = null;
  }
}
