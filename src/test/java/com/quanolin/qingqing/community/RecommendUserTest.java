package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Confirming the recommended users follows them, so their articles reach my "follow" list. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserTest extends CommunityTestBase {

    @Test
    public void confirmFollowsTheRecommendedUsers() {
        asOther(() -> post("from other"));
        List<RecommendUserEntity> users = api.getRecommendUsers().blockingFirst().getData();
        assertEquals(otherId, users.get(0).getUserId());
        RecommendUserActivity activity = launch(RecommendUserActivity.class,
                new Intent().putParcelableArrayListExtra(RecommendUserActivity.USERS_KEY, new ArrayList<>(users)));
        assertEquals(1, activity.adapter.getSelectedIds().size());

        activity.confirmButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals("from other", api.communityArticles("follow", 1, 20).blockingFirst().getData().getList().get(0).getText());
    }
}
