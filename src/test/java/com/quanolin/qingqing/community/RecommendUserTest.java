/*
 * Three users register, set nicknames and post, then ME opens the community tab with the
 * recommendation flag set, which brings up RecommendUserActivity. Cells are keyed by the name they
 * show, one is unpicked, and confirming is checked against ME's follow list read back through the
 * API.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.util.UserHelper;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community tab offers the active writers to follow, each cell named; confirming follows the picked ones. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserTest extends CommunityTestBase {

    @Test
    public void confirmFollowsThePickedRecommendedUsers() {
        for (String name : new String[] {"Ann", "Bob", "Cy"}) {
            // Each user posts so that it can appear among the active writers the screen
            // recommends.
            register(name.toLowerCase() + "@example.com");
            UpdateUserProfileBody body = new UpdateUserProfileBody();
            body.setNickname(name);
            api.updateUserInfo(body).blockingFirst();
            post("from " + name);
        }
        // Switches the session back to ME after the three registrations, so the follows belong to
        // ME.
        login(ME);
        // Without this flag the community tab does not open the recommendation screen.
        UserHelper.setShowRecommend(true);
        openCommunity();
        RecommendUserActivity activity = follow(RecommendUserActivity.class);
        // Cells are keyed by displayed name because the test does not rely on the order in which
        // users are recommended.
        Map<String, View> cells = new HashMap<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            View cell = row(activity.recyclerView, i);
            TextView name = cell.findViewById(R.id.text_name);
            Person.assertUsable(name);
            Person.assertUsable(cell.findViewById(R.id.icon_selected));
            cells.put(name.getText().toString(), cell);
        }
        // containsAll, not equality, since other active writers may be listed too.
        assertEquals(true, cells.keySet().containsAll(Set.of("Ann", "Bob", "Cy")));

        tap(cells.get("Bob"));
        View bob = row(activity.recyclerView, activity.recyclerView.getChildAdapterPosition(cells.get("Bob")));
        // Cells start picked; tapping Bob unpicks him, hiding the check icon and dimming the cell
        // to half opacity.
        assertEquals(View.GONE, bob.findViewById(R.id.icon_selected).getVisibility());
        assertEquals(0.5f, bob.getAlpha(), 0f);
        tap(activity.confirmButton);
        waitFor(activity::isFinishing);
        // First page of up to 20 users ME follows; Bob must be absent because he was unpicked.
        Set<String> followed = api.getUserRelations(myId, "follow", 1, 20).blockingFirst().getData().getList().stream()
                .map(u -> u.getUsername()).collect(Collectors.toSet());
        assertEquals(true, followed.containsAll(Set.of("Ann", "Cy")));
        assertEquals(false, followed.contains("Bob"));
    }
}
