/*
 * Tests feedback and the settings screen against the in-process stub server. Feedback validation
 * is checked one field at a time. The stub's recorded feedback list is then read by reflection to
 * confirm the message arrived. The settings test turns the message switch off, clears a planted
 * cache file after a confirm dialog, and checks for updates twice: once as is, and once after
 * raising the stub's version code by reflection, restored in finally. It ends by opening About.
 */
package com.belridor.client.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import ls.tools.AppManager;
import stubserver.BelriDorServer;

/** Feedback, and the settings screen with its About page. */
public class SettingsTest extends AppTestBase {

    /** A field of the server replacement's state (it keeps what the app sent). */
    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at fields declared on the object's own class, and
        // setAccessible allows private ones to be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackChecksFieldsThenReachesServer() throws Exception {
        // The bundle from AppManager.getBundle makes OtherActivity show the feedback page, which
        // is then set up by idling.
        OtherActivity o = start(OtherActivity.class, new Intent().putExtras(AppManager.getBundle(20)));
        shadowOf(Looper.getMainLooper()).idle();
        click(o, R.id.feedback_btn_send);
        assertEquals("请输入反馈内容", lastToast());
        type(o, R.id.feedbavk_edit_context, "希望增加夜间模式");
        click(o, R.id.feedback_btn_send);
        // Checks run in order: content, then phone present, then phone valid. A five-digit number
        // fails the last.
        assertEquals(o.getString(R.string.error_mobile_required), lastToast());
        type(o, R.id.feedbavk_edit_phone, "12345");
        click(o, R.id.feedback_btn_send);
        assertEquals(o.getString(R.string.error_invalid_mobile), lastToast());
        assertFalse(o.isFinishing());

        type(o, R.id.feedbavk_edit_phone, "13774170001");
        click(o, R.id.feedback_btn_send);
        waitFor(o::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        // The instance that start(0) returns keeps one String[] per submission; the last entry
        // holds the phone in slot 1 and the content in slot 2.
        List<String[]> held = (List<String[]>) field(BelriDorServer.start(0), "feedback");
        String[] last = held.get(held.size() - 1);
        assertEquals("13774170001", last[1]);
        assertEquals("希望增加夜间模式", last[2]);
    }

    @Test
    public void settingsSwitchCacheVersionUpdateAbout() throws Exception {
        SetActivity s = start(SetActivity.class);
        assertEquals("1.0.0", text(s, R.id.set_text_version));

        // message switch: saved at once and shown so next time
        CompoundButton sw = s.findViewById(R.id.set_switch_btn);
        // The switch starts on. One click saves the off state at once, and a freshly started
        // SetActivity shows it off.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(SaveParammeter.getInstance().getIfAcceptMessage());
        assertFalse(start(SetActivity.class).<CompoundButton>findViewById(R.id.set_switch_btn).isChecked());

        // clear cache after the confirm dialog
        File cached = new File(s.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(s, R.id.set_text_clear);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertFalse(confirm.isShowing());

        // check for update: the server has nothing newer
        click(s, R.id.set_text_uodate);
        // As seeded, the stub offers nothing newer, so the check ends with the up-to-date toast.
        waitFor(() -> "当前已是最新版本".equals(lastToast()));
        // with a newer one it offers it and "update now" opens its address
        Object version = field(field(BelriDorServer.start(0), "seed"), "version");
        Field code = version.getClass().getDeclaredField("versionCode");
        code.setAccessible(true);
        code.setInt(version, 2);
        try {
            click(s, R.id.set_text_uodate);
            // the newest dialog that is not the loading one
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            // The offer's title carries version name 1.0.0 because only the code was raised.
            assertEquals("发现新版本 1.0.0", shadowOf(offer).getTitle().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Accepting the offer starts a VIEW intent whose data ends in the apk path.
            assertTrue(open.getDataString(), open.getDataString().endsWith("/app/belridor.apk"));
        } finally {
            code.setInt(version, 1);
        }

        click(s, R.id.set_text_about);
        AboutActivity about = follow(s, AboutActivity.class);
        // About shows the same version name as the settings screen.
        assertEquals("版本 1.0.0", text(about, R.id.about_text_version));
    }
}
