/*
 * Looks up each of the four views by id in source and casts it into the matching FMainSjs field.
 * It also wires the select view's clicks to the fragment's clickSelect. The description strings
 * name the field or method for the error raised when a required view is absent from the layout.
 * unbind nulls every field, so the fragment keeps no views once FMainSjs calls ButterKnife.unbind
 * in onDestroyView.
 */
package com.belridor.client.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class FMainSjs$$ViewBinder<T extends FMainSjs> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.select, "field 'select' and method 'clickSelect'");
        target.select = finder.castView(view, R.id.select, "field 'select'");
        // A debouncing listener, so a burst of taps does not call clickSelect once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelect();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
    }

    @Override
    public void unbind(T target) {
        target.select = null;
        target.mToolbar = null;
        target.recycler = null;
        target.swipe = null;
    }
}
