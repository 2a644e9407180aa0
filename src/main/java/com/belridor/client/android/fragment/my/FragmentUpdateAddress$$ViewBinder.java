/*
 * Connects FragmentUpdateAddress to its inflated views through ButterKnife. bind finds each
 * required view by id, casts it into the matching package-visible field and attaches click
 * listeners; unbind sets every bound field back to null. Two views, the toolbar's right text and
 * the area text, share one listener target, doClick(View). It receives the clicked view, so the
 * fragment can tell the two apart by id.
 */
package com.belridor.client.android.fragment.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

public class FragmentUpdateAddress$$ViewBinder<T extends com.belridor.client.android.fragment.my.FragmentUpdateAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tilte, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_tilte, "field 'toolbarTitle'");
    // The error description names both the field and the method, because this one view fills
    // toolbarRight and also carries the save click.
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'doClick'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    // A debouncing listener ignores a click that arrives right after one it has handled, so a
    // quick double tap does not reach doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_address_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.update_address_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.address_edit_name, "field 'addressEditName'");
    target.addressEditName = finder.castView(view, R.id.address_edit_name, "field 'addressEditName'");
    view = finder.findRequiredView(source, R.id.address_edit_phone, "field 'addressEditPhone'");
    target.addressEditPhone = finder.castView(view, R.id.address_edit_phone, "field 'addressEditPhone'");
    // The area field is a plain TextView that opens the region picker when clicked, rather than
    // taking typed input.
    view = finder.findRequiredView(source, R.id.address_edit_address, "field 'addressEditAddress' and method 'doClick'");
    target.addressEditAddress = finder.castView(view, R.id.address_edit_address, "field 'addressEditAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_edit_street, "field 'addressEditStreet'");
    target.addressEditStreet = finder.castView(view, R.id.address_edit_street, "field 'addressEditStreet'");
    view = finder.findRequiredView(source, R.id.address_edit_pastol, "field 'addressEditPostCode'");
    target.addressEditPostCode = finder.castView(view, R.id.address_edit_pastol, "field 'addressEditPostCode'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.toolbarTitle = null;
    target.toolbarRight = null;
    target.toolbar = null;
    target.addressEditName = null;
    target.addressEditPhone = null;
    target.addressEditAddress = null;
    target.addressEditStreet = null;
    target.addressEditPostCode = null;
  }
}
