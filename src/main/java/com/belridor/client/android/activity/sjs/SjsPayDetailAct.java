/*
 * Shows a payment summary for one order and starts a WeChat payment for it. jumpToPayDetail packs
 * the order, price, title and content into a Bundle. onCreate unpacks them into fields, binds the
 * views and fills them in initView. The WeChat button leads through clickPay to doPay, which hands
 * those same fields to PayWxUtils. The screen closes on the toolbar's back icon or when a
 * PaySucess object reaches onEventMainThread.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.event.PaySucess;
import com.belridor.client.android.pay.SjsOrder;
import com.belridor.client.android.pay.wx.PayWxUtils;

import ls.activity.LSActivity;
import ls.tools.AppManager;
import ls.utils.FrameUtils;

public class SjsPayDetailAct extends LSActivity {

    private final static String TAG = SjsPayDetailAct.class.getSimpleName();
    private Context mContext;
    /**
     * Null when the Bundle had no "item"; doPay then does nothing.
     */
    private SjsOrder mItem;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.textview_order_number)
    TextView textviewOrderNumber;

    @Bind(R.id.textview_total_money)
    TextView textviewTotalMoney;

    @Bind(R.id.category_name)
    TextView categoryName;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.count)
    TextView count;

    @Bind(R.id.wechatButton)
    LinearLayout wechatButton;

    @OnClick(R.id.wechatButton)
    void clickPay(){
        doPay();
    }

    /**
     * Each screen's own order values. onCreate reads them from the Bundle that jumpToPayDetail
     * wrote, and initView and doPay read them.
     */
    public String mOrderNo;
    public double mPrice;
    public String mTitle;
    public String mContent;

    /**
     * The order travels in the Bundle under "item", with its price, title and content.
     */
    public static void jumpToPayDetail(Context context, SjsOrder order,double price, String title, String content) {

        Bundle bundle = new Bundle();
        // A null order is left out rather than stored, so onCreate reads null for it and mOrderNo
        // stays null.
        if (order != null) {
            bundle.putSerializable("item", order);
        }
        bundle.putDouble("price", price);
        bundle.putString("title", title);
        bundle.putString("content", content);

        AppManager.jumpToActivity(context, SjsPayDetailAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_pay);

        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getDouble returns 0.0 when "price" is absent, and getString returns null for a
                // missing title or content.
                mItem = (SjsOrder) bundle.getSerializable("item");
                mOrderNo = mItem != null ? mItem.getOrderNo() : null;
                mPrice = bundle.getDouble("price");
                mTitle = bundle.getString("title");
                mContent = bundle.getString("content");
            }
        }
        // Views are bound before init, since initToolbar and initView touch the bound fields.
        mContext = this;
        FrameUtils.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FrameUtils.unBind(this);
    }
    public void onEventMainThread(PaySucess paySucess) {

        // Any non-null event closes the screen; the event's contents are not read.
        if (null != paySucess){
            finish();
        }
    }

    private void init() {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.png_back_black_l);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initView() {

        // Each text view keeps its layout text when its value is null or empty.
        if (!TextUtils.isEmpty(mOrderNo)) {
            textviewOrderNumber.setText(mOrderNo);
        }

        // A double turned into text is never empty, so the total is always shown: a price of 12.5
        // reads 12.5元, and a missing price reads 0.0元.
        if (!TextUtils.isEmpty(mPrice + "")) {
            textviewTotalMoney.setText(mPrice + "元");
        }

        if (!TextUtils.isEmpty(mTitle)) {
            categoryName.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            name.setText(mContent);
        }
    }

    private void doPay(){
        // Without an order there is no prepay id or sign, so a tap does nothing. The price goes as
        // text, so 12.5 becomes "12.5". The new object is not kept, so any payment work starts
        // from its constructor.
        if (mItem != null){
            new PayWxUtils(this,mPrice+"",mTitle,mOrderNo,mItem.getPrepayId(),mItem.getPaySign());
        }
    }
}
