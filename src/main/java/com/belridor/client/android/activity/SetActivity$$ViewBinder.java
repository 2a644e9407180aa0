/*
 * Binds SetActivity's title, toolbar, switch and version text to its fields and sends clicks on
 * the about, clear and update rows to its doClick method. Each view is looked up in the order
 * written with findRequiredView, so a view missing from the layout fails while binding. The three
 * rows get listeners but no fields, so unbind clears only the four bound fields and leaves the
 * listeners in place.
 */
package com.belridor.client.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SetActivity$$ViewBinder<T extends com.belridor.client.android.activity.SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.set_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.set_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.set_switch_btn, "field 'setSwitchBtn'");
    target.setSwitchBtn = finder.castView(view, R.id.set_switch_btn, "field 'setSwitchBtn'");
    view = finder.findRequiredView(source, R.id.set_text_version, "field 'setTextVersion'");
    target.setTextVersion = finder.castView(view, R.id.set_text_version, "field 'setTextVersion'");
    view = finder.findRequiredView(source, R.id.set_text_about, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_text_clear, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    // The id set_text_uodate must match the layout and the case in SetActivity.doClick exactly as
    // spelled.
    view = finder.findRequiredView(source, R.id.set_text_uodate, "method 'doClick'");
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
    target.setSwitchBtn = null;
    target.setTextVersion = null;
  }
}
