/*
 * Shows a list of SjsWorks as RecyclerView rows and lets the user change each row's attention
 * state through the like view. bindHolder fills a holder that createHolder inflated. The click
 * listeners it sets start doUnLike or doLike, depending on whether userType matches UserType.MY or
 * UserType.OTHER. Both send httpDesSetAttentGoods; on success, removeItem or setAttent finds the
 * row by id, changes its isAttent, removes or updates it, and posts the changed works on the
 * default EventBus. Each time the item count is read as zero, the listener is told through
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
import ls.utils.ToastUtils;
import ls.widget.img.SquareImageView4_3;

public class UserMainLikeAdapter extends LSRecyclerAdapter<SjsWorks> {

    private static final String TAG = UserMainLikeAdapter.class.getSimpleName();

    /**
     * Compared with UserType values in bindHolder; only 0 (MY) and 1 (OTHER) pick a like
     * behaviour.
     */
    private int userType;
    /**
     * May stay null; getItemCount checks it before use.
     */
    private ItemCountChangeListener listener = null;

    public UserMainLikeAdapter(Context mContext, List<SjsWorks> list, int userType, ItemCountChangeListener listener) {
        super(mContext, list);
        this.userType = userType;
        this.listener = listener;
    }

    /**
     * Notifies the listener on every query that finds the list empty, not just once. That includes
     * RecyclerView's own queries and the getItemCount calls inside removeItem and setAttent.
     */
    @Override
    public int getItemCount() {
        int mCount = super.getItemCount();
        if (listener != null && mCount == 0) {
            listener.changeToZero();
        }
        return mCount;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjs_user_like, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every field is set again on each call because RecyclerView reuses holders across positions;
     * a null item leaves the holder untouched.
     */
    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, int position) {
        final SjsWorks item = getItem(position);
        if (item != null) {
            ViewHolder vh = (ViewHolder) holder;
            if (vh != null) {
                ImageLoaderUtils.LoaderBackground(vh.imgBc, item.getMainImg());
                // A surplus day count of 0 or less shows the finished text; for example, 3 shows
                // doing and 0 shows over.
                if (item.getSurplusDay() > 0) {
                    vh.status.setText(R.string.doing);
                } else {
                    vh.status.setText(R.string.over);
                }
                vh.imgBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SjsWebViewActivity.jumpToWebView(getmContext(), getmContext().getResources().getString(R.string.zcxq), item, null, SjsWebViewActivity.ToWhere.FROM_ZCXQ.getFrom());
                    }
                });

                // The cast to int drops any fractional part, so a total of 1200.6 sets the maximum
                // to 1200, and progress is read against that maximum.
                vh.pb.setMax((int) (item.getTotalMoney() / 1));
                vh.pb.setProgress((int) (item.getSupportMoney() / 1));
                vh.zhichi.setText(StringUtils.getZhichi(getmContext(), item.getSupportNum()));

                vh.title.setText(item.getTitle());
                // For a userType other than MY or OTHER, neither branch runs, so like keeps the
                // background and listener left by an earlier bind of the reused holder.
                if (UserType.MY.getType() == userType) {
                    // On the current user's own list every row shows as liked, and a tap always
                    // sends the unattend request.
                    vh.like.setBackgroundResource(R.drawable.sjs_clike_black_32);
                    vh.like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doUnLike(item);
                        }
                    });
                } else if (UserType.OTHER.getType() == userType) {
                    // Another user's list shows each work's own state, and a tap toggles it
                    // through doLike.
                    if (Status.IsAttent.ATTENTED.getState() == item.getIsAttent()) {
                        vh.like.setBackgroundResource(R.drawable.sjs_clike_black_32);
                    } else {
                        vh.like.setBackgroundResource(R.drawable.sjs_clike_unlike_black_32);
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
     * Always sends UNATTENT; on success the row leaves the list and a toast confirms it. onFail
     * does nothing, so a failed request leaves the row as it was.
     */
    private void doUnLike(final SjsWorks mItem) {
        BelriDorApi.httpDesSetAttentGoods(mItem.getId(), Status.IsAttent.UNATTENT.getState(), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                removeItem(mItem);
                ToastUtils.show(getmContext(), R.string.cancle_attention_sucess);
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
     * Matches on the string form of getId(), so ids compare by value; only the first matching row
     * is handled.
     */
    private void removeItem(SjsWorks item) {
        if (item != null) {
            // size is read once before the loop; returning right after remove(i) keeps the loop
            // from reading past the shortened list.
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        works.setIsAttent(Status.IsAttent.UNATTENT.getState());
                        remove(i);
                        // Posts the adapter's own entry with isAttent already set to UNATTENT, so
                        // EventBus subscribers see the new state.
                        EventBus.getDefault().post(works);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends the opposite of the current state, taken from getType. Example: isAttent is ATTENTED,
     * so UNATTENT is sent. On success, getType is called again and, as long as isAttent has not
     * changed in between, again gives UNATTENT. The else branch then stores UNATTENT and shows the
     * cancel toast.
     */
    private void doLike(final SjsWorks mItem) {
        BelriDorApi.httpDesSetAttentGoods(mItem.getId(), getType(mItem), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(getmContext(), false, MyTextHttpPesponseHandler2.PType.NO_TEXT.getType()) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                if (Status.IsAttent.ATTENTED.getState() == getType(mItem)) {
                    setAttent(mItem, Status.IsAttent.ATTENTED.getState());
                    ToastUtils.show(getmContext(), R.string.attention_sucess);
                } else {
                    setAttent(mItem, Status.IsAttent.UNATTENT.getState());
                    ToastUtils.show(getmContext(), R.string.cancle_attention_sucess);
                }
            }

            @Override
            public void onFail(int errorCode) {
                // An error code of 0 stores ATTENTED for the item whatever state was requested;
                // other codes leave the row unchanged.
                if (errorCode == 0)
                    setAttent(mItem, Status.IsAttent.ATTENTED.getState());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A null item yields ATTENTED; otherwise ATTENTED maps to UNATTENT, and every other value maps
     * to ATTENTED.
     */
    private int getType(SjsWorks mItem) {
        return mItem == null ? Status.IsAttent.ATTENTED.getState() : (Status.IsAttent.ATTENTED.getState() == mItem.getIsAttent() ? Status.IsAttent.UNATTENT.getState() : Status.IsAttent.ATTENTED.getState());
    }

    /**
     * Finds the first row with the same id, writes state into that list entry, calls update with
     * the passed item at that index and posts the list entry. Nothing happens if no id matches.
     */
    private void setAttent(SjsWorks item, int state) {
        if (item != null) {
            int size = getItemCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SjsWorks works = getItem(i);
                    L.i(TAG, "-----setAttent   item=" + item.getId() + "     -----id=" + works.getId());
                    if (TextUtils.equals(works.getId() + "", item.getId() + "")) {
                        L.i(TAG, "-----i=" + i);
                        works.setIsAttent(state);
                        update(item, i);
                        EventBus.getDefault().post(works);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Field ids must exist in item_sjs_user_like, since ButterKnife.bind fills these fields in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.like)
        View like;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Numeric codes passed in as userType; MY is 0 and OTHER is 1.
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
