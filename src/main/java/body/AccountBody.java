package body;

import com.google.gson.annotations.SerializedName;

/** Phone registration or password reset: account, verification code and new password. */
public class AccountBody {
    @SerializedName("account")
    private String account;
    @SerializedName("code")
    private String code;
    @SerializedName("password")
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
