package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;
import app.share.ShareManager;

import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.share.VTSocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing an article from the feed hands a link card to the share relay screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest extends CommunityTestBase {

    @Test
    public void shareOpensTheRelayWithTheArticleLink() {
        ArticleEntity article = asOther(() -> post("share me"));
        CommunityFragment community = FeedTest.openCommunity(this);
        community.viewPager.setCurrentItem(1);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 1);

        all.adapter.listener.onShareClick(all.adapter.getData().get(0));
        choose("mOnShareItemClickListener", "whatsapp");
        Intent relay = shadowOf(App.getInstance()).getNextStartedActivity();
        while (relay != null && !VTSocialActivity.class.getName().equals(relay.getComponent().getClassName())) {
            relay = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        assertEquals(VTSocialActivity.class.getName(), relay.getComponent().getClassName());
        assertEquals("share me", ShareManager.media.getButtonTitle());
        assertEquals(true, ShareManager.media.getButtonUrl().endsWith("id=" + article.getArticleId()));
    }
}
