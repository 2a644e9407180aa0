/*
 * Runs password recovery in two stages on one screen. init places FragmentFindPwdOne in the
 * forget_fream container and registers this activity as its callback. When the fragment calls
 * clickCommit, the container is hidden and the new-password panel is shown. The sure button then
 * runs doFindPwd, which checks both inputs with checkPass and sends the phone from SaveParammeter,
 * the new password and the static FragmentFindPwdOne.code to BelriDorApi.findPassword. The
 * activity finishes only when that request succeeds.
 */
package com.belridor.client.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.belridor.client.android.R;
import com.belridor.client.android.fragment.findpwd.FragmentFindPwdOne;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.FragmentUtils;
import com.belridor.client.android.utils.StringUtils;

import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

/**
 * 找回密码：第一步 FragmentFindPwdOne 验证手机和验证码，第二步输入新密码并提交。
 */
public class ForgetPwdActivity extends LSActivity implements FragmentFindPwdOne.FindPwdOneClick {
    private static final String TAG = ForgetPwdActivity.class.getSimpleName();

    /**
     * Holds this activity and is used for toasts and for the HTTP handler.
     */
    private Context mContext;

    private Toolbar toolbar;
    /**
     * 第一步的碎片容器
     */
    private View forgetFream;
    /**
     * 第二步：新密码
     */
    private View forgetLinTwo;
    private LSEditText forgetEditPwd;
    private LSEditText forgetEditPwdAgain;

    /**
     * checkPass fills these two fields and doFindPwd then reads strPwd, so they hold the current
     * input only right after a successful check.
     */
    private String strPwd;
    private String strPwdAgain;

    // 跳转页面
    public static void jumpToForgetPwd(Context context) {
        AppManager.jumpToActivity(context, ForgetPwdActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
        mContext = this;

        init();
    }

    @Override
    public void onClick(View v) {
        // Only the sure button is routed here; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.forget_btn_sure:
                doFindPwd();
                break;
        }
    }

    /**
     * 验证码已验证：手机号在 SaveParammeter.getmPhone()，验证码在 FragmentFindPwdOne.code。显示第二步。
     */
    @Override
    public void clickCommit() {
        // Hiding the container before showing stage two keeps only one stage visible at a time.
        forgetFream.setVisibility(View.GONE);
        forgetLinTwo.setVisibility(View.VISIBLE);
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.forget_toolbar);
        forgetFream = findViewById(R.id.forget_fream);
        forgetLinTwo = findViewById(R.id.forget_lin_two);
        forgetEditPwd = (LSEditText) findViewById(R.id.forget_edit_pwd);
        forgetEditPwdAgain = (LSEditText) findViewById(R.id.forget_edit_pwd_again);
        // This activity is the listener, so its onClick receives the sure button's clicks.
        findViewById(R.id.forget_btn_sure).setOnClickListener(this);

        initToolbar();

        FragmentFindPwdOne fragment = new FragmentFindPwdOne();
        // Setting the callback lets the fragment report a verified code through clickCommit.
        fragment.setClickCallback(this);
        FragmentUtils.navTo(this, fragment, false, R.id.forget_fream);
    }

    private void initToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 与注册页相同的检查：不能为空、格式正确、两次一致
     */
    private boolean checkPass() {
        // The input is trimmed, so a password made only of spaces counts as empty, and leading or
        // trailing spaces are never submitted.
        strPwd = forgetEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(strPwd)) {
            ToastUtils.show(mContext, R.string.input_password);
            return false;
        }
        // 检查密码格式
        if (!StringUtils.checkFormat(mContext, StringUtils.CheckType.PASSWORD, strPwd)) {
            return false;
        }

        // The second field is read only after the first passes the format check; each failure
        // shows one toast and stops the check.
        strPwdAgain = forgetEditPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(strPwdAgain)) {
            ToastUtils.show(mContext, R.string.password_null);
            return false;
        }
        // The two strings are compared by content: "abc123" and "abc123" pass, while "abc123" and
        // "abc124" show the differ toast.
        if (!TextUtils.equals(strPwd, strPwdAgain)) {
            ToastUtils.show(mContext, R.string.error_entered_passwords_differ);
            return false;
        }
        return true;
    }

    /**
     * 提交新密码，成功后提示并关闭
     */
    private void doFindPwd() {
        // Nothing is sent unless every step of checkPass returns true.
        if (checkPass()) {
            // The verification code is taken from the static FragmentFindPwdOne.code, not from a
            // field of this activity.
            BelriDorApi.findPassword(SaveParammeter.getInstance().getmPhone(), strPwd, FragmentFindPwdOne.code,
                    new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_find_pwd) {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            ToastUtils.show(mContext, R.string.find_pwd_sucess);
                            // Only the success path closes the screen; onFail does nothing, so the
                            // user stays on stage two and can retry.
                            finish();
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
