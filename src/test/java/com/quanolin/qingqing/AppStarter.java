/*
 * Runs the app against a local ApiServer as a chain of screens: each round builds the activity
 * named by the current intent, drains the main looper, captures its window, then takes the intent
 * that activity started as the next round's input. When nothing was started but a new dialog is
 * showing, the dialog is captured and its agree view clicked, and the started intent is read
 * again. The screen counter, shared by the loop and show, numbers both the printed headings and
 * the PNG names.
 */
package com.quanolin.qingqing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What ./start.sh runs: the app under Robolectric from App through SplashActivity (or the named
 * activity with its extras), following every activity the app starts. Each screen's class and
 * texts are printed and its window saved to target/screens/NN-Name.png. A dialog that waits for
 * the person is shown the same way and then agreed to. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {
    /**
     * Counts captures, dialogs included; because the loop stops once it reaches 30, a cycle of
     * screens that keep starting each other still ends.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // One base URL feeds both the API and the storage endpoint, so every call the app makes
        // reaches the local server; both must be set before the first activity is built.
        String baseUrl = ApiServer.start();
        System.setProperty("api.base.url", baseUrl);
        System.setProperty("oss.endpoint", baseUrl + "oss");
        // With no start.args, "".split gives one empty string, so args[0] is empty and
        // SplashActivity is used; "LoginActivity flag=true" gives the name LoginActivity and one
        // boolean extra.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        String name = args[0].isEmpty() ? "SplashActivity" : args[0];
        Intent intent = new Intent().setComponent(new ComponentName("com.quanolin.qingqing", resolve(name)));
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            // A word without "=" still becomes an extra, holding the empty string.
            putExtra(intent, pair[0], pair.length > 1 ? pair[1] : "");
        }
        // The folder must exist before the first PNG, since FileOutputStream does not create
        // parent directories.
        new File("target/screens").mkdirs();
        Dialog answered = null;
        while (intent != null && screen < 30) {
            // asSubclass throws ClassCastException if the resolved class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the last dialog even on later screens; comparing
            // with answered keeps one dialog from being captured and clicked again and again.
            if (next == null && dialog != null && dialog.isShowing() && dialog != answered) {
                show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                answered = dialog;
                View agree = findAgree(dialog.getWindow().getDecorView());
                if (agree != null) {
                    System.out.println("  (agreed)");
                    // Person.click fails the run if the agree view is hidden or has no size.
                    Person.click(agree);
                    settle();
                    // The click may start the next screen, so the started intent is read once
                    // more.
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
            intent = next;
        }
        ApiServer.stop();
    }

    /**
     * A name with a dot is taken as a full class name; otherwise each package is tried in order
     * and the first hit wins, so "LoginActivity" fails under activity and resolves under
     * activity.login.
     */
    private static String resolve(String name) {
        if (name.contains(".")) {
            return name;
        }
        for (String pkg : new String[]{"activity", "activity.login", "activity.mine", "activity.weighing",
                "activity.baby", "activity.community", "activity.trend", "activity.user", "activity.msg",
                "activity.html", "activity.feedback", "activity.pdf"}) {
            try {
                return Class.forName("com.quanolin.qingqing." + pkg + "." + name).getName();
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // One to nine digits always fit an int, so parseInt cannot overflow; an eleven-digit phone
        // number stays a String extra.
        if (value.matches("-?\\d{1,9}")) {   // longer digit strings (phone numbers) stay text
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.startsWith("[") && value.endsWith("]")) {
            java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<>();
            for (String part : value.substring(1, value.length() - 1).split(",")) {
                uris.add(android.net.Uri.parse(part));
            }
            intent.putExtra(key, uris);
        } else {
            intent.putExtra(key, value);
        }
    }

    /** Runs the main looper, with the clock, until the background calls have answered. */
    private static void settle() throws InterruptedException {
        // Thirty rounds move the looper clock 3 seconds while sleeping about 0.6 seconds of real
        // time, so replies from background threads can post their callbacks.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(String title, View root) throws Exception {
        screen++;
        System.out.println("== " + screen + " " + title);
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out is
        // drawn as 1x1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two-digit numbering keeps files in capture order, e.g. screen 7 of LoginActivity gives
        // 07-LoginActivity.png.
        try (FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d-%s.png", screen, title))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View findAgree(View view) {
        // An id above zero excludes views without an id, whose entry name lookup would throw.
        if (view.getId() > 0 && view.isClickable()) {
            String id = view.getResources().getResourceEntryName(view.getId());
            // Matches btn_agree but not btn_dis_agree, which also contains "agree".
            if (id.contains("agree") && !id.contains("dis")) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order; the first match found is returned.
                View found = findAgree(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
