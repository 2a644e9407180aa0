package com.belridor.client.android.event;

/**
 * 支付成功
 */
public class EventPaySucess {
}
