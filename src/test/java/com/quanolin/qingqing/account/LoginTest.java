/*
 * Checks the e-mail login form step by step: an empty form, an unchecked policy box, a wrong
 * password, then the right one. Each step's toast comes before the next, so the order of the
 * checks is asserted. The account is created over HTTP without a profile, so success opens
 * ProfileActivity.
 */
package com.quanolin.qingqing.account;

import android.view.View;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: log in with e-mail and password; the checks before the call and a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void emailLoginChecksTheFormThenOpensTheProfileOfANewAccount() throws Exception {
        call("POST", "auth/register/email", "{\"email\":\"ann@example.com\",\"password\":\"secret12\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        View panel = login.registerLayout;

        click(panel, R.id.btn_login);
        // An empty form fails on the e-mail check first.
        expectToast(login.getString(R.string.warning_input_email));

        type(panel, R.id.et_login_username, "ann@example.com");
        type(panel, R.id.et_password, "wrong");
        click(panel, R.id.btn_login);
        // With both fields filled, the unchecked policy box is reported before any call to the
        // server.
        expectToast(login.getString(R.string.login_policy_check_warning));

        click(login.registerAgreeCheckBox);
        click(panel, R.id.btn_login);
        // This toast text comes from the server, showing the request was made.
        expectToast("wrong password");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(panel, R.id.et_password, "secret12");
        click(panel, R.id.btn_login);
        next(login, ProfileActivity.class);
    }
}
