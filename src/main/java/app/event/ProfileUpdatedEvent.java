package app.event;

import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

/** Posted on the RxBus when a weighing produced a new report; carries the scale vendor and the report. */
public class ProfileUpdatedEvent {
    private final int deviceVendor;
    private final ReportEntity report;

    public ProfileUpdatedEvent(int deviceVendor, ReportEntity report) {
        this.deviceVendor = deviceVendor;
        this.report = report;
    }

    public int getDeviceVendor() {
        return deviceVendor;
    }

    public ReportEntity getReport() {
        return report;
    }
}
