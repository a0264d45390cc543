/*
 * Gson body for e-mail registration; both fields are filled through the setters before posting, as
 * nothing else sets them.
 */
package body;

import com.google.gson.annotations.SerializedName;

/** E-mail registration. */
public class EmailRegisterBody {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
