package com.quanolin.qingqing.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import app.community.ui.MineFragment;

import app.model.UserInfo;
import app.util.UserHelper;

import body.EmailRegisterBody;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * A signed-in account on the local server with a complete main profile stored in Realm, and the
 * ways a person reaches the Mine screens: the Mine tab, its rows and grid entries, the screens they
 * open.
 */
public abstract class MineTestBase {
    protected ServiceApi api;
    protected Realm realm;
    protected ProfileEntity profile;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        System.setProperty("api.base.url", ApiServer.start());
        System.setProperty("oss.endpoint", ApiServer.baseUrl() + "oss");
        api = App.getInstance().getAppComponent().provideServiceApi();
        EmailRegisterBody account = new EmailRegisterBody();
        account.setEmail("mine@example.com");
        account.setPassword("secret1");
        UserInfo user = api.userRegisterWithEmail(account).blockingFirst().getData();
        UserHelper.saveUserInfo(user);
        UserHelper.setFullInfoDone();
        String id = api.getUserInfo().blockingFirst().getData().getProfiles().get(0).getId();
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname("Lee");
        body.setGender(0);
        body.setBirthday("1990-01-01");
        body.setHeight(175.0);
        body.setWeightUnit(3);
        profile = api.updateProfileInfo(id, body).blockingFirst().getData();
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.deleteAll();
            r.copyToRealmOrUpdate(user);
            r.copyToRealmOrUpdate(profile);
        });
    }

    @After
    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        ApiServer.stop();
        ApiServer.reset();
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent.setClass(App.getInstance(), type)).setup();
        controllers.add(c);
        return c.get();
    }

    /** The main screen on its Mine tab, tapped as a person does. */
    protected MineFragment openMineTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        settle(1);
        Person.click(main.findViewById(R.id.tab_mine));
        settle(1);
        return main.findFragment(MineFragment.class);
    }

    /** Taps the view and opens the screen that the tap starts, as Android would. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A tapToOpen(Activity from, View view) {
        Person.click(view);
        settle(1);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the tap opened no screen", next);
        try {
            return launch((Class<A>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entry of a list or grid that shows this text, scrolled to and shown. */
    protected static View entry(ViewGroup list, String text) {
        Person.assertUsable(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = withText(list.getChildAt(i), text);
            if (found != null) {
                Person.assertUsable(list.getChildAt(i));
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps an item of the list the dialog showing last offers: the list takes the tap on its row. */
    protected static void pickInDialog(int position) {
        settle(1);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Person.assertUsable(items);
        Person.assertUsable(items.getChildAt(position));
        items.performItemClick(items.getChildAt(position), position, position);
        settle(1);
    }

    /** Taps a view tapped a moment ago once more: its clicks are throttled to one in 800 ms. */
    protected static void tapAgain(View view) {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Person.click(view);
    }

    /** Drags a finger across the view by dx pixels, slowly, as a person sets a ruler. */
    protected static void drag(View view, int dx) {
        Person.assertUsable(view);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle(1);
    }

    /** The stored main profile as the server now has it. */
    protected ProfileEntity serverProfile() {
        return api.getUserInfo().blockingFirst().getData().getProfiles().get(0);
    }

    /** Runs the main looper for seconds of clock, letting requests answer. */
    protected static void settle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
