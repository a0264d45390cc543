package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import app.util.UserHelper;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.RecommendUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community tab offers the active writers to follow; confirming follows them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserTest extends CommunityTestBase {

    @Test
    public void confirmFollowsTheRecommendedUsers() {
        asOther(() -> post("from other"));
        UserHelper.setShowRecommend(true);
        openCommunity();
        RecommendUserActivity activity = follow(RecommendUserActivity.class);
        assertEquals(1, activity.adapter.getSelectedIds().size());
        Person.assertUsable(row(activity.recyclerView, 0).findViewById(R.id.icon_selected));
        tap(activity.confirmButton);
        waitFor(activity::isFinishing);
        assertEquals("from other", api.communityArticles("follow", 1, 20).blockingFirst().getData().getList().get(0).getText());
    }
}
