package com.belridor.client.android.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.activity.MainActivity;
import com.belridor.client.android.activity.sjs.SjsSearchActivity;
import com.belridor.client.android.adapter.ZcHotAdapter;
import com.belridor.client.android.entry.sjs.SjsWorks;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.utils.SearchHistoryUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The works tab (hot works with their pictures, followed works, like, open search) and the search of works. */
public class WorksTabTest extends AppTestBase {

    /**
     * A hot work shows the picture the server serves; a like from the hot list shows in the followed works (a
     * second screen); a second tap takes it back.
     */
    @Test
    public void likeFromHotListShowsInFollowedWorksAndTogglesBack() {
        login("13900000002", "123456");
        MainActivity m = start(MainActivity.class);
        RecyclerView hot = list(m, FragZcHot.class);
        waitFor(() -> hot.getAdapter().getItemCount() >= 6);
        int pos = titles(hot).indexOf("木质手机壳");
        SjsWorks work = ((ZcHotAdapter) hot.getAdapter()).getItem(pos);
        // the work's own 96x64 picture, not the 48px placeholder of a failed load
        ImageView picture = row(hot, pos).findViewById(R.id.img_bc);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 96);
        boolean liked = work.getIsAttent() == 1;
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            row(hot, pos).findViewById(R.id.like).performClick();
            waitFor(() -> lastToast() != null);
            liked = !liked;
            assertEquals(liked ? "关注成功" : "取消关注成功", lastToast());
            assertEquals(liked ? 1 : 0, (int) work.getIsAttent());
            assertEquals(liked, followedTitles().contains("木质手机壳"));
        }
    }

    /**
     * The followed works need login. Without it the page shows its tip and asks for login;
     * cancelling goes back to the hot works; logging in reloads the followed page.
     */
    @Test
    public void followedWorksAskForLoginAndReloadAfterIt() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        View record = page(m, FragZcRecord.class).getView();
        waitFor(() -> record.findViewById(R.id.text_no).getVisibility() == View.VISIBLE);
        ViewPager vp = (ViewPager) m.findViewById(R.id.zc_vp);

        m.findViewById(R.id.zc_radio_record).performClick();
        Intent login = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // cancel the login: back to the hot works
        c.pause();
        shadowOf(m).receiveResult(login, Activity.RESULT_CANCELED, new Intent());
        c.resume();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(R.id.zc_radio_hot, ((RadioGroup) m.findViewById(R.id.zc_group)).getCheckedRadioButtonId());

        // this time log in: the followed page loads the user's works
        m.findViewById(R.id.zc_radio_record).performClick();
        LoginActivity l = follow(m, LoginActivity.class);
        type(l, R.id.login_edit_user, "13800138000");
        type(l, R.id.login_edit_pass, "123456");
        click(l, R.id.login_btn);
        waitFor(l::isFinishing);
        List<String> expected = followedTitles();
        assertFalse(expected.isEmpty());
        RecyclerView reloaded = list(m, FragZcRecord.class);
        waitFor(() -> titles(reloaded).equals(expected));
        assertEquals(View.GONE, page(m, FragZcRecord.class).getView().findViewById(R.id.text_no).getVisibility());
    }

    /**
     * Search opens from the works tab, shows the hot words, and a word gives its works; a new word replaces
     * the results and both words are kept as history, newest first.
     */
    @Test
    public void searchShowsHotWordsResultsAndSavedHistory() {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.zc_search);
        SjsSearchActivity s = follow(m, SjsSearchActivity.class);
        GridView hotWords = (GridView) s.findViewById(R.id.search_grid_hot);
        waitFor(() -> cells(hotWords).equals(Arrays.asList("台灯", "手机壳", "T恤", "海报")));
        assertTrue(cells((GridView) s.findViewById(R.id.search_grid_history)).isEmpty());

        RecyclerView results = (RecyclerView) s.findViewById(R.id.recycler);
        search((EditText) s.findViewById(R.id.search_edit), "灯");
        waitFor(() -> titles(results).equals(Arrays.asList("原创台灯", "竹编灯罩")));
        assertEquals(View.VISIBLE, s.findViewById(R.id.swipe).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.layout_search_record).getVisibility());

        hotWords.performItemClick(hotWords.getChildAt(1), 1, 1);
        assertEquals("手机壳", text(s, R.id.search_edit));
        waitFor(() -> titles(results).equals(Arrays.asList("木质手机壳")));

        // clearing the word shows the history again; a new search screen still has it
        type(s, R.id.search_edit, "");
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_search_record).getVisibility());
        SjsSearchActivity again = start(SjsSearchActivity.class);
        assertEquals(Arrays.asList("手机壳", "灯"), cells((GridView) again.findViewById(R.id.search_grid_history)));
    }

    /** The search history keeps the 12 newest words, a repeated word isn't added again, and 清除 empties it. */
    @Test
    public void historyKeepsTwelveNewestWithoutRepeatsAndClears() {
        SjsSearchActivity s = start(SjsSearchActivity.class);
        EditText edit = (EditText) s.findViewById(R.id.search_edit);
        GridView history = (GridView) s.findViewById(R.id.search_grid_history);
        for (int i = 1; i <= 13; i++)
            search(edit, "w" + i);
        search(edit, "w5");
        List<String> words = cells(history);
        assertEquals(12, words.size());
        assertEquals("w13", words.get(0));
        assertEquals("w2", words.get(11));
        assertEquals(words.indexOf("w5"), words.lastIndexOf("w5"));

        click(s, R.id.search_text_clear);
        assertTrue(cells(history).isEmpty());
        assertTrue(cells((GridView) start(SjsSearchActivity.class).findViewById(R.id.search_grid_history)).isEmpty());
    }

    /**
     * Typed letters search nothing: the search key searches the word once. An older word's answer and a
     * load-more while a word loads add nothing; a word without works empties the list.
     */
    @Test
    public void searchKeySearchesTheWordAndOnlyItsAnswerShows() throws Exception {
        SjsSearchActivity s = start(SjsSearchActivity.class);
        EditText edit = (EditText) s.findViewById(R.id.search_edit);
        RecyclerView results = (RecyclerView) s.findViewById(R.id.recycler);
        edit.setText("手");
        search(edit, "手机壳");
        waitFor(() -> titles(results).equals(Arrays.asList("木质手机壳")));
        assertEquals(Arrays.asList("手机壳"), SearchHistoryUtils.getList());

        search(edit, "台");
        search(edit, "灯");
        scrollStops(results);
        settle();
        assertEquals(Arrays.asList("原创台灯", "竹编灯罩"), titles(results));

        search(edit, "书");
        waitFor(() -> titles(results).isEmpty());
    }

    /**
     * A second pull while a page loads adds no row twice; a page rebuilt by detach and attach loads from
     * page 1 again and still takes work updates; leaving while the pages load doesn't crash.
     */
    @Test
    public void overlappingPullsRebuiltPagesAndLeavingKeepTheLists() throws Exception {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        for (Class<? extends Fragment> cls : Arrays.asList(FragZcHot.class, FragZcRecord.class)) {
            RecyclerView rv = list(m, cls);
            waitFor(() -> rv.getAdapter().getItemCount() > 0);
            List<String> shown = titles(rv);
            pull(page(m, cls).getView());
            pull(page(m, cls).getView());
            settle();
            assertEquals(shown, titles(rv));
            Fragment f = page(m, cls);
            f.getFragmentManager().beginTransaction().detach(f).attach(f).commitNow();
            RecyclerView again = list(m, cls);
            waitFor(() -> titles(again).equals(shown));
        }
        ZcHotAdapter hot = (ZcHotAdapter) list(m, FragZcHot.class).getAdapter();
        JsonObject w = BelriDorApi.mGson.toJsonTree(hot.getItem(0)).getAsJsonObject();
        w.addProperty("title", "新标题");
        EventBus.getDefault().post(BelriDorApi.mGson.fromJson(w, SjsWorks.class));
        assertEquals("新标题", hot.getItem(0).getTitle());

        pull(page(m, FragZcHot.class).getView());
        pull(page(m, FragZcRecord.class).getView());
        c.pause().stop().destroy();
        settle();
    }

    // ---- helpers: the screens' views ----

    /** Types the word and presses the keyboard's search key. */
    private static void search(EditText edit, String word) {
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Titles of the followed works the server holds, once a fresh works tab shows the same. */
    private static List<String> followedTitles() {
        List<String> held = new ArrayList<>();
        for (JsonElement w : JsonParser.parseString(call(h -> BelriDorApi.httpDesGetAttentGoods(null, null, 1, h)))
                .getAsJsonObject().getAsJsonArray("data"))
            held.add(w.getAsJsonObject().get("title").getAsString());
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.zc_radio_record).performClick();
        assertEquals(1, ((ViewPager) m.findViewById(R.id.zc_vp)).getCurrentItem());
        RecyclerView rec = list(m, FragZcRecord.class);
        waitFor(() -> titles(rec).equals(held));
        return held;
    }

    private static Fragment page(MainActivity m, Class<? extends Fragment> cls) {
        Fragment zc = m.getSupportFragmentManager().findFragmentByTag("zc");
        for (Fragment f : zc.getChildFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(MainActivity m, Class<? extends Fragment> cls) {
        return (RecyclerView) page(m, cls).getView().findViewById(R.id.recycler);
    }

    private static List<String> titles(RecyclerView rv) {
        return texts(rv, R.id.title);
    }

    private static List<String> cells(GridView g) {
        layout(g);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++)
            out.add(((TextView) g.getChildAt(i)).getText().toString());
        return out;
    }

}
