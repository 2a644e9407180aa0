/*
 * Shows and edits the signed-in user's profile. onResume reloads every field from SaveParammeter,
 * so changes made on the nick, sex, password and phone screens appear on return without reading
 * their results. Choosing a picture goes through the system content chooser; onActivityResult
 * hands the chosen Uri to doUpdatePic, which decodes it, uploads it and stores the returned head
 * picture address. Logout clears the stored info only after the server reports success, then
 * returns RESULT_OK with "activity_name" set to TAG.
 */
package com.belridor.client.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belridor.client.android.R;
import com.belridor.client.android.entry.UserInfo;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.ImageLoaderUtils;
import com.belridor.client.android.tools.SaveParammeter;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.List;

import ls.activity.LSActivity;
import ls.json.JsonRet;
import ls.tools.AppManager;
import ls.tools.L;
import ls.widget.img.CircleImageView;

/**
 * 个人信息：头像、昵称、性别、手机、地址、密码和退出登录。
 * 退出登录后以 RESULT_OK 返回（带 "activity_name"），打开它的页面据此去登录。
 */
public class InfoActivity extends LSActivity {
    public static final String TAG = InfoActivity.class.getSimpleName();

    /**
     * 请求码：修改昵称、性别、密码（与 OtherActivity 的页面编号相同）、绑定手机、选择头像图片
     */
    private static final int REQ_NICK = 12;
    private static final int REQ_SEX = 13;
    private static final int REQ_PASS = 14;
    private static final int REQ_PHONE = 29;
    /**
     * Only REQ_PIC is read in onActivityResult; the other request codes are passed when opening
     * screens but their results are not read here.
     */
    private static final int REQ_PIC = 31;

    private Context mContext;

    /**
     * Shared settings instance: updateInfo reads it, and the upload and logout callbacks write it.
     */
    SaveParammeter sp = SaveParammeter.getInstance();

    private Toolbar toolbar;
    private CircleImageView infoImgHead;
    private TextView infoTextNick;
    private TextView infoTextSex;
    private TextView infoTextPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_info);
        mContext = this;

        init();
    }

    /**
     * 从子页面返回时重新读取保存的用户信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here instead of in onCreate also covers the first display, because onResume
        // always follows onCreate.
        updateInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture is processed only when the chooser returns RESULT_OK with a non-null Uri; a
        // cancel leaves nothing to upload.
        if (REQ_PIC == requestCode && RESULT_OK == resultCode && data != null && data.getData() != null) {
            doUpdatePic(data.getData());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_rel_head:
                pickPic();
                break;
            case R.id.info_rel_nick:
                OtherActivity.jumpToOther(this, AppManager.getBundle(12), REQ_NICK);
                break;
            case R.id.info_rel_sex:
                OtherActivity.jumpToOther(this, AppManager.getBundle(13), REQ_SEX);
                break;
            case R.id.info_rel_phone:
                BindPhoneActivity.jumpToBindPhone(this, R.string.my_info, REQ_PHONE);
                break;
            case R.id.info_rel_address:
                AddressActivity.jumpToAddress(this);
                break;
            case R.id.info_rel_pass:
                OtherActivity.jumpToOther(this, AppManager.getBundle(14), REQ_PASS);
                break;
            case R.id.info_btn_logout:
                doLogout();
                break;
        }
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.info_toolbar);
        infoImgHead = (CircleImageView) findViewById(R.id.info_img_head);
        infoTextNick = (TextView) findViewById(R.id.info_text_nick);
        infoTextSex = (TextView) findViewById(R.id.info_text_sex);
        infoTextPhone = (TextView) findViewById(R.id.info_text_phone);

        findViewById(R.id.info_rel_head).setOnClickListener(this);
        findViewById(R.id.info_rel_nick).setOnClickListener(this);
        findViewById(R.id.info_rel_sex).setOnClickListener(this);
        findViewById(R.id.info_rel_phone).setOnClickListener(this);
        findViewById(R.id.info_rel_address).setOnClickListener(this);
        findViewById(R.id.info_rel_pass).setOnClickListener(this);
        findViewById(R.id.info_btn_logout).setOnClickListener(this);

        initToolbar();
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
     * 显示保存的用户信息
     */
    private void updateInfo() {
        ImageLoaderUtils.LoaderHeader(sp.getmHeadPic(), infoImgHead);
        infoTextNick.setText(sp.getmUsername());
        // getSexText turns the stored int into a label, so a stored 0 shows an empty label.
        infoTextSex.setText(getSexText(sp.getmSex()));
        infoTextPhone.setText(sp.getmPhone());
    }

    /**
     * 1 男，2 女，其它不显示
     */
    private String getSexText(int sex) {
        if (1 == sex) {
            return getString(R.string.sex_man);
        } else if (2 == sex) {
            return getString(R.string.sex_woman);
        }
        // Any value other than 1 or 2, for example 0 or 3, gives an empty string instead of a
        // label.
        return "";
    }

    /**
     * 选择一张图片作为头像，结果在 onActivityResult 里处理
     */
    private void pickPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_PIC);
    }

    /**
     * 读出选中的图片并上传。成功后保存服务器返回的头像地址，并通知"我的"页面刷新头部。
     */
    private void doUpdatePic(Uri uri) {
        Bitmap bitmap = null;
        try {
            // The picture is decoded into memory at full size. Any exception is only logged and
            // leaves bitmap null.
            InputStream in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            L.i(TAG, "-----decode pic failed " + e);
        }
        // A null bitmap, from a failed open or from content that cannot be decoded, ends the
        // method before any upload.
        if (bitmap == null) {
            return;
        }

        try {
            BelriDorApi.httpUpdatePic(bitmap, new MyTextHttpPesponseHandler2<JsonRet<UserInfo>>(mContext, true, R.string.doing_update_pic) {
                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(Object obj) {
                    UserInfo info = (UserInfo) obj;
                    // If the returned UserInfo is null, the stored head picture and the view stay
                    // unchanged.
                    if (info != null) {
                        sp.setmHeadPic(info.getHeadPic());
                        // The view is loaded from sp after saving, so it shows exactly the stored
                        // address.
                        ImageLoaderUtils.LoaderHeader(sp.getmHeadPic(), infoImgHead);
                        EventBus.getDefault().post(new EventLogin());
                    }
                }

                @Override
                public void onFail(int failCode) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the upload are only logged; the screen shows no
            // error.
            L.i(TAG, "-----update pic failed " + e);
        }
    }

    /**
     * 退出登录：服务器确认后清除本地用户信息，以 RESULT_OK 返回
     */
    private void doLogout() {
        BelriDorApi.logout(new MyTextHttpPesponseHandler2<JsonRet<List<Void>>>(mContext, true, R.string.doing_logout) {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(Object obj) {
                // Stored info is cleared only in onSuccess, so a failed logout request keeps the
                // user signed in locally.
                sp.clearInfo();
                sp.setIfLogout(true);

                Intent intent = new Intent();
                intent.putExtra("activity_name", TAG);
                setResult(RESULT_OK, intent);
                // Finishing right after setResult delivers RESULT_OK and the extra to the opener's
                // onActivityResult.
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
