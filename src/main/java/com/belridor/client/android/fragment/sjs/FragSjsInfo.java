/*
 * Shows a designer's profile from the Serializable "item" argument: name, avatar, occupation,
 * introduction, works and fans counts, and a follow button. Tapping fans opens the fans list, and
 * look-detail opens a web view for the designer. Tapping attention sends a request for the
 * opposite of the current isAttent state, computed by getType. On success doChange flips the
 * state, adjusts the fan count and restyles the button, and an EventUpdateDesigners is posted on
 * the EventBus. The Sjs object is changed in place, so later getType calls see the new state.
 */
package com.belridor.client.android.fragment.sjs;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.activity.sjs.SjsFansAct;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.event.EventUpdateDesigners;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.Status;

import de.greenrobot.event.EventBus;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.tools.L;
import ls.utils.ToastUtils;
import ls.widget.img.CircleImageView;

public class FragSjsInfo extends LSFragment {
	private static final String TAG = FragSjsInfo.class.getSimpleName();
	@Bind(R.id.name) TextView name;
	@Bind(R.id.img_head) CircleImageView imgHead;
	@Bind(R.id.mstyle) TextView mstyle;
	@Bind(R.id.fans) TextView fans;
	@Bind(R.id.works) TextView works;
	@Bind(R.id.attention) TextView attention;
	@Bind(R.id.content) TextView content;
	@Bind(R.id.look_detail) TextView lookDetail;
	
	/**
	 * Stays null when there are no arguments or no "item" entry; init then leaves the views as
	 * laid out.
	 */
	Sjs sjs;
	
	@OnClick({R.id.fans,R.id.attention,R.id.look_detail}) void doClick(View v) {
		switch (v.getId()) {
		case R.id.fans:
			SjsFansAct.jumpToFans(getmContext(), sjs,R.string.fans);
			break;
		case R.id.attention:
			doSetAttent();
			break;
		case R.id.look_detail:
			SjsWebViewActivity.jumpToWebView(getmContext(), sjs.getUsername(), null, sjs, SjsWebViewActivity.ToWhere.FROM_ZPXQ.getFrom());
			break;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Read before inflating so that init can fill the views right after binding.
			sjs = (Sjs) bundle.getSerializable("item");
		}
		View rootView = inflater.inflate(R.layout.frag_sjs_info, null);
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
	
	private void init(){
		if(sjs != null){
			name.setText(sjs.getUsername());
			ImageLoaderUtils.LoaderHeader(sjs.getHeadPic(), imgHead);
			mstyle.setText(sjs.getOccupation());
			content.setText(sjs.getIntroduce());
			updateInfo();
		}
	}
	private void updateInfo(){
		updateFans();
		// The label is the works string, a space, then the count; with goodsNum 12 it ends in "
		// 12".
		works.setText(getmContext().getResources().getString(R.string.zuopin)+" "+sjs.getGoodsNum());
		if(Status.IsAttent.ATTENTED.getState() == sjs.getIsAttent().intValue()){
			setAttent();
		}else{
			setUnAttent();
		}
	}
	private void updateFans(){
		fans.setText(getmContext().getResources().getString(R.string.fans)+" "+sjs.getFansNum());
	}
	private void setAttent(){
		attention.setText(R.string.attentioned);
		attention.setBackgroundResource(R.drawable.btn_attention_bc_black);
		attention.setTextColor(getmContext().getResources().getColor(R.color.white));
	}
	private void setUnAttent(){
		attention.setText(R.string.attention);
		attention.setBackgroundResource(R.drawable.btn_attention_bc_white);
		attention.setTextColor(getmContext().getResources().getColor(R.color.text_grey_dark_3));
	}
	
	private void doSetAttent(){
		// getType is evaluated here, before any state change, so the request carries the state
		// being asked for.
		BelriDorApi.httpSjsSetAttent(sjs.getUid(),getType(), new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(getmContext(),false,MyTextHttpPesponseHandler2.PType.NONE.getType()) {
			@Override public void onStarted() {}

			@Override
			public void onSuccess(Object obj) {
				doChange();
				EventBus.getDefault().post(new EventUpdateDesigners());
			}

			@Override
			public void onFail(int failCode) {
				// Returns once the views have been unbound, so a late response does not touch
				// them.
				if(attention == null) return;
				// For a logged-in user, failCode 0 is handled as the action having taken effect.
				// The state becomes the requested one, a success toast shows and the button is
				// restyled. Unlike doChange, the fan count is left as it was.
				if(SaveParammeter.getInstance().checkIfLogin()){
					if(Status.IsAttent.UNATTENT.getState() == getType()){
						if(failCode == 0){
							sjs.setIsAttent(Status.IsAttent.UNATTENT.getState());
							ToastUtils.show(getmContext(), R.string.cancle_attention_sucess);
							setUnAttent();
						}
					}else{
						if(failCode == 0){
							sjs.setIsAttent(Status.IsAttent.ATTENTED.getState());
							ToastUtils.show(getmContext(), R.string.attention_sucess);
							setAttent();
						}
					}
				}
			}

			@Override public void onFinished() {}
		});
	}
	
	/**
	 * With a null sjs it returns ATTENTED. A designer already ATTENTED gives UNATTENT, and any
	 * other stored value gives ATTENTED, so only the exact ATTENTED state counts as followed.
	 */
	private int getType(){
		return sjs == null ? Status.IsAttent.ATTENTED.getState() : (Status.IsAttent.ATTENTED.getState() == sjs.getIsAttent().intValue() ? Status.IsAttent.UNATTENT.getState() : Status.IsAttent.ATTENTED.getState());
	}
	
	/**
	 * Runs before sjs.isAttent changes, so getType still returns the requested state. Example:
	 * followed with 10 fans gives UNATTENT, 9 fans and the unfollow style. Not followed with 10
	 * fans gives ATTENTED, 11 fans and the followed style.
	 */
	private void doChange(){
		if(attention == null) return;
		L.i(TAG,"----- getType()="+getType());
		if(Status.IsAttent.UNATTENT.getState() == getType()){
			sjs.setIsAttent(Status.IsAttent.UNATTENT.getState());
			// The guard keeps the count from going below zero when it is already 0.
			if(sjs.getFansNum() > 0) sjs.setFansNum(sjs.getFansNum()-1);
			setUnAttent();
		}else{
			sjs.setIsAttent(Status.IsAttent.ATTENTED.getState());
			sjs.setFansNum(sjs.getFansNum()+1);
			setAttent();
		}
		// Shown for both branches, so the fans label always matches the adjusted count.
		updateFans();
	}
}
