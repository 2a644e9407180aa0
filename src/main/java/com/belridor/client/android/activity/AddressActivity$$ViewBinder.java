/*
 * Fills AddressActivity's five view fields by looking each one up by id in the source and casting
 * it. It also attaches a debouncing listener to the toolbar_right view that calls the activity's
 * doClick. Every lookup uses findRequiredView, so a layout without one of these ids fails at bind
 * time with the quoted field description. unbind nulls the same five fields.
 */
package com.belridor.client.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class AddressActivity$$ViewBinder<T extends com.belridor.client.android.activity.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'doClick'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    // The listener captures target, so it keeps calling doClick on that activity even after unbind
    // has cleared the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.address_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.address_no_info, "field 'addressNoInfo'");
    target.addressNoInfo = finder.castView(view, R.id.address_no_info, "field 'addressNoInfo'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.addressNoInfo = null;
    target.addressList = null;
  }
}
