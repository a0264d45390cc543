package response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer: {@code code} 0 means success, otherwise {@code msg} says why.
 */
public class ApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
