/*
 * Shows a feedback form with a content box and a phone box, checks them, and sends them to the
 * server through BelriDorApi.httpSurvey. onAttach keeps the activity as mContext for toasts and
 * the request handler. onCreateView inflates the layout and binds the views with ButterKnife, and
 * only then sets up the toolbar, which reads the bound fields. A click on the send button runs
 * doSubmit, which checks the form; when the request succeeds it shows a thanks toast and finishes
 * the host activity.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belridor.client.android.R;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.utils.StringUtils;

import java.util.List;

import ls.fragment.LSFragment;
import ls.json.JsonRet;
import ls.utils.ToastUtils;

public class FragmentCenterFeedback extends LSFragment {

    private static final String TAG = FragmentCenterFeedback.class.getSimpleName();
    /**
     * Set in onAttach. The checks and the request handler use it, so neither may run before
     * attach.
     */
    private Context mContext;
    @Bind(R.id.toolbar_tilte)
    TextView toolbarTitle;
    @Bind(R.id.feedback_toolbar)
    Toolbar toolbar;
    @Bind(R.id.feedbavk_edit_context)
    EditText feedbackEditContent;
    @Bind(R.id.feedbavk_edit_phone)
    EditText feedbackEditPhone;

    /**
     * Trimmed form values cached by checkInfo and read by doSubmit when it builds the request.
     */
    private String strContent, strPhone;

    @OnClick(R.id.feedback_btn_send)
    void doClick() {
        doSubmit();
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
        View rootView = inflater.inflate(R.layout.fragment_center_feedback, null);
        // Binding must come before initToolbar, since it fills toolbar and toolbarTitle;
        // onDestroyView undoes it.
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
        // Clears the bound view fields, so code that reads them must run only between onCreateView
        // and this call.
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
        if(toolbar != null){
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            // The back arrow finishes the whole host activity rather than just leaving this
            // fragment.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            toolbarTitle.setText(R.string.feedback);
        }
    }

    private void initView(){

    }

    /**
     * 验证
     */
    private boolean checkInfo(){
        // Checks stop at the first problem and show one toast. With empty content the phone box is
        // not read, so strPhone keeps its previous value. Example: content "ok" and phone "" shows
        // the missing-mobile message and returns false. With both boxes filled, the result is
        // whatever StringUtils.checkFormat reports for the phone.
        boolean ifCorrect = false;
        strContent = feedbackEditContent.getText().toString().trim();
        if(TextUtils.isEmpty(strContent)){
            ToastUtils.show(mContext, R.string.feedback_null);
        } else {
            strPhone = feedbackEditPhone.getText().toString().trim();
            if(TextUtils.isEmpty(strPhone)){
                ToastUtils.show(mContext, R.string.error_mobile_required);
            } else {
                ifCorrect = StringUtils.checkFormat(mContext, StringUtils.CheckType.PHONE, strPhone);
            }
        }
        return ifCorrect;
    }

    /**
     * 提交意见
     */
    private void doSubmit(){
        // strPhone and strContent are filled in by checkInfo, so it must run before they are
        // passed to the request.
        if(checkInfo()){
            // The phone goes first and the content second in the request. onStarted, onFail and
            // onFinished do nothing here, so a failed send leaves the form open with its text
            // kept.
            BelriDorApi.httpSurvey(strPhone, strContent, new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_send_feedback) {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.show(mContext, R.string.thanks_for_feed);
                    // The thanks toast only needs mContext, but finishing needs the fragment to
                    // still be attached, so a response that arrives after detach only shows the
                    // toast.
                    if (getActivity() == null) return;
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
