/*
 * Wires a LoginActivity to its login layout: bind finds four required views in source, casts each
 * into the matching field of target, then attaches a click listener to six more views that
 * forwards every click to target.doClick. All six listeners share that one handler, which tells
 * the views apart by the view passed in. unbind clears only the four view fields and leaves the
 * listeners on their views.
 */
package com.belridor.client.android.activity;

import android.view.View;

import com.belridor.client.android.R;

public class LoginActivity$$ViewBinder<T extends com.belridor.client.android.activity.LoginActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not present in source, and the quoted text names
        // the field in that failure; castView reuses the same text if the view's type does not fit
        // the field.
        view = finder.findRequiredView(source, R.id.login_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.login_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.login_group, "field 'loginGroup'");
        target.loginGroup = finder.castView(view, R.id.login_group, "field 'loginGroup'");
        view = finder.findRequiredView(source, R.id.login_edit_user, "field 'loginEditUser'");
        target.loginEditUser = finder.castView(view, R.id.login_edit_user, "field 'loginEditUser'");
        view = finder.findRequiredView(source, R.id.login_edit_pass, "field 'loginEditPass'");
        target.loginEditPass = finder.castView(view, R.id.login_edit_pass, "field 'loginEditPass'");
        // The login button gets no field, only a listener, and the register, find and three
        // third-party views below follow the same pattern.
        view = finder.findRequiredView(source, R.id.login_btn, "method 'doClick'");
        // The debouncing wrapper keeps a quick double tap from reaching doClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The clicked view is handed on so that doClick can switch on its id.
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_qq, "method 'doClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_weixin, "method 'doClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_sina, "method 'doClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radio_btn_register, "method 'doClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_find, "method 'doClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are reset here; the click listeners stay attached to their
        // views.
        target.toolbar = null;
        target.loginGroup = null;
        target.loginEditUser = null;
        target.loginEditPass = null;
    }
}
