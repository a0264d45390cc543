package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The community tab: "all" pages 20 articles at a time under the banner; "follow" lists mine. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends CommunityTestBase {

    /** The community tab of a started MainActivity (loaded there if the main screen lacks it). */
    static CommunityFragment openCommunity(CommunityTestBase test) {
        MainActivity main = test.launch(MainActivity.class, new Intent());
        CommunityFragment community = main.findFragment(CommunityFragment.class);
        if (community == null) {
            community = CommunityFragment.newInstance();
            main.loadRootFragment(R.id.main_container, community);
        } else {
            main.selectTab(2);
        }
        settle(1);
        return community;
    }

    @Test
    public void allPagesArticlesUnderBannerAndFollowShowsMine() {
        asOther(() -> {
            for (int i = 0; i < 25; i++) {
                post("post " + i);
            }
            return null;
        });
        post("mine");
        ApiServer.addAdvertisement(Locale.getDefault().getLanguage(), "Sale", "http://example.com/sale", "http://example.com/a.png");
        CommunityFragment community = openCommunity(this);
        assertEquals(View.VISIBLE, community.sendIcon.getVisibility());

        community.viewPager.setCurrentItem(1);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 20);
        waitFor(() -> all.adapter.getHeaderLayoutCount() == 1);
        all.loadMoreData();
        waitFor(() -> all.adapter.getData().size() == 26);
        assertTrue(all.adapter.getData().stream().anyMatch(a -> "mine".equals(a.getText())));

        ArticleListFragment follow = (ArticleListFragment) community.pagerAdapter.getItem(0);
        waitFor(() -> follow.adapter != null && follow.adapter.getData().size() == 1);
        assertTrue(follow.adapter.getData().get(0).getUserInfo().getUid().equals(myId));
    }
}
