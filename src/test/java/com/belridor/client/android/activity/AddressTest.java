/*
 * Drives the address screens with Robolectric against the stub server. A logged-in user adds two
 * addresses through the add/edit page and its chained region dialogs, edits one, moves the
 * default, and deletes one after a confirm dialog. The list is then reopened in pick mode, and the
 * chosen address is read from the result intent. The helpers follow one pattern: idle the main
 * looper so posted work runs, force a layout so list rows exist as views, then act on rows by
 * position. The second test seeds the region database directly and removes what it added in a
 * finally block.
 */
package com.belridor.client.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.datebase.AddressDatabaseHelper;
import com.belridor.client.android.entry.Address;
import com.belridor.client.android.entry.address.City;
import com.belridor.client.android.entry.address.Province;
import com.belridor.client.android.event.EventLogin;
import com.belridor.client.android.json.BelriDorApi;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** The address list and the add/edit page with its region picker. */
public class AddressTest extends AppTestBase {

    /** The list's row views after a layout pass. */
    private static View row(ListView lv, int i) {
        // Idling first lets pending adapter updates land. The fixed 1080x1920 measure and layout
        // then make the ListView create its child views, since getChildAt only returns views that
        // exist. i is a child index, which equals the adapter position only while the list sits at
        // its top.
        shadowOf(Looper.getMainLooper()).idle();
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(i);
    }

