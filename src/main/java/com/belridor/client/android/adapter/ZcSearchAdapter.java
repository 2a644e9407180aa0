/*
 * Shows a list of SjsWorks items in a RecyclerView. createHolder inflates item_search for a row
 * and wraps it in a ViewHolder whose fields ButterKnife fills, and bindHolder copies one item's
 * image, title and status into that holder. The status label gets one text and style while
 * getSurplusDay() is above zero and another at zero or below. Tapping the row opens
 * SjsWebViewActivity for that item. List storage, getItem and getmContext come from
 * LSRecyclerAdapter.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.tools.ImageLoaderUtils;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;

public class ZcSearchAdapter extends LSRecyclerAdapter<SjsWorks> {

    public ZcSearchAdapter(Context mContext, List<SjsWorks> arr) {
        super(mContext, arr);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item leaves the recycled holder untouched, so the row keeps whatever it showed
        // before.
        final SjsWorks item = getItem(position);
        if (item != null) {
            ViewHolder vh = (ViewHolder) holder;
            if (vh != null) {
                //设置背景图片及基本信息
                ImageLoaderUtils.LoaderBackground(vh.bc, item.getMainImg());
                // A surplus day count of 3 takes the first branch, giving black text on white. A
                // count of 0 or below gives white text on the outlined drawable. Both branches set
                // the text, color and background, so a recycled row never keeps the other state's
                // style.
                if (item.getSurplusDay()>0) {
                    vh.status.setText(R.string.doing_zhougchou);
                    vh.status.setTextColor(getmContext().getResources().getColor(R.color.black));
                    vh.status.setBackgroundResource(R.color.white);
                } else {
                    vh.status.setText(R.string.over);
                    vh.status.setTextColor(getmContext().getResources().getColor(R.color.white));
                    vh.status.setBackgroundResource(R.drawable.sjs_stroke_white_out);
                }
                vh.title.setText(item.getTitle());
                // The listener captures the final item, so a click opens the item bound at that
                // moment. Binding the row again replaces the listener.
                vh.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SjsWebViewActivity.jumpToWebView(getmContext(), getmContext().getResources().getString(R.string.zcxq), item, null, SjsWebViewActivity.ToWhere.FROM_ZCXQ.getFrom());
                    }
                });
            }
        }
    }

    /**
     * The ButterKnife.bind call in the constructor assigns these fields through the generated
     * binder, so they are set once the constructor returns.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bc)
        ImageView bc;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.item)
        RelativeLayout item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
