/*
 * Receives a Gson-parsed report response holding two lists of report data entries and the user
 * they belong to, with plain getters and setters over them.
 */
package app.weighing.data;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

import com.google.gson.annotations.SerializedName;

import app.model.UserInfo;

import java.util.List;

public class ReportResponse {

    /**
     * The JSON key date_a fills this list and date_b fills previousReports; a key missing from the
     * response leaves its list null.
     */
    @SerializedName(value = "date_a")
    private List<ReportDataEntity> recentReports;
    @SerializedName(value = "date_b")
    private List<ReportDataEntity> previousReports;
    @SerializedName(value = "user")
    private UserInfo user;

    public List<ReportDataEntity> getRecentReports() {
        return recentReports;
    }

    public List<ReportDataEntity> getPreviousReports() {
        return previousReports;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setRecentReports(List<ReportDataEntity> recentReports) {
        this.recentReports = recentReports;
    }

    public void setPreviousReports(List<ReportDataEntity> previousReports) {
        this.previousReports = previousReports;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
