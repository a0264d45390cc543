/*
 * Signs an account in through the login screen, then opens the phone screens from MainActivity and
 * drives their fragments. verify types a phone, asks for a code, reads the code the server
 * recorded and submits it, optionally after a wrong one. Whether a phone is bound is checked by
 * asking the server for a registration code for it, which answers 1005 for a taken number. The
 * second test compares the dialogs shown before and after sending the code so only new ones are
 * checked.
 */
package com.quanolin.qingqing.account;

import android.app.Dialog;
import android.view.View;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.login.BindPhoneActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.mine.PhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.profile2.VerifyCodeFragment;
import ui.fragment.CurrentPhoneFragment;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: bind a phone to a signed-in account (a wrong code first), then change it from the settings. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AccountTestBase {

    /**
     * Waits for the server to record a code for this phone before reading it, so the typed code is
     * the one just sent.
     */
    private void verify(View page, String phone, boolean wrongFirst) {
        type(page, R.id.editAccount, phone);
        click(page, R.id.tv_countdown);
        await(() -> ApiServer.lastCode(phone) != null);
        String code = ApiServer.lastCode(phone);
        if (wrongFirst) {
            // Always differs from the real code: 654321 if the server sent 123456, else 123456.
            type(page, R.id.editCode, code.equals("123456") ? "654321" : "123456");
            click(page, R.id.tv_submit);
            expectToast("wrong verification code");
        }
        type(page, R.id.editCode, code);
        click(page, R.id.tv_submit);
    }

    /** 1005 once a phone belongs to an account, 0 while it is free. */
    private static int registerCodeAnswer(String phone) throws Exception {
        return call("POST", "auth/code?type=0&account=" + phone, null).get("code").getAsInt();
    }

    /** Registers an account with a complete profile and logs it in on the login screen. */
    private static MainActivity logIn(String email, String nickname) throws Exception {
        call("POST", "auth/register/email", "{\"email\":\"" + email + "\",\"password\":\"secret12\"}");
        // call keeps the session cookie from the register call, so this profile update applies to
        // the new account; a complete profile makes the login open MainActivity.
        call("PUT", "user", "{\"nickname\":\"" + nickname + "\",\"birthday\":\"1990-01-01\",\"height\":170}");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login.registerLayout, R.id.et_login_username, email);
        type(login.registerLayout, R.id.et_password, "secret12");
        click(login.registerAgreeCheckBox);
        click(login.registerLayout, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    @Test
    public void bindThenChangeThePhone() throws Exception {
        MainActivity main = logIn("ed@example.com", "Ed");

        BindPhoneActivity.start(main);                      // settings, no phone yet
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        verify(top(bind, VerifyCodeFragment.class), "13900000002", true);
        // The bind screen finishes once the right code is accepted.
        assertTrue(await(bind::isFinishing));
        assertEquals(1005, registerCodeAnswer("13900000002"));

        PhoneActivity.start(main, "13900000002", 1);        // settings, with a phone
        PhoneActivity phone = next(main, PhoneActivity.class);
        // The skip button on the current-phone page leads on to the code page for the new number.
        click(top(phone, CurrentPhoneFragment.class), R.id.skip_button);
        verify(top(phone, VerifyCodeFragment.class), "13900000003", false);
        assertTrue(await(phone::isFinishing));
        assertEquals(1005, registerCodeAnswer("13900000003"));
        // After the change the old number is free again, so its registration code answer is 0.
        assertEquals(0, registerCodeAnswer("13900000002"));
    }

    @Test
    public void sendingTheCodeShowsNoNetworkError() throws Exception {
        MainActivity main = logIn("fy@example.com", "Fy");

        BindPhoneActivity.start(main);
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        View page = top(bind, VerifyCodeFragment.class);
        // Dialogs already shown are counted so only those shown while sending the code are
        // checked.
        int before = ShadowDialog.getShownDialogs().size();
        type(page, R.id.editAccount, "13900000004");
        click(page, R.id.tv_countdown);
        assertTrue(await(() -> ApiServer.lastCode("13900000004") != null));
        // the request succeeded: nothing shown while it ran may read as a network error
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(before, shown.size())) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, bind.getString(R.string.network_error),
                    View.FIND_VIEWS_WITH_TEXT);
            assertTrue("a dialog reads " + bind.getString(R.string.network_error), found.isEmpty());
        }
    }
}
