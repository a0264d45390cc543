/*
 * Walks one article from the All feed into its detail screen, then comments, deletes that comment,
 * praises the article and opens its second picture, checking each step both on screen and through
 * the server API.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.article.ArticleDetailFragment;
import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An article's detail: comment, delete my comment, praise it; its pictures open in the preview. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest extends CommunityTestBase {

    @Test
    public void commentDeleteCommentPraiseAndPreview() {
        // The other account posts, so the comment and the praise come from me on someone else's
        // article; the two picture URLs give the grid two cells.
        ArticleEntity article = asOther(() -> post("hello", "http://127.0.0.1/a.png", "http://127.0.0.1/b.gif"));
        CommunityFragment community = openCommunity();
        tap(community.allTab);
        // Page 1 of the pager is the All list.
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 1);
        tap(rowOf(all, article).findViewById(R.id.container_comment));
        ArticleDetailFragment f = follow(DetailActivity.class).fragment;
        // An enabled refresh layout is taken as the sign that the detail has loaded.
        waitFor(() -> f.refreshLayout.isEnabled());
        assertEquals("hello", f.contentText.getText().toString());

        Person.type(f.commentInput, "nice");
        tap(f.sendButton);
        waitFor(() -> f.commentAdapter.getData().size() == 1);
        assertEquals(1, api.getArticleComments(article.getId(), 1, 20).blockingFirst().getData().getTotal());

        // Row 0 of the list is the article itself, so row 1 is the new comment; tapping it opens
        // the dialog with the delete button.
        tap(row(f.contentList, 1));
        tap(inDialog(R.id.btnDelete));
        waitFor(() -> f.commentAdapter.getData().isEmpty());
        assertEquals(0, api.getArticleComments(article.getId(), 1, 20).blockingFirst().getData().getTotal());

        // Scrolls back to the article row and asserts it shows before its like icon is tapped.
        row(f.contentList, 0);
        tap(f.likeIcon);
        waitFor(() -> f.article.isPraised());
        assertTrue(api.getArticleDetail(article.getId()).blockingFirst().getData().isThumbUp());
        assertEquals("1", f.praiseCount.getText().toString());

        tap(row(f.imageGrid, 1));
        // Picture 1 of the grid opens the preview on the second of two pictures, 2/2.
        assertEquals("2/2", follow(ImagePreviewActivity.class).counterText.getText().toString());
    }
}
