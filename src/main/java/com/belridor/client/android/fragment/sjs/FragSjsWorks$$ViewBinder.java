/*
 * Binds the fragment's layout views into its package-private fields and wires its click handling,
 * then clears those fields again. bind looks up each id in the source through the Finder, casts
 * the view to the field's declared type and stores it on the target. Eight of the ids also get a
 * debouncing click listener that forwards to the fragment's doClick. unbind sets all twenty-four
 * fields back to null, and ButterKnife.unbind reaches it from the fragment's onDestroyView.
 */
package com.belridor.client.android.fragment.sjs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belridor.client.android.R;

/**
 * The type bound lets the same binder fill FragSjsWorks or any subclass. The target fields are
 * written directly from here, so they must not be private.
 */
public class FragSjsWorks$$ViewBinder<T extends com.belridor.client.android.fragment.sjs.FragSjsWorks> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each lookup replaces it before the next
    // listener is attached.
    View view;
    // Every clickable id gets its own DebouncingOnClickListener that calls doClick. doClick
    // then uses the view id to choose the action. A new id in the @OnClick list needs a listener
    // here and a matching case in doClick.
    view = finder.findRequiredView(source, R.id.img_bc, "field 'imgBc' and method 'doClick'");
    target.imgBc = finder.castView(view, R.id.img_bc, "field 'imgBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Ids whose description has no "and method 'doClick'" part are only stored in a field, and no
    // listener is attached to them.
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.like, "field 'like' and method 'doClick'");
    // Here the stored view is not cast, because the like field is declared as a plain View.
    target.like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel0, "field 'rel0'");
    target.rel0 = finder.castView(view, R.id.rel0, "field 'rel0'");
    view = finder.findRequiredView(source, R.id.img_bc1, "field 'imgBc1'");
    target.imgBc1 = finder.castView(view, R.id.img_bc1, "field 'imgBc1'");
    view = finder.findRequiredView(source, R.id.i_record1, "field 'iRecord1' and method 'doClick'");
    target.iRecord1 = finder.castView(view, R.id.i_record1, "field 'iRecord1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.content1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'doClick'");
    target.rel1 = finder.castView(view, R.id.rel1, "field 'rel1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.i_record, "field 'iRecord' and method 'doClick'");
    target.iRecord = finder.castView(view, R.id.i_record, "field 'iRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'doClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content' and method 'doClick'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // castView fails if the layout puts a widget of another class under this id, for example
    // anything other than a ProgressBar for pb.
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = finder.castView(view, R.id.pro, "field 'pro'");
    view = finder.findRequiredView(source, R.id.zhichi, "field 'zhichi'");
    target.zhichi = finder.castView(view, R.id.zhichi, "field 'zhichi'");
    view = finder.findRequiredView(source, R.id.yichou, "field 'yichou'");
    target.yichou = finder.castView(view, R.id.yichou, "field 'yichou'");
    view = finder.findRequiredView(source, R.id.head1, "field 'head1'");
    target.head1 = finder.castView(view, R.id.head1, "field 'head1'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.head2, "field 'head2'");
    target.head2 = finder.castView(view, R.id.head2, "field 'head2'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    // Tapping count opens the topic screen through doClick. Its text is set later, when the
    // comment list request returns.
    view = finder.findRequiredView(source, R.id.count, "field 'count' and method 'doClick'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_pinglun1, "field 'layPinglun1'");
    target.layPinglun1 = finder.castView(view, R.id.lay_pinglun1, "field 'layPinglun1'");
    view = finder.findRequiredView(source, R.id.lay_pinglun2, "field 'layPinglun2'");
    target.layPinglun2 = finder.castView(view, R.id.lay_pinglun2, "field 'layPinglun2'");
  }

  @Override
  public void unbind(T target) {
    // Nulling lets the fragment drop its references to the destroyed view hierarchy, and the
    // fragment's callbacks test for these nulls. Listeners stay attached to the views themselves
    // and are not removed here.
    target.imgBc = null;
    target.status = null;
    target.like = null;
    target.rel0 = null;
    target.imgBc1 = null;
    target.iRecord1 = null;
    target.title1 = null;
    target.content1 = null;
    target.rel1 = null;
    target.top = null;
    target.iRecord = null;
    target.title = null;
    target.content = null;
    target.pb = null;
    target.pro = null;
    target.zhichi = null;
    target.yichou = null;
    target.head1 = null;
    target.text1 = null;
    target.head2 = null;
    target.text2 = null;
    target.count = null;
    target.layPinglun1 = null;
    target.layPinglun2 = null;
  }
}
