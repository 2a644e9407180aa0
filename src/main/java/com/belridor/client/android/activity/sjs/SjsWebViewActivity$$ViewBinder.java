/*
 * Binds the activity's views: bind finds each required view in the source and casts it into the
 * activity's matching field. It gives five of them a debouncing click listener that forwards to
 * clickView, and unbind clears the fields again. The activity calls bind in onCreate and unbind in
 * onDestroy, so the fields hold views only between those two calls.
 */
package com.belridor.client.android.activity.sjs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class SjsWebViewActivity$$ViewBinder<T extends SjsWebViewActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each description string is what the finder reports if the id is missing or the view has
		// the wrong type, so a layout without one of these ids fails here at bind time instead of
		// later.
		view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'clickView'");
		target.back = finder.castView(view, R.id.back, "field 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
		target.pb = finder.castView(view, R.id.pb, "field 'pb'");
		view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
		target.webView = finder.castView(view, R.id.webview, "field 'webView'");
		view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'clickView'");
		target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_record, "field 'imgRecord' and method 'clickView'");
		target.imgRecord = finder.castView(view, R.id.img_record, "field 'imgRecord'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'clickView'");
		target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickView(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
		target.lin = finder.castView(view, R.id.lin, "field 'lin'");
		// This view gets only a click listener and no field, so there is nothing for it to clear
		// in unbind.
		view = finder.findRequiredView(source, R.id.img_topic, "method 'clickView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickView(p0);
			}
		});
	}

	/**
	 * Only the seven fields are nulled; the listeners set in bind stay on their views and still
	 * reference the target.
	 */
	@Override public void unbind(T target) {
		target.back = null;
		target.pb = null;
		target.webView = null;
		target.imgLike = null;
		target.imgRecord = null;
		target.imgShare = null;
		target.lin = null;
	}
}
