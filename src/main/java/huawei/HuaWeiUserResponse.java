package huawei;

import com.google.gson.JsonObject;

/** Answer of Huawei Health's getUserInfo: a result code, its message and the user's fields. */
public class HuaWeiUserResponse {
    private int retCode;
    private String retMsg;
    private JsonObject userInfo;

    public JsonObject getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "HuaWeiUserResponse{retCode=" + retCode + ", retMsg=" + retMsg + ", userInfo=" + userInfo + "}";
    }
}
