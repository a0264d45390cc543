package body;

import com.google.gson.annotations.SerializedName;

/** Reports an article as abusive; the type is the reason chosen. */
public class ReportBody {
    @SerializedName("type")
    private int reportType;

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
