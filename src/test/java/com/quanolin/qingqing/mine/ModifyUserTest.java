/*
 * Goes from the Mine tab to the user page to the edit screen with tapToOpen, then edits the main
 * profile. The avatar path chains two results by hand. The edit screen's request launches the
 * picture selector, and the selector's ACTION_GET_CONTENT request is answered with a temporary
 * PNG. The selector's result then goes back to the edit screen. After submit, the name and avatar
 * are checked on the server and the name in Realm. The second test, under an Arabic locale, picks
 * a year in the date dialog and checks the birthday string the server stores.
 */
package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.community.ui.MineFragment;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.mine.UserActivity;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Editing the main profile: the new avatar goes to OSS first, then the profile to the server and Realm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ModifyUserTest extends MineTestBase {

    @Test
    public void nameAndAvatarAreSaved() throws Exception {
        MineFragment mine = openMineTab();
        UserActivity user = tapToOpen(mine.getActivity(), mine.userInfoLayout);
        settle(1);
        ModifyUserActivity edit = tapToOpen(user, user.editText);
        // The name field starts with the nickname set in signIn.
        assertEquals("Lee", edit.nameInput.getText().toString());

        Person.click(edit.avatarImage);
        pickInDialog(1);
        // launch calls setClass on the intent it receives, so the selector gets a copy and pick
        // stays unchanged for receiveResult below.
        Intent pick = requestFor(edit, PictureSelectorTransparentActivity.class.getName());
        PictureSelectorTransparentActivity picker = launch(PictureSelectorTransparentActivity.class, new Intent(pick));
        settle(1);
        File photo = File.createTempFile("avatar", ".png");
        // createTempFile has already made an empty file, so REPLACE_EXISTING is needed or
        // Files.copy throws FileAlreadyExistsException.
        Files.copy(Paths.get("src/main/res/drawable/ic_add_photo.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(picker).receiveResult(requestFor(picker, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Polls for up to 20 seconds of looper time and stops as soon as the selector is
        // finishing.
        for (int i = 0; i < 20 && !picker.isFinishing(); i++) {
            settle(1);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle(1);

        Person.type(edit.nameInput, "Kim");
        Person.click(edit.submitButton);
        // Three seconds leave room for the avatar upload and the profile save that follows it.
        settle(3);
        ProfileEntity saved = serverProfile();
        assertEquals("Kim", saved.getNickname());
        // signIn points oss.endpoint at ApiServer.baseUrl() + "oss", so an uploaded avatar URL
        // contains "/oss/"; the assertion message shows the actual URL.
        assertTrue(saved.getAvatar(), saved.getAvatar().contains("/oss/"));
        // signIn's deleteAll left only the main profile in Realm, so the first ProfileEntity is
        // that profile.
        assertEquals("Kim", realm.where(ProfileEntity.class).findFirst().getNickname());
        assertTrue(edit.isFinishing());
    }

    @Test
    @Config(qualifiers = "ar")
    public void birthdayIsSentWithAsciiDigitsOnAnArabicDevice() {
        MineFragment mine = openMineTab();
        UserActivity user = tapToOpen(mine.getActivity(), mine.userInfoLayout);
        settle(1);
        ModifyUserActivity edit = tapToOpen(user, user.editText);
        Person.type(edit.nameInput, "Lee");

        Person.click(edit.birthdayText);
        settle(1);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText also matches views whose text merely contains "1985", so removeIf
        // keeps only views whose text is exactly that.
        picker.findViewsWithText(rows, "1985", View.FIND_VIEWS_WITH_TEXT);
        rows.removeIf(v -> !"1985".equals(((TextView) v).getText().toString()));
        Person.click(rows.get(0));
        Person.click(picker.findViewById(R.id.layout_pickerview_user_type_icon_confirm));
        Person.click(edit.submitButton);
        settle(3);
        String birthday = serverProfile().getBirthday();
        // Requires ASCII digits in the stored birthday; digits formatted in the Arabic locale
        // would fail the pattern. The message shows the value.
        assertTrue(birthday, birthday.matches("1985-[0-9]{2}-[0-9]{2}"));
    }

    /** The request the activity started for a result, found by its component or action. */
    private static Intent requestFor(Activity from, String componentOrAction) {
        // Each call removes a request from the shadow's queue, so requests skipped here are
        // consumed; the search ends in AssertionError when the queue runs out.
        for (ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult(); r != null;
                r = shadowOf(from).getNextStartedActivityForResult()) {
            // A request matches on its action or, when it has a component, on the class name; &&
            // binds tighter than ||, so a null component is never dereferenced.
            if (componentOrAction.equals(r.intent.getAction()) || r.intent.getComponent() != null
                    && componentOrAction.equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        throw new AssertionError(componentOrAction + " not started");
    }
}
