/*
 * Carries one Select; FMainSjs reads it to reset paging and set the filter.
 */
package com.belridor.client.android.event;

import com.belridor.client.android.entry.sjs.Select;

public class EventSjsSelecte {
    private Select select;

    public EventSjsSelecte(Select select){
        this.select=select;
    }

    public Select getSelect() {
        return select;
    }
}
