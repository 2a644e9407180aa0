package com.belridor.client.android.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.AddressActivity;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.dao.AddressDaoImpl;
import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.District;
import com.belridor.client.android.entry.address.Province;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ls.json.JsonRet;

/** The rules the profile, address and settings screens rest on. */
public class CoreRulesTest extends AppTestBase {

    /** The envelope's ret decides: 1 goes on to onSuccess, another code toasts msg and stays. */
    @Test
    public void envelopeRetOneSucceedsOtherToastsMessage() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.login_edit_user, "13800138000");
        type(a, R.id.login_edit_pass, "654321");
        click(a, R.id.login_btn);
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(a.isFinishing());
        assertFalse(SaveParammeter.getInstance().checkIfLogin());

        type(a, R.id.login_edit_pass, "123456");
        click(a, R.id.login_btn);
        waitFor(a::isFinishing);
        assertTrue(SaveParammeter.getInstance().checkIfLogin());
        assertEquals("13800138000", SaveParammeter.getInstance().getmPhone());
    }

    /** A reply that is no envelope, or (for the quiet handler) a refused code, still reaches onFail. */
    @Test
    public void unreadableReplyOrRefusedCodeReachesOnFail() {
        Context c = RuntimeEnvironment.getApplication();
        List<Integer> fails = new ArrayList<>();
        AsyncHttpUtils.post("img/c1001.png", null, new MyTextHttpPesponseHandler2<JsonRet<Void>>(c, false, 0) {
            public void onStarted() {}
            public void onSuccess(Object result) {}
            public void onFail(int failCode) { fails.add(failCode); }
            public void onFinished() {}
        });
        for (String url : new String[]{"img/c1001.png", BelriDorApi.Url.DES_GET_ATTENT_GOOD})
            AsyncHttpUtils.post(url, null, new MyTextHttpPesponseHandler3<JsonRet<Void>>(c, false, 0) {
                public void onStarted() {}
                public void onSuccess(Object result) {}
                public void onFail(int failCode) { fails.add(failCode); }
                public void onFinished() {}
            });
        waitFor(() -> fails.size() == 3);
        assertTrue(fails.toString(), fails.containsAll(List.of(200, 1000)));
    }

    /**
     * The session cookie reaches member calls after login; once the server has ended the session they answer
     * 1000 and the login screen opens with the account filled in.
     */
    @Test
    public void cookieCarriesSessionUntilLogoutThenLoginIsAsked() {
        login();
        SaveParammeter sp = SaveParammeter.getInstance();
        int shown = ShadowDialog.getShownDialogs().size();
        AddressActivity list = start(AddressActivity.class);
        // the request's progress dialog came and went: it was answered
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNotEquals("请先登录", lastToast());
        assertTrue(sp.checkIfLogin());

        call(h -> BelriDorApi.logout(h));
        AddressActivity after = start(AddressActivity.class);
        waitFor(() -> "请先登录".equals(lastToast()));
        LoginActivity again = follow(after, LoginActivity.class);
        assertEquals("13800138000", ((EditText) again.findViewById(R.id.login_edit_user)).getText().toString());
    }

    /** Region rows chain by parent_key: province -> its cities -> their districts, in code order. */
    @Test
    public void regionChainProvinceCityDistrict() throws Exception {
        AddressDaoImpl dao = new AddressDaoImpl(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        for (Province p : dao.queryAllProvinces())
            names.add(p.getRegionName());
        assertEquals(List.of("北京市", "上海市", "浙江省", "广东省"), names);
        names.clear();
        for (City c : dao.queryCitiesByParentKey(330000))
            names.add(c.getRegionName());
        assertEquals(List.of("杭州市", "宁波市"), names);
        names.clear();
        for (District d : dao.queryDistrictsByParentKey(330100))
            names.add(d.getRegionName());
        assertEquals(List.of("上城区", "西湖区"), names);
        assertEquals("浙江省杭州市西湖区", dao.getAddress(330106));
        assertNull(dao.getAddress(330100));
        dao.release();
        // a second reader finds the tables filled once, not twice
        AddressDaoImpl again = new AddressDaoImpl(RuntimeEnvironment.getApplication());
        assertEquals(4, again.queryAllProvinces().size());
        again.release();
    }
}
