package body;

import com.google.gson.annotations.SerializedName;

/** Password login: the account is a phone number or an e-mail address. */
public class LoginBody {
    @SerializedName("account")
    private String account;
    @SerializedName("password")
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
