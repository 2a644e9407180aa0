/*
 * Binds RegisterActivity's views to its fields and sends clicks on the get-code and register
 * buttons to its doClick method. bind looks up each view in order with findRequiredView and
 * castView, so a view missing from the layout fails while binding, not on first use. unbind clears
 * only the fields; the click listeners stay on the views.
 */
package com.belridor.client.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class RegisterActivity$$ViewBinder<T extends com.belridor.client.android.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.register_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.register_edit_phone, "field 'registerEditPhone'");
    target.registerEditPhone = finder.castView(view, R.id.register_edit_phone, "field 'registerEditPhone'");
    view = finder.findRequiredView(source, R.id.register_edit_pwd, "field 'registerEditPwd'");
    target.registerEditPwd = finder.castView(view, R.id.register_edit_pwd, "field 'registerEditPwd'");
    view = finder.findRequiredView(source, R.id.register_edit_pwd_again, "field 'registerEditPwdAgain'");
    target.registerEditPwdAgain = finder.castView(view, R.id.register_edit_pwd_again, "field 'registerEditPwdAgain'");
    view = finder.findRequiredView(source, R.id.register_edit_code, "field 'registerEditCode'");
    target.registerEditCode = finder.castView(view, R.id.register_edit_code, "field 'registerEditCode'");
    // The get-code button gets both a field and a listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.register_btn_get_code, "field 'registerBtnGetCode' and method 'doClick'");
    target.registerBtnGetCode = finder.castView(view, R.id.register_btn_get_code, "field 'registerBtnGetCode'");
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    // The register button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_btn_register, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.registerEditPhone = null;
    target.registerEditPwd = null;
    target.registerEditPwdAgain = null;
    target.registerEditCode = null;
    target.registerBtnGetCode = null;
  }
}
