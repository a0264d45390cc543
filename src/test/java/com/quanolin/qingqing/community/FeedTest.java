/*
 * Fills the All feed with 25 posts by the other account, one of mine with two pictures, and an
 * advertisement. It then checks the banner, my row's photos, liking my post, paging and the Follow
 * feed. The All list loads 20 articles at first, with the banner as one header row, and loads the
 * remaining 6 when scrolled to its end.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.article.ArticleListFragment;
import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends CommunityTestBase {

    @Test
    public void allShowsRowsWithPhotosAndLikesUnderBannerAndFollowShowsMine() {
        asOther(() -> {
            for (int i = 0; i < 25; i++) {
                post("post " + i);
            }
            return null;
        });
        ArticleEntity mine = post("mine", "http://127.0.0.1/a.png", "http://127.0.0.1/b.png");
        // The advertisement is added for the device's language and must appear as the banner
        // header.
        ApiServer.addAdvertisement(Locale.getDefault().getLanguage(), "Sale", "http://example.com/sale", "http://example.com/a.png");
        CommunityFragment community = openCommunity();
        Person.assertUsable(community.sendIcon);

        tap(community.allTab);
        ArticleListFragment all = (ArticleListFragment) community.pagerAdapter.getItem(1);
        // A count of 20 articles plus one header means the first page has loaded and the banner is
        // counted as a header row.
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 20 && all.adapter.getHeaderLayoutCount() == 1);
        Person.assertUsable(all.banner);
        View first = rowOf(all, mine);
        assertEquals("mine", ((TextView) first.findViewById(R.id.text_content)).getText().toString());
        RecyclerView photos = first.findViewById(R.id.list_photo);
        // Both pictures of my post are laid out as children of the photo list.
        assertEquals(2, photos.getChildCount());
        Person.assertUsable(photos.getChildAt(1));

        tap(first.findViewById(R.id.icon_like));
        waitFor(() -> "1".contentEquals(((TextView) rowOf(all, mine).findViewById(R.id.text_like)).getText()));
        assertTrue(api.getArticleDetail(mine.getArticleId()).blockingFirst().getData().isThumbUp());

        // Position 20 is the last row of the first page, 19 articles after the header; scrolling
        // there must load the next page, giving 20 + 6 = 26.
        row(all.recyclerView, 20);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 26);

        tap(community.followTab);
        ArticleListFragment follow = (ArticleListFragment) community.pagerAdapter.getItem(0);
        // The Follow page, at pager index 0, must list exactly one article, mine, and none of the
        // other account's 25.
        waitFor(() -> follow.adapter != null && follow.adapter.getData().size() == 1);
        assertEquals("mine", ((TextView) row(follow.recyclerView, 0).findViewById(R.id.text_content)).getText().toString());
    }
}
