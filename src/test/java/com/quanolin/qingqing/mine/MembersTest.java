/*
 * Adds extra profiles for the signed-in account on the local server and copies them into Realm,
 * then works the members screen opened from the Mine tab's top grid. The first test enters
 * select-all mode, deletes one profile and checks the server and list counts. It then leaves that
 * mode and taps another profile to make it active, collecting the tab switches posted on RxBus.
 * The second test follows the add row to the first profile-creation step.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.community.ui.MineFragment;
import app.profile2.ProfileGenderFragment;

import bus.RxBus;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.MembersActivity;
import com.quanolin.qingqing.activity.user.AddUserActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import event.TabSwitchEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Members: profiles listed from Realm; one is deleted, another activated on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MembersTest extends MineTestBase {

    /**
     * Creates a profile through api.addUser with a fixed gender, birthday and height, stores the
     * returned entity in Realm so the list can show it, and returns it for later id checks.
     */
    private ProfileEntity member(String name) {
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setNickname(name);
        body.setGender(1);
        body.setBirthday("2000-01-01");
        body.setHeight(160.0);
        ProfileEntity p = api.addUser(body).blockingFirst().getData();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(p));
        return p;
    }

    @Test
    public void deletesOneMemberAndActivatesAnother() {
        member("Ann");
        ProfileEntity bob = member("Bob");
        List<Integer> tabs = new ArrayList<>();
        // Subscribed before the screen opens so no TabSwitchEvent is missed; each event's position
        // is collected in order.
        RxBus.getDefault().toObservable(TabSwitchEvent.class).subscribe(e -> tabs.add(e.getPosition()));
        MineFragment mine = openMineTab();
        MembersActivity members = tapToOpen(mine.getActivity(), entry(mine.topRecycler, mine.getString(R.string.member)));
        settle(1);
        // entry throws AssertionError when no visible row shows the text, so these two calls check
        // that the main profile and the add row are listed.
        entry(members.memberList, "Lee");
        entry(members.memberList, members.getString(R.string.title_add_profile));

        Person.click(members.selectAllText);
        // Select-all is tapped first, and Ann's row is then deleted through its delete icon.
        Person.click(entry(members.memberList, "Ann").findViewById(R.id.icon_delete));
        settle(2);
        // The server keeps two of the three profiles, Lee and Bob, and the list shows those two
        // plus the add row.
        assertEquals(2, api.getUserInfo().blockingFirst().getData().getProfiles().size());
        assertEquals(3, members.memberList.getAdapter().getItemCount());

        // tapAgain waits 900 ms because this view drops a second click within 800 ms, which would
        // leave select-all mode on.
        tapAgain(members.selectAllText);
        Person.click(entry(members.memberList, "Bob").findViewById(R.id.avatar));
        settle(2);
        assertTrue(realm.where(ProfileEntity.class).equalTo("id", bob.getId()).findFirst().isActive());
        // Activating Bob posts exactly one tab switch, to position 0, before the screen finishes.
        assertEquals(List.of(0), tabs);
        assertTrue(members.isFinishing());
    }

    @Test
    public void addingAMemberOpensTheProfileSteps() {
        MineFragment mine = openMineTab();
        MembersActivity members = tapToOpen(mine.getActivity(), entry(mine.topRecycler, mine.getString(R.string.member)));
        settle(1);
        // The add icon inside the add row, not the row itself, starts the add-user screen.
        View add = entry(members.memberList, members.getString(R.string.title_add_profile)).findViewById(R.id.icon_add);
        AddUserActivity adding = tapToOpen(members, add);
        settle(1);
        ProfileGenderFragment first = adding.findFragment(ProfileGenderFragment.class);
        assertNotNull(first);
        // The first step must be the gender fragment, and it must be visible.
        assertTrue(first.getView().isShown());
    }
}
