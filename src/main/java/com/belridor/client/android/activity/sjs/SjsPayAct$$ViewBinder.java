/*
 * Binds eleven fields of a SjsPayAct layout, looking up each id with findRequiredView and casting
 * it into the matching field. The address, yhfs and account views also get a click listener that
 * forwards to target.clickView. The activity's switch on the view id then picks the action. unbind
 * nulls the same fields, while the click listeners stay attached to the views.
 */
package com.belridor.client.android.activity.sjs;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

import ls.widget.img.SquareImageView;

public class SjsPayAct$$ViewBinder<T extends SjsPayAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tilte, "field 'tilte'");
    target.tilte = finder.castView(view, R.id.tilte, "field 'tilte'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The description names both the field and clickView, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'clickView'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run clickView twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.clickView(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.zcje, "field 'zcje'");
    target.zcje = finder.castView(view, R.id.zcje, "field 'zcje'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // yhfs is the second of the three clickable views; it is wired the same way as address and
    // account.
    view = finder.findRequiredView(source, R.id.yhfs, "field 'yhfs' and method 'clickView'");
    target.yhfs = finder.castView(view, R.id.yhfs, "field 'yhfs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.clickView(view);
        }
      });
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.account, "field 'account' and method 'clickView'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.clickView(view);
        }
      });
  }

  /**
   * Only the field references are cleared; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.tilte = null;
    target.mToolbar = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.content = null;
    target.zcje = null;
    target.message = null;
    target.yhfs = null;
    target.count = null;
    target.account = null;
  }
}
