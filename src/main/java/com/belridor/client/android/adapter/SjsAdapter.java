/*
 * Shows Sjs entries in a RecyclerView, one item_main_sjs card per entry. createHolder inflates the
 * card and ButterKnife fills the holder's view fields. bindHolder loads the cover and head images,
 * sets the name, occupation and introduction texts, and makes the whole card open the detail
 * screen. jumpToDetail passes the uid, username and head picture to that screen.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsDetailAct;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.tools.ImageLoaderUtils;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;
import ls.widget.img.CircleImageView;
import ls.widget.img.SquareImageView16_9;

public class SjsAdapter extends LSRecyclerAdapter<Sjs> {
    public SjsAdapter(Context context, List<Sjs> list) {
        super(context, list);
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the card the RecyclerView's
        // layout params but does not add it. The RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sjs, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final Sjs item = getItem(position);
        // A missing item returns early and leaves the holder's old content in place.
        if(item==null)return;
        ViewHolder vh = (ViewHolder) holder;
        if (vh == null) return;
        ImageLoaderUtils.LoaderBackground(vh.imgBc, item.getCoverImg());
        ImageLoaderUtils.LoaderHeader( item.getHeadPic(), vh.imgHead);
        vh.textName.setText(item.getUsername());
        vh.textAbout.setText(item.getOccupation());
        vh.textAbout2.setText(item.getOneIntroduce());
        // The listener is set on every bind, so it always captures the item at this position and
        // not one from an earlier binding of the holder.
        vh.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetail(item);
            }
        });
    }

    private void jumpToDetail(Sjs sjs) {
        SjsDetailAct.jumpToSjsDetail(getmContext(), sjs.getUid(), sjs.getUsername(), sjs.getHeadPic());
    }
    /**
     * The fields are package-visible because the matching ViewBinder class assigns them directly
     * when ButterKnife.bind runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_bc)
        SquareImageView16_9 imgBc;
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_about)
        TextView textAbout;
        @Bind(R.id.text_about2)
        TextView textAbout2;
        @Bind(R.id.item)
        RelativeLayout item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
