/*
 * Connects FragSjsInfo to its layout. Each of eight view fields is looked up by id, cast and
 * stored on the target. The fans, attention and look-detail views also get a click listener that
 * passes the clicked view to doClick(View), which switches on its id. unbind nulls all eight
 * fields.
 */
package com.belridor.client.android.fragment.sjs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

import ls.widget.img.CircleImageView;

public class FragSjsInfo$$ViewBinder<T extends FragSjsInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.mstyle, "field 'mstyle'");
    target.mstyle = finder.castView(view, R.id.mstyle, "field 'mstyle'");
    // The label names both the field and the method, so an error for a missing fans view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.fans, "field 'fans' and method 'doClick'");
    target.fans = finder.castView(view, R.id.fans, "field 'fans'");
    // Each clickable view gets its own listener, but all of them call the same doClick with the
    // view, so the id picks the action. Debouncing keeps a quick double tap from firing twice,
    // which on attention would send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.works, "field 'works'");
    target.works = finder.castView(view, R.id.works, "field 'works'");
    view = finder.findRequiredView(source, R.id.attention, "field 'attention' and method 'doClick'");
    target.attention = finder.castView(view, R.id.attention, "field 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.look_detail, "field 'lookDetail' and method 'doClick'");
    target.lookDetail = finder.castView(view, R.id.look_detail, "field 'lookDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.imgHead = null;
    target.mstyle = null;
    target.fans = null;
    target.works = null;
    target.attention = null;
    target.content = null;
    target.lookDetail = null;
  }
}
