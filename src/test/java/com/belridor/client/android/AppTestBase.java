package com.belridor.client.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belridor.client.android.activity.LoginActivity;
import com.belridor.client.android.json.BelriDorApi;
import com.belridor.client.android.tools.SaveParammeter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import cz.msebera.android.httpclient.Header;
import de.greenrobot.event.EventBus;
import stubserver.BelriDorServer;

/**
 * Base of the app's tests: starts the server replacement on this machine, gives each test a fresh
 * EventBus, and waits for the async http answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** What the server replacement printed (it prints the codes a real server sends by SMS). */
    private static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() {
        if (!(System.out instanceof Tee))
            System.setOut(new Tee(System.out));
        BelriDorServer.start(8765);
    }

    static class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            super.write(b, off, len);
            synchronized (serverLog) {
                serverLog.write(b, off, len);
            }
        }
    }

    /** The last code the server replacement "sent" to this phone. */
    public static String smsCode(String phone) {
        String log;
        synchronized (serverLog) {
            log = serverLog.toString(StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\[SMS to " + phone + "\\]\\D*(\\d+)").matcher(log);
        String code = null;
        while (m.find())
            code = m.group(1);
        assertNotNull("no code sent to " + phone, code);
        return code;
    }

    /** Logs in through LoginActivity as the app does (seeded user 13800138000 / 123456 unless given). */
    public static void login(String user, String pwd) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.login_edit_user, user);
        type(a, R.id.login_edit_pass, pwd);
        click(a, R.id.login_btn);
        waitFor(a::isFinishing);
        assertTrue(SaveParammeter.getInstance().checkIfLogin());
    }

    public static void login() {
        login("13800138000", "123456");
    }

    /** Each test gets a fresh EventBus, and ButterKnife clicks on (a click switches them off until a posted runnable runs). */
    @Before
    public void freshState() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Runs the main looper until the condition holds (the answers of the server come in on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the view and runs the main looper once, as the next frame would. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the EditText with this id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends one request through BelriDorApi as the app does and gives the answer's body. */
    public static String call(Consumer<AsyncHttpResponseHandler> request) {
        String[] body = new String[1];
        request.accept(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String response) {
                body[0] = response;
            }

            @Override
            public void onFailure(int status, Header[] headers, String response, Throwable error) {
                body[0] = "failed: " + error;
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    /** Sends one request and checks that the server accepts it (ret 1). */
    public static void accepted(Consumer<AsyncHttpResponseHandler> request) {
        String body = call(request);
        assertTrue(body, body.contains("\"ret\":1,"));
    }

    /** A fresh user, registered through the API with the code the server sent. */
    public static void register(String phone, String pwd) {
        accepted(h -> BelriDorApi.getCode(phone, 1, h));
        accepted(h -> BelriDorApi.register(phone, Integer.parseInt(smsCode(phone)), pwd, "", h));
    }

    /** Lays the view out, tall enough for every row. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** The row at an adapter position after a layout pass. */
    public static View row(RecyclerView rv, int pos) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    /** The text of the view with this id in each row of the list, after a layout pass. */
    public static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(text(rv.findViewHolderForAdapterPosition(i).itemView, id));
        return out;
    }

    /** Runs the main looper for a while, long enough for the answers of the requests on their way. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Pulls the list under R.id.swipe in this view down, as the user's finger would. */
    public static void pull(View screen) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(screen.findViewById(R.id.swipe))).onRefresh();
    }

    /** The list, laid out, stops scrolling (its listeners hear SCROLL_STATE_IDLE). */
    public static void scrollStops(RecyclerView rv) throws Exception {
        layout(rv);
        Method m = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        m.setAccessible(true);
        m.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
    }
}
