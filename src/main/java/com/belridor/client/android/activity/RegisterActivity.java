/*
 * Runs the registration screen, where the user enters a phone number, a password twice and a
 * verification code. doClick sends the get-code button to doGetCode and the register button to
 * doRegister. Each path checks its input first, and the check methods store the trimmed input in
 * the str* fields that the API calls then read, so a check must run before those fields are used.
 * A successful code request starts mCodeRunnable, which ticks once a second and keeps the get-code
 * button disabled while it shows the seconds left. A successful registration stores the phone as
 * the user name and closes the screen.
 */
package com.belridor.client.android.activity;

import android.app.Activity;
import android.content.Context;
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

/**
 * Register
 */
public class RegisterActivity extends LSActivity
{
	/** 日志标签 */
	private static final String TAG = RegisterActivity.class.getSimpleName();
	
	/**
	 * Set to this activity in onCreate and used for toasts and resources.
	 */
	private Context mContext;
	@Bind(R.id.toolbar_tilte)
	TextView toolbarTitle;
	@Bind(R.id.register_toolbar)
	Toolbar toolbar;
	@Bind(R.id.register_edit_phone)
	LSEditText registerEditPhone;
	@Bind(R.id.register_edit_pwd)
	LSEditText registerEditPwd;
	@Bind(R.id.register_edit_pwd_again)
	LSEditText registerEditPwdAgain;
	@Bind(R.id.register_edit_code)
	LSEditText registerEditCode;
	@Bind(R.id.register_btn_get_code)
	Button registerBtnGetCode;
	
	/**
	 * Filled by checkPhone, checkPass and checkRegister, and read by the API calls that follow
	 * them.
	 */
	private String strPhone;
	private String strPwd;
	private String strPwdAgain;
	private String strCode;
	
	@OnClick({ 
		R.id.register_btn_get_code,
		R.id.register_btn_register})
	void doClick(View view) {
		switch (view.getId()) {
		case R.id.register_btn_get_code:
			doGetCode();
			break;
		case R.id.register_btn_register:
			doRegister();
			break;
		default:
			break;
		}
	}
	
	// 跳转注册
	public static void jumpToRegister(Activity context, int reqId) {
		AppManager.jumpToActivityForResult(context, RegisterActivity.class, null, reqId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register);
		// Must come after setContentView so the bound views exist before init uses them.
		ButterKnife.bind(this);
		
		mContext = this;
		
		init();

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
		// Drops any queued countdown tick so the runnable does not touch the button after the
		// activity is destroyed.
		mCodeHandler.removeCallbacks(mCodeRunnable);
		super.onDestroy();
	}
	
	/**
	 * init activity
	 */
	private void init() {
		initToolbar();
		initView();
	}
	
