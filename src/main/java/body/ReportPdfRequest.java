package body;

import com.google.gson.annotations.SerializedName;

/** Asks for a PDF of a report in the given locale; the offset is minutes west of UTC. */
public class ReportPdfRequest {
    @SerializedName("report_id")
    private String reportId;
    @SerializedName("locale")
    private String locale;
    @SerializedName("time_zone_offset")
    private int timeZoneOffset;

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }
}
