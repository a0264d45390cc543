package com.quanolin.qingqing.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.Person;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the account tests: the local server, the main looper, clicks and the next screen. */
abstract class AccountTestBase {
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();
    private static String session;

    @Before
    public void startServer() {
        System.setProperty("api.base.url", ApiServer.start());
        ApiServer.reset();
        session = null;
    }

    /** Runs the main looper with its clock until the server has answered. */
    static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Settles until the condition holds (the first calls of a run are slow); gives up after 50 rounds. */
    static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 50; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle();
        }
        return false;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that {@code from} started, which must be {@code expected}. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertNotNull("no screen started by " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    static void type(View root, int id, String text) {
        Person.type(root.findViewById(id), text);
    }

    /** Clicks as a person would: the app ignores a second click on a view within 800 ms (real time). */
    static void click(View view) {
        Long last = lastClicks.get(view);
        if (last != null) {
            sleep(Math.max(0, 850 - (System.currentTimeMillis() - last)));
        }
        Person.click(view);
        lastClicks.put(view, System.currentTimeMillis());
        settle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The view of the fragment on top of a Fragmentation host, once it is of the given type. */
    static View top(Activity host, Class<?> fragment) {
        Object[] top = new Object[1];
        await(() -> fragment.isInstance(top[0] = ((SupportActivity) host).getTopFragment()));
        assertEquals(fragment, top[0].getClass());
        return ((Fragment) top[0]).getView();
    }

    /** Clicks a view in the dialog shown last (pickers, confirmations). */
    static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the row with exactly this text in the dialog shown last (a picker's wheel). */
    static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        assertEquals("rows reading " + text, 1, found.size());
        click(found.get(0));
    }

    /** Waits for a toast with this text to be the latest one. */
    static void expectToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Calls the server the way another device would (keeping its own session); returns the answer envelope. */
    static JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) {
            c.setRequestProperty("Cookie", session);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null) {
            session = cookie.split(";")[0];
        }
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static int loginCode(String account, String password) throws Exception {
        return call("POST", "auth/login", "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}")
                .get("code").getAsInt();
    }
}
