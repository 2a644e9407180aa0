/*
 * Shows SjsWorks as RecyclerView rows with the sponsor's avatar, name and introduction, and lets
 * the user change each work's attention state from the like text view. bindHolder wires a tap on
 * the avatar to SjsDetailAct and a tap on the main image to SjsWebViewActivity. A tap on like goes
 * to doUnLike when mUserType is MY and to doLike otherwise. Both send httpDesSetAttentGoods and,
 * on success, find the row by id to remove it or to flip its isAttent and refresh it. updateItem
 * lets callers refresh a row from outside, and an empty count calls the optional listener's
 * changeToZero.
 */
package com.belridor.client.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsDetailAct;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.port.ItemCountChangeListener;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.utils.Status;
import com.belridor.client.android.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.adapter.LSRecyclerAdapter;
import ls.json.JsonRet;
import ls.tools.L;
import ls.utils.DrawableUtils;
import ls.utils.ToastUtils;
import ls.widget.img.CircleImageView;
import ls.widget.img.SquareImageView4_3;

public class ZcHotAdapter extends LSRecyclerAdapter<SjsWorks> {

    private static final String TAG = ZcHotAdapter.class.getSimpleName();
    /**
     * Null when the three-argument constructor is used, in which case getItemCount never notifies
     * anyone.
     */
    private ItemCountChangeListener listener = null;
    /**
     * Compared only with UserType.MY; every other value gets the toggle behaviour.
     */
    private int mUserType;

    public ZcHotAdapter(Context mContext, List<SjsWorks> list, int userType) {
        super(mContext, list);
        mUserType = userType;
    }

    public ZcHotAdapter(Context context, List<SjsWorks> list, int userType, ItemCountChangeListener listener) {
        super(context, list);
        mUserType = userType;
        this.listener = listener;
    }

    /**
     * Calls changeToZero on each query that finds the list empty, including those made by
     * updateItem, setAttent, setUnAttent and removeItem.
     */
    @Override
    public int getItemCount() {
        int mCount = super.getItemCount();
        if (listener != null && mCount == 0) {
            listener.changeToZero();
        }
        return mCount;
    }

