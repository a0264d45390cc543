/*
 * Revisits the Community tab through visitCommunity and checks when the fragment's switch dialog
 * exists and shows. There is no dialog until the server has a move pending, it shows once after
 * moveToForum, and it is not shown again after OK has stored the new forum.
 */
package com.quanolin.qingqing.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.community.ui.CommunityFragment;
import app.util.UserHelper;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The forum-switch dialog shows only while the server has a switch pending, once, and OK settles it. */
@RunWith(RobolectricTestRunner.class)
public class ForumSwitchTest extends CommunityTestBase {

    @Test
    public void switchDialogShowsOnlyWhileASwitchIsPending() {
        MainActivity main = launch(MainActivity.class, new Intent());
        CommunityFragment community = visitCommunity(main);
        // A second visit with nothing pending must still create no dialog.
        visitCommunity(main);
        assertNull(community.switchDialog);

        // The server now holds a pending move of my account to forum 2.
        ApiServer.moveToForum(ME, 2);
        visitCommunity(main);
        AlertDialog dialog = community.switchDialog;
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !UserHelper.isNeedUpdate());
        assertEquals(2, UserHelper.getForum());
        // After OK, the local forum is 2 and the server's forum query returns -1.
        assertEquals(-1, (int) api.queryForum().blockingFirst().getData());

        visitCommunity(main);
        // The next visit keeps the same dialog object without showing it again.
        assertSame(dialog, community.switchDialog);
        assertFalse(dialog.isShowing());
    }

    /** Home, then the Community tab (each tab takes one tap per 0.8 s). */
    private static CommunityFragment visitCommunity(MainActivity main) {
        tap(main.findViewById(R.id.tab_home));
        // Four seconds on Home lets the next tab tap clear the 0.8 s limit.
        settle(4);
        tap(main.findViewById(R.id.tab_moment));
        settle(1);
        return main.findFragment(CommunityFragment.class);
    }
}
