package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posting text with a photo: the photo goes to OSS, the article comes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleTest extends CommunityTestBase {

    @Test
    public void postsTextWithUploadedPhoto() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        MsgSendActivity send = launch(MsgSendActivity.class, new Intent());
        LocalMedia media = LocalMedia.create();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        send.photoAdapter.getMedias().add(media);
        send.contentInput.setText("my first post");
        assertEquals("13/500", send.counterText.getText().toString());

        send.sendButton.performClick();
        waitFor(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        ArticleEntity article = shadowOf(send).getResultIntent().getParcelableExtra("result");
        assertEquals("my first post", article.getText());
        assertEquals(1, article.getPictures().size());
        assertTrue(api.communityArticles("all", 1, 20).blockingFirst().getData().getList().stream()
                .anyMatch(a -> a.getArticleId().equals(article.getArticleId())));
    }
}
