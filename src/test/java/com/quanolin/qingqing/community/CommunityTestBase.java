package com.quanolin.qingqing.community;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.model.UserInfo;
import app.util.UserHelper;

import body.ArticleRequest;
import body.EmailRegisterBody;
import body.LoginBody;

import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** Two accounts on the local server, "other" and the signed-in "me" (with a scale, so logged in). */
public abstract class CommunityTestBase {
    protected static final String ME = "me@example.com";
    protected static final String OTHER = "other@example.com";
    protected ServiceApi api;
    protected String otherId;
    protected String myId;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        System.setProperty("api.base.url", ApiServer.start());
        System.setProperty("oss.endpoint", ApiServer.baseUrl() + "oss");
        ApiServer.reset();
        api = App.getInstance().getAppComponent().provideServiceApi();
        otherId = register(OTHER).getUid();
        UserInfo me = register(ME);
        myId = me.getUid();
        UserHelper.saveUserInfo(me);
        UserHelper.setInitVendor(22);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(me));
        realm.close();
    }

    @After
    public void stop() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    private UserInfo register(String email) {
        EmailRegisterBody body = new EmailRegisterBody();
        body.setEmail(email);
        body.setPassword("secret1");
        return api.userRegisterWithEmail(body).blockingFirst().getData();
    }

    /** Runs the call with the other account signed in, then signs me in again. */
    protected <T> T asOther(java.util.function.Supplier<T> call) {
        login(OTHER);
        try {
            return call.get();
        } finally {
            login(ME);
        }
    }

    private void login(String email) {
        LoginBody body = new LoginBody();
        body.setAccount(email);
        body.setPassword("secret1");
        api.login(body).blockingFirst();
    }

    protected ArticleEntity post(String text) {
        ArticleRequest request = new ArticleRequest();
        request.setText(text);
        request.setPublicFlag(true);
        return api.createArticle(request).blockingFirst().getData();
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent.setClass(App.getInstance(), type)).setup();
        controllers.add(c);
        settle(1);
        return c.get();
    }

    /** Runs the main looper (with real time for the server thread) until the check holds. */
    protected static void waitFor(BooleanSupplier check) {
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            settle(0);
        }
        if (!check.getAsBoolean()) {
            throw new AssertionError("not reached in time");
        }
    }

    /** Answers the latest dialog as a tap would: its listener field (by name) gets the choice. */
    @SuppressWarnings("unchecked")
    protected static void choose(String listenerField, Object choice) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        try {
            java.lang.reflect.Field f = dialog.getClass().getDeclaredField(listenerField);
            f.setAccessible(true);
            Object listener = f.get(dialog);
            java.lang.reflect.Method m = listener.getClass().getInterfaces()[0].getMethods()[0];
            m.setAccessible(true);
            m.invoke(listener, choice);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle(0);
    }

    protected static void settle(int seconds) {
        for (int i = 0; i <= seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
