/*
 * Plain holder for a report record with an id, creation string and timestamp, device type, data
 * scale and data values, exposed both as public fields and through getters and setters.
 */
package model2;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

import java.util.List;

public class ReportRecord {
    public String created;
    public Long createdTs;
    /**
     * Only this field carries a SerializedName; under Gson's default naming the others bind to
     * their Java names, such as createdTs.
     */
    @com.google.gson.annotations.SerializedName("data_scale")
    private int dataScale;
    public String deviceType;
    public String id;
    /**
     * Public and shared by reference; setValues stores the given list as is.
     */
    public List<ReportDataEntity> values;

    public ReportRecord() {
    }

    public String getCreated() {
        return this.created;
    }

    public Long getCreatedTs() {
        return this.createdTs;
    }

    public int getDataScale() {
        return this.dataScale;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getId() {
        return this.id;
    }

    public List<ReportDataEntity> getValues() {
        return this.values;
    }

    public void setCreated(String string) {
        this.created = string;
    }

    public void setCreatedTs(Long l) {
        this.createdTs = l;
    }

    public void setDataScale(int n) {
        this.dataScale = n;
    }

    public void setDeviceType(String string) {
        this.deviceType = string;
    }

    public void setId(String string) {
        this.id = string;
    }

    public void setValues(List<ReportDataEntity> list) {
        this.values = list;
    }
}
