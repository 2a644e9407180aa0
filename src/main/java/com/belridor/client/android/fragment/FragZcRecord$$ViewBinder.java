/*
 * Connects FragZcRecord's three view fields to the views with the ids recycler, swipe and text_no
 * in the given source, with findRequiredView reporting any one that is missing, and sets all three
 * back to null in unbind so the fragment holds no views once its view is gone.
 */
package com.belridor.client.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class FragZcRecord$$ViewBinder<T extends FragZcRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
    target.textNo = finder.castView(view, R.id.text_no, "field 'textNo'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.swipe = null;
    target.textNo = null;
  }
}
