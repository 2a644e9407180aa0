package com.belridor.client.android.pay.wx;

import android.content.Context;

import com.belridor.client.android.R;
import com.belridor.client.android.event.PaySucess;

import de.greenrobot.event.EventBus;

import ls.utils.ToastUtils;

import wxpay.WxPayStandIn;

/**
 * 微信支付
 * <p>
 * WeChat pay is not available here: the order goes to the billing stand-in {@link WxPayStandIn}.
 * Only a paid answer posts {@link PaySucess}; otherwise the user is told the order is unpaid.
 */
public class PayWxUtils {

    /**
     * 创建即发起支付
     */
    public PayWxUtils(Context context, String price, String title, String orderNo, String prepayId, String paySign) {
        if (WxPayStandIn.pay(price, title, orderNo, prepayId, paySign)) {
            // 支付成功通知
            EventBus.getDefault().post(new PaySucess());
        } else {
            ToastUtils.show(context, R.string.standin_pay_unpaid);
        }
    }
}
