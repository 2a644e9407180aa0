/*
 * Empty event; subscribers react to its type alone, no carried data.
 */
package com.belridor.client.android.event;

public class PaySucess {
    //支付成功通知
}
