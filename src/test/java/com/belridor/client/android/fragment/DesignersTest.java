/*
 * Covers the designers tab of MainActivity and the designer page SjsDetailAct, using fixed
 * accounts and the designers 林设计, 周小白 and 陈木, plus LsFragmentPagerAdapter inserting a page.
 * Filters reach the list either from the popup or as EventSjsSelecte posted on the EventBus. The
 * designer page is a ViewPager of an info page (FragSjsInfo) and works pages (FragSjsWorks); the
 * helpers read it only after the pager has made those fragments' views. Follow and like answers
 * that arrive after a page is left are checked on other screens: the followed list and the hot
 * list of the zc tab.
 */
package com.belridor.client.android.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.MainActivity;
import com.belridor.client.android.activity.sjs.SjsDetailAct;
import com.belridor.client.android.activity.sjs.SjsFansAct;
import com.belridor.client.android.adapter.ZcHotAdapter;
import com.belridor.client.android.entry.sjs.Select;
import com.belridor.client.android.event.EventSjsSelecte;
import com.belridor.client.android.fragment.sjs.FragSjsInfo;
import com.belridor.client.android.fragment.sjs.FragSjsWorks;
import com.belridor.client.android.json.BelriDorApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import ls.adapter.LsFragmentPagerAdapter;

/** The designers tab (list, category filter) and the designer page (info, follow, works). */
public class DesignersTest extends AppTestBase {

    /**
     * The designers tab lists the designers; the filter popup narrows them to one category, and "全部" means
     * no filter, whatever id it carries.
     */
    @Test
    public void designersTabListsAndFiltersByCategory() {
        MainActivity m = start(MainActivity.class);
        RecyclerView list = designers(m);
        waitFor(() -> names(list).equals(Arrays.asList("林设计", "周小白", "陈木")));

        // The filter button sits in the view of the designers fragment, found by its tag sjs.
        m.getSupportFragmentManager().findFragmentByTag("sjs").getView().findViewById(R.id.select).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        PopupWindow pop = popup();
        RecyclerView cats = (RecyclerView) pop.getContentView().findViewById(R.id.recycler);
        // Three categories; row 1, 产品设计, keeps only 林设计 and 陈木.
        assertEquals(3, cats.getAdapter().getItemCount());
        TextView cell = (TextView) row(cats, 1);
        assertEquals("产品设计", cell.getText().toString());
        cell.performClick();
        // Picking a category closes the popup.
        assertFalse(pop.isShowing());
        waitFor(() -> names(list).equals(Arrays.asList("林设计", "陈木")));
        // An event posted straight on the bus works like a popup pick; id 2 with 全部 brings all
        // three back.
        EventBus.getDefault().post(new EventSjsSelecte(select(2, "全部")));
        waitFor(() -> names(list).equals(Arrays.asList("林设计", "周小白", "陈木")));
    }

