/*
 * Runs the first step of a password reset. The user enters a phone number, asks for an SMS code,
 * then submits the code for server checking. doGetCode validates the phone and calls
 * BelriDorApi.getCode. On success it shows the sent message and starts mCodeRunnable, a
 * once-a-second countdown on mCodeHandler that keeps the code button disabled. doVerifyCode
 * validates both inputs and calls verifyCode. On success it stores the phone in SaveParammeter and
 * the number in the static field code, then calls the registered FindPwdOneClick.
 */
package com.belridor.client.android.fragment.findpwd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.StringUtils;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

public class FragmentFindPwdOne extends LSFragment {

    private static final String TAG = FragmentFindPwdOne.class.getSimpleName();
    @Bind(R.id.forget_edit_phone)
    LSEditText forgetEditPhone;
    @Bind(R.id.forget_edit_code)
    LSEditText forgetEditCode;
    @Bind(R.id.register_btn_get_code)
    Button registerBtnGetCode;
    @Bind(R.id.forget_text_send)
    TextView forgetTextSend;
    /**
     * Static, so the verified code outlives this fragment instance. It is written only after
     * verifyCode succeeds.
     */
    public static int code = 0;
    /**
     * Set in onAttach. The countdown, the toasts and both HTTP handlers use it, so they need the
     * fragment to be attached.
     */
    private Context mContext;

    /**
     * Stays null until setClickCallback is called. Without a callback, a successful verification
     * stores nothing and moves to no next step.
     */
    private FindPwdOneClick findPwdOneClick = null;

    private String strPhone;
    private String strCode;

    /**
     * Counts down from 60. The first tick shows 59, a tick at 0 seconds shows 1, and the next one
     * resets the value to 60 and re-enables the button, so the button stays disabled for about 59
     * seconds.
     */
    private int mTimeLeft = 60;
    // 验证码定时器
    private Handler mCodeHandler = new Handler();

    private Runnable mCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // The button is disabled on every tick, so it cannot start a second request while the
            // countdown runs.
            registerBtnGetCode.setEnabled(false);
            --mTimeLeft;
            if (mTimeLeft <= 0) {
                // The value is reset to 60 here, so the next request starts a full countdown.
                mTimeLeft = 60;
                mCodeHandler.removeCallbacks(this);
                registerBtnGetCode.setEnabled(true);
                registerBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
                registerBtnGetCode.setText(getString(R.string.get_code));
            } else {
                registerBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
                registerBtnGetCode.setText(getString(R.string.time_left_to_get_code, mTimeLeft));
                // Reposts itself each second until mTimeLeft reaches 0.
                mCodeHandler.postDelayed(this, 1000);
            }
        }
    };


    @OnClick({R.id.register_btn_get_code, R.id.forget_btn_commit})
    void doClick(View v) {
        // Both buttons share this method and are told apart by their view id.
        switch (v.getId()) {
            case R.id.register_btn_get_code:
                // 获取验证码
                doGetCode();
                break;
            case R.id.forget_btn_commit:
                // 提交
                doCommit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_pwd1, null);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops pending ticks before the views are unbound, so the runnable never touches a null
        // button.
        mCodeHandler.removeCallbacks(mCodeRunnable);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void init() {
        // INVISIBLE keeps the line's space in the layout until onSuccess shows the sent message.
        forgetTextSend.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交
     */
    private void doCommit() {
        doVerifyCode();
    }

    public void setClickCallback(FindPwdOneClick callback) {
        findPwdOneClick = callback;
    }

    public interface FindPwdOneClick {
        void clickCommit();
    }

    /**
     * 验证手机号
     *
     * @return
     */
    private boolean checkPhone() {
        boolean ifCorrect = false;
        // Also stores the trimmed phone in strPhone, which the HTTP callbacks later read for the
        // message and for SaveParammeter.
        strPhone = forgetEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.show(mContext, R.string.error_mobile_required);
        } else if (StringUtils.checkFormat(mContext, StringUtils.CheckType.PHONE, strPhone)) {
            ifCorrect = true;
        }
        return ifCorrect;
    }

    /**
     * 验证验证码
     *
     * @return
     */
    private boolean checkCode() {
        strCode = forgetEditCode.getText().toString().trim();

        if (TextUtils.isEmpty(strCode)) {
            ToastUtils.show(mContext, R.string.code_null);
            return false;
        }
        // Allows 1 to 9 digits, so Integer.parseInt cannot overflow: 999999999 is below
        // Integer.MAX_VALUE. Leading zeros are dropped when parsed, so 0042 becomes 42.
        if (!strCode.matches("\\d{1,9}")) {
            ToastUtils.show(mContext, R.string.code_error);
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void doGetCode() {
        // An invalid phone sends no request and starts no countdown.
        if (checkPhone())
            BelriDorApi.getCode(strPhone, 2, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, false, MyTextHttpPesponseHandler2.PType.NONE.getType()) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    // The response can arrive after onDestroyView has cleared the fields.
                    if (forgetTextSend == null) return;
                    forgetTextSend.setVisibility(View.VISIBLE);
                    forgetTextSend.setText("已向" + strPhone + "发送验证码");
                    // The countdown starts only after the server accepts the request. A pending
                    // tick of an earlier request is dropped first, so only one chain ticks.
                    mCodeHandler.removeCallbacks(mCodeRunnable);
                    mCodeHandler.post(mCodeRunnable);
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
     * 验证验证码
     */
    private void doVerifyCode() {
        // The && means checkCode runs only after the phone passes, so the user sees at most one of
        // the two error toasts.
        if (checkPhone() && checkCode())
            BelriDorApi.verifyCode(strPhone, Integer.parseInt(strCode), 2, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_verify_code) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    if (null != findPwdOneClick){
                        SaveParammeter.getInstance().setmPhone(strPhone);
                        // strCode is parsed again here from the field, which checkCode filled
                        // before the request.
                        code = Integer.parseInt(strCode);
                        findPwdOneClick.clickCommit();
                    }
                }

                @Override
                public void onFail(int errorCode) {

                }

                @Override
                public void onFinished() {

                }
            });
    }
}
