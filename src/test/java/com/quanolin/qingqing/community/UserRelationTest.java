/*
 * Gives the other user 21 fans, twenty registered here plus ME, then opens the fans list from that
 * user's page. The first page loads 20, scrolling to the end loads the 21st, and tapping that row
 * opens the profile of the fan it lists.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user page's fans count: the fans listed a page at a time, each row opening that fan's page. */
@RunWith(RobolectricTestRunner.class)
public class UserRelationTest extends CommunityTestBase {

    @Test
    public void fansOfAUserPageAreListedPagedAndOpenTheirPage() {
        // Each iteration registers a fan, names it "Fan i" and follows the other user from that
        // account.
        for (int i = 0; i < 20; i++) {
            register("fan" + i + "@example.com");
            UpdateUserProfileBody body = new UpdateUserProfileBody();
            body.setNickname("Fan " + i);
            api.updateUserInfo(body).blockingFirst();
            api.followUser(otherId, true).blockingFirst();
        }
        login(ME);
        // ME's follow makes the 21st fan, one more than the first page holds.
        api.followUser(otherId, true).blockingFirst();
        UserProfileActivity page = launch(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.EXTRA_UID, otherId));
        // The fans count is tapped only once the page has loaded and shows it.
        waitFor(() -> page.fansLayout != null && page.fansLayout.isShown());
        tap(page.fansLayout);
        UserRelationShipActivity fans = follow(UserRelationShipActivity.class);
        waitFor(() -> fans.adapter.getData().size() == 20);

        // Scrolled to the end, the list asks for the next page.
        row(fans.recyclerView, 19 + fans.adapter.getHeaderLayoutCount());
        fans.recyclerView.scrollToPosition(fans.adapter.getItemCount() - 1);
        waitFor(() -> fans.adapter.getData().size() == 21);
        // Index 20 of the data is the 21st fan; the header rows shift its adapter position.
        int last = 20 + fans.adapter.getHeaderLayoutCount();
        TextView name = row(fans.recyclerView, last).findViewById(R.id.nickname);
        assertEquals("Fan 19", name.getText().toString());
        tap(row(fans.recyclerView, last));
        // The opened page's userId must equal the id of the fan that row lists.
        assertEquals(fans.adapter.getData().get(20).getId(), follow(UserProfileActivity.class).userId);
    }
}
