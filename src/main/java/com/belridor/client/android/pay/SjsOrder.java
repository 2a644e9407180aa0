package com.belridor.client.android.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单
 * Data of designer/payDesignOrder. Serializable, so it can travel in a Bundle.
 */
public class SjsOrder implements Serializable {

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("prepay_id")
    private String prepayId;

    @SerializedName("pay_sign")
    private String paySign;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPaySign() {
        return paySign;
    }
}