    /**
     * Replaces the first row whose id matches item, calling update at that index; nothing happens
     * if the list is empty or no id matches. Example: with ids 5, 8 and 12, an item with id 8
     * updates index 1.
     */
    public void updateItem(SjsWorks item) {
        if (item != null) {
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    L.i(TAG, "-----update  item=" + item.getId() + "     -----id=" + works.getId());
                    // Ids compare through their string form, so two values with the same text
                    // match even when they are different objects.
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        update(item, i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_zc_hot, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every view is set on each bind because holders are reused across positions; a null item
     * leaves the holder as it was.
     */
    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final SjsWorks item = getItem(position);
        if (item != null) {
            ViewHolder vh = (ViewHolder) holder;
            if (vh != null) {
                ImageLoaderUtils.LoaderBackground(vh.imgBc, item.getMainImg());
                ImageLoaderUtils.LoaderHeader(item.getHeadPic(), vh.imgHead);
                // The sponsor label from resources is joined directly to the username, with no
                // separator added here.
                vh.name.setText(getmContext().getResources().getString(R.string.sponsor) + item.getUsername());
                vh.imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SjsDetailAct.jumpToSjsDetail(getmContext(), item.getDesignerId(), item.getUsername(), item.getHeadPic());
                    }
                });
                // More than zero days left shows the doing text; 0 or below shows over.
                if (item.getSurplusDay() > 0) {
                    vh.status.setText(R.string.doing);
                } else {
                    vh.status.setText(R.string.over);
                }

                // The int cast drops any fractional part; for example, a supported sum of 350.9
                // sets progress to 350 against the truncated total.
                vh.pb.setMax((int) (item.getTotalMoney() / 1));
                vh.pb.setProgress((int) (item.getSupportMoney() / 1));
                vh.zhichi.setText(StringUtils.getZhichi(getmContext(), item.getSupportNum()));
                vh.title.setText(item.getTitle());

                vh.content.setText(item.getIntroduce());

                vh.imgBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SjsWebViewActivity.jumpToWebView(getmContext(), getmContext().getResources().getString(R.string.zcxq), item, null, SjsWebViewActivity.ToWhere.FROM_ZCXQ.getFrom());
                    }
                });

                // Any mUserType other than MY, including unknown values, takes the else branch, so
                // like always gets a drawable and a listener.
                if (UserType.MY.getType() == mUserType) {
                    // On the user's own list every row shows the liked drawable, and a tap only
                    // unattends and removes it.
                    DrawableUtils.textViewDrawableLeft(getmContext(), vh.like, R.drawable.sjs_like_black_32);
                    vh.like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doUnLike(item);
                        }
                    });
                } else {
                    if (Status.IsAttent.ATTENTED.getState() == item.getIsAttent()) {
                        DrawableUtils.textViewDrawableLeft(getmContext(), vh.like, R.drawable.sjs_like_black_32);
                    } else {
                        DrawableUtils.textViewDrawableLeft(getmContext(), vh.like, R.drawable.sjs_like_white_32);
                    }
                    vh.like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doLike(item);
                        }
                    });
                }
            }
        }
    }

    /**
     * getType supplies the requested state, which is the opposite of the current one. onSuccess
     * calls getType again to choose its branch; with isAttent unchanged since the request, it
     * picks the same state. Example: isAttent UNATTENT means ATTENTED is sent, followed by
     * setAttent and the attention toast.
     */
    private void doLike(final SjsWorks mItem) {
        BelriDorApi.httpDesSetAttentGoods(mItem.getId(), getType(mItem), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (Status.IsAttent.ATTENTED.getState() == getType(mItem)) {
                    setAttent(mItem);
                    ToastUtils.show(getmContext(), R.string.attention_sucess);
                } else {
                    setUnAttent(mItem);
                    ToastUtils.show(getmContext(), R.string.cancle_attention_sucess);
                }
            }

            @Override
            public void onFail(int errorCode) {
                // An error code of 0 marks the row attended whatever state was requested; other
                // codes change nothing.
                if (errorCode == 0)
                    setAttent(mItem);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Null yields ATTENTED, ATTENTED yields UNATTENT, and any other value yields ATTENTED.
     */
    private int getType(SjsWorks mItem) {
        return mItem == null ? Status.IsAttent.ATTENTED.getState() : (Status.IsAttent.ATTENTED.getState() == mItem.getIsAttent() ? Status.IsAttent.UNATTENT.getState() : Status.IsAttent.ATTENTED.getState());
    }

    /**
     * Sets isAttent on the list's own entry and then passes that entry to update at its index;
     * nothing is posted on EventBus here.
     */
    private void setAttent(SjsWorks item) {
        if (item != null) {
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    L.i(TAG, "-----setAttent   item=" + item.getId() + "     -----id=" + works.getId());
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        L.i(TAG, "-----i=" + i);
                        works.setIsAttent(Status.IsAttent.ATTENTED.getState());
                        update(works, i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Works like setAttent but writes UNATTENT; only the first row with the matching id is
     * changed, and the search then stops.
     */
    private void setUnAttent(SjsWorks item) {
        if (item != null) {
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    L.i(TAG, "-----setUnAttent  item=" + item.getId() + "     -----id=" + works.getId());
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        L.i(TAG, "-----i=" + i);
                        works.setIsAttent(Status.IsAttent.UNATTENT.getState());
                        update(works, i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Always asks for UNATTENT. On success the row is removed, then mItem itself is set to
     * UNATTENT and posted on the default EventBus, even when no row with its id was found. No
     * toast is shown, and failures are ignored.
     */
    private void doUnLike(final SjsWorks mItem) {
        BelriDorApi.httpDesSetAttentGoods(mItem.getId(), Status.IsAttent.UNATTENT.getState(), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                removeItem(mItem);
                mItem.setIsAttent(Status.IsAttent.UNATTENT.getState());
                EventBus.getDefault().post(mItem);
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns right after remove(i), so the size read before the loop is never used against the
     * shortened list. Nothing is posted here, because doUnLike posts mItem itself.
     */
    private void removeItem(SjsWorks item) {
        if (item != null) {
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    L.i(TAG, "-----removeItem  item=" + item.getId() + "     -----id=" + works.getId());
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        works.setIsAttent(Status.IsAttent.UNATTENT.getState());
                        remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Ids must exist in item_sjs_zc_hot, since ButterKnife.bind fills these fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_head)
        CircleImageView imgHead;
        @Bind(R.id.name)
        TextView name;
        /**
         * Typed TextView because bindHolder passes it to DrawableUtils.textViewDrawableLeft.
         */
        @Bind(R.id.like)
        TextView like;
        @Bind(R.id.img_bc)
        SquareImageView4_3 imgBc;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.zhichi)
        TextView zhichi;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Codes for mUserType; only MY (0) is tested in this adapter.
     */
    public enum UserType {
        MY(0),
        OTHER(1);

        private int type;

        UserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
