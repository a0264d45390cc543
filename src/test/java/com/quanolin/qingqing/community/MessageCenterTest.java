/*
 * Has the other account comment on, praise and follow me, then opens the message centre from the
 * Community tab and checks its counts and each list it opens. The centre's first three rows are
 * the comment, praise and follower messages, each counted as 1, and the fourth opens the notices,
 * where the welcome notice waits. Each list is opened by tapping a centre row and reached with
 * follow, waiting until its adapter holds one message. The row(...) calls without an assertion
 * only check that the row shows.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.community.ui.CommunityFragment;

import body.ArticlePraiseBody;
import body.CommentBody;
import body.RecommendUsersRequest;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.msg.MsgCenterActivity;
import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
import com.quanolin.qingqing.activity.msg.MsgFansActivity;
import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another user comments on, praises and follows me: the centre counts them and each list shows them (and the welcome notice). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends CommunityTestBase {

    @Test
    public void centreCountsAndListsShowTheMessages() {
        ArticleEntity mine = post("mine");
        asOther(() -> {
            CommentBody comment = new CommentBody();
            comment.setContent("great");
            api.createArticleComment(mine.getArticleId(), comment).blockingFirst();
            ArticlePraiseBody praise = new ArticlePraiseBody();
            praise.setPraised(0);
            api.articlePraise(mine.getArticleId(), praise).blockingFirst();
            RecommendUsersRequest follow = new RecommendUsersRequest();
            follow.setUserIds(Collections.singletonList(myId));
            // The supplier returns the follow call's result only because asOther needs a value.
            return api.followRecommendUsers(follow).blockingFirst();
        });
        CommunityFragment community = openCommunity();
        // Waits for the fragment's message field to be set before the entry is tapped.
        waitFor(() -> community.message != null);
        // Tapping the ads container must start the message centre, which follow then opens.
        tap(community.adsContainer);
        MsgCenterActivity centre = follow(MsgCenterActivity.class);
        // Rows 0 to 2 must each count one message; the notice row's count is not checked.
        for (int i = 0; i < 3; i++) {
            assertEquals("1", count(centre.recyclerView, i));
        }

        tap(row(centre.recyclerView, 0));
        MsgCommentActivity comments = follow(MsgCommentActivity.class);
        waitFor(() -> comments.adapter.getData().size() == 1);
        assertEquals("great", ((TextView) row(comments.recyclerView, 0).findViewById(R.id.tv_title)).getText().toString());

        // The centre's views remain reachable after a list opens, so the next row is tapped on the
        // centre itself.
        tap(row(centre.recyclerView, 1));
        MsgPraiseActivity praises = follow(MsgPraiseActivity.class);
        waitFor(() -> praises.adapter.getData().size() == 1);
        row(praises.recyclerView, 0);

        tap(row(centre.recyclerView, 2));
        MsgFansActivity fans = follow(MsgFansActivity.class);
        waitFor(() -> fans.adapter.getData().size() == 1);
        // The follower message names the other account as its sender.
        assertEquals(otherId, fans.adapter.getData().get(0).getFromUserId());
        row(fans.recyclerView, 0);

        tap(row(centre.recyclerView, 3));
        MsgNoticeActivity notices = follow(MsgNoticeActivity.class);
        waitFor(() -> notices.adapter.getData().size() == 1);
        assertEquals("Welcome to the community", notices.adapter.getData().get(0).getContent().getText());
        row(notices.recyclerView, 0);
    }

    /**
     * Reads a centre row's count text after scrolling to that row.
     */
    private static String count(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.count_text)).getText().toString();
    }
}
