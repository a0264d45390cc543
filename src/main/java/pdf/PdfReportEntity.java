package pdf;

import com.google.gson.annotations.SerializedName;

/** The PDF of a report: 0 not requested, 1 being made, 2 ready at url. */
public class PdfReportEntity {
    private int state;
    @SerializedName("report_id")
    private String reportId;
    private String url;

    public int getState() {
        return state;
    }

    /** The state, as PdfDownloadDialog reads it. */
    public int getType() {
        return state;
    }

    public String getReportId() {
        return reportId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
