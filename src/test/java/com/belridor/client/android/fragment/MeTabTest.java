package com.belridor.client.android.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.InfoActivity;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.activity.MainActivity;
import com.belridor.client.android.activity.OtherActivity;
import com.belridor.client.android.activity.SetActivity;
import com.belridor.client.android.activity.sjs.SjsFansAct;
import com.belridor.client.android.activity.sjs.SjsMyLikeAct;
import com.belridor.client.android.activity.sjs.SjsUserSupportAct;
import com.belridor.client.android.activity.sjs.SjsWebViewActivity;
import com.belridor.client.android.json.BelriDorApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me tab (FragSjsMy) and sharing the app through ShareUtils. */
public class MeTabTest extends AppTestBase {

    /** MainActivity with the Me tab open for the seeded user. */
    private static MainActivity meTab() {
        login();
        MainActivity m = start(MainActivity.class);
        click(m, R.id.main_btn_my);
        // The tab's fragment is added after the click returns, so this waits until the "my"
        // fragment has a view before callers look inside it.
        waitFor(() -> my(m) != null);
        return m;
    }

    /** The Me tab's view, or null while it is not added. */
    private static View my(MainActivity m) {
        Fragment f = m.getSupportFragmentManager().findFragmentByTag("my");
        return f == null ? null : f.getView();
    }

    @Test
    public void loginFromMeTabShowsHeaderCountsAndRows() {
        // The account is built on the server before the screen starts: the two followed goods and
        // the one followed designer are what the header counts check below.
        String phone = "13787730011";
        register(phone, "abc123");
        accepted(h -> BelriDorApi.login(phone, "abc123", h));
        accepted(h -> BelriDorApi.httpDesSetAttentGoods(301, 1, h));
        accepted(h -> BelriDorApi.httpDesSetAttentGoods(302, 1, h));
        accepted(h -> BelriDorApi.httpSjsSetAttent(1002, 1, h));

        MainActivity m = start(MainActivity.class);
        click(m, R.id.main_btn_my);
        // peek, unlike get, leaves the login intent queued, and it is kept to match the result
        // handed back below.
        Intent toLogin = shadowOf(m).peekNextStartedActivity();
        LoginActivity l = follow(m, LoginActivity.class);
        type(l, R.id.login_edit_user, phone);
        type(l, R.id.login_edit_pass, "abc123");
        click(l, R.id.login_btn);
        waitFor(l::isFinishing);
        // Robolectric does not return a finished activity's result by itself, so LoginActivity's
        // code and data are delivered to MainActivity here.
        shadowOf(m).receiveResult(toLogin, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());

        // The counts load after login, so the wait is on the like count reaching "2" rather than
        // on the view alone.
        waitFor(() -> my(m) != null && "2".equals(text(my(m), R.id.text_like)));
        View v = my(m);
        assertEquals("0", text(v, R.id.text_support));
        assertEquals("1", text(v, R.id.text_record));
        assertEquals(phone, text(v, R.id.name));
        // a new user has no picture: the head shows the placeholder
        assertEquals(R.drawable.head_default, shadowOf(((ImageView) v.findViewById(R.id.head)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, v.findViewById(R.id.sjsrz).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.fqdsj).getVisibility());

        int[] rows = {R.id.rel_like, R.id.rel_support, R.id.rel_record, R.id.set, R.id.yjjy, R.id.head, R.id.sjsrz};
        Class<?>[] opens = {SjsMyLikeAct.class, SjsUserSupportAct.class, SjsFansAct.class, SetActivity.class,
                OtherActivity.class, InfoActivity.class, SjsWebViewActivity.class};
        // Rows and opens pair up by index. getNextStartedActivity removes the intent it returns,
        // so each pass sees only the screen its own click opened.
        for (int i = 0; i < rows.length; i++) {
            click(v.findViewById(rows[i]));
            Intent next = shadowOf(m).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void meTabWithoutLoginOpensLoginAndCancelGoesBackToWorks() {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.main_btn_my);
        Intent toLogin = shadowOf(m).peekNextStartedActivity();
        LoginActivity l = follow(m, LoginActivity.class);
        // Pressing back leaves LoginActivity with the result of a cancelled login.
        l.onBackPressed();
        shadowOf(m).receiveResult(toLogin, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        // Work posted while handling the result runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancelled login the bottom menu falls back to the works tab and the Me fragment
        // is never added.
        assertEquals(R.id.main_btn_zc, ((RadioGroup) m.findViewById(R.id.main_menu)).getCheckedRadioButtonId());
        assertNull(my(m));
    }

    @Test
    public void callServiceAsksThenCalls() {
        MainActivity m = meTab();
        click(my(m).findViewById(R.id.zxkf));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打客服电话？", shadowOf(d).getMessage().toString());
        // Cancelling the dialog must start nothing; confirming must place an ACTION_CALL to the
        // service number.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(m).getNextStartedActivity());

        click(my(m).findViewById(R.id.zxkf));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void shareTheApp() {
        MainActivity m = meTab();
        click(my(m).findViewById(R.id.tjyl));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.share_text_weixin).performClick();
        UMSocialService.ShareContent s = UMSocialService.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, s.platform);
        assertEquals("购嗨 - 原创 设计 生活", s.title);
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.belridor.client.android", s.url);
    }
}
