/*
 * Exercises a work's comment screen, SjsTopicAct: posting a comment, replying from a second copy
 * of the screen, loading a second page at the end of the list, refusing blank input, and a refresh
 * that races a scroll stop. Shared helpers come from SupportTest and AppTestBase. rowWith waits
 * until a row shows a given text.
 */
package com.belridor.client.android.activity.sjs;

import static com.belridor.client.android.activity.sjs.SupportTest.app;
import static com.belridor.client.android.activity.sjs.SupportTest.newUser;
import static com.belridor.client.android.activity.sjs.SupportTest.open;
import static com.belridor.client.android.activity.sjs.SupportTest.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belridor.client.android.AppTestBase;
import com.belridor.client.android.R;
import com.belridor.client.android.json.BelriDorApi;

import org.junit.Test;

import java.time.Duration;

/** Comments of a work (SjsTopicAct) by page, a new comment and a reply. */
public class TopicTest extends AppTestBase {

    @Test
    public void commentAndReplyShowInTheList() {
        String me = newUser();
        SjsTopicAct.jumpToTopic(app(), 303, null, null);
        SjsTopicAct topics = open(SjsTopicAct.class);
        RecyclerView rv = topics.findViewById(R.id.recycler);
        send(topics, "颜色还有别的吗");
        // The toast is polled because the post answers some time after the click.
        waitFor(() -> "发表成功".equals(lastToast()));
        View mine = rowWith(rv, 0, R.id.content, "颜色还有别的吗");
        // The reply button opens another SjsTopicAct for this comment. In it the comment is row 0
        // and replies follow, each shown as name, a full-width colon, then the text.
        click(mine.findViewById(R.id.reply));
        SjsTopicAct replies = follow(topics, SjsTopicAct.class);
        RecyclerView rv2 = replies.findViewById(R.id.recycler);
        send(replies, "有黑白两色");
        rowWith(rv2, 1, R.id.name, me + "：有黑白两色");
        // the work's list now holds the reply under the comment
        SjsTopicAct.jumpToTopic(app(), 303, null, null);
        RecyclerView rv3 = open(SjsTopicAct.class).findViewById(R.id.recycler);
        rowWith(rv3, 0, R.id.content, "颜色还有别的吗");
        rowWith(rv3, 1, R.id.name, me + "：有黑白两色");
    }

    @Test
    public void nextPageLoadsAtTheEnd() {
        newUser();
        // Twelve comments for work 305 are posted through the API before the screen opens: two
        // more than the ten rows of the first page.
        for (int i = 1; i <= 12; i++) {
            String comment = "第" + i + "条";
            call(h -> BelriDorApi.httpComSetCom(305, 0, 4, comment, h));
        }
        SjsTopicAct.jumpToTopic(app(), 305, null, null);
        SjsTopicAct topics = open(SjsTopicAct.class);
        RecyclerView rv = topics.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // let the window lay the list out, then scroll to its end as a user does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Newest first: the last comment posted is row 0 and the first is row 11.
        assertEquals("第12条", text(row(rv, 0), R.id.content));
        assertEquals("第1条", text(row(rv, 11), R.id.content));
    }

    @Test
    public void emptyCommentIsRefused() {
        newUser();
        SjsTopicAct.jumpToTopic(app(), 303, null, null);
        SjsTopicAct topics = open(SjsTopicAct.class);
        // Spaces alone count as empty, so the content is refused and no screen opens.
        send(topics, "   ");
        assertEquals("内容不能为空", lastToast());
        assertNull(shadowOf(topics).peekNextStartedActivity());
    }

    @Test
    public void scrollStopDuringARefreshLoadsNoPageTwice() throws Exception {
        SjsTopicAct.jumpToTopic(app(), 301, null, null);
        SjsTopicAct topics = open(SjsTopicAct.class);
        RecyclerView rv = topics.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        // Row count before the refresh; if the scroll stop also loaded a page, the count after
        // settling would grow.
        int rows = rv.getAdapter().getItemCount();
        pull(topics.getWindow().getDecorView());
        scrollStops(rv);
        settle();
        assertEquals(rows, rv.getAdapter().getItemCount());
    }

    /** Waits until the row at pos shows the text. */
    private static View rowWith(RecyclerView rv, int pos, int id, String expected) {
        // Waits for the row to exist as well as for its text, since rows can arrive after this
        // call.
        waitFor(() -> rv.getAdapter().getItemCount() > pos && expected.equals(text(row(rv, pos), id)));
        return row(rv, pos);
    }

    private static void send(SjsTopicAct a, String content) {
        type(a, R.id.edit, content);
        click(a, R.id.send);
    }
}
