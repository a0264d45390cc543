/*
 * Posts one article as the other user and one as ME, then works both through the share sheet of
 * the all-articles list. The report is confirmed by the server marking the other article as spam,
 * and the deletion by the article leaving both the feed and the server's list.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the feed's share sheet: "report" reports another user's article and deletes my own. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndDeleteTest extends CommunityTestBase {

    @Test
    public void reportOthersArticleAndDeleteMine() {
        // Posted as the other user so its share sheet ends with report rather than delete.
        ArticleEntity theirs = asOther(() -> post("theirs"));
        ArticleEntity mine = post("mine");
        CommunityFragment community = openCommunity();
        tap(community.allTab);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 2);

        tap(rowOf(all, theirs).findViewById(R.id.container_share));
        tap(lastShareButton());
        // Reporting opens an action sheet of reasons; the test picks the one at position 1.
        tap(row((RecyclerView) inDialog(R.id.list_action_sheet), 1));
        // The article detail is read as its owner until the server's spam value becomes 1.
        waitFor(() -> asOther(() -> api.getArticleDetail(theirs.getArticleId()).blockingFirst().getData().getSpam()) == 1);

        tap(rowOf(all, mine).findViewById(R.id.container_share));
        tap(lastShareButton());
        // Deleting needs no further confirmation here; the list drops the article once the server
        // has removed it.
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 1);
        assertEquals("theirs", all.adapter.getData().get(0).getText());
        // The deletion must also reach the server, not only the adapter.
        assertFalse(api.communityArticles("all", 1, 20).blockingFirst().getData().getList().stream()
                .anyMatch(a -> a.getArticleId().equals(mine.getArticleId())));
    }

    /** The share sheet's last button: delete for my own article, report for another's. */
    static android.view.View lastShareButton() {
        RecyclerView buttons = (RecyclerView) inDialog(R.id.rv_shares);
        // Position getItemCount() - 1 is the last button, for example 4 when the sheet shows five.
        return row(buttons, buttons.getAdapter().getItemCount() - 1);
    }
}
