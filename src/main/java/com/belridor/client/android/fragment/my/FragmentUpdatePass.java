/*
 * Screen for changing the signed-in user's password. onCreateView inflates the layout, binds the
 * views and sets up the toolbar. Tapping commit runs doResetPassword, which validates the three
 * fields with checkPass and only then sends the old and new password through BelriDorApi. The
 * validated texts stay in strOld, strPass and strRePass so the response handler can store the new
 * password locally once the server accepts it. It then closes the hosting activity.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.utils.ToastUtils;
import ls.widget.text.LSEditText;

public class FragmentUpdatePass extends LSFragment {
	private static final String TAG = FragmentUpdatePass.class.getSimpleName();
	@Bind(R.id.toolbar_tilte) TextView toolbarTitle;
	@Bind(R.id.update_pass_toolbar) Toolbar toolbar;
	@Bind(R.id.update_edit_old_pass) LSEditText updateEditOldPass;
	@Bind(R.id.update_edit_new_pass) LSEditText updateEditNewPass;
	@Bind(R.id.update_edit_pass_again) LSEditText updateEditPassAgain;
	private String strPass = "";
	private String strRePass = "";
	private String strOld = "";
	/**
	 * Set in onAttach and used for toasts and the request handler; it is null before attachment.
	 */
	private Context mContext;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_update_pass, null);
		// Binding has to come before initToolbar, which reads toolbar and toolbarTitle.
		ButterKnife.bind(this, rootView);
		initToolbar();
		initView();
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
		super.onDestroyView();
		// Clears the bound view fields, so view access after this point sees null.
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
	
	private void initToolbar(){
		if(toolbar!=null){
			toolbar.setNavigationIcon(R.drawable.png_back_black_l);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back arrow closes the whole hosting activity.
					getActivity().finish();
				}
			});
			toolbarTitle.setText(R.string.info_update_pass);
		}
	}
	private void initView(){
		
	}
	@SuppressWarnings("unused")
	@OnClick({R.id.update_pass_btn_commit}) void doClick()
	{
		doResetPassword();
	}
	/**
	 * Checks run in order and stop at the first failure, each showing its own toast. The old
	 * password must be present and equal to the one saved in SaveParammeter. The new password and
	 * the confirmation must both be present and equal. Entries are trimmed first, so " abc " and
	 * "abc" count as the same password.
	 */
	private boolean checkPass(){
		strOld = updateEditOldPass.getText().toString().trim();
		if(TextUtils.isEmpty(strOld)){
			ToastUtils.show(mContext, R.string.error_old_password_required);
			return false;
		}
		if(!SaveParammeter.getInstance().getStrUserPass().equals(strOld)){
			ToastUtils.show(mContext, R.string.old_pass_error);
			return false;
		}
		
		strPass = updateEditNewPass.getText().toString().trim();
		strRePass = updateEditPassAgain.getText().toString().trim();
		if(TextUtils.isEmpty(strPass)){
			ToastUtils.show(mContext, R.string.error_repassword_required);
			return false;
		}
		// An empty confirmation shows the same message as an empty new password.
		if(TextUtils.isEmpty(strRePass)){
			ToastUtils.show(mContext, R.string.error_repassword_required);
			return false;
		}
		if(!strPass.equals(strRePass)){
			ToastUtils.show(mContext, R.string.error_entered_passwords_differ);
			return false;
		}
		return true;
	}
	private void doResetPassword(){
		if(checkPass()){
			// strRePass is sent as the new password; after checkPass it always equals strPass.
			BelriDorApi.httpUpdatePwd(strOld, strRePass, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext,true,R.string.doing_update_pass) {
				@Override public void onStarted() {}

				@Override
				public void onSuccess(Object obj) {
					// Keeps the saved copy in step with the server, so the next change's
					// old-password check compares against the new value.
					SaveParammeter.getInstance().setStrUserPass(strRePass);
					// The fragment may already be detached when the response arrives, and then
					// there is no activity to finish.
					if (getActivity() == null) return;
					getActivity().finish();
				}

				// On failure nothing happens: the fields keep their text and the screen stays
				// open.
				@Override public void onFail(int failCode) {
				}

				@Override public void onFinished() {}
			});
		}
	}
}
