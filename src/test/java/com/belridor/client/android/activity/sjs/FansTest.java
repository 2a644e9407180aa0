package com.belridor.client.android.activity.sjs;

import static com.belridor.client.android.activity.sjs.SupportTest.addAddress;
import static com.belridor.client.android.activity.sjs.SupportTest.app;
import static com.belridor.client.android.activity.sjs.SupportTest.newUser;
import static com.belridor.client.android.activity.sjs.SupportTest.open;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.entry.sjs.Sjs;
import com.belridor.client.android.event.EventUpdateDesigners;
import com.belridor.client.android.fragment.sjs.FragUserMainLike;
import com.belridor.client.android.fragment.sjs.FragUserMainRecord;
import com.belridor.client.android.json.BelriDorApi;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import ls.json.JsonRet;

/** Fans, followed designers and a user's page; my liked works. */
public class FansTest extends AppTestBase {

    @Test
    public void followedDesignersFansAndAUsersPage() throws Exception {
        String me = newUser();
        int aid = addAddress(me);
        // One follow, one like and one order to the new address give the user page one liked work
        // and one record later.
        call(h -> BelriDorApi.httpSjsSetAttent(1003, 1, h));
        call(h -> BelriDorApi.httpDesSetAttentGoods(302, 1, h));
        call(h -> BelriDorApi.httpDesGetDesignOrder(503, 1, aid, "", null, h));
        // my followed designers
        SjsFansAct.jumpToFans(app(), null, R.string.sjs);
        SjsFansAct followed = open(SjsFansAct.class);
        assertEquals("关注的设计师", text(followed, R.id.tilte));
        RecyclerView rv = followed.findViewById(R.id.recycler);
        // The list fills after an asynchronous load, so the test waits for the count rather than
        // checking at once.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("陈木", text(row(rv, 0), R.id.name));
        assertEquals("取消关注", text(row(rv, 0), R.id.attention));
        // the designer's fans: I am the newest; my row opens my page
        String body = call(h -> BelriDorApi.httpDesGetDesignInfo(1003, h));
        // The designer's info is fetched and parsed as JsonRet<Sjs>, the object jumpToFans takes
        // for a fan list.
        Sjs sjs = BelriDorApi.mGson.<JsonRet<Sjs>>fromJson(body, new TypeToken<JsonRet<Sjs>>() {
        }.getType()).getData();
        SjsFansAct.jumpToFans(app(), sjs, R.string.fans);
        SjsFansAct fans = open(SjsFansAct.class);
        RecyclerView rv2 = fans.findViewById(R.id.recycler);
        waitFor(() -> rv2.getAdapter().getItemCount() > 0);
        // a follow changed elsewhere reloads the fans, not my followed designers
        EventBus.getDefault().post(new EventUpdateDesigners());
        // Only the fans list should reload. settle lets that reload finish, and my row comes first
        // as the newest fan.
        settle();
        View mine = row(rv2, 0);
        assertEquals(me, text(mine, R.id.name));
        // A member's own row hides the follow button.
        assertEquals(View.GONE, mine.findViewById(R.id.attention).getVisibility());
        // A second user now views my page, where the tip view stays hidden.
        newUser(); // another member opens my page
        click(mine.findViewById(R.id.img_head));
        SjsUserMainAct user = follow(fans, SjsUserMainAct.class);
        assertEquals(me, text(user, R.id.user_text_name));
        assertEquals(View.GONE, user.findViewById(R.id.user_text_tip).getVisibility());
        RecyclerView likes = list(user, FragUserMainLike.class);
        RecyclerView records = list(user, FragUserMainRecord.class);
        // Both fragments load on their own, so the wait needs each list at one row.
        waitFor(() -> likes.getAdapter().getItemCount() == 1 && records.getAdapter().getItemCount() == 1);
        assertEquals("木质手机壳", text(row(likes, 0), R.id.title));
        assertEquals("回报内容:单只装", text(row(records, 0), R.id.title));

        // the scroll settles at the end, a pull refreshes, it settles again, and the page is left before
        // the answers: one load runs, no row doubles, nothing crashes
        ActivityController<SjsUserMainAct> c = Robolectric.buildActivity(SjsUserMainAct.class, user.getIntent()).setup();
        RecyclerView[] lists = {list(c.get(), FragUserMainLike.class), list(c.get(), FragUserMainRecord.class)};
        for (RecyclerView l : lists)
            waitFor(() -> l.getAdapter().getItemCount() == 1 && !((SwipeRefreshLayout) l.getParent()).isRefreshing());
        for (RecyclerView l : lists) {
            scrollStops(l);
            pull((View) l.getParent());
            scrollStops(l);
        }
        // The page is destroyed before the stub answers. After settle, each list still holds one
        // row, so late answers add no duplicates.
        c.pause().stop().destroy();
        settle();
        for (RecyclerView l : lists)
            assertEquals(1, l.getAdapter().getItemCount());
    }

