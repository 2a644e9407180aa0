/*
 * Shows two kinds of popup window from one lazily created singleton, which holds the current
 * PopupWindow with its inflated view and context between calls. showPopupShare inflates the share
 * layout, binds the caller's listener to its share targets, builds a full-width, wrap-content
 * window and drops it below the anchor. showPopupSjsSelect inflates the select layout, fills a
 * three-column grid RecyclerView, builds a full-screen animated window and shows it centred. Each
 * public call must set myContext and popView before the init steps, because those read popView.
 * The shared dismiss listener clears the window, view and context once nothing is showing.
 */
package com.belridor.client.android.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belridor.client.android.R;
import com.belridor.client.android.adapter.SjsSelecteAdapter;
import com.belridor.client.android.entry.sjs.Select;

import java.util.List;

public class PopUtils {
    private static final String TAG = PopUtils.class.getSimpleName();
    /**
     * Created on the first getInstance call and then reused, so the fields below carry over from
     * one popup to the next.
     */
    private static PopUtils instance = null;
    private PopupWindow popupWindow;
    private Context myContext;
    private View popView;
    View.OnClickListener onClickListener = null;
    /**
     * Bound to share_relative in initPopShare, so a tap on that view dismisses the share window.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closePop();
        }
    };

    /**
     * Shared by both window variants: once no window of it shows, the singleton lets go of the
     * screen's context and views.
     */
    PopupWindow.OnDismissListener releaseListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // popupWindow may already point at a newer window that is showing; in that case
            // nothing is cleared.
            if (popupWindow == null || !popupWindow.isShowing()) {
                popupWindow = null;
                popView = null;
                myContext = null;
            }
        }
    };

    private PopUtils() {
    }

    public static PopUtils getInstance() {
        if (instance == null) {
            instance = new PopUtils();
        }
        return instance;
    }

    /**
     * Full-width, content-height window. Focusable plus outside-touchable with a background
     * drawable lets a touch outside the window close it, and that close runs releaseListener.
     */
    private void initPop() {
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置点击window外边的事件可以被响应;
                                              // popWindow以外的控件可以响应点击事件
        // 设置popupwindow显示的方式
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.update();
        popupWindow.setOnDismissListener(releaseListener);
    }

    /**
     * Full-screen variant; it also sets the keyboard mode here, whereas the share path sets it
     * after initPop.
     */
    private void initPopFull(int style) {
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Resource ids are positive, so 0 or less leaves the default window animation in place.
        if (style > 0) {
            popupWindow.setAnimationStyle(style);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置点击window外边的事件可以被响应;
                                              // popWindow以外的控件可以响应点击事件
        // 设置popupwindow显示的方式
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.update();
        popupWindow.setOnDismissListener(releaseListener);
        // With INPUT_METHOD_NEEDED and ADJUST_RESIZE, the window can take the soft keyboard and is
        // resized rather than covered by it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); // 强制要求键盘
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void showInCenter(View mParent) {
        if (null != popupWindow) {
            if (!popupWindow.isShowing()) {
                // Any exception from showAtLocation is swallowed, so a failed show leaves the
                // window built but hidden.
                try {
                    popupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                }
            } else {
                popupWindow.dismiss();
            }
        }
    }

    private void showInTop(View mParent) {
        int[] location = new int[2];
        mParent.getLocationOnScreen(location);

        // Measuring with unspecified specs gives the content's natural height before it is laid
        // out. The y offset is the anchor's screen top minus that height, so the window's bottom
        // meets the anchor's top; for example, top 800 and height 200 give y 600.
        popupWindow.getContentView().measure(0, 0);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mParent, Gravity.RIGHT | Gravity.TOP, 0,
                    location[1] - popupWindow.getContentView().getMeasuredHeight());
        } else {
            popupWindow.dismiss();
        }
    }

    private void showInBottom(View mParent) {
        if (!popupWindow.isShowing()) {
            // showAsDropDown places the window under the anchor's bottom-left corner.
            popupWindow.showAsDropDown(mParent);
        } else {
            popupWindow.dismiss();
        }
    }

    public void closePop() {
        // Does nothing when no window exists or it is hidden; a real dismiss fires
        // releaseListener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**** 显示分享的 ******/
    public void showPopupShare(Context context, View mParent, View.OnClickListener onClickListener) {
        // The context is stored before inflating. The order is: inflate, wire listeners, build the
        // window, set the keyboard mode, then show.
        this.myContext = context;
        popView = View.inflate(myContext, R.layout.dialog_share, null);
        this.initPopShare(onClickListener);
        this.initPop();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); // 强制要求键盘
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.showInBottom(mParent);
    }

    private void initPopShare(View.OnClickListener onClickListener) {
        // The five share targets all share the caller's listener, so it must tell them apart by
        // the clicked view.
        popView.findViewById(R.id.share_text_qq).setOnClickListener(onClickListener);
        popView.findViewById(R.id.share_text_weixin).setOnClickListener(onClickListener);
        popView.findViewById(R.id.share_text_sina).setOnClickListener(onClickListener);
        popView.findViewById(R.id.share_text_qzone).setOnClickListener(onClickListener);
        popView.findViewById(R.id.share_text_weixin_circle).setOnClickListener(onClickListener);
        popView.findViewById(R.id.share_relative).setOnClickListener(closeListener);
    }

    /**** 显示筛选的 ******/
    public void showPopupSjsSelect(final Context context, View v, List<Select> lists) {
        // initRecyc runs before initPopFull; both need popView, which is inflated on the previous
        // line.
        this.myContext = context;
        popView = View.inflate(myContext, R.layout.dialog_sjs_select, null);
        this.initPopSelect();
        this.initRecyc(context, lists);
        this.initPopFull(R.style.AnimationPop);
        this.showInCenter(v);
    }

    private void initPopSelect() {
        // Behaves the same as closeListener: the close button dismisses the select window.
        popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePop();
            }
        });
    }

    /**** 初始化筛选的 ****/
    private void initRecyc(Context context, List<Select> lists) {
        RecyclerView recycler = (RecyclerView) popView.findViewById(R.id.recycler);
        // Three columns per row; setHasFixedSize says adapter changes won't alter the
        // RecyclerView's own size.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
        SjsSelecteAdapter mAdapter = new SjsSelecteAdapter(context, lists);
        recycler.setAdapter(mAdapter);
    }
}
