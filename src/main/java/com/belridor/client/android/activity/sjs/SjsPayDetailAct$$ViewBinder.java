/*
 * Connects SjsPayDetailAct's view fields to the views in its layout and sends taps on the WeChat
 * button to clickPay. Each id is looked up in source, so bind needs the layout to be set first.
 * unbind clears the same eight fields, so the activity stops pointing at its views.
 */
package com.belridor.client.android.activity.sjs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SjsPayDetailAct$$ViewBinder<T extends SjsPayDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from source, and the quoted text names the
    // field in that error. castView then casts to the field's declared type, so a layout view of
    // another type fails here rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.textview_order_number, "field 'textviewOrderNumber'");
    target.textviewOrderNumber = finder.castView(view, R.id.textview_order_number, "field 'textviewOrderNumber'");
    view = finder.findRequiredView(source, R.id.textview_total_money, "field 'textviewTotalMoney'");
    target.textviewTotalMoney = finder.castView(view, R.id.textview_total_money, "field 'textviewTotalMoney'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    // The same view serves as a field and as the click target, so the description names both.
    view = finder.findRequiredView(source, R.id.wechatButton, "field 'wechatButton' and method 'clickPay'");
    target.wechatButton = finder.castView(view, R.id.wechatButton, "field 'wechatButton'");
    // A debouncing listener drops a tap that arrives right after another, so rapid taps call
    // clickPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPay();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.title = null;
    target.textviewOrderNumber = null;
    target.textviewTotalMoney = null;
    target.categoryName = null;
    target.name = null;
    target.count = null;
    target.wechatButton = null;
  }
}
