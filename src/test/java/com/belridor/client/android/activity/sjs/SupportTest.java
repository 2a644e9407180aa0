/*
 * Drives the support flow under Robolectric through BelriDorApi: a work's tier list and its image
 * viewer, the pay screen with its address picker, the order detail screen with its pay button, and
 * the user's support records. Tests open screens the way the app does, through the static jump
 * methods, then take the started intent with open or follow, so a wrong screen fails the test.
 * Fresh users come from newUser, so one test's orders and records don't show in another. TopicTest
 * and WebViewTest import its static helpers.
 */
package com.belridor.client.android.activity.sjs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.AddressActivity;
import com.belridor.client.android.adapter.SjsUserSupportAdapter;
import com.belridor.client.android.adapter.SjsZhichiAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.entry.sjs.ZhiChi;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.pay.SjsOrder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.List;

import ls.json.JsonRet;
import wxpay.WxPayStandIn;

/** The support tiers and image viewer, supporting a work and paying, and my support records paid again. */
public class SupportTest extends AppTestBase {

    /**
     * Counts the users newUser has made in this JVM; the static field outlives each test, so every
     * call gets a new phone number.
     */
    private static int users = 0;

    @Test
    public void tiersOfAWorkOpenTheImageViewer() {
        SjsSelectedAct s = openTiers(301);
        RecyclerView rv = s.findViewById(R.id.recycler);
        // Three rows: the header from the work (days left, deadline) at row 0, and the work's two
        // tiers at rows 1 and 2.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("剩余天数:12天", text(row(rv, 0), R.id.syts));
        // the deadline is the days left from today
        assertTrue(text(row(rv, 0), R.id.tip).startsWith("项目需在" + LocalDate.now().plusDays(12) + "前"));
        assertEquals("早鸟价", text(row(rv, 1), R.id.title));
        View tier = row(rv, 2);
        assertEquals("189.0元", text(tier, R.id.price));
        // Tapping img1 opens the viewer at the second picture, which its index text shows as 2/3.
        click(tier.findViewById(R.id.img1));
        LookImgsAct look = follow(s, LookImgsAct.class);
        assertEquals("2/3", text(look, R.id.look_text_index));
        // The pager places its pages only in a layout pass, so the window is first measured and
        // laid out at a fixed 1080x1920.
        look.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        look.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        android.support.v4.view.ViewPager vp = look.findViewById(R.id.look_vp);
        // The page on screen is the child whose left edge equals the pager's scroll offset; e.g.
        // with 1080-wide pages, page 1 sits at left 1080 when scrollX is 1080. Tapping it closes
        // the viewer.
        for (int i = 0; i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getScrollX())
                click(vp.getChildAt(i));
        assertTrue(look.isFinishing());
    }

    @Test
    public void tierRowsFollowTheirListWithOrWithoutWorks() {
        SjsSelectedAct s = openTiers(301);
        RecyclerView rv = s.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        SjsZhichiAdapter ad = (SjsZhichiAdapter) rv.getAdapter();
        ZhiChi first = ad.getItem(1), second = ad.getItem(2);
        // list index i sits below the header, at row i + 1
        ad.update(second, 0);
        // Idling the main looper applies the adapter's change notifications and rebinds the rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.getSupportTitle(), text(row(rv, 1), R.id.title));
        // The list was [first, second]; update made it [second, second], and add makes it [second,
        // first, second], so first shows at row 2.
        ad.add(1, first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first.getSupportTitle(), text(row(rv, 2), R.id.title));
        // without works there is no header: row 0 is the list's first tier, and it opens payment
        rv.setAdapter(new SjsZhichiAdapter(s, ad.getmList(), null));
        // Row 0 holds second because the update above put it at list index 0.
        assertEquals(second.getSupportTitle(), text(row(rv, 0), R.id.title));
        click(row(rv, 0).findViewById(R.id.text_record));
        follow(s, SjsPayAct.class);
    }

