/*
 * Lets the user edit the nickname. The field starts filled with the stored name, and the toolbar's
 * right button runs doUpdateNick, which validates through checkNick and sends the trimmed text. On
 * success the new name is stored before EventLogin is posted, and the host activity finishes with
 * RESULT_OK. A failed request leaves the screen open and changes nothing locally.
 */
package com.belridor.client.android.fragment.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belridor.client.android.R;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

/**
 * 修改昵称（OtherActivity 页面编号 12）。保存成功后记下新昵称，通知"我的"页面刷新，以 RESULT_OK 关闭。
 */
public class FragmentUpdateNick extends LSFragment {
    private static final String TAG = FragmentUpdateNick.class.getSimpleName();
    private Toolbar toolbar;
    private LSEditText updateEditNick;
    /**
     * Set by checkNick and read later in the success callback, so it holds the text that was
     * actually sent, even if the field is edited while the request runs.
     */
    private String strNick = "";
    private Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept from onAttach for the toast and the request handler, both of which need a Context.
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_nick, null);
        toolbar = (Toolbar) rootView.findViewById(R.id.update_nick_toolbar);
        updateEditNick = (LSEditText) rootView.findViewById(R.id.update_edit_nick);
        rootView.findViewById(R.id.toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUpdateNick();
            }
        });
        initToolbar();
        initView();
        return rootView;
    }

    private void initToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes without setting a result, so the caller receives RESULT_CANCELED
                    // and can skip its refresh.
                    getActivity().finish();
                }
            });
        }
    }

    private void initView() {
        updateEditNick.setText(SaveParammeter.getInstance().getmUsername());
    }

    private boolean checkNick() {
        // Trimming makes blank input count as empty. For example, " Ann " is sent and stored as
        // "Ann", and "   " is rejected.
        strNick = updateEditNick.getText().toString().trim();
        if (TextUtils.isEmpty(strNick)) {
            ToastUtils.show(mContext, R.string.nick_null);
            return false;
        }
        return true;
    }

    private void doUpdateNick() {
        if (checkNick()) {
            BelriDorApi.httpUpdateUserNick(strNick, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_update_nick) {
                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(Object obj) {
                    // Stored before the event is posted, so subscribers that read SaveParammeter
                    // when EventLogin arrives already see the new name.
                    SaveParammeter.getInstance().setmUsername(strNick);
                    EventBus.getDefault().post(new EventLogin());
                    // The response may arrive after the fragment has left its activity. In that
                    // case only the stored name and the event take effect.
                    if (getActivity() == null) return;
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

                @Override
                public void onFail(int failCode) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
}
