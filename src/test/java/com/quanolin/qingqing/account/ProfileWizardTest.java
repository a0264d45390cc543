/*
 * Drives a freshly registered account through the profile screens in Robolectric, tapping views as
 * a person would, and then checks what the server stored. The private signIn registers the account
 * through the server call, logs in on the login screen and returns an uncreated controller for the
 * profile screen that login started, so each test decides how far to run its lifecycle. The first
 * test walks the pages in order, finding each with top(...) once it is the current fragment. The
 * second stops on the details page and destroys the screen to check that page's Realm.
 */
package com.quanolin.qingqing.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.body.composition.BodyCompositionCalculator;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a new account completes its profile: units, gender, details (empty fields refused), athlete question,
 * target weight in the unit picked. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest extends AccountTestBase {

    @Test
    public void newAccountCompletesTheProfileAndReachesMain() throws Exception {
        // setup() creates, starts and resumes the screen built from the login's intent.
        ProfileActivity profile = signIn().setup().get();
        settle();

        click(top(profile, ProfileDetailFragment.class), R.id.tv_save);    // units
        click(top(profile, ProfileGenderFragment.class), R.id.btn_next);   // gender: male
        View details = top(profile, ProfileEditFragment.class);
        // Saving each time one more field is filled shows the checks run in a fixed order:
        // nickname, then birthday, then height, each refusing with its own toast.
        click(details, R.id.btn_save);
        expectToast(profile.getString(R.string.txt_nickname_can_not_empty));
        type(details, R.id.edit_nickname, "Bo");
        click(details, R.id.btn_save);
        expectToast(profile.getString(R.string.txt_select_date_tip));
        click(details, R.id.text_birthday);
        clickInDialog(R.id.tv_confirm);                                    // the default birthday, 25 years ago
        click(details, R.id.btn_save);
        expectToast(profile.getString(R.string.least_input_height));
        click(details, R.id.text_height);
        // Picks 178 in the height picker's dialog; 178 is the height the server must later hold.
        clickInDialog("178");
        clickInDialog(R.id.tv_confirm);
        click(details, R.id.btn_save);
        click(top(profile, ProfileInfoFragment.class), R.id.tv_male);      // athlete

        // Target weight: 58 kg (the low end of the BMI range at 178 cm), shown in the unit picked.
        View target = top(profile, WeightFragment.class);
        TextView value = target.findViewById(R.id.userInfo_weightValue_text);
        TextView unit = target.findViewById(R.id.userInfo_weightUnit_text);
        // The title bar's clear image opens the unit picker; picking stone turns 58 kg into 58 /
        // 6.35 ≈ 9.13, shown as 9.1.
        click(target, R.id.titleBar_clearImg);
        clickInDialog(profile.getString(R.string.unit_st));
        clickInDialog(R.id.pickUnit_ok_img);
        assertEquals("9.1", value.getText().toString());
        // getUnitLabel with index 2 must give the label now shown, which ties the stone pick to
        // that index.
        assertEquals(BodyCompositionCalculator.getUnitLabel("kg", 2), unit.getText().toString());
        click(target, R.id.titleBar_clearImg);
        // Switching to pounds gives 58 × 2.2046 ≈ 127.87, which cut to tenths reads 127.8 rather
        // than the rounded 127.9.
        clickInDialog(profile.getString(R.string.pound));
        clickInDialog(R.id.pickUnit_ok_img);
        assertEquals("127.8", value.getText().toString());        // the scale SDK's kg to lb, cut to tenths
        // The title bar's right-hand text finishes the wizard, which must open the main screen.
        click(target, R.id.titleBar_rightButton_text);
        next(profile, MainActivity.class);

        // Logging in again through the API returns the user record, which carries the nickname and
        // the fullInfo flag.
        JsonObject user = call("POST", "auth/login", "{\"account\":\"bo@example.com\",\"password\":\"secret12\"}")
                .getAsJsonObject("data");
        JsonObject main = call("GET", "user", null).getAsJsonObject("data").getAsJsonArray("profiles").get(0)
                .getAsJsonObject();
        assertEquals(178, main.get("height").getAsInt());
        // The target stays 58 in kg on the server even though the screen showed pounds; only
        // weight_unit records the pick, and it must map to the pound label.
        assertEquals(58, main.get("target_weight").getAsInt());
        assertEquals(profile.getString(R.string.unit_lb),
                BodyCompositionCalculator.getUnitLabel("kg", main.get("weight_unit").getAsInt()));
        assertEquals("Bo", user.get("nickname").getAsString());
        assertTrue(user.get("fullInfo").getAsBoolean());
    }

    @Test
    public void leavingTheProfileScreenClosesTheDetailsPagesRealm() throws Exception {
        ActivityController<ProfileActivity> screen = signIn().setup();
        settle();
        click(top(screen.get(), ProfileDetailFragment.class), R.id.tv_save);
        click(top(screen.get(), ProfileGenderFragment.class), R.id.btn_next);
        // Called only to wait until the details page is on top; the fragment itself is then taken
        // from getTopFragment to reach its presenter.
        top(screen.get(), ProfileEditFragment.class);
        ProfileEditFragment details = (ProfileEditFragment) screen.get().getTopFragment();
        // Runs the screen through to destroy, which must close the Realm held by the details
        // page's presenter.
        screen.pause().stop().destroy();
        assertTrue(details.presenter.realm.isClosed());
    }

    /** A new account logs in and is sent to complete its profile: the profile screen, not yet created. */
    private static ActivityController<ProfileActivity> signIn() throws Exception {
        call("POST", "auth/register/email", "{\"email\":\"bo@example.com\",\"password\":\"secret12\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login.registerLayout, R.id.et_login_username, "bo@example.com");
        type(login.registerLayout, R.id.et_password, "secret12");
        // The agreement box must be ticked before the login button is tapped.
        click(login.registerAgreeCheckBox);
        click(login.registerLayout, R.id.btn_login);
        // A one-slot array lets the lambda keep the intent it polls for, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(ProfileActivity.class.getName(), started[0].getComponent().getClassName());
        // The activity is built but not set up, so the caller runs the lifecycle: the first test
        // to use the screen, the second to keep the controller and destroy it later.
        return Robolectric.buildActivity(ProfileActivity.class, started[0]);
    }
}
