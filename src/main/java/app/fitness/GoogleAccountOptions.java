/*
 * Wraps a sign-in account as client options, with equality and hashing based only on that account,
 * which may end up null.
 */
package app.fitness;

import I2.s_2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import androidx.annotation.Nullable;

@I2.y_2
public final class GoogleAccountOptions implements com.google.android.gms.common.api.a_2.d_2.b_2 {

    @Nullable
    public final GoogleSignInAccount account;

    public GoogleAccountOptions(Context context, GoogleSignInAccount googleSignInAccount) {
        // The placeholder default account is not kept on devices with the "cn.google" feature
        if (!"<<default account>>".equals(googleSignInAccount.D()) || !V2.v_2.j() || !context.getPackageManager().hasSystemFeature("cn.google")) {
            this.account = googleSignInAccount;
        } else {
            this.account = null;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GoogleAccountOptions)) {
            return false;
        }
        return s_2.b(((GoogleAccountOptions) obj).account, this.account);
    }

    @Override
    public final int hashCode() {
        GoogleSignInAccount googleSignInAccount = this.account;
        // A dropped, null account hashes to 0.
        if (googleSignInAccount != null) {
            return googleSignInAccount.hashCode();
        }
        return 0;
    }

    @Override
    @Nullable
    public final GoogleSignInAccount k() {
        return this.account;
    }
}
