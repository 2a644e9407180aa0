/*
 * Shows the about screen. onCreate inflates the layout and finds the toolbar and the version
 * label. init then wires the back arrow and fills the label with the version name from
 * PackagsUtils, formatted through the about_version string.
 */
package com.belridor.client.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belridor.client.android.R;

import ls.activity.LSActivity;
import ls.tools.AppManager;
import ls.utils.PackagsUtils;

/**
 * 关于页面：应用名称和版本
 */
public class AboutActivity extends LSActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView aboutTextVersion;

    // 跳转页面
    public static void jumpToAbout(Context context) {
        // Passes null extras because this screen reads nothing from its intent.
        AppManager.jumpToActivity(context, AboutActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);

        toolbar = (Toolbar) findViewById(R.id.about_toolbar);
        aboutTextVersion = (TextView) findViewById(R.id.about_text_version);

        // init has to run after the findViewById calls, because initToolbar and initView read the
        // fields set just above.
        init();
    }

    private void init() {
        initToolbar();
        initView();
    }

    // 初始化工具栏
    private void initToolbar() {
        // If the layout has no toolbar, the screen still works and only the back arrow is missing.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.png_back_black_l);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    private void initView() {
        aboutTextVersion.setText(getString(R.string.about_version, PackagsUtils.getInstance().getmVersionName()));
    }
}
