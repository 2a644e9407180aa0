/*
 * Connects FragmentFindPwdOne's phone and code fields, the get-code button and the sent-message
 * text to their views, and sends clicks on the get-code and commit buttons to the fragment's
 * doClick. Clicks go through a debouncing listener. unbind clears the four fields but leaves the
 * click listeners on the views.
 */
package com.belridor.client.android.fragment.findpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class FragmentFindPwdOne$$ViewBinder<T extends FragmentFindPwdOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    target.forgetEditPhone = finder.castView(view, R.id.forget_edit_phone, "field 'forgetEditPhone'");
    view = finder.findRequiredView(source, R.id.forget_edit_code, "field 'forgetEditCode'");
    target.forgetEditCode = finder.castView(view, R.id.forget_edit_code, "field 'forgetEditCode'");
    view = finder.findRequiredView(source, R.id.register_btn_get_code, "field 'registerBtnGetCode' and method 'doClick'");
    target.registerBtnGetCode = finder.castView(view, R.id.register_btn_get_code, "field 'registerBtnGetCode'");
    // The get-code button is both stored in a field and given a click listener, so the same view
    // is found once and used twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_text_send, "field 'forgetTextSend'");
    target.forgetTextSend = finder.castView(view, R.id.forget_text_send, "field 'forgetTextSend'");
    // The commit button is looked up only to attach its listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forget_btn_commit, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.forgetEditPhone = null;
    target.forgetEditCode = null;
    target.registerBtnGetCode = null;
    target.forgetTextSend = null;
  }
}
