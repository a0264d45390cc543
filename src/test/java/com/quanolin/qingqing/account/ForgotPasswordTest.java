/*
 * Registers an account directly over HTTP, opens the reset screen from the login screen, and reads
 * the code the server recorded for the address. A wrong code must leave the screen in place with a
 * toast; the right code must sign in, after which logins over HTTP prove that the new password
 * replaced the old one.
 */
package com.quanolin.qingqing.account;

import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ForgotPasswordActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: reset a forgotten password with the code sent to the e-mail address (a wrong code first). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AccountTestBase {

    @Test
    public void codeFromTheMailSetsANewPasswordAndSignsIn() throws Exception {
        call("POST", "auth/register/email", "{\"email\":\"di@example.com\",\"password\":\"oldpass1\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.registerLayout, R.id.forget_button);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);

        Person.type(forgot.accountInput, "di@example.com");
        click(forgot.sendCodeButton);
        await(() -> ApiServer.lastCode("di@example.com") != null);
        String code = ApiServer.lastCode("di@example.com");

        // Always differs from the real code: 654321 if the server sent 123456, else 123456.
        Person.type(forgot.codeInput, code.equals("123456") ? "654321" : "123456");
        Person.type(forgot.passwordInput, "newpass1");
        click(forgot.submitButton);
        expectToast("wrong verification code");
        // A rejected code starts no screen.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        Person.type(forgot.codeInput, code);
        click(forgot.submitButton);
        next(forgot, MainActivity.class);
        // Answer code 0 means the login succeeded; 1002 is what the server answers for the old,
        // replaced password.
        assertEquals(0, loginCode("di@example.com", "newpass1"));
        assertEquals(1002, loginCode("di@example.com", "oldpass1"));
    }
}
