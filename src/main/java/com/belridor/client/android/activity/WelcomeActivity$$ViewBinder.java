/*
 * Binds WelcomeActivity's logo view to its logo field, failing while binding if the layout lacks
 * it, and unbind sets that field back to null.
 */
package com.belridor.client.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belridor.client.android.R;

public class WelcomeActivity$$ViewBinder<T extends com.belridor.client.android.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
  }
}