    @Test
    public void supportAWorkOrdersAndPays() {
        newUserWithAddress();
        SjsSelectedAct s = openTiers(301);
        RecyclerView rv = s.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Row 1 is the 早鸟价 tier, whose price the pay screen totals as 99.0.
        click(row(rv, 1).findViewById(R.id.text_record));
        SjsPayAct pay = follow(s, SjsPayAct.class);
        assertEquals("合计:99.0元", text(pay, R.id.count));
        pickAddress(pay);
        // The address line joins, in one string, the parts of the one address addAddress stored
        // for this user.
        assertEquals("北京市北京市朝阳区建国路1号", text(pay, R.id.address));
        type(pay, R.id.message, "要白色");
        click(pay, R.id.account);
        // The detail screen starts only once the order request answers, so the test waits for the
        // intent. Peek leaves it in the queue for follow to take.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SjsPayDetailAct detail = follow(pay, SjsPayDetailAct.class);
        String orderNo = text(detail, R.id.textview_order_number);
        assertEquals("99.0元", text(detail, R.id.textview_total_money));
        // The order exists on the server before payment: the user's support records already hold
        // its number.
        assertTrue(call(h -> BelriDorApi.httpDesGetUserSupport(null, 1, h)).contains(orderNo));
        // answerPaid is true only around this click and is reset in finally, so later tests, such
        // as the unpaid one below, get an unpaid answer.
        WxPayStandIn.answerPaid = true;
        try {
            click(detail, R.id.wechatButton);
        } finally {
            WxPayStandIn.answerPaid = false;
        }
        // A paid answer closes both the detail screen and the pay screen under it.
        assertTrue(detail.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void unpaidSupportRecordIsPaidAgain() {
        int aid = newUserWithAddress();
        // The order is made straight through the API for work 503 with this user's address, so
        // this fresh user's records list has exactly one row.
        String body = call(h -> BelriDorApi.httpDesGetDesignOrder(503, 1, aid, "", null, h));
        String orderNo = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString();
        SjsUserSupportAct.jumpToSjsUserSupportAct(app(), null);
        SjsUserSupportAct list = open(SjsUserSupportAct.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View rec = row(rv, 0);
        // The row shows the number the API returned, and 去支付 as its tip because the order is still
        // unpaid.
        assertEquals("订单号码:" + orderNo, text(rec, R.id.ddhm));
        assertEquals("去支付", text(rec, R.id.tip));
        click(rec.findViewById(R.id.tip));
        SjsPayAct pay = follow(list, SjsPayAct.class);
        pickAddress(pay);
        click(pay, R.id.account);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SjsPayDetailAct detail = follow(pay, SjsPayDetailAct.class);
        // Paying again keeps the record's own order number rather than making a new one.
        assertEquals(orderNo, text(detail, R.id.textview_order_number));
        // the billing stand-in answers unpaid: both screens stay open
        click(detail, R.id.wechatButton);
        assertEquals(app().getString(R.string.standin_pay_unpaid), lastToast());
        assertFalse(detail.isFinishing());
        assertFalse(pay.isFinishing());
        // once paid, the row bound again opens no payment
        ((SjsUserSupportAdapter) rv.getAdapter()).getItem(0).setStatus(1);
        // The status change reaches the row's views and click handling only through a rebind,
        // which notifyDataSetChanged asks for.
        rv.getAdapter().notifyDataSetChanged();
        click(row(rv, 0).findViewById(R.id.tip));
        assertNull(shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void supportIsRefusedWithoutAddressOrAfterTheEnd() {
        newUserWithAddress();
        // The pay screen opens with no address picked, even though the user has one, so the
        // account tap must stop at the address check.
        SjsPayAct.jumpToPay(app(), 501, null, "早鸟价", "台灯一台，包邮到家", 99.0, null);
        SjsPayAct pay = open(SjsPayAct.class);
        click(pay, R.id.account);
        assertEquals("请选择收货地址", lastToast());
        assertNull(shadowOf(pay).peekNextStartedActivity());
        // work 306 has no days left: its tier shows the end and opens no payment
        SjsSelectedAct s = openTiers(306);
        RecyclerView rv = s.findViewById(R.id.recycler);
        // Two rows: the header and the work's one tier.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View tier = row(rv, 1);
        assertEquals("已结束", text(tier, R.id.text_record));
        click(tier.findViewById(R.id.text_record));
        assertNull(shadowOf(s).peekNextStartedActivity());
    }

    @Test
    public void payScreenKeepsItsOwnOrderWhenAnotherOpens() {
        SjsPayDetailAct.jumpToPayDetail(app(), order("20180101000001"), 99.0, "早鸟价", "台灯一台");
        ActivityController<SjsPayDetailAct> first = Robolectric.buildActivity(SjsPayDetailAct.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        SjsPayDetailAct.jumpToPayDetail(app(), order("20180101000002"), 189.0, "标准版", "两只装");
        open(SjsPayDetailAct.class);
        // the first screen made again (as after a rotation) still shows and pays its own order
        first.recreate();
        assertEquals("20180101000001", text(first.get(), R.id.textview_order_number));
        assertEquals("99.0元", text(first.get(), R.id.textview_total_money));
        assertEquals("早鸟价", text(first.get(), R.id.category_name));
    }

    @Test
    public void supportRecordsClosedBeforeTheReply() throws Exception {
        login();
        ActivityController<SjsUserSupportAct> c = Robolectric.buildActivity(SjsUserSupportAct.class).setup();
        settle();
        // leaving during a refresh: its answer comes in (before a later request's) after the views are unbound
        pull(c.get().getWindow().getDecorView());
        c.pause().stop().destroy();
        // There is no assertion here: the test fails only if handling the refresh's answer on the
        // destroyed screen throws, and this last call returns after that answer.
        call(h -> BelriDorApi.httpDesGetUserSupport(null, 1, h));
    }

    // ---- helpers ----

    private static SjsOrder order(String no) {
        // Builds an order holding only order_no through the app's Gson. The number goes into the
        // JSON unescaped, which is fine for the digit strings used here.
        return BelriDorApi.mGson.fromJson("{\"order_no\":\"" + no + "\"}", SjsOrder.class);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the app started last from its application context. */
    static <T extends Activity> T open(Class<T> cls) {
        // Takes the intent off the queue, so the next open sees the intent after it. The class
        // check fails the test if the app started another screen.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Registers and logs in a fresh user (13772xxxxxx); returns the phone, which is the user's name. */
    static String newUser() {
        // Pre-increment: the first call gives 13772010001, the second 13772010002, and so on.
        // Every user gets the password 123456.
        String phone = String.valueOf(13772010000L + ++users);
        register(phone, "123456");
        login(phone, "123456");
        return phone;
    }

    /** A fresh user with one address; returns the address id. */
    static int newUserWithAddress() {
        return addAddress(newUser());
    }

    /** Adds an address for the logged-in user; returns its id. */
    static int addAddress(String phone) {
        call(h -> BelriDorApi.httpAddAddress("张三", phone, 100020, 110105, "建国路1号", 1, h));
        // The id is read from the first entry of the address list, which for a fresh user is the
        // address just added.
        String body = call(h -> BelriDorApi.httpGetAddress(0, h));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsInt();
    }

    /** The work as the works list gives it to the current session. */
    static SjsWorks work(int gid) {
        // Only page 1 of the works list is searched, so a work not on it fails with an
        // AssertionError.
        String body = call(h -> BelriDorApi.httpSjsGetSjsWorks(null, null, null, 1, h));
        JsonRet<List<SjsWorks>> ret = BelriDorApi.mGson.fromJson(body, new TypeToken<JsonRet<List<SjsWorks>>>() {
        }.getType());
        for (SjsWorks w : ret.getData())
            if (w.getId() == gid)
                return w;
        throw new AssertionError("no work " + gid);
    }

    /** Opens the support tiers of a work as the work's page does. */
    static SjsSelectedAct openTiers(int gid) {
        // Passes the SjsWorks object taken from the list, not just its id.
        SjsSelectedAct.jumpToSelected(app(), work(gid));
        return open(SjsSelectedAct.class);
    }

    /** Taps the address row, picks the first address and hands the result back as Android does. */
    static void pickAddress(SjsPayAct pay) {
        click(pay, R.id.address);
        ShadowActivity.IntentForResult req = shadowOf(pay).peekNextStartedActivityForResult();
        // The test fails unless the pay screen asks for the address with request code 24.
        assertEquals(24, req.requestCode);
        AddressActivity addr = follow(pay, AddressActivity.class);
        ListView list = addr.findViewById(R.id.address_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Picks the first address; the picker then finishes with a result.
        shadowOf(list).performItemClick(0);
        assertTrue(addr.isFinishing());
        // Robolectric doesn't pass a finished activity's result back by itself, so the picker's
        // code and intent are handed to the pay screen here.
        shadowOf(pay).receiveResult(req.intent, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
    }

}