    @Test
    public void myLikedWorksListAndUnlike() {
        newUser();
        call(h -> BelriDorApi.httpDesSetAttentGoods(302, 1, h));
        call(h -> BelriDorApi.httpDesSetAttentGoods(304, 1, h));
        SjsMyLikeAct.jumpToMyLike(app(), R.string.design_like);
        SjsMyLikeAct likes = open(SjsMyLikeAct.class);
        assertEquals("喜欢的设计", text(likes, R.id.tilte));
        RecyclerView rv = likes.findViewById(R.id.recycler);
        // Liked works load from the server, so the two likes made above give two rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("帆布T恤", text(row(rv, 0), R.id.title));
        // Unliking the first row removes it locally. A fresh page below confirms the server kept
        // the change.
        click(row(rv, 0).findViewById(R.id.like));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("取消关注成功", lastToast());
        // the server holds the change
        SjsMyLikeAct.jumpToMyLike(app(), R.string.design_like);
        RecyclerView again = open(SjsMyLikeAct.class).findViewById(R.id.recycler);
        waitFor(() -> again.getAdapter().getItemCount() == 1);
        assertEquals("木质手机壳", text(row(again, 0), R.id.title));
    }

    @Test
    public void unfollowRemovesTheRow() {
        newUser();
        call(h -> BelriDorApi.httpSjsSetAttent(1002, 1, h));
        SjsFansAct.jumpToFans(app(), null, R.string.sjs);
        SjsFansAct followed = open(SjsFansAct.class);
        RecyclerView rv = followed.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.attention));
        // The list is laid out on each poll before the empty view's visibility is read.
        waitFor(() -> {
            layout(rv);
            return followed.findViewById(R.id.text_no).getVisibility() == View.VISIBLE;
        });
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("暂无关注的设计师", text(followed, R.id.text_no));
        // The followed-designers API now returns an empty data array, so the unfollow reached the
        // server.
        assertTrue(call(h -> BelriDorApi.httpDesGetAttentDes(1, h)).contains("\"data\":[]"));
    }

    @Test
    public void scrollStopDuringARefreshLoadsNoPageTwice() throws Exception {
        newUser();
        call(h -> BelriDorApi.httpSjsSetAttent(1003, 1, h));
        call(h -> BelriDorApi.httpDesSetAttentGoods(302, 1, h));
        SjsFansAct.jumpToFans(app(), null, R.string.sjs);
        SjsFansAct followed = open(SjsFansAct.class);
        SjsMyLikeAct.jumpToMyLike(app(), R.string.design_like);
        SjsMyLikeAct likes = open(SjsMyLikeAct.class);
        for (Activity a : new Activity[]{followed, likes}) {
            RecyclerView rv = a.findViewById(R.id.recycler);
            waitFor(() -> rv.getAdapter().getItemCount() == 1);
            // The pull starts a refresh, and the scroll stop comes while it runs. The count must
            // stay at one for each page.
            pull(a.getWindow().getDecorView());
            scrollStops(rv);
            settle();
            assertEquals(1, rv.getAdapter().getItemCount());
        }
    }

    /** The list of the user page's fragment of the given class, once the pager has made it. */
    private static RecyclerView list(SjsUserMainAct user, Class<? extends Fragment> cls) {
        // The one-slot array lets the lambda return the fragment it found. The loop keeps the last
        // matching fragment that already has a view.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : user.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null)
                    found[0] = f;
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.recycler);
    }
}
