/*
 * Empty event; subscribers react to its type alone, no carried data.
 */
package com.belridor.client.android.event;

public class EventJumpToSjs {
    //跳转到设计师页面
}
