/*
 * Lists Select items as text rows inside a popup. bindHolder shows each item's name. On a click it
 * posts an EventSjsSelecte carrying that item on the default EventBus and closes the popup through
 * PopUtils, so subscribers receive the choice.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Select;
import com.belridor.client.android.event.EventSjsSelecte;
import com.belridor.client.android.utils.PopUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;

/**
 * 筛选弹窗里的设计师分类。点击一个分类就发出 EventSjsSelecte 并关闭弹窗。
 */
public class SjsSelecteAdapter extends LSRecyclerAdapter<Select> {
    public SjsSelecteAdapter(Context context, List<Select> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final so that the click listener captures the Select for this position.
        final Select item = getItem(position);
        if (item == null) return;
        ViewHolder vh = (ViewHolder) holder;
        vh.text.setText(item.getName());
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        vh.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventSjsSelecte(item));
                PopUtils.getInstance().closePop();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View view) {
            super(view);
            // The holder looks up the text view once, so binding needs no findViewById.
            text = (TextView) view.findViewById(R.id.item_select_text);
        }
    }
}
