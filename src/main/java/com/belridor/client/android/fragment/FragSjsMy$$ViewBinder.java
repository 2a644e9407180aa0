/*
 * Connects FragSjsMy's fields and click handler to the views of its inflated layout. bind finds
 * each view in source by id with finder.findRequiredView and casts it with castView to the target
 * field's type. For ids described with "method 'doClick'", it also sets a
 * DebouncingOnClickListener that passes the clicked view to target.doClick, which then branches on
 * the view's id. unbind clears the field references again. FragSjsMy calls ButterKnife.bind in
 * onCreateView, after inflating the layout, and ButterKnife.unbind in onDestroyView.
 */
package com.belridor.client.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class FragSjsMy$$ViewBinder<T extends com.belridor.client.android.fragment.FragSjsMy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is finished with, stored and given
    // its listener, before the next id is looked up.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the inflated layout. The same found view is both cast into
    // the field and given the listener.
    view = finder.findRequiredView(source, R.id.set, "field 'set' and method 'doClick'");
    target.set = finder.castView(view, R.id.set, "field 'set'");
    // Each listener is a separate instance, but all of them forward to the single target.doClick.
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself on
    // the main thread, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'doClick'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text_like, "field 'textLike'");
    target.textLike = finder.castView(view, R.id.text_like, "field 'textLike'");
    view = finder.findRequiredView(source, R.id.text_support, "field 'textSupport'");
    target.textSupport = finder.castView(view, R.id.text_support, "field 'textSupport'");
    view = finder.findRequiredView(source, R.id.text_record, "field 'textRecord'");
    target.textRecord = finder.castView(view, R.id.text_record, "field 'textRecord'");
    view = finder.findRequiredView(source, R.id.fqdsj, "field 'fqdsj' and method 'doClick'");
    target.fqdsj = finder.castView(view, R.id.fqdsj, "field 'fqdsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The two divider views are declared as plain View fields, so the found view is assigned
    // directly, without castView.
    view = finder.findRequiredView(source, R.id.v_fqdsj, "field 'vFqdsj'");
    target.vFqdsj = view;
    view = finder.findRequiredView(source, R.id.v_sjsrz, "field 'vSjsrz'");
    target.vSjsrz = view;
    view = finder.findRequiredView(source, R.id.sjsrz, "field 'sjsrz' and method 'doClick'");
    target.sjsrz = finder.castView(view, R.id.sjsrz, "field 'sjsrz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The remaining ids carry only a click handler and no field, so nothing from them is stored on
    // target and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_like, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_support, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_record, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wdyhq, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjyl, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zxkf, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yjjy, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners stay on the views. Code in FragSjsMy
    // that finishes later, such as its network success handler, then sees null fields, which is
    // why that handler checks textLike before using the views.
    target.set = null;
    target.head = null;
    target.imgTip = null;
    target.name = null;
    target.textLike = null;
    target.textSupport = null;
    target.textRecord = null;
    target.fqdsj = null;
    target.vFqdsj = null;
    target.vSjsrz = null;
    target.sjsrz = null;
  }
}
