/*
 * Drives the account screens end to end against the server replacement. Each test works the
 * activities through AppTestBase helpers, reads codes from the server's printed log with smsCode,
 * and checks toasts, view visibility, results and SaveParammeter's login state. Local input checks
 * are asserted right after a click, while server answers are awaited with waitFor. Tests that
 * create accounts use their own phone numbers, so their accounts do not clash.
 */
package com.belridor.client.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;
import com.belridor.client.android.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account: login, register, forgotten password, bind phone, third-party login. */
public class AccountTest extends AppTestBase {

    /** Tries a login through LoginActivity; true when the user is logged in afterwards. */
    private static boolean loginWorks(String user, String pwd) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.login_edit_user, user);
        type(a, R.id.login_edit_pass, pwd);
        // Reset so a toast from an earlier step cannot end the wait below too soon.
        ShadowToast.reset();
        click(a, R.id.login_btn);
        // Stops at whichever comes first, the screen finishing or any toast; a timeout fails the
        // test.
        waitFor(() -> a.isFinishing() || lastToast() != null);
        // Both must hold, so a refused attempt that shows a toast and stays open gives false.
        return a.isFinishing() && SaveParammeter.getInstance().checkIfLogin();
    }

    @Test
    public void registerWithSentCodeThenLogin() {
        LoginActivity l = start(LoginActivity.class);
        // follow asserts that the click started RegisterActivity, then launches it from the
        // recorded intent.
        click(l, R.id.radio_btn_register);
        RegisterActivity r = follow(l, RegisterActivity.class);
        String phone = "13787730001";
        type(r, R.id.register_edit_phone, phone);
        click(r, R.id.register_btn_get_code);
        // The button turning disabled is awaited before smsCode reads the log; smsCode fails if no
        // code was printed for this phone.
        waitFor(() -> !r.findViewById(R.id.register_btn_get_code).isEnabled());
        type(r, R.id.register_edit_code, smsCode(phone));
        type(r, R.id.register_edit_pwd, "abc123");
        type(r, R.id.register_edit_pwd_again, "abc123");
        click(r, R.id.register_btn_register);
        waitFor(r::isFinishing);
        assertEquals("注册成功", lastToast());

        // A fresh login screen must show the newly registered phone in its user field.
        assertEquals(phone, text(start(LoginActivity.class), R.id.login_edit_user));
        // login asserts that the screen finishes and that SaveParammeter reports a login.
        login(phone, "abc123");
    }

    @Test
    public void accountFormatTakesAPhoneOrAName() {
        // ACCOUNT accepts both an 11-digit phone number and a name in Chinese characters.
        assertTrue(StringUtils.checkFormat(RuntimeEnvironment.getApplication(), StringUtils.CheckType.ACCOUNT, "13800138000"));
        assertTrue(StringUtils.checkFormat(RuntimeEnvironment.getApplication(), StringUtils.CheckType.ACCOUNT, "林设计"));
    }

    @Test
    public void registerRefusesBadInputAndWrongCode() {
        RegisterActivity r = start(RegisterActivity.class);
        String phone = "13787730002";
        // A number starting with 12 is refused on the spot: the toast is checked right after the
        // click, with no wait for a server answer.
        type(r, R.id.register_edit_phone, "12787730002");
        click(r, R.id.register_btn_get_code);
        assertEquals("手机号格式不正确", lastToast());
        type(r, R.id.register_edit_phone, phone);
        // Three letters fall short of the six-character minimum named in the toast.
        type(r, R.id.register_edit_pwd, "abc");
        click(r, R.id.register_btn_register);
        assertEquals("密码为6-24位字母、数字或下划线", lastToast());
        type(r, R.id.register_edit_pwd, "abc123");
        type(r, R.id.register_edit_pwd_again, "abc124");
        click(r, R.id.register_btn_register);
        assertEquals("两次输入的密码不一致", lastToast());
        type(r, R.id.register_edit_pwd_again, "abc123");
        // The toasts show the checks run in order: password length, password match, then an empty
        // code, each click stopping at the first failure.
        click(r, R.id.register_btn_register);
        assertEquals("验证码不能为空", lastToast());
        // An 11-digit code is refused locally, with the same text the server's refusal gives
        // further down.
        type(r, R.id.register_edit_code, "12345678901");
        click(r, R.id.register_btn_register);
        assertEquals("验证码错误", lastToast());

        click(r, R.id.register_btn_get_code);
        waitFor(() -> !r.findViewById(R.id.register_btn_get_code).isEnabled());
        // The sent code plus one, for example 4821 becoming 4822, is well formed but wrong, so the
        // refusal has to come from the server; hence the wait.
        String wrong = String.valueOf(Integer.parseInt(smsCode(phone)) + 1);
        type(r, R.id.register_edit_code, wrong);
        click(r, R.id.register_btn_register);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // After the refusal the screen stays open, and no account exists, so logging in with the
        // number fails.
        assertFalse(r.isFinishing());
        assertFalse(loginWorks(phone, "abc123"));
    }

    @Test
    public void loginChecksFields() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.login_btn);
        assertEquals("账号不能为空", lastToast());
        type(a, R.id.login_edit_user, "13800138000");
        click(a, R.id.login_btn);
        assertEquals("密码不能为空", lastToast());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        String phone = "13787730003";
        // Registered straight through the API, so only the reset flow is driven through the
        // screens.
        register(phone, "old123");
        LoginActivity l = start(LoginActivity.class);
        click(l, R.id.text_find);
        ForgetPwdActivity f = follow(l, ForgetPwdActivity.class);
        type(f, R.id.forget_edit_phone, phone);
        click(f, R.id.register_btn_get_code);
        // The sent-notice view becoming visible is the sign awaited here, not the button's state.
        waitFor(() -> f.findViewById(R.id.forget_text_send).getVisibility() == View.VISIBLE);

        // a wrong code keeps step one
        type(f, R.id.forget_edit_code, "12345678901");
        click(f, R.id.forget_btn_commit);
        assertEquals("验证码错误", lastToast());
        // Without this reset, the earlier toast with the same text would satisfy the wait below
        // before the server answers.
        ShadowToast.reset();
        type(f, R.id.forget_edit_code, String.valueOf(Integer.parseInt(smsCode(phone)) + 1));
        click(f, R.id.forget_btn_commit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // The new-password section stays hidden while the code is wrong.
        assertEquals(View.GONE, f.findViewById(R.id.forget_lin_two).getVisibility());

        type(f, R.id.forget_edit_code, smsCode(phone));
        click(f, R.id.forget_btn_commit);
        // Only a correct code reveals the section where the new password is typed.
        waitFor(() -> f.findViewById(R.id.forget_lin_two).getVisibility() == View.VISIBLE);
        type(f, R.id.forget_edit_pwd, "new123");
        type(f, R.id.forget_edit_pwd_again, "new123");
        click(f, R.id.forget_btn_sure);
        waitFor(f::isFinishing);
        assertEquals("密码已重置，请重新登录", lastToast());

        // The old password must now fail and the new one succeed; each loginWorks call starts a
        // fresh login screen.
        assertFalse(loginWorks(phone, "old123"));
        assertTrue(loginWorks(phone, "new123"));
    }

    @Test
    public void boundPhoneLogsIn() {
        String phone = "13787730004", bound = "13787730005";
        register(phone, "abc123");
        // The bind flow below runs while this account is logged in.
        login(phone, "abc123");
        InfoActivity info = start(InfoActivity.class);
        click(info, R.id.info_rel_phone);
        BindPhoneActivity b = follow(info, BindPhoneActivity.class);
        type(b, R.id.phone_edit_phone, bound);
        click(b, R.id.phone_btn_get_code);
        waitFor(() -> !b.findViewById(R.id.phone_btn_get_code).isEnabled());
        type(b, R.id.phone_edit_code, smsCode(bound));
        click(b, R.id.phone_btn_commit);
        waitFor(b::isFinishing);
        // The screen finishes with RESULT_OK set for the activity that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());

        // The bound number now logs in with the old password, and SaveParammeter keeps it as the
        // phone.
        assertTrue(loginWorks(bound, "abc123"));
        assertEquals(bound, SaveParammeter.getInstance().getmPhone());
    }

    /** A too long code is refused; leaving before the code's reply closes the screen quietly. */
    @Test
    public void bindPhoneRefusesLongCodeAndLeavingBeforeTheReply() {
        // Built through a controller kept here, unlike start, so the test can later drive the
        // activity through destroy.
        ActivityController<BindPhoneActivity> c = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity b = c.get();
        type(b, R.id.phone_edit_phone, "13787730006");
        type(b, R.id.phone_edit_code, "12345678901");
        click(b, R.id.phone_btn_commit);
        assertEquals("验证码错误", lastToast());
        click(b, R.id.phone_btn_get_code);
        // The activity is destroyed while the code request may still be out. settle then runs the
        // looper for 1.5 s so a late answer reaches the destroyed screen, and the test passes as
        // long as nothing throws.
        c.pause().stop().destroy();
        settle();
    }

    /** A refused third-party sign-in is shown to the user, who stays on the login screen, logged out. */
    @Test
    public void thirdPartyLoginIsRefused() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.login_qq);
        // The toast is checked right after the click, so the refusal comes without waiting for a
        // server answer.
        assertEquals("第三方登录在此不可用", lastToast());
        assertFalse(a.isFinishing());
        // Nothing logged in earlier in this test, so this shows the refused attempt left no login
        // behind.
        assertFalse(SaveParammeter.getInstance().checkIfLogin());
    }
}
