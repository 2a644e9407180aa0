/*
 * Checks SjsWebViewActivity in two roles, a work's page and the designer sign-up page. It covers
 * the URL loaded, the session cookie for that URL, the like button, and the methods exposed to the
 * page's JavaScript as the belridor object. Those methods are called directly by reflection, and
 * each effect is read from the activity it starts or from the activity finishing.
 */
package com.belridor.client.android.activity.sjs;

import static com.belridor.client.android.activity.sjs.SupportTest.work;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Fans;
import com.belridor.client.android.entry.sjs.SjsWorks;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The web page of a work or designer (JavaScript interface, like). */
public class WebViewTest extends AppTestBase {

    /** Opens a work's page as the app's callers do (SjsWebViewActivity.jumpToWebView). */
    private static SjsWebViewActivity open(SjsWorks item) {
        // An empty URL is passed; the address comes from the work and FROM_ZCXQ, which the
        // getZcxq(305) check below confirms.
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
        // Takes the started intent off the queue and builds the activity from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(SjsWebViewActivity.class, next);
    }

    @Test
    public void workPageLoadsWithSessionAndLikes() {
        login();
        SjsWorks before = work(305);
        SjsWebViewActivity a = open(before);
        String url = SjsWebViewActivity.getZcxq(305);
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        // The login's session cookie is present for the page's URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("BELRISESSID"));

        // before the click: the page changes this same item when the answer comes in
        int flipped = 1 - before.getIsAttent();
        // 1 - x turns 0 into 1 and 1 into 0; e.g. not liked (0) means the click should like,
        // showing sjs_clike_black_32.
        int icon = flipped == 1 ? R.drawable.sjs_clike_black_32 : R.drawable.sjs_clike_unlike_black_32;
        click(a, R.id.img_like);
        ImageView like = a.findViewById(R.id.img_like);
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == icon);
        // Reading the works list again shows the server now holds the flipped state.
        assertEquals(flipped, (int) work(305).getIsAttent());
    }

    @Test
    public void javascriptInterfaceOpensTopicAndUserPageAndFinishes() throws Exception {
        SjsWebViewActivity a = openSignUp();
        assertEquals(SjsWebViewActivity.getSjsrz(), shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        Object js = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("belridor");

        // Arguments 9001 and 301; the topic screen gets 301 as its item extra.
        call(js, "jumpToTopic", new Class[]{int.class, int.class}, 9001, 301);
        assertEquals(301, follow(a, SjsTopicAct.class).getIntent().getIntExtra("item", 0));

        Class[] user = {int.class, String.class, String.class, int.class};
        call(js, "jumpToUserMain", user, 0, "nobody", "", 0);
        // A uid of 0 starts nothing; getNextStartedActivity returns null here.
        assertNull(shadowOf(a).getNextStartedActivity());
        call(js, "jumpToUserMain", user, 1001, "林设计", "", 2);
        Intent next = shadowOf(a).peekNextStartedActivity();
        // The user page gets a Fans built with the given uid, 1001.
        assertEquals(1001, (int) ((Fans) next.getSerializableExtra("item")).getUid());
        follow(a, SjsUserMainAct.class);

        call(js, "finishAct", new Class[0]);
        assertTrue(a.isFinishing());
    }

    private static void call(Object js, String name, Class<?>[] types, Object... args) throws Exception {
        // getMethod needs the exact parameter types, primitives included, so each call names them.
        Method m = js.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(js, args);
    }
}
