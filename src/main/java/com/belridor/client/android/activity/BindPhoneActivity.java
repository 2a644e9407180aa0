/*
 * Lets the user bind a phone number: enter the number, request a code, then submit the number and
 * code to the server. activity_id from the extras sets up the toolbar: when it is R.string.login,
 * a skip action finishes with RESULT_OK; otherwise a back arrow is shown. A successful code
 * request starts a countdown on a Handler that keeps the get-code button disabled until it ends. A
 * successful bind stores the number through SaveParammeter and finishes with RESULT_OK.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

public class BindPhoneActivity extends LSActivity{

    private static final String TAG = BindPhoneActivity.class.getSimpleName();

    private Context mContext;

    @Bind(R.id.toolbar_tilte) TextView toolbarTitle;
    @Bind(R.id.update_phone_toolbar) Toolbar toolbar;
    @Bind(R.id.phone_edit_phone)LSEditText phoneEditPhone;
    @Bind(R.id.phone_edit_code)LSEditText phoneEditCode;
    @Bind(R.id.phone_btn_get_code) Button phoneBtnGetCode;
    @Bind(R.id.toolbar_right) TextView toolbarRight ;

    private String strPhone;
    private String strCode;
    /**
     * Resource ids serve as screen identifiers. If the extras exist but lack the key, getInt
     * returns 0 rather than this default.
     */
    private int activityId = R.string.my_info;

    /**
     * actId travels in the extras and decides the toolbar mode. reqId is the request code the
     * caller receives with the result.
     */
    public static void jumpToBindPhone(Activity context, int actId, int reqId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id",actId);
        AppManager.jumpToActivityForResult(context,BindPhoneActivity.class, bundle, reqId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_update_phone);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                activityId = extras.getInt("activity_id");
            }
        }
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before ButterKnife.unbind, so a queued runnable cannot touch
        // phoneBtnGetCode after it has been nulled.
        mCodeHandler.removeCallbacks(mCodeRunnable);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.phone_btn_get_code,R.id.toolbar_right,R.id.phone_btn_commit})
    void doClick(View view){
        switch (view.getId()) {
            case R.id.phone_btn_get_code:
                doGetCode();
                break;
            case R.id.phone_btn_commit:
                doCommit();
                break;
            case R.id.toolbar_right:
                // Skipping returns the same RESULT_OK as a successful bind, so the caller cannot
                // tell the two apart by result code.
                destroyWithResult(RESULT_OK);
                break;
        }
    }

    private void init() {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        if(toolbar != null) {
            toolbarTitle.setText(R.string.info_phone);

            toolbarRight.setVisibility(View.GONE);
            // Coming from login the step can be skipped; otherwise show a back button
            if(R.string.login == activityId){
                toolbarRight.setVisibility(View.VISIBLE);
                toolbarRight.setText(R.string.jump);
            } else {
                toolbar.setNavigationIcon(R.drawable.png_back_black_l);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                toolbarRight.setVisibility(View.GONE);
            }

        }
    }

    private void initView(){

    }

    private void destroyWithResult(int result) {
        setResult(result, null);
        finish();
    }

    private void doCommit(){
        doBindPhone();
    }

    /**
     * Stores the trimmed input in strPhone, which the later request and callbacks read. An empty
     * number shows a toast here; a non-empty one is judged entirely by StringUtils.checkFormat.
     */
    private boolean checkPhone() {
        boolean isAllowed = false;
        strPhone=phoneEditPhone.getText().toString().trim();
        if(TextUtils.isEmpty(strPhone)){
            ToastUtils.show(mContext,R.string.error_mobile_required);
        } else if(StringUtils.checkFormat(mContext, StringUtils.CheckType.PHONE,strPhone)){
            isAllowed = true;
        }
        return isAllowed;
    }

    private boolean checkCode() {
        boolean isAllowed = false;
        strCode=phoneEditCode.getText().toString().trim();
        if(TextUtils.isEmpty(strCode)){
            ToastUtils.show(mContext,R.string.code_null);
        } else if(!strCode.matches("\\d{1,9}")){
            ToastUtils.show(mContext,R.string.code_error);
        } else {
            isAllowed = true;
        }
        return isAllowed;
    }

    private void doGetCode(){
        if(checkPhone()){
            BelriDorApi.getCode(strPhone, 4, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext,false,0) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    // A null button means the views were already unbound, so no countdown is
                    // started.
                    if (phoneBtnGetCode == null) return;
                    // Removing first means repeated successes never run two chains at once; two
                    // chains would make the count drop by two each second.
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
    }

    /**
     * Worked through: the first tick runs at once and shows 59, each later tick runs a second
     * apart down to 1, and the 60th tick hits 0. That tick resets the value to 60 and re-enables
     * the button about 59 seconds after the code was sent.
     */
    private int mTimeLeft = 60;

    // Counts the resend button down once per second
    private Handler mCodeHandler = new Handler();
    private Runnable mCodeRunnable = new Runnable() {
        @Override
        public void run() {
            // The button is disabled again on every tick and re-enabled only on the final one.
            phoneBtnGetCode.setEnabled(false);
            mTimeLeft--;

            if (mTimeLeft <= 0) {
                mTimeLeft = 60;
                mCodeHandler.removeCallbacks(this);
                phoneBtnGetCode.setEnabled(true);
                phoneBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
                phoneBtnGetCode.setText(getString(R.string.get_code));
            } else {
                phoneBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
                phoneBtnGetCode.setText(getString(R.string.time_left_to_get_code, mTimeLeft));
                mCodeHandler.postDelayed(this, 1000);
            }
        }
    };

    private void doBindPhone() {
        // && stops at an invalid phone number, so the user sees only the phone message and the
        // code is not checked.
        if(checkPhone() && checkCode()){
            BelriDorApi.httpBindPhone(strPhone, Integer.parseInt(strCode), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext,true, R.string.doing_verify_code) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    // The application calls SaveParammeter.getInstance(context) in its onCreate,
                    // which runs before any activity.
                    SaveParammeter.getInstance().setmPhone(strPhone);
                    destroyWithResult(RESULT_OK);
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


}
