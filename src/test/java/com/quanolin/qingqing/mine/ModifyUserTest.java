package com.quanolin.qingqing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Editing the main profile: the new avatar goes to OSS first, then the profile to the server and Realm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class ModifyUserTest extends MineTestBase {

    @Test
    public void nameAndAvatarAreSaved() throws Exception {
        ModifyUserActivity activity = launch(ModifyUserActivity.class,
                new Intent().putExtra(ModifyUserActivity.PROFILE_ID_EXTRA, profile.getId()));
        assertEquals("Lee", activity.nameInput.getText().toString());
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        activity.photoPath = photo.getPath();
        activity.nameInput.setText("Kim");
        activity.submitButton.performClick();
        settle(3);
        ProfileEntity saved = serverProfile();
        assertEquals("Kim", saved.getNickname());
        assertTrue(saved.getAvatar(), saved.getAvatar().contains("/oss/"));
        assertEquals("Kim", realm.where(ProfileEntity.class).findFirst().getNickname());
        assertTrue(activity.isFinishing());
    }
}
