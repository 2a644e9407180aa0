/*
 * Shows Topics in a RecyclerView with two row kinds chosen by each item's parentId.
 * getItemViewType returns parentId, and createHolder builds the full ViewHolder for 0 and the
 * compact ViewHolder2 for any other value. Full rows show the avatar, name, content and time. They
 * also show a reply button that opens SjsTopicAct when the adapter was built with ifReply true,
 * and an offset separator line when the item's count is positive. Compact rows show "name：content"
 * as one styled text with a clickable span. Avatar clicks and span clicks open SjsUserMainAct with
 * the username, uid, head picture and 0.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsTopicAct;
import com.belridor.client.android.activity.sjs.SjsUserMainAct;
import com.belridor.client.android.entry.sjs.Topics;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.StringUtils;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;
import ls.utils.SrceensUtils;
import ls.utils.TimeUtils;
import ls.widget.img.CircleImageView;

public class SjsTopicAdapter extends LSRecyclerAdapter<Topics> {

    /**
     * Set once in the constructor, it decides whether the reply button is shown on every full row.
     */
    private boolean isReply = false;
    public SjsTopicAdapter(Context context, List<Topics> list, boolean ifReply) {
        super(context, list);
        isReply = ifReply;
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is the item's parentId. For example, parentId 0 inflates item_sjs_topic1, while
        // 12, or any other non-zero value, inflates item_sjs_topic2.
        if(viewType==0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_topic1, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_topic2, parent, false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }


    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final Topics item = getItem(position);
        if(item==null)return;
        // The branch is chosen by the holder's class, which createHolder picked from parentId.
        if(holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            if(vh==null)return;
            ImageLoaderUtils.LoaderHeader(item.getHeadPic(), vh.imgHead);
            vh.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SjsUserMainAct.jumpToSjsUserMain(getmContext(), item.getUsername(), item.getUid().intValue(), item.getHeadPic(), 0);
                }
            });
            vh.name.setText(item.getUsername());
            vh.content.setText(item.getContents());
            // createTime is unboxed and narrowed to int before TimeUtils formats it, so it must
            // not be null.
            vh.time.setText(TimeUtils.getBelriDorTime(item.getCreateTime().intValue()));
            // Both branches set the reply visibility, so a recycled row never keeps the button
            // from an earlier item.
            if (isReply) {
                vh.reply.setVisibility(View.VISIBLE);
                vh.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SjsTopicAct.jumpToTopic(getmContext(), item.getGid(), item.getId(), item);
                    }
                });
            } else {
                vh.reply.setVisibility(View.GONE);
            }
            // A positive count gives the separator margins of 48, 8, 0 and 0. Otherwise every
            // margin is reset to 0, so recycled rows never keep an offset.
            if(item.getCount()>0)SrceensUtils.setMargins(vh.line, 48, 8, 0, 0);
            else SrceensUtils.setMargins(vh.line, 0, 0, 0, 0);
        } else if(holder instanceof ViewHolder2) {
            ViewHolder2 vh = (ViewHolder2)holder;
            if(vh==null)return;
            // The name and content are joined by a full-width colon into one string.
            // StringUtils.SetTopic receives that string, the content and the span that opens the
            // user's page.
            StringUtils.SetTopic(getmContext(), vh.name, item.getUsername() + "：", item.getContents(), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SjsUserMainAct.jumpToSjsUserMain(getmContext(), item.getUsername(), item.getUid().intValue(), item.getHeadPic(), 0);
                }
            });
            vh.time.setText(TimeUtils.getBelriDorTime(item.getCreateTime().intValue()));
            // The more label is always hidden in this adapter.
            vh.more.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This needs a non-null item at every position, since parentId is read directly. Its value
        // becomes the viewType passed to createHolder.
        return getItem(position).getParentId();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The compact row has no avatar. Its name field carries both the name and the content once
     * SetTopic has run.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.more)
        TextView more;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
