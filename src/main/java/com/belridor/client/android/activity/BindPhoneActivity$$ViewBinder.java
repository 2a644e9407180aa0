/*
 * Fills BindPhoneActivity's six view fields by id. It routes clicks on three views to the
 * activity's doClick(View), each through its own debouncing listener: the get-code button,
 * toolbar_right and the commit button. Each listener passes the clicked view along, so doClick can
 * tell the three apart by id. Every lookup is required, so a layout that lacks one of these ids
 * fails at bind time. unbind clears the six fields and leaves the listeners in place.
 */
package com.belridor.client.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

import ls.widget.text.LSEditText;

public class BindPhoneActivity$$ViewBinder<T extends com.belridor.client.android.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.update_phone_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.update_phone_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_edit_phone, "field 'phoneEditPhone'");
    target.phoneEditPhone = finder.castView(view, R.id.phone_edit_phone, "field 'phoneEditPhone'");
    view = finder.findRequiredView(source, R.id.phone_edit_code, "field 'phoneEditCode'");
    target.phoneEditCode = finder.castView(view, R.id.phone_edit_code, "field 'phoneEditCode'");
    view = finder.findRequiredView(source, R.id.phone_btn_get_code, "field 'phoneBtnGetCode' and method 'doClick'");
    target.phoneBtnGetCode = finder.castView(view, R.id.phone_btn_get_code, "field 'phoneBtnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'doClick'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The commit button has no field. It is looked up only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.phone_btn_commit, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.phoneEditPhone = null;
    target.phoneEditCode = null;
    target.phoneBtnGetCode = null;
    target.toolbarRight = null;
  }
}
