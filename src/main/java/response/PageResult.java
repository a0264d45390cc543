package response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the items, their total count, the page number and size, and a message that
 * is non-empty while later pages follow.
 */
public class PageResult<T> {
    @SerializedName("list")
    private List<T> list;
    @SerializedName("total")
    private int total;
    @SerializedName("page")
    private int page;
    @SerializedName("size")
    private int size;
    @SerializedName("message")
    private String message;

    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public List<T> getItems() {
        return getList();
    }

    public List<T> getData() {
        return getList();
    }

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** Non-empty while later pages follow. */
    public String getNext() {
        return message;
    }

    public String getNextCursor() {
        return message;
    }

    public String getNextPage() {
        return message;
    }
}
