/*
 * Registers new accounts through the register screen reached from the login screen, once by phone
 * with a verification code and once by e-mail, and checks that the server then accepts the
 * password. The phone test reads the code the local server sent and first types a code certain to
 * differ, so both refusal and success are seen.
 */
package com.quanolin.qingqing.account;

import android.view.View;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: register with a phone and its code (a wrong code first), or with an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void phoneRegistrationNeedsTheCodeSentToThePhone() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.loginLayout, R.id.login_register_button);
        RegisterActivity register = next(login, RegisterActivity.class);
        // Under this test's zh-rCN qualifier the register screen must show its phone layout, as
        // the visibility check asserts.
        View page = register.layoutPhone;
        assertEquals(View.VISIBLE, page.getVisibility());

        type(page, R.id.newPhoneOrEmail, "13800000001");
        click(page, R.id.getVerificationCode);
        await(() -> ApiServer.lastCode("13800000001") != null);
        String code = ApiServer.lastCode("13800000001");
        // The code button turns disabled once the code is sent; the check waits for that state
        // rather than for the server.
        await(() -> !page.findViewById(R.id.getVerificationCode).isEnabled());
        assertFalse(page.findViewById(R.id.getVerificationCode).isEnabled());   // the 60 s countdown

        // Chooses a code that cannot match: 654321 when the real code is 123456, otherwise 123456.
        type(page, R.id.verificationCode, code.equals("123456") ? "654321" : "123456");
        type(page, R.id.password, "secret12");
        click(page, R.id.privacyBox);
        click(page, R.id.submitRegisterForFinish);
        expectToast("wrong verification code");
        // A refused code must start no further screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        // Only the code is retyped; the password and the agreement box keep their earlier values.
        type(page, R.id.verificationCode, code);
        click(page, R.id.submitRegisterForFinish);
        next(register, ProfileActivity.class);
        // Logging in with the new phone number and password must give result code 0.
        assertEquals(0, loginCode("13800000001", "secret12"));
    }

    @Test
    public void emailRegistrationOpensTheProfile() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.registerLayout, R.id.login_register_button);
        RegisterActivity register = next(login, RegisterActivity.class);
        View page = register.layoutEmail;
        type(page, R.id.newPhoneOrEmail, "cy@example.com");
        type(page, R.id.password, "secret12");
        click(page, R.id.privacyBox);
        click(page, R.id.submitRegisterForFinish);
        next(register, ProfileActivity.class);
        assertEquals(0, loginCode("cy@example.com", "secret12"));
    }
}
