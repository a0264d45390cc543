/*
 * Registers Cathy, Carl and Bob, then as ME opens user search from the community tab. A blank
 * keyword must leave the search unset and the results empty; "Ca" must return exactly Cathy and
 * Carl, and tapping Cathy must open the page of the uid her registration returned.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.community.ui.CommunityFragment;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.UserSearchActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community tab's search icon: users found by nickname, each opening their page. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest extends CommunityTestBase {

    @Test
    public void searchIconFindsUsersByNicknameAndOpensTheirPage() {
        // Only Cathy's uid is kept, to check the page her row opens.
        String cathy = named("cathy@example.com", "Cathy");
        named("carl@example.com", "Carl");
        named("bob@example.com", "Bob");
        login(ME);
        CommunityFragment community = openCommunity();
        tap(community.searchIcon);
        UserSearchActivity search = follow(UserSearchActivity.class);

        // A single space counts as blank: the keyword stays null and no request fills the results.
        Person.type(search.searchInput, " ");
        pressSearch(search.searchInput);
        // Lets any request the blank search might have started come back before the assertions.
        settle(1);
        assertNull(search.keyword);
        assertTrue(search.resultAdapter.getData().isEmpty());

        Person.type(search.searchInput, "Ca");
        pressSearch(search.searchInput);
        // "Ca" matches Cathy and Carl but not Bob, so the results settle at two.
        waitFor(() -> search.resultAdapter.getData().size() == 2);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            // Result rows start after the adapter's header rows, hence the offset.
            View row = row(search.resultList, i + search.resultAdapter.getHeaderLayoutCount());
            rows.put(((TextView) row.findViewById(R.id.text_name)).getText().toString(), row);
        }
        // Exact set equality, so ME and Bob must not match "Ca".
        assertEquals(java.util.Set.of("Cathy", "Carl"), rows.keySet());
        tap(rows.get("Cathy"));
        assertEquals(cathy, follow(UserProfileActivity.class).userId);
    }

    /**
     * Registers the email, sets the nickname through the API and returns the uid from the
     * registration.
     */
    private String named(String email, String nickname) {
        String id = register(email).getUid();
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname(nickname);
        api.updateUserInfo(body).blockingFirst();
        return id;
    }

    /** The keyboard's search key, pressed on a field that shows. */
    private static void pressSearch(EditText field) {
        // Fails first if the field is not usable, so the key press is never sent to a hidden
        // field.
        Person.assertUsable(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(0);
    }
}
