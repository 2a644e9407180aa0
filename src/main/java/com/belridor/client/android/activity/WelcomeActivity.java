/*
 * Shows the splash screen, plays a logo animation, and then opens either the guide or the main
 * screen. onCreate sets TIME to 2300 ms and creates the handler. init queues TL at TIME − 800 =
 * 1500 ms to start the scale animation. doJump queues GO_GUIDE at 2300 ms when SaveParammeter
 * reports a first run, and GO_HOME otherwise. Jump_Handler handles these messages on the main
 * thread, and onDestroy clears every pending message so no jump fires after the screen is gone.
 */
package com.belridor.client.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belridor.client.android.BelriDorApplication;
import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;

import ls.activity.LSActivity;

/**
 * 启动界面：欢迎界面
 */
public class WelcomeActivity extends LSActivity {

    /** 日志标签 */
    private static final String TAG = WelcomeActivity.class.getSimpleName();

    private Context mContext;
    SaveParammeter sp = SaveParammeter.getInstance();

    /**
     * Controls goHome and goGuide. When true they start the next screen and finish; when false
     * they call doGuanggao, which sets it to true and queues the jump again.
     */
    private boolean ifJump = true;
    /**
     * Message codes for Jump_Handler: TL and TL0 drive the logo animations, and GO_GUIDE, GO_LOGIN
     * and GO_HOME drive navigation.
     */
    private final static int GO_GUIDE = 3;
    private final static int GO_LOGIN = 4;
    private final static int GO_HOME = 5;
    private final static int T1 = 6;
    private final static int T2 = 7;
    private final static int T3 = 8;
    private final static int T4 = 9;
    private final static int T5 = 10;
    private final static int T6 = 11;
    private final static int T7 = 12;
    private final static int T8 = 13;
    private final static int T9 = 14;
    private final static int T10 = 15;
    private final static int T11 = 16;
    private final static int TL = 17;
    private final static int TL0 = 18;
    
    private final static int T_Time = 0 ;
    private final static int T_ADD = 0 ;
    /**
     * Static, and reassigned to 2300 in every onCreate before init and doJump read it, so onCreate
     * must set it before those calls.
     */
    private static int TIME = R.integer.animation_time;

    @Bind(R.id.logo) ImageView logo;
    
    private int vis = View.INVISIBLE;

    private Jump_Handler handler;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        ButterKnife.bind(this);
        
        // The application context, used only to load the logo animations.
        mContext = BelriDorApplication.getmContext();
        
        TIME = 2300;

        // Created before init and jumpAty because both post messages to it. With no Looper passed,
        // it runs on the main thread that calls onCreate.
        handler = new Jump_Handler();
        init();

        jumpAty();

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
        // Passing null removes all pending messages, including any repeating TL0, before the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * init activity
     */
    private void init() {
        handler.sendEmptyMessageDelayed(TL, TIME - 800);
    }

    private void jumpAty() {
        doJump();
    }

    private void doJump() {
        // First run goes to the guide; any later launch goes to the main screen. Both use the same
        // 2300 ms delay.
        if (sp.isIfFirst()) {
            handler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
        } else {
            handler.sendEmptyMessageDelayed(GO_HOME, TIME);
        }
    }

    private void doGuanggao() {

        ifJump = true;
        doJump();
    }

    private void goHome() {
        if (ifJump) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        } else {
            doGuanggao();
        }
    }

    /**
     * Opens MainActivity directly, without the ifJump check that goHome makes.
     */
    private void Login() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void goGuide() {
        if (ifJump) {
            Intent i = new Intent(this, GuideActivity.class);
            startActivity(i);
            finish();
        } else {
            doGuanggao();
        }
    }

    // 调用Logo动画
    private void doAnimationSc(ImageView v) {
        Animation scale = AnimationUtils.loadAnimation(mContext, R.anim.scale_50);
        v.startAnimation(scale);
    }

    // 调用Logo动画
    private void doAAnimation(ImageView v) {
        Animation scale = AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_0t1);
        v.startAnimation(scale);
    }

    // 处理跳转事件
    class Jump_Handler extends Handler {
        /**
         * Runs each queued message on the main thread and chooses the animation or navigation step
         * from msg.what.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case TL:
                    doAnimationSc(logo);
                    break;

                // Replays the fade-in and posts TL0 again every 2000 ms, so it repeats until
                // onDestroy clears the queue.
                case TL0:
                    doAAnimation(logo);
                    handler.sendEmptyMessageDelayed(TL0, 2000);
                    break;

                case GO_HOME:
                    goHome();
                    break;

                case GO_LOGIN:
                    Login();
                    break;

                case GO_GUIDE:
                    goGuide();
                    break;

            }
        }
    }

}
