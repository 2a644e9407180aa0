/*
 * Connects FragmentCenterFeedback to its inflated views through ButterKnife. bind finds each
 * required view by id, casts it and stores it in the matching package-visible field, and hooks the
 * send button to the fragment's doClick. unbind clears those fields. ButterKnife.bind and
 * ButterKnife.unbind in the fragment drive the two calls, so bind must run before any field is
 * read.
 */
package com.belridor.client.android.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class FragmentCenterFeedback$$ViewBinder<T extends com.belridor.client.android.fragment.my.FragmentCenterFeedback> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.feedback_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.feedback_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.feedbavk_edit_context, "field 'feedbackEditContent'");
    target.feedbackEditContent = finder.castView(view, R.id.feedbavk_edit_context, "field 'feedbackEditContent'");
    view = finder.findRequiredView(source, R.id.feedbavk_edit_phone, "field 'feedbackEditPhone'");
    target.feedbackEditPhone = finder.castView(view, R.id.feedbavk_edit_phone, "field 'feedbackEditPhone'");
    // The send button is looked up but not stored; only its click listener is kept. The debouncing
    // listener drops a click that follows closely on one it has already handled.
    view = finder.findRequiredView(source, R.id.feedback_btn_send, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.feedbackEditContent = null;
    target.feedbackEditPhone = null;
  }
}
