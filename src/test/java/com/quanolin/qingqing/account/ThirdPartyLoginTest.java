/*
 * Signs in with QQ from the login screen, using the QQ user set on Tencent.signedInUser, and
 * checks two things: the agreement box gates the QQ icon, and the profile screen receives QQ's
 * nickname and gender.
 */
package com.quanolin.qingqing.account;

import android.view.View;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.share.VTSocialActivity;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 4: sign in with QQ (the agreement box first); the server makes the account from QQ's user. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AccountTestBase {

    @After
    public void signOutOfQq() {
        // signedInUser is static, so clearing it keeps this QQ user from reaching later tests.
        Tencent.signedInUser = null;
    }

    @Test
    public void qqSignInCreatesTheAccountAndOpensItsProfile() throws Exception {
        Tencent.signedInUser = new JSONObject().put("openid", "QQ-42").put("access_token", "token-42")
                .put("expires_in", "7776000").put("nickname", "Qi").put("gender", "女");
        LoginActivity login = launch(LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.qqRegisterIcon.getVisibility());

        click(login.qqRegisterIcon);
        // Without the agreement box ticked, tapping the QQ icon only shows the policy warning.
        expectToast(login.getString(R.string.login_policy_check_warning));

        click(login.registerAgreeCheckBox);
        click(login.qqRegisterIcon);
        // The social screen starts first and the profile screen after it, so next is called in
        // that order.
        next(login, VTSocialActivity.class);
        ProfileActivity profile = next(login, ProfileActivity.class);
        assertEquals("Qi", profile.extraBean.getNickname());
        // QQ's gender 女 must arrive as gender 1.
        assertEquals(1, profile.extraBean.getGender());
    }
}
