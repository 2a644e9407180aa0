/*
 * Lists Fans entries in a RecyclerView and treats entries whose isSeller value equals the DESIGNER
 * user type differently from the rest. A designer row shows a tip image and a cancel-attention
 * button that calls doSetAttent, and its head image opens SjsDetailAct. Other rows hide both and
 * open SjsUserMainAct with the whole item. doSetAttent sends the UNATTENT state for the designer
 * id and, on success, removes the entry and shows a toast. getItemCount tells the
 * ItemCountChangeListener when the count is zero.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsDetailAct;
import com.belridor.client.android.activity.sjs.SjsUserMainAct;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.Status;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;
import ls.json.JsonRet;
import ls.utils.ToastUtils;
import ls.widget.img.CircleImageView;

public class SjsFansAdapter extends LSRecyclerAdapter<Fans> {

    /**
     * Optional. When it is null, an empty list is not reported.
     */
    ItemCountChangeListener listener = null;
    public SjsFansAdapter(Context context, List<Fans> list, ItemCountChangeListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int mCount = super.getItemCount();
        // The listener is called every time the count is read as zero. RecyclerView reads the
        // count often, so changeToZero can run more than once for the same empty list.
        if (listener != null && mCount == 0) listener.changeToZero();
        return mCount;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The holder is built the same way for every viewType, because this adapter has only one
        // row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_fans, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final Fans item = getItem(position);
        if(item==null)return;
        ViewHolder vh = (ViewHolder) holder;
        if(vh==null)return;
        ImageLoaderUtils.LoaderHeader( item.getHeadPic(), vh.imgHead);
        vh.name.setText(item.getUsername());
        // isSeller is unboxed here, so it must not be null. Its value is compared with the
        // DESIGNER type code to choose the branch.
        if(Status.UserType.DESIGNER.getType()==item.getIsSeller().intValue()) {
            // Both branches set the visibility of the tip and button and the head click, so a
            // recycled holder never keeps settings from the other kind of fan.
            vh.imgTip.setVisibility(View.VISIBLE);
            vh.attention.setVisibility(View.VISIBLE);
            vh.attention.setText(R.string.cancle_attention);
            vh.attention.setBackgroundResource(R.drawable.btn_attention_bc_black);
            // The button text is always white on the black attention background, because every
            // visible button here offers only the cancel action.
            vh.attention.setTextColor(getmContext().getResources().getColor(R.color.white));
            vh.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSetAttent(item);
                }
            });
            vh.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Designer rows open the detail screen using the designer id, not the fan's
                    // own user id.
                    SjsDetailAct.jumpToSjsDetail(getmContext(), item.getDesignerId(), item.getUsername(), item.getHeadPic());
                }
            });

        } else {
            vh.attention.setVisibility(View.GONE);
            vh.imgTip.setVisibility(View.GONE);
            vh.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SjsUserMainAct.jumpToSjsUserMain(getmContext(), item);
                }
            });
        }
    }

    private void doSetAttent(final Fans item) {
        // Sends the designer id with the UNATTENT state. The handler gets false and the
        // cancel-attention progress text.
        BelriDorApi.httpSjsSetAttent(item.getDesignerId(),
                Status.IsAttent.UNATTENT.getState(), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(
                        getmContext(), false, R.string.doing_cancle_attention) {
                    @Override
                    public void onStarted() {

                    }
                    @Override
                    public void onSuccess(Object obj) {
                        // The item is removed only after success. If the list becomes empty, the
                        // next count read reaches the listener.
                        remove(item);
                        ToastUtils.show(getmContext(), R.string.cancle_attention_sucess);
                    }

                    @Override
                    public void onFinished() {

                    }

                    // A failure leaves the list and the button unchanged.
                    @Override
                    public void onFail(int errorCode) {

                    }
                });
    }

    /**
     * imgTip is declared as a CircleImageView, like imgHead, and the binder casts it to that type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.img_tip)
        CircleImageView imgTip;
        @Bind(R.id.attention)
        TextView attention;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
