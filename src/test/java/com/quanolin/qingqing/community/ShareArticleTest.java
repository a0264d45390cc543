/*
 * Installs a package named com.whatsapp, posts an article as the other user and shares it from the
 * all-articles feed through the button just before the last. The relay activity must open, and
 * ShareManager's static media must carry the article's text as title and a link ending in its id.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;
import app.share.ShareManager;

import com.quanolin.qingqing.R;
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
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Robolectric's package manager now reports this package as installed, for the button the
        // tap at count - 2 expects.
        shadowOf(App.getInstance().getPackageManager()).installPackage(whatsapp);
        // Posted by the other user so the sheet's last button is report, as the comment below
        // relies on.
        ArticleEntity article = asOther(() -> post("share me"));
        CommunityFragment community = openCommunity();
        tap(community.allTab);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 1);

        tap(row(all.recyclerView, 0).findViewById(R.id.container_share));
        RecyclerView buttons = (RecyclerView) inDialog(R.id.rv_shares);
        // WhatsApp comes just before the sheet's last (report) button.
        tap(row(buttons, buttons.getAdapter().getItemCount() - 2));
        assertTrue(follow(VTSocialActivity.class) != null);
        // ShareManager.media is static, so it still holds what the button set after the relay
        // screen has started.
        assertEquals("share me", ShareManager.media.getButtonTitle());
        assertTrue(ShareManager.media.getButtonUrl().endsWith("id=" + article.getArticleId()));
    }
}
