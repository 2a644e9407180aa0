/*
 * Fills a list view with District rows. getConvertView reuses a recycled row or inflates
 * item_region, then writes the region name into item_region_text.
 */
package com.belridor.client.android.adapter.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.address.District;

import java.util.List;

import ls.adapter.LsListAdapter;

/**
 * 地区选择弹窗里的区列表，每行一个名称
 */
public class AdapterDistrict extends LsListAdapter<District> {

    public AdapterDistrict(Context context, List<District> list) {
        super(context, list);
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {
        District item = getItem(position);
        // A null item returns null instead of a row.
        if (item == null) return null;
        // A recycled row is reused as it is; with no holder, the text view is looked up again on
        // every bind.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_region, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_region_text)).setText(item.getRegionName());
        return convertView;
    }

    /**
     * Left empty, so reaching the end of the list loads nothing more.
     */
    @Override
    protected void onLastItemVisible() {

    }
}
