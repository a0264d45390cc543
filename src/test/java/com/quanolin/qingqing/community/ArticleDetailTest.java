package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.article.ArticleDetailFragment;

import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An article's detail: comment, delete my comment, praise it; its pictures open in the preview. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest extends CommunityTestBase {

    @Test
    public void commentDeleteCommentAndPraise() {
        ArticleEntity article = asOther(() -> post("hello"));
        DetailActivity detail = launch(DetailActivity.class, new Intent().putExtra(DetailActivity.ARTICLE_KEY, article));
        ArticleDetailFragment f = detail.fragment;
        waitFor(() -> f.refreshLayout.isEnabled());
        assertEquals("hello", f.contentText.getText().toString());

        f.commentInput.setText("nice");
        f.sendComment(null);
        waitFor(() -> f.commentAdapter.getData().size() == 1);
        assertEquals(1, api.getArticleComments(article.getId(), 1, 20).blockingFirst().getData().getTotal());

        f.deleteComment(f.commentAdapter.getData().get(0));
        waitFor(() -> f.commentAdapter.getData().isEmpty());
        assertEquals(0, api.getArticleComments(article.getId(), 1, 20).blockingFirst().getData().getTotal());

        f.toggleLike(null);
        waitFor(() -> f.article.isPraised());
        assertTrue(api.getArticleDetail(article.getId()).blockingFirst().getData().isThumbUp());
        assertEquals(1, f.article.getPraiseCount());

        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.gif"));
        ImagePreviewActivity preview = launch(ImagePreviewActivity.class, new Intent()
                .putExtra(ImagePreviewActivity.IMAGES_KEY, pictures).putExtra(ImagePreviewActivity.CURRENT_KEY, 1));
        assertEquals("2/2", preview.counterText.getText().toString());
    }
}
