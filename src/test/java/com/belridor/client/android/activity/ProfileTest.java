/*
 * Walks the profile screen of a newly registered, logged-in user. Each row opens a sub-page:
 * nickname, sex and password use OtherActivity, while phone and addresses use their own
 * activities. Each edit is saved to the stub server, and logout ends the session. The first test
 * logs in again with the new password and reads nickname, sex and head picture back; the second
 * checks each page's refusal messages. Sub-page results are not delivered to the profile; it is
 * paused and resumed so it shows new values.
 */
package com.belridor.client.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.tools.SaveParammeter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The profile screen InfoActivity and the pages it opens. */
public class ProfileTest extends AppTestBase {

    /** Clicks a row of the profile and starts the OtherActivity page it asks for. */
    private static OtherActivity openPage(Activity info, int row) {
        // follow starts the activity the click requested. Idling lets that page finish its setup
        // before fields are typed into.
        click(info, row);
        OtherActivity o = follow(info, OtherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return o;
    }

    @Test
    public void editProfileThenLogoutAndLoginWithNewPassword() throws Exception {
        String phone = "13774150001";
        register(phone, "pass01");
        login(phone, "pass01");
        SaveParammeter sp = SaveParammeter.getInstance();
        ActivityController<InfoActivity> c = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = c.get();
        // A new account shows its phone number both as nickname and as phone.
        assertEquals(phone, text(info, R.id.info_text_nick));
        assertEquals(phone, text(info, R.id.info_text_phone));

        // nickname
        OtherActivity o = openPage(info, R.id.info_rel_nick);
        type(o, R.id.update_edit_nick, "新昵称");
        click(o, R.id.toolbar_right);
        waitFor(o::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());

        // sex
        o = openPage(info, R.id.info_rel_sex);
        ((RadioButton) o.findViewById(R.id.update_sex_woman)).setChecked(true);
        click(o, R.id.toolbar_right);
        waitFor(o::isFinishing);
        // Pausing and resuming makes the profile redraw with the saved nickname and sex.
        c.pause().resume();
        assertEquals("新昵称", text(info, R.id.info_text_nick));
        assertEquals("女", text(info, R.id.info_text_sex));

        // picture: the picker's answer is an image uri
        click(info, R.id.info_rel_head);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x8 PNG is written with ImageIO and registered for a content uri on the shadow
        // content resolver. The activity can then open the picked uri as it would a real gallery
        // answer.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        String oldPic = sp.getmHeadPic();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The saved head-picture path changes once the upload is answered, and the new path must
        // contain /img/head_.
        waitFor(() -> !oldPic.equals(sp.getmHeadPic()));
        String newPic = sp.getmHeadPic();
        assertTrue(newPic, newPic.contains("/img/head_"));

        // password
        o = openPage(info, R.id.info_rel_pass);
        type(o, R.id.update_edit_old_pass, "pass01");
        type(o, R.id.update_edit_new_pass, "pass02");
        type(o, R.id.update_edit_pass_again, "pass02");
        click(o, R.id.update_pass_btn_commit);
        waitFor(o::isFinishing);

        // phone and addresses rows
        click(info, R.id.info_rel_phone);
        // The bind-phone page opened from the profile hides the toolbar's right button.
        assertEquals(View.GONE, follow(info, BindPhoneActivity.class).findViewById(R.id.toolbar_right).getVisibility());
        click(info, R.id.info_rel_address);
        follow(info, AddressActivity.class);

        // logout
        click(info, R.id.info_btn_logout);
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The result intent names the finishing activity, and the login state must be cleared.
        assertEquals("InfoActivity", shadowOf(info).getResultIntent().getStringExtra("activity_name"));
        assertFalse(sp.checkIfLogin());

        // the server kept every change: a new login with the new password reads them back
        login(phone, "pass02");
        info = start(InfoActivity.class);
        assertEquals("新昵称", text(info, R.id.info_text_nick));
        assertEquals("女", text(info, R.id.info_text_sex));
        assertEquals(newPic, sp.getmHeadPic());
    }

    @Test
    public void profilePagesRefuseBadInput() {
        String phone = "13774150002";
        register(phone, "pass01");
        login(phone, "pass01");
        InfoActivity info = start(InfoActivity.class);

        OtherActivity o = openPage(info, R.id.info_rel_nick);
        // A nickname of spaces is refused like an empty one.
        type(o, R.id.update_edit_nick, "  ");
        click(o, R.id.toolbar_right);
        assertEquals("昵称不能为空", lastToast());

        o = openPage(info, R.id.info_rel_sex);
        // Saving the sex page with nothing chosen is refused.
        click(o, R.id.toolbar_right);
        assertEquals("请选择性别", lastToast());

        o = openPage(info, R.id.info_rel_pass);
        type(o, R.id.update_edit_old_pass, "wrong1");
        click(o, R.id.update_pass_btn_commit);
        // The old password is checked first. With the right one but a mismatched repeat, the
        // mismatch is reported instead.
        assertEquals("原密码错误", lastToast());
        type(o, R.id.update_edit_old_pass, "pass01");
        type(o, R.id.update_edit_new_pass, "pass02");
        type(o, R.id.update_edit_pass_again, "pass03");
        click(o, R.id.update_pass_btn_commit);
        assertEquals("两次输入的密码不一致", lastToast());
        assertFalse(o.isFinishing());
        // The locally saved password is still the original, so the refused attempts changed
        // nothing.
        assertEquals("pass01", SaveParammeter.getInstance().getStrUserPass());
    }
}
