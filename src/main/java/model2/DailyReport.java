/*
 * Gson-mapped model of a report: a date string plus a list of entries, each holding an id, time,
 * creation timestamp, device type, data scale and a list of report data values. Each field is
 * bound to a JSON key by its SerializedName annotation, and the getters and setters only read and
 * assign the fields.
 */
package model2;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

import java.util.List;

public class DailyReport {
    /**
     * One element of the data array; its fields map from snake_case JSON keys.
     */
    public static class ReportEntry {
        @com.google.gson.annotations.SerializedName("id")
        private String id;
        @com.google.gson.annotations.SerializedName("time")
        private String time;
        /**
         * Boxed, so a missing or null created_ts stays null rather than 0.
         */
        @com.google.gson.annotations.SerializedName("created_ts")
        private Long createdTs;
        @com.google.gson.annotations.SerializedName("device_type")
        private String deviceType;
        /**
         * Primitive, so a missing data_scale reads as 0.
         */
        @com.google.gson.annotations.SerializedName("data_scale")
        private int dataScale;
        @com.google.gson.annotations.SerializedName("values")
        private List<ReportDataEntity> values;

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

        public String getTime() {
            return this.time;
        }

        public List<ReportDataEntity> getValues() {
            return this.values;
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

        public void setTime(String string) {
            this.time = string;
        }

        public void setValues(List<ReportDataEntity> list) {
            this.values = list;
        }

        /**
         * Labels the output DataBean and leaves out the values list; for example an entry with id
         * "a", dataScale 2 and nothing else set prints DataBean{id='a', time='null',
         * createdTs=null, deviceType='null', dataScale=2}.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DataBean{id='");
            stringBuilder.append(this.id);
            stringBuilder.append('\'');
            stringBuilder.append(", time='");
            stringBuilder.append(this.time);
            stringBuilder.append('\'');
            stringBuilder.append(", createdTs=");
            stringBuilder.append(this.createdTs);
            stringBuilder.append(", deviceType='");
            stringBuilder.append(this.deviceType);
            stringBuilder.append('\'');
            stringBuilder.append(", dataScale=");
            stringBuilder.append(this.dataScale);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * Kept as the raw string from the date key; nothing here parses it.
     */
    @com.google.gson.annotations.SerializedName("date")
    private String date;
    /**
     * Null when the data key is absent, not an empty list.
     */
    @com.google.gson.annotations.SerializedName("data")
    private List<ReportEntry> data;

    public DailyReport() {
    }

    public List<ReportEntry> getData() {
        return this.data;
    }

    public String getDate() {
        return this.date;
    }

    public void setData(List<ReportEntry> list) {
        this.data = list;
    }

    public void setDate(String string) {
        this.date = string;
    }
}
