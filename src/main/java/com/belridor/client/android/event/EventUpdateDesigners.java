/*
 * Empty event; subscribers react to its type alone, no carried data.
 */
package com.belridor.client.android.event;

public class EventUpdateDesigners {
    //更新designer列表
}
