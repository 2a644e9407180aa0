/*
 * Connects FragmentUpdatePass to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target, then wires the commit
 * button to the fragment's no-argument doClick. unbind clears the five view fields so the fragment
 * stops holding views once its view is gone. The commit button's listener is not removed there.
 */
package com.belridor.client.android.fragment.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

import ls.widget.text.LSEditText;

public class FragmentUpdatePass$$ViewBinder<T extends FragmentUpdatePass> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the member in the error raised when the id is missing from the
    // layout or the view has another type.
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.update_pass_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.update_pass_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.update_edit_old_pass, "field 'updateEditOldPass'");
    target.updateEditOldPass = finder.castView(view, R.id.update_edit_old_pass, "field 'updateEditOldPass'");
    view = finder.findRequiredView(source, R.id.update_edit_new_pass, "field 'updateEditNewPass'");
    target.updateEditNewPass = finder.castView(view, R.id.update_edit_new_pass, "field 'updateEditNewPass'");
    view = finder.findRequiredView(source, R.id.update_edit_pass_again, "field 'updateEditPassAgain'");
    target.updateEditPassAgain = finder.castView(view, R.id.update_edit_pass_again, "field 'updateEditPassAgain'");
    view = finder.findRequiredView(source, R.id.update_pass_btn_commit, "method 'doClick'");
    // Debouncing keeps a quick double tap on commit from calling doClick twice and sending two
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.updateEditOldPass = null;
    target.updateEditNewPass = null;
    target.updateEditPassAgain = null;
  }
}
