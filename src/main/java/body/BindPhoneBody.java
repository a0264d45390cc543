package body;

import com.google.gson.annotations.SerializedName;

/** Binds a phone number to the signed-in account, proven by a verification code. */
public class BindPhoneBody {
    @SerializedName("phone")
    private String phone;
    @SerializedName("code")
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
