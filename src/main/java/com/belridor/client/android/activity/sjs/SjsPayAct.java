/*
 * Confirms an order for one work and hands it on to payment. jumpToPay packs the work id, image,
 * title, introduction, total and an optional order number into extras. onCreate reads them back,
 * binds the views through FrameUtils and fills the summary. The user must pick a delivery address,
 * which arrives through onActivityResult, before the account button submits the order with
 * BelriDorApi.httpDesGetDesignOrder. A successful response with a non-empty order number opens
 * SjsPayDetailAct, and a PaySucess event finishes this screen.
 */
package com.belridor.client.android.activity.sjs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.AddressActivity;
import com.belridor.client.android.entry.Address;
import com.belridor.client.android.event.PaySucess;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.pay.SjsOrder;
import com.belridor.client.android.tools.ImageLoaderUtils;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.utils.FrameUtils;
import ls.utils.ToastUtils;
import ls.widget.img.SquareImageView;

public class SjsPayAct extends LSActivity {
    private static final String TAG = SjsPayAct.class.getSimpleName();
    
    private Context mContext;
    
    private String mImg;
    private String mTitle;
    private String mIntroduce;
    /**
     * Read from the "totla_money" key; jumpToPay and onCreate must spell that key identically.
     */
    private Double mTotalMoney;

    /**
     * Optional; null when jumpToPay received none. It is passed through to httpDesGetDesignOrder.
     */
    private String mOrderNo;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.tilte)
    TextView tilte;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.img)
    SquareImageView img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.zcje)
    TextView zcje;
    @Bind(R.id.message)
    EditText message;
    @Bind(R.id.yhfs)
    TextView yhfs;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.account)
    TextView account;

    /**
     * Set only from an activity result carrying an Address; doAccount refuses to submit while it
     * is null.
     */
    Address mAddress;

    private Integer wId;

    /**
     * 请求CODE
     */
    public final static int PAYACTIVITY_REQUEST_CODE = 100;
    /**
     * 响应CODE
     */
    public final static int PAYACTIVITY_RESULT_CODE = 101;

    @OnClick({R.id.address,R.id.yhfs,R.id.account})
    void clickView(final View v) {
        // Shared by the three views wired in the binder and dispatched on the view id.
        switch (v.getId()) {
        case R.id.address:
            AddressActivity.jumpToAddressForResult(SjsPayAct.this);
            break;
        case R.id.yhfs:
            // The Snackbar's action only dismisses it; its click handler is empty.
            Snackbar.make(yhfs, mContext.getResources().getString(R.string.no_yhfs), Snackbar.LENGTH_SHORT)
            .setAction(mContext.getResources().getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
            break;
        case R.id.account:
            doAccount();
            break;
        }
    }

    public static void jumpToPay(Context mContext, Integer wId, String strImg, String strTitle,
            String strIntroduce, double totalMoney,
            String order_no) {
        Bundle mBundle = new Bundle();
        // wId is unboxed here, so it must not be null.
        mBundle.putInt("wid", wId);
        if (strImg != null) {
            mBundle.putString("img", strImg);
        }
        mBundle.putString("title", strTitle);
        mBundle.putString("introduce", strIntroduce);
        mBundle.putDouble("totla_money", totalMoney);
        if (order_no != null) {
            mBundle.putString("order_no", order_no);
        }

        AppManager.jumpToActivity(mContext, SjsPayAct.class,
                mBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sjs_sure_pay);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
                wId = mBundle.getInt("wid");
                mImg = mBundle.getString("img");
                mTitle = mBundle.getString("title");
                mIntroduce = mBundle.getString("introduce");
                mTotalMoney = mBundle.getDouble("totla_money");
                mOrderNo=mBundle.getString("order_no");
            }
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        L.i(TAG, "-----requestCode=" + requestCode + "    resultCode=" + resultCode);
        // A result with request code 24 and RESULT_OK carries the chosen Address as the
        // serializable extra "item" and updates the address line.
        if (resultCode == RESULT_OK && 24 == requestCode) {
            if (mIntent != null) {
                mAddress = (Address) mIntent.getSerializableExtra("item");
                updateAddress();
            }
        }
        //支付结果通知
        if (requestCode ==PAYACTIVITY_REQUEST_CODE && resultCode == PAYACTIVITY_RESULT_CODE){
            Toast.makeText(this,mIntent.getExtras().getString("result")+"  "+mIntent.getExtras().getInt("code"),Toast.LENGTH_LONG).show();
        }

        
        // The base class still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, mIntent);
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

    public void onEventMainThread(PaySucess mEvent) {
        if (mEvent != null) {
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
                public void onClick(View view) {
                    SjsPayAct.this.finish();
                }
            });
        }
    }

    private void initView() {
        ImageLoaderUtils.LoaderSpecial(mImg, img);
        title.setText(mTitle);
        content.setText(mIntroduce);
        // The currency symbol string, a space, then the Double's text form; for example, 12.5
        // shows as the symbol followed by " 12.5".
        zcje.setText(mContext.getResources().getString(R.string.symbol_¥) + " " + mTotalMoney);
        // The count label, the amount and the literal 元, with no space before the amount.
        count.setText(mContext.getResources().getString(R.string.count) + mTotalMoney + "元");
    }

    private void updateAddress() {
        if (mAddress != null) {
            // Area and street are joined with no separator.
            address.setText(mAddress.getArea() + mAddress.getAddress());
        }
    }

    /**
     * Without an address it only shows a toast. Otherwise it sends the work id, the literal 1, the
     * address id, the trimmed message and mOrderNo.
     */
    private void doAccount() {
        if (mAddress == null) {
            ToastUtils.show(mContext, R.string.address_area_not_null);
        } else {
            BelriDorApi.httpDesGetDesignOrder(wId, 1, mAddress.getId(), message.getText()
                    .toString().trim(), mOrderNo,
                    new MyTextHttpPesponseHandler2<JsonRet<SjsOrder>>(mContext, false,
                            MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {

                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            SjsOrder orderNo = (SjsOrder) obj;
                            L.i(TAG, "-----orderNo1="+ orderNo);
                            // Opens the detail screen only when the response holds a non-empty
                            // order number; otherwise nothing visible happens.
                            if (!TextUtils.isEmpty(orderNo.getOrderNo())) {
                                SjsPayDetailAct.jumpToPayDetail(mContext, orderNo, mTotalMoney, mTitle,
                                        mIntroduce);
                            }
                        }

                        @Override
                        public void onFail(int errorCode) {
                            // Any failure is reported with the same toast, whatever the error
                            // code.
                            ToastUtils.show(mContext, R.string.sub_order_fail);
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        }

    }
}
