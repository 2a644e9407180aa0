/*
 * Lets the user set sex to 1 for male or 2 for female with two radio buttons. initView preselects
 * the stored value, and the toolbar's right button runs doUpdateSex, which gets the code from
 * checkSex and sends it. On success the code is saved in SaveParammeter, EventLogin is posted so
 * other screens refresh, and the activity closes with RESULT_OK. A failed request leaves the
 * screen and the stored value unchanged.
 */
package com.belridor.client.android.fragment.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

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

/**
 * 修改性别（OtherActivity 页面编号 13）：1 男，2 女。保存成功后记下，通知"我的"页面刷新，以 RESULT_OK 关闭。
 */
public class FragmentUpdateSex extends LSFragment {
    private static final String TAG = FragmentUpdateSex.class.getSimpleName();
    private Toolbar toolbar;
    private RadioGroup updateSexGroup;
    /**
     * Stays 0 until checkSex sets 1 or 2. Only those two values are ever sent, because the request
     * goes out only after checkSex returns true.
     */
    private Integer mSex = 0;
    private Context mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept from onAttach for the toast and the request handler.
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_sex, null);
        toolbar = (Toolbar) rootView.findViewById(R.id.update_sex_toolbar);
        updateSexGroup = (RadioGroup) rootView.findViewById(R.id.update_sex_group);
        rootView.findViewById(R.id.toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUpdateSex();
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
                    // Finishes without a result, so the caller gets RESULT_CANCELED.
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 按保存的性别预选
     */
    private void initView() {
        int sex = SaveParammeter.getInstance().getmSex();
        // A stored value other than 1 or 2, such as 0 when unset, leaves both buttons unchecked,
        // so the user has to pick one before saving.
        if (1 == sex) {
            updateSexGroup.check(R.id.update_sex_man);
        } else if (2 == sex) {
            updateSexGroup.check(R.id.update_sex_woman);
        }
    }

    private boolean checkSex() {
        // With nothing checked the id is -1, which matches neither case and falls through to the
        // toast and false.
        switch (updateSexGroup.getCheckedRadioButtonId()) {
            case R.id.update_sex_man:
                mSex = 1;
                return true;
            case R.id.update_sex_woman:
                mSex = 2;
                return true;
        }
        ToastUtils.show(mContext, R.string.sex_null);
        return false;
    }

    private void doUpdateSex() {
        if (checkSex()) {
            BelriDorApi.httpUpdateUserSex(mSex, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_update_sex) {
                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(Object obj) {
                    // Saved before the event is posted, so subscribers reading SaveParammeter on
                    // EventLogin see the new code.
                    SaveParammeter.getInstance().setmSex(mSex);
                    EventBus.getDefault().post(new EventLogin());
                    // If the response comes after the fragment has left its activity, the saved
                    // value and the event still apply; only setting the result and finishing are
                    // skipped.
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
