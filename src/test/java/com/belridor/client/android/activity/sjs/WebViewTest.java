package com.belridor.client.android.activity.sjs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.http.MyTextHttpPesponseHandler2;
import com.belridor.client.android.json.BelriDorApi;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import ls.json.JsonRet;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** Job 12: the web page of a work or designer (JavaScript interface, like, share, swipe back). */
public class WebViewTest extends AppTestBase {

    /** The work as the server gives it to the current session. */
    private static SjsWorks work(int gid) {
        SjsWorks[] got = {null};
        BelriDorApi.httpDesGetDesignGoodsInfo(gid, new MyTextHttpPesponseHandler2<JsonRet<SjsWorks>>(null, false, 0) {
            public void onStarted() {
            }

            public void onSuccess(Object o) {
                got[0] = (SjsWorks) o;
            }

            public void onFail(int code) {
            }

            public void onFinished() {
            }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** Opens a work's page as the app's callers do (SjsWebViewActivity.jumpToWebView). */
    private static SjsWebViewActivity open(SjsWorks item) {
        SjsWebViewActivity.jumpToWebView(RuntimeEnvironment.getApplication(), "", item, null,
                SjsWebViewActivity.ToWhere.FROM_ZCXQ.getFrom());
        return started();
    }

    /** The designer sign-up page, as the Me tab opens it. */
    private static SjsWebViewActivity openSignUp() {
        SjsWebViewActivity.jumpToWebView(RuntimeEnvironment.getApplication(), SjsWebViewActivity.ToWhere.FROM_SJSRZ.getFrom());
        return started();
    }

    private static SjsWebViewActivity started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(SjsWebViewActivity.class, next);
    }

    @Test
    public void workPageLoadsWithSessionLikesAndShares() {
        login();
        SjsWorks before = work(305);
        SjsWebViewActivity a = open(before);
        String url = SjsWebViewActivity.getZcxq(305);
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("BELRISESSID"));

        // before the click: the page changes this same item when the answer comes in
        int flipped = 1 - before.getIsAttent();
        int icon = flipped == 1 ? R.drawable.sjs_clike_black_32 : R.drawable.sjs_clike_unlike_black_32;
        click(a, R.id.img_like);
        ImageView like = a.findViewById(R.id.img_like);
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == icon);
        assertEquals(flipped, (int) work(305).getIsAttent());

        click(a, R.id.img_share);
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.share_text_qq).performClick();
        UMSocialService.ShareContent s = UMSocialService.getLastShare();
        assertEquals(SHARE_MEDIA.QQ, s.platform);
        assertEquals(before.getTitle(), s.title);
        assertEquals(url, s.url);
    }

    @Test
    public void likeWithoutLoginIsAnswered1000AndOpensLogin() {
        SjsWebViewActivity a = open(work(302));
        click(a, R.id.img_like);
        waitFor(() -> "请先登录".equals(lastToast()));
        follow(a, LoginActivity.class);
    }

    @Test
    public void javascriptInterfaceOpensTopicAndUserPageAndFinishes() throws Exception {
        SjsWebViewActivity a = openSignUp();
        assertEquals(SjsWebViewActivity.getSjsrz(), shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        Object js = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("belridor");

        call(js, "jumpToTopic", new Class[]{int.class, int.class}, 9001, 301);
        assertEquals(301, follow(a, SjsTopicAct.class).getIntent().getIntExtra("item", 0));

        Class[] user = {int.class, String.class, String.class, int.class};
        call(js, "jumpToUserMain", user, 0, "nobody", "", 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        call(js, "jumpToUserMain", user, 1001, "林设计", "", 2);
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(1001, (int) ((Fans) next.getSerializableExtra("item")).getUid());
        follow(a, SjsUserMainAct.class);

        call(js, "finishAct", new Class[0]);
        assertTrue(a.isFinishing());
    }

    private static void call(Object js, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = js.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(js, args);
    }

    @Test
    public void dragFromLeftEdgePastThresholdFinishes() {
        SjsWebViewActivity a = openSignUp();
        SwipeBackLayout layout = a.getSwipeBackLayout();
        waitFor(() -> layout.getWidth() > 0);
        float far = layout.getWidth() * 0.6f;
        float y = layout.getHeight() / 2f;

        drag(layout, layout.getWidth() / 2f, layout.getWidth() / 2f + far, y); // not from the edge
        assertFalse(a.isFinishing());
        drag(layout, 2, layout.getWidth() * 0.2f, y); // from the edge, short of the threshold
        assertFalse(a.isFinishing());
        drag(layout, 2, 2 + far, y);
        assertTrue(a.isFinishing());
    }

    private static void drag(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
