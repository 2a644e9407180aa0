/*
 * Binds the recycler, swipe and textNo views of a FragUserMainRecord from its inflated layout and
 * clears them again; ButterKnife.bind and ButterKnife.unbind in that fragment drive the two
 * methods.
 */
package com.belridor.client.android.fragment.sjs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class FragUserMainRecord$$ViewBinder<T extends FragUserMainRecord> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at bind time, and castView gives each field its
    // declared view type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.text_no, "field 'textNo'");
    target.textNo = finder.castView(view, R.id.text_no, "field 'textNo'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.swipe = null;
    target.textNo = null;
  }
}
