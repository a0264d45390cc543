package com.quanolin.qingqing.account;

import android.view.View;

import app.profile.WeightFragment;
import app.profile2.ProfileDetailFragment;
import app.profile2.ProfileEditFragment;
import app.profile2.ProfileGenderFragment;
import app.profile2.ProfileInfoFragment;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: a new account completes its profile: units, gender, details, athlete question, target weight. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest extends AccountTestBase {

    @Test
    public void newAccountCompletesTheProfileAndReachesMain() throws Exception {
        call("POST", "auth/register/email", "{\"email\":\"bo@example.com\",\"password\":\"secret12\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login.registerLayout, R.id.et_login_username, "bo@example.com");
        type(login.registerLayout, R.id.et_password, "secret12");
        login.registerAgreeCheckBox.setChecked(true);
        click(login.registerLayout, R.id.btn_login);
        ProfileActivity profile = next(login, ProfileActivity.class);

        click(top(profile, ProfileDetailFragment.class), R.id.tv_save);    // units
        click(top(profile, ProfileGenderFragment.class), R.id.btn_next);   // gender: male
        View details = top(profile, ProfileEditFragment.class);
        type(details, R.id.edit_nickname, "Bo");
        click(details, R.id.btn_save);
        expectToast(profile.getString(R.string.txt_select_date_tip));
        click(details, R.id.text_birthday);
        clickInDialog(R.id.tv_confirm);                                    // the default birthday, 25 years ago
        click(details, R.id.text_height);
        clickInDialog(R.id.tv_confirm);                                    // 170 cm
        click(details, R.id.btn_save);
        click(top(profile, ProfileInfoFragment.class), R.id.tv_male);      // athlete
        click(top(profile, WeightFragment.class), R.id.titleBar_rightButton_text);
        next(profile, MainActivity.class);

        JsonObject user = call("POST", "auth/login", "{\"account\":\"bo@example.com\",\"password\":\"secret12\"}")
                .getAsJsonObject("data");
        assertEquals("Bo", user.get("nickname").getAsString());
        assertTrue(user.get("fullInfo").getAsBoolean());
    }
}
