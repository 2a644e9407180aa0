package com.belridor.client.android.event;

/**
 * 通知事件
 */
public class EventGoneBar {
    //隐藏bottom bar
}
