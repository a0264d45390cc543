package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import body.ArticlePraiseBody;
import body.CommentBody;
import body.RecommendUsersRequest;

import com.quanolin.qingqing.activity.msg.MsgCenterActivity;
import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
import com.quanolin.qingqing.activity.msg.MsgFansActivity;
import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;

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
            return api.followRecommendUsers(follow).blockingFirst();
        });
        MsgEntity summary = api.getMsgsSimple().blockingFirst().getData();
        MsgCenterActivity centre = launch(MsgCenterActivity.class, new Intent().putExtra(MsgCenterActivity.EXTRA_MSG, summary));
        assertEquals(1, centre.entity.getCommentsCount());
        assertEquals(1, centre.entity.getPraisesCount());
        assertEquals(1, centre.entity.getFollowsCount());

        MsgCommentActivity comments = launch(MsgCommentActivity.class, new Intent());
        waitFor(() -> comments.adapter.getData().size() == 1);
        assertEquals("great", comments.adapter.getData().get(0).getContent().getResult());
        MsgPraiseActivity praises = launch(MsgPraiseActivity.class, new Intent());
        waitFor(() -> praises.adapter.getData().size() == 1);
        MsgFansActivity fans = launch(MsgFansActivity.class, new Intent());
        waitFor(() -> fans.adapter.getData().size() == 1);
        assertEquals(otherId, fans.adapter.getData().get(0).getFromUserId());
        MsgNoticeActivity notices = launch(MsgNoticeActivity.class, new Intent());
        waitFor(() -> notices.adapter.getData().size() == 1);
        assertEquals("Welcome to the community", notices.adapter.getData().get(0).getContent().getText());
    }
}
