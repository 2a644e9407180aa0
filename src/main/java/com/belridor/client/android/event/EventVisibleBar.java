package com.belridor.client.android.event;

/**
 * 通知事件
 */
public class EventVisibleBar {
    //显示bottom bar
}
