/*
 * Connects SjsSearchActivity's seven view fields to its layout and sends taps on the cancel and
 * clear views to clickCancel and clickClear. Those two views are looked up only to attach
 * listeners and are not stored, so unbind has nothing to clear for them.
 */
package com.belridor.client.android.activity.sjs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SjsSearchActivity$$ViewBinder<T extends SjsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when the id is missing from source, and the quoted text names
    // the field in that error. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_search_record, "field 'layoutSearchRecord'");
    target.layoutSearchRecord = finder.castView(view, R.id.layout_search_record, "field 'layoutSearchRecord'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.toolbar_search, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_search, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.search_grid_hot, "field 'searchGridHot'");
    target.searchGridHot = finder.castView(view, R.id.search_grid_hot, "field 'searchGridHot'");
    view = finder.findRequiredView(source, R.id.search_grid_history, "field 'searchGridHistory'");
    target.searchGridHistory = finder.castView(view, R.id.search_grid_history, "field 'searchGridHistory'");
    view = finder.findRequiredView(source, R.id.search_cancle, "method 'clickCancel'");
    // Debouncing drops a tap that follows right after another, so a double tap on cancel finishes
    // the screen once and a double tap on clear empties the history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.search_text_clear, "method 'clickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  /**
   * Only the stored fields are cleared; listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.layoutSearchRecord = null;
    target.recycler = null;
    target.swipe = null;
    target.searchEdit = null;
    target.mToolbar = null;
    target.searchGridHot = null;
    target.searchGridHistory = null;
  }
}