	private void initView() {
		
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
			toolbarTitle.setText(R.string.register);
		}
	}
	
	/**
	 * Checks the phone first, then the passwords, then the code, and stops at the first failure.
	 * The && in the condition means checkPass only runs once the phone is valid.
	 */
	private boolean checkRegister() {
		if (checkPhone() && checkPass()) {
			strCode = registerEditCode.getText().toString().trim();
			if (TextUtils.isEmpty(strCode))
			{
				ToastUtils.show(mContext, R.string.code_null);
				return false;
			}
			// Accepts 1 to 9 digits only. "123456" passes and "12a4" fails. The largest accepted
			// value, 999999999, is below the int limit of 2147483647, so parsing it cannot
			// overflow.
			if (!strCode.matches("\\d{1,9}"))
			{
				ToastUtils.show(mContext, R.string.code_error);
				return false;
			}
		}
		else
			return false;
		return true;
	}
	
	/**
	 * Both passwords are trimmed before they are compared, so "abc " and "abc" count as a match.
	 */
	private boolean checkPass() {
		strPwd = registerEditPwd.getText().toString().trim();
		if (TextUtils.isEmpty(strPwd))
		{
			ToastUtils.show(mContext, R.string.input_password);
			return false;
		}
		// 检查密码格式
		if (!StringUtils.checkFormat(mContext, StringUtils.CheckType.PASSWORD, strPwd))
		{
			return false;
		}

		strPwdAgain = registerEditPwdAgain.getText().toString().trim();
		if (TextUtils.isEmpty(strPwdAgain))
		{
			ToastUtils.show(mContext, R.string.password_null);
			return false;
		}
		if(!TextUtils.equals(strPwd, strPwdAgain))
		{
			ToastUtils.show(mContext, R.string.error_entered_passwords_differ);
			return false;
		}
		return true;
	}


	
	private boolean checkPhone() {
		strPhone = registerEditPhone.getText().toString().trim();
		if (TextUtils.isEmpty(strPhone))
		{
			ToastUtils.show(mContext, R.string.error_mobile_required);
			return false;
		}
		// 检查手机号格式
		if (!StringUtils.checkFormat(mContext, StringUtils.CheckType.PHONE, strPhone))
		{
			return false;
		}
		return true;
	}
	
	// 获取验证码
	private void doGetCode() {
		// A code request checks only the phone; the password and code fields are not read.
		if (checkPhone()) {
			BelriDorApi.getCode(strPhone, 1, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, false,
					1) {

				@Override
				public void onStarted() {
				}

				@Override
				public void onSuccess(Object obj) {
					// The response can arrive after the user has left the screen, so the countdown
					// is not started then.
					if (isFinishing()) return;
					// Removing the tick before posting keeps a single chain of ticks running when
					// a second request succeeds.
					mCodeHandler.removeCallbacks(mCodeRunnable);
					mCodeHandler.post(mCodeRunnable);
				}

				@Override
				public void onFail(int errorCode) {
					// No countdown starts on failure, so the button stays enabled for another try.
					return;
				}

				@Override
				public void onFinished() {
				}
			});
		}
	}
	
	private void doRegister() {
		// checkRegister reloads every str* field just before they are sent, and strPwdAgain equals
		// strPwd once the check passes.
		if (checkRegister()) {
			// The code is sent as an int: checkRegister lets only 1 to 9 digits through.
			BelriDorApi.register(strPhone, Integer.parseInt(strCode), strPwdAgain, "", 
					new MyTextHttpPesponseHandler2<JsonRet<Void>>(mContext, true,
							R.string.doing_register) {

				@Override
				public void onStarted() {
				}

				@Override
				public void onSuccess(Object obj) {
					// 注册成功后，将用户名设置到自动登录用户名
					SaveParammeter.getInstance().setStrUserName(strPhone);
					// The toast is shown before finish so the message is still visible after the
					// screen closes.
					ToastUtils.show(mContext, R.string.register_sucess);
					// 注册成功之后，关闭界面
					finish();
				}
				@Override
				public void onFail(int errorCode) {
					return;
				}

				@Override
				public void onFinished() {
				}
			});
		}
	}
	
	// 发送验证码定时器
	private int mTimeLeft = 60;
	/**
	 * Created while the activity is built on the main thread, so its ticks run where the button
	 * may be changed.
	 */
	private Handler mCodeHandler = new Handler();
	/**
	 * Each run counts down by one. Starting from 60, the first run shows 59 and posts itself again
	 * 1000 ms later. The 60th run reaches 0, resets mTimeLeft to 60, re-enables the button and
	 * restores its text.
	 */
	private Runnable mCodeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Set on every tick so the button stays disabled for the whole countdown.
			registerBtnGetCode.setEnabled(false);
			mTimeLeft--;
			if (mTimeLeft <= 0)
			{
				mTimeLeft = 60;
				// Removes any duplicate tick still in the queue so nothing runs after the reset.
				mCodeHandler.removeCallbacks(this);
				registerBtnGetCode.setEnabled(true);
				registerBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
				registerBtnGetCode.setText(getString(R.string.get_code));
			}
			else
			{
				registerBtnGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
				registerBtnGetCode.setText(getString(R.string.time_left_to_get_code,mTimeLeft));
				mCodeHandler.postDelayed(this, 1000);
			}
		}
	};
}
