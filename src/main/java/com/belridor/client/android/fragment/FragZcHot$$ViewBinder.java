/*
 * Binds FragZcHot's RecyclerView and SwipeRefreshLayout from the inflated view by id, failing if
 * either is missing. unbind nulls both fields, so callbacks in FragZcHot that run after
 * onDestroyView have to check them.
 */
package com.belridor.client.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class FragZcHot$$ViewBinder<T extends com.belridor.client.android.fragment.FragZcHot> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.swipe = null;
  }
}
