package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the feed's share sheet: "report" reports another user's article and deletes my own. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndDeleteTest extends CommunityTestBase {

    @Test
    public void reportOthersArticleAndDeleteMine() {
        ArticleEntity theirs = asOther(() -> post("theirs"));
        ArticleEntity mine = post("mine");
        CommunityFragment community = FeedTest.openCommunity(this);
        community.viewPager.setCurrentItem(1);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 2);

        all.adapter.listener.onShareClick(find(all, theirs.getArticleId()));
        choose("mOnShareItemClickListener", "report");
        choose("mOnActionClickListener", 1);
        waitFor(() -> asOther(() -> api.getArticleDetail(theirs.getArticleId()).blockingFirst().getData().getSpam()) == 1);

        all.adapter.listener.onShareClick(find(all, mine.getArticleId()));
        choose("mOnShareItemClickListener", "report");
        waitFor(() -> all.adapter.getData().size() == 1);
        assertEquals("theirs", all.adapter.getData().get(0).getText());
        assertFalse(api.communityArticles("all", 1, 20).blockingFirst().getData().getList().stream()
                .anyMatch(a -> a.getArticleId().equals(mine.getArticleId())));
    }

    private static ArticleEntity find(ArticleListFragment list, String id) {
        return list.adapter.getData().stream().filter(a -> a.getArticleId().equals(id)).findFirst().get();
    }
}