    /** A page put before the shown one gets its own fragment; the shown one moves along with its page. */
    @Test
    public void pagerShowsAPagePutBeforeTheShownOne() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager vp = new ViewPager(a);
        vp.setId(View.generateViewId());
        a.setContentView(vp);
        Fragment shown = new Fragment(), put = new Fragment();
        LsFragmentPagerAdapter pages = new LsFragmentPagerAdapter(a.getSupportFragmentManager(), new ArrayList<>(List.of(shown)));
        vp.setAdapter(pages);
        layout(vp);
        // The new page goes in at index 0, so the shown page moves from 0 to 1. The layout passes
        // let the pager make the new page's fragment.
        pages.add(0, put);
        layout(vp);
        assertTrue(put.isAdded());
        assertEquals(1, vp.getCurrentItem());
    }

    /**
     * A designer row opens the designer page: info, the works as pages, follow (a second page shows it) and
     * unfollow.
     */
    @Test
    public void designerPageShowsInfoWorksAndFollow() {
        login("13900000002", "123456");
        MainActivity m = start(MainActivity.class);
        RecyclerView list = designers(m);
        waitFor(() -> names(list).size() == 3);
        // Row 2 is 陈木.
        row(list, 2).findViewById(R.id.item).performClick();
        SjsDetailAct d = follow(m, SjsDetailAct.class);
        View info = loaded(d);
        assertEquals("陈木", text(info, R.id.name));
        assertEquals("家具设计师", text(info, R.id.mstyle));
        // 作品 2 matches the two works pages whose titles are read next.
        assertEquals("作品 2", text(info, R.id.works));
        assertEquals(Arrays.asList("木质手机壳", "竹编灯罩"), workTitles(d));

        // The start state is read, not assumed, since the account may already follow this
        // designer.
        String before = text(info, R.id.attention);
        int fans = fans(info);
        boolean followed = before.equals("已关注");
        for (int i = 0; i < 2; i++) {
            info.findViewById(R.id.attention).performClick();
            followed = !followed;
            // Expected fans count from the start: e.g. starting unfollowed with 5 fans, the first
            // click gives 5 + 1 - 0 = 6 and the second 5; starting followed with 5, the clicks
            // give 4, then 5.
            int now = fans + (followed ? 1 : 0) - (before.equals("已关注") ? 1 : 0);
            waitFor(() -> fans(info) == now);
            assertEquals(followed ? "已关注" : "关注", text(info, R.id.attention));
            // a second page of this designer reads the server's state
            row(list, 2).findViewById(R.id.item).performClick();
            View second = loaded(follow(m, SjsDetailAct.class));
            assertEquals(text(info, R.id.attention), text(second, R.id.attention));
            assertEquals(now, fans(second));
        }
    }

    /** When the server already has the wanted state (ret 0), a stale page takes that state. */
    @Test
    public void staleFollowButtonTakesTheServersState() {
        login("13900000003", "123456");
        View first = loaded(start(SjsDetailAct.class, detail(1002, "周小白")));
        // Both pages load before either click, so the second still shows the old follow state.
        View stale = loaded(start(SjsDetailAct.class, detail(1002, "周小白")));
        String was = text(first, R.id.attention);
        first.findViewById(R.id.attention).performClick();
        waitFor(() -> !text(first, R.id.attention).equals(was));
        String now = text(first, R.id.attention);
        int fans = fans(stale);

        // The stale page asks for the state the server already has.
        stale.findViewById(R.id.attention).performClick();
        waitFor(() -> text(stale, R.id.attention).equals(now));
        assertEquals(now.equals("已关注") ? "关注成功" : "取消关注成功", lastToast());
        // The fans count stays as the stale page showed it before the click.
        assertEquals(fans, fans(stale));

        // Clicking the first page again puts the follow back to its start state.
        first.findViewById(R.id.attention).performClick();
        waitFor(() -> text(first, R.id.attention).equals(was));
    }

    /**
     * A filter picked while the list loads still applies; a tab rebuilt by detach and attach keeps the
     * filter and takes new ones; leaving while the list loads doesn't crash.
     */
    @Test
    public void filterWhileLoadingRebuiltTabAndLeaving() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        RecyclerView list = designers(m);
        waitFor(() -> names(list).size() == 3);
        Fragment f = m.getSupportFragmentManager().findFragmentByTag("sjs");
        // pull starts a refresh, and the filter is posted while the refresh runs.
        pull(f.getView());
        EventBus.getDefault().post(new EventSjsSelecte(select(1, "产品设计")));
        settle();
        assertEquals(Arrays.asList("林设计", "陈木"), names(list));

        // Detach and attach rebuild the fragment's view, so the new RecyclerView has to be looked
        // up again.
        m.getSupportFragmentManager().beginTransaction().detach(f).attach(f).commitNow();
        RecyclerView again = (RecyclerView) f.getView().findViewById(R.id.recycler);
        waitFor(() -> names(again).equals(Arrays.asList("林设计", "陈木")));
        EventBus.getDefault().post(new EventSjsSelecte(select(0, "全部")));
        waitFor(() -> names(again).size() == 3);

        EventBus.getDefault().post(new EventSjsSelecte(select(1, "产品设计")));
        // The screen is destroyed right after the filter is posted; settle then lets that load
        // finish, and only an exception would fail the test.
        c.pause().stop().destroy();
        settle();
    }

    /** A follow and a like whose answers come after the designer page was left still reach the other screens. */
    @Test
    public void followAndLikeAnsweredAfterLeavingReachOtherScreens() {
        // A fixed phone rather than newUser; the followed list starts empty, which text_no being
        // visible shows.
        register("13774210001", "123456");
        login("13774210001", "123456");
        SjsFansAct followed = start(SjsFansAct.class, new Intent().putExtra("titleName", R.string.sjs));
        waitFor(() -> followed.findViewById(R.id.text_no).getVisibility() == View.VISIBLE);
        // The hot list is the FragZcHot among the zc tab's child fragments; at least six works
        // must load before the test goes on.
        Fragment zc = start(MainActivity.class).getSupportFragmentManager().findFragmentByTag("zc");
        ZcHotAdapter hot = (ZcHotAdapter) ((RecyclerView) zc.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragZcHot).findFirst().get().getView().findViewById(R.id.recycler)).getAdapter();
        waitFor(() -> hot.getItemCount() >= 6);

        ActivityController<SjsDetailAct> c = Robolectric.buildActivity(SjsDetailAct.class, detail(1003, "陈木")).setup();
        loaded(c.get()).findViewById(R.id.attention).performClick();
        // The page is destroyed right after the click; the followed list then shows the one
        // designer.
        c.pause().stop().destroy();
        RecyclerView rv = followed.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        c = Robolectric.buildActivity(SjsDetailAct.class, detail(1003, "陈木")).setup();
        loaded(c.get());
        // The like goes on the works page titled 木质手机壳; the hot list's item 302 is then expected
        // to show as liked.
        fragments(c.get(), FragSjsWorks.class).get(workTitles(c.get()).indexOf("木质手机壳")).getView().findViewById(R.id.like).performClick();
        c.pause().stop().destroy();
        waitFor(() -> {
            for (int i = 0; i < hot.getItemCount(); i++)
                if (hot.getItem(i).getId() == 302)
                    return hot.getItem(i).getIsAttent() == 1;
            return false;
        });
    }

    // ---- helpers: the screens' views ----

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView designers(MainActivity m) {
        // Clicks the designers tab button and waits for the sjs fragment before reading its list.
        m.findViewById(R.id.main_btn_shejishi).performClick();
        waitFor(() -> m.getSupportFragmentManager().findFragmentByTag("sjs") != null);
        return (RecyclerView) m.getSupportFragmentManager().findFragmentByTag("sjs").getView().findViewById(R.id.recycler);
    }

    private static List<String> names(RecyclerView rv) {
        return texts(rv, R.id.text_name);
    }

    private static Select select(int id, String name) {
        // Builds a Select through the app's Gson; the name goes into the JSON unescaped.
        return BelriDorApi.mGson.fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", Select.class);
    }

    /**
     * The extras a designer page starts with: item holds the designer id and titleName the name.
     */
    private static Intent detail(int id, String name) {
        Bundle b = new Bundle();
        b.putInt("item", id);
        b.putString("titleName", name);
        return new Intent().putExtras(b);
    }

    /** Waits for the designer's info and works, and gives the info page's view. */
    private static View loaded(SjsDetailAct d) {
        ViewPager vp = (ViewPager) d.findViewById(R.id.sjs_vp);
        // More than one page means the info page plus at least one works page; the layout then
        // makes the fragments' views.
        waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() > 1);
        layout(vp);
        return fragments(d, FragSjsInfo.class).get(0).getView();
    }

    private static List<Fragment> fragments(SjsDetailAct d, Class<? extends Fragment> cls) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : d.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && f.getView() != null)
                out.add(f);
        return out;
    }

    private static List<String> workTitles(SjsDetailAct d) {
        List<String> out = new ArrayList<>();
        for (Fragment f : fragments(d, FragSjsWorks.class)) {
            TextView title = (TextView) f.getView().findViewById(R.id.title);
            TextView title1 = (TextView) f.getView().findViewById(R.id.title1);
            // A works page shows its title in title, or in title1 when title is empty.
            out.add(title.getText().length() > 0 ? title.getText().toString() : title1.getText().toString());
        }
        return out;
    }

    private static int fans(View info) {
        // The fans text is 粉丝 followed by a number, e.g. 粉丝 12 gives 12; any other form throws
        // NumberFormatException.
        return Integer.parseInt(text(info, R.id.fans).replace("粉丝 ", ""));
    }

}
