/*
 * Groups two report data entries with a text label. The constructor sets all three at once;
 * afterward each can be replaced through its public field or setter, and nothing checks that any
 * of them is non-null.
 */
package app.weighing.data;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

public class ReportDataPair {
    public ReportDataEntity first;
    public ReportDataEntity second;
    public String label;

    public ReportDataPair(ReportDataEntity first, ReportDataEntity second, String label) {
        this.first = first;
        this.second = second;
        this.label = label;
    }

    public ReportDataEntity getFirst() {
        return first;
    }

    public ReportDataEntity getSecond() {
        return second;
    }

    public String getLabel() {
        return label;
    }

    public void setFirst(ReportDataEntity first) {
        this.first = first;
    }

    public void setSecond(ReportDataEntity second) {
        this.second = second;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