    /** Taps the row named name in the region dialog in front. */
    private static void pickRegion(String name) {
        // Only the most recent dialog is searched, so each call must come after the previous pick
        // has opened the next level's dialog. The first row whose region text equals name is
        // clicked.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        for (int i = 0; i < lv.getCount(); i++) {
            View v = row(lv, i);
            if (name.equals(text(v, R.id.item_region_text))) {
                lv.performItemClick(v, i, lv.getItemIdAtPosition(i));
                return;
            }
        }
        // Reached when no row carries the name, for example when the dialog in front lists a
        // different level.
        fail("no region " + name);
    }

    /** Saves the add/edit page and hands its result back to the list, as Android does. */
    private static void save(AddressActivity list, OtherActivity page) {
        // The toolbar's right button saves. The page must finish with RESULT_OK. Its own starting
        // intent is then passed to receiveResult, so the list gets the result for the request it
        // made.
        click(page, R.id.toolbar_right);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(list).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
    }

    /**
     * Opens the add page from the list and fills in the name, a fixed phone and the postcode. It
     * then picks each region in turn, and the area field must show them joined with an empty
     * separator. After entering the street and saving, it waits until the list has exactly one
     * more row.
     */
    private static void add(AddressActivity list, String name, String postcode, String street, String... regions) {
        click(list, R.id.toolbar_right);
        OtherActivity page = follow(list, OtherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        type(page, R.id.address_edit_name, name);
        type(page, R.id.address_edit_phone, "13774160009");
        type(page, R.id.address_edit_pastol, postcode);
        click(page, R.id.address_edit_address);
        for (String r : regions)
            pickRegion(r);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.join("", regions), text(page, R.id.address_edit_address));
        type(page, R.id.address_edit_street, street);
        // Counted before saving, so the wait can tell the reloaded list from the old one.
        int before = list.<ListView>findViewById(R.id.address_list).getCount();
        save(list, page);
        waitFor(() -> list.<ListView>findViewById(R.id.address_list).getCount() == before + 1);
    }

    @Test
    public void addEditSetDefaultDeleteAndPick() {
        register("13774160001", "pass01");
        login("13774160001", "pass01");
        AddressActivity list = start(AddressActivity.class);
        ListView lv = list.findViewById(R.id.address_list);
        // A newly registered user has no addresses, so the empty-state view must show once the
        // first load answers.
        waitFor(() -> list.findViewById(R.id.address_no_info).getVisibility() == View.VISIBLE);

        // the add page refuses a form without name, then without area
        click(list, R.id.toolbar_right);
        OtherActivity blank = follow(list, OtherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        click(blank, R.id.toolbar_right);
        // The name is checked before the area: an empty form gets only the name message.
        assertEquals("收货人不能为空", lastToast());
        type(blank, R.id.address_edit_name, "张三");
        type(blank, R.id.address_edit_phone, "13774160009");
        click(blank, R.id.toolbar_right);
        // With name and phone filled, the missing area is reported next, and the page stays open.
        assertEquals("请选择收货地址", lastToast());
        assertFalse(blank.isFinishing());

        add(list, "张三", "310012", "文三路1号", "浙江省", "杭州市", "西湖区");
        add(list, "李四", "", "南山大道2号", "广东省", "深圳市", "南山区");
        assertEquals(View.GONE, list.findViewById(R.id.address_no_info).getVisibility());
        assertEquals("张三", text(row(lv, 0), R.id.item_address_text_name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(row(lv, 0), R.id.item_address_text_address));
        // The first address saved is marked default, and the second offers the set-default action.
        assertEquals("默认地址", text(row(lv, 0), R.id.item_address_text_default));
        assertEquals("设为默认", text(row(lv, 1), R.id.item_address_text_default));

        // a row click on the plain list picks nothing
        lv.performItemClick(row(lv, 0), 0, 0);
        // Outside pick mode, a row click must not finish the list.
        assertFalse(list.isFinishing());

        // edit the first: the page comes filled in
        row(lv, 0).findViewById(R.id.item_address_text_edit).performClick();
        OtherActivity page = follow(list, OtherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", text(page, R.id.address_edit_name));
        // Editing reopens the page with the joined regions in the area field and the postcode as
        // text. Only the street is changed before saving.
        assertEquals("浙江省杭州市西湖区", text(page, R.id.address_edit_address));
        assertEquals("310012", text(page, R.id.address_edit_pastol));
        type(page, R.id.address_edit_street, "文三路9号");
        save(list, page);
        waitFor(() -> "浙江省杭州市西湖区文三路9号".equals(text(row(lv, 0), R.id.item_address_text_address)));

        // set the second as default
        row(lv, 1).findViewById(R.id.item_address_text_default).performClick();
        waitFor(() -> "默认地址".equals(text(row(lv, 1), R.id.item_address_text_default)));
        // Only one row is default at a time: making row 1 the default clears row 0.
        assertEquals("设为默认", text(row(lv, 0), R.id.item_address_text_default));

        // delete the first after the confirm dialog
        row(lv, 0).findViewById(R.id.item_address_text_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该地址？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> lv.getCount() == 1);

        // the server holds the change: a payment opens the list to pick, a row click hands it back
        AddressActivity.jumpToAddressForResult(list);
        AddressActivity pick = follow(list, AddressActivity.class);
        ListView plv = pick.findViewById(R.id.address_list);
        waitFor(() -> plv.getCount() == 1);
        assertEquals("默认地址", text(row(plv, 0), R.id.item_address_text_default));
        plv.performItemClick(row(plv, 0), 0, 0);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Address a = (Address) shadowOf(pick).getResultIntent().getSerializableExtra("item");
        assertEquals("李四", a.getUsername());
        assertEquals("广东省深圳市南山区南山大道2号", a.getArea() + a.getAddress());
        // The second address was saved with an empty postcode, which comes back as 0.
        assertEquals(0, (int) a.getPostCode());

        // the last address removed elsewhere: a reload (after a login) empties the list
        accepted(h -> BelriDorApi.httpDeleteAddress(a.getId(), h));
        EventBus.getDefault().post(new EventLogin());
        waitFor(() -> lv.getCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.address_no_info).getVisibility());
    }

    /** A province without stored cities, or a city without districts, opens no empty dialog that can't be left. */
    @Test
    public void regionWithNothingBelowOpensNoDialog() throws Exception {
        // The helper's database holds the region tables. The test adds a province with no cities
        // and, under an existing province, a city with no districts.
        AddressDatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), AddressDatabaseHelper.class);
        db.createDatabase();
        Province tw = new Province(710000, 0, "台湾省");
        City dg = new City(441900, 440000, "东莞市");
        db.getProvinceDao().create(tw);
        db.getCityDao().create(dg);
        try {
            // The page is started directly from an intent, with no login or list first, so only
            // the region dialogs are exercised.
            OtherActivity page = start(OtherActivity.class, new Intent().putExtra("activity_id", 17).putExtra("addOrUpdate", 19));
            click(page, R.id.address_edit_address);
            pickRegion("台湾省");
            // Picking a region with nothing below must close the dialog rather than leave an empty
            // one showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            click(page, R.id.address_edit_address);
            pickRegion("广东省");
            pickRegion("东莞市");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // the region tables outlive the test
            db.getProvinceDao().delete(tw);
            db.getCityDao().delete(dg);
            OpenHelperManager.releaseHelper();
        }
    }
}
