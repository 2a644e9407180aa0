/*
 * Empty event; subscribers react to its type alone, no carried data.
 */
package com.belridor.client.android.event;

public class EventLogin {
    //登录成功
}
