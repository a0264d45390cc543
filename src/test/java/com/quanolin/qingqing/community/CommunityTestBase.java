package com.quanolin.qingqing.community;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import app.model.UserInfo;
import app.util.UserHelper;

import body.ArticleRequest;
import body.EmailRegisterBody;
import body.LoginBody;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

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

    protected UserInfo register(String email) {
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

    protected void login(String email) {
        LoginBody body = new LoginBody();
        body.setAccount(email);
        body.setPassword("secret1");
        api.login(body).blockingFirst();
    }

    protected ArticleEntity post(String text, String... pictures) {
        ArticleRequest request = new ArticleRequest();
        request.setText(text);
        request.setPictures(java.util.Arrays.asList(pictures));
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

    /** The community tab, opened as a person does: the main screen, then its Community tab. */
    protected CommunityFragment openCommunity() {
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tab_moment));
        settle(1);
        return main.findFragment(CommunityFragment.class);
    }

    /** Taps a view that shows and lets the app answer. */
    protected static void tap(View view) {
        Person.click(view);
        settle(0);
    }

    /** Taps a row of a dialog's list that shows, delivered as the list delivers a tap on a row. */
    protected static void tapItem(android.widget.ListView list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        Person.assertUsable(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        settle(0);
    }

    /** The row at a list position, scrolled to as a person would. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(0);
        View row = list.getLayoutManager().findViewByPosition(position);
        Person.assertUsable(row);
        return row;
    }

    /** The feed row of an article, scrolled to. */
    protected static View rowOf(ArticleListFragment list, ArticleEntity article) {
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (list.adapter.getData().get(i).getArticleId().equals(article.getArticleId())) {
                return row(list.recyclerView, i + list.adapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError(article.getText() + " not listed");
    }

    /** A view of the dialog showing last. */
    protected static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The screen the app started last of this type, opened as Android would. */
    protected <A extends Activity> A follow(Class<A> type) {
        Intent next;
        do {
            next = shadowOf(App.getInstance()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        if (next == null) {
            throw new AssertionError(type.getSimpleName() + " not started");
        }
        return launch(type, next);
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
