/*
 * Gson-mapped model of a weighing report: id, creation string and timestamp, device type, data
 * scale and a list of metric entries. Each metric entry holds a type, a value and two numeric
 * range lists, one under the range key and one under WHO_range. Getters and setters only read and
 * assign fields.
 */
package model2;

import java.util.List;

public class WeighingReport {
    public static class MetricEntry {
        /**
         * Boxed Double, so an absent value stays null; unboxing it without a check throws.
         */
        @com.google.gson.annotations.SerializedName("value")
        private Double value;
        @com.google.gson.annotations.SerializedName("type")
        private String type;
        /**
         * Range bounds as a list of doubles; its length is not checked here.
         */
        @com.google.gson.annotations.SerializedName("range")
        public List<Double> range;
        /**
         * Filled from the WHO_range key, a second range list kept apart from range.
         */
        @com.google.gson.annotations.SerializedName("WHO_range")
        public List<Double> whoRange;

        public List<Double> getRange() {
            return this.range;
        }

        public String getType() {
            return this.type;
        }

        public Double getValue() {
            return this.value;
        }

        public List<Double> getWhoRange() {
            return this.whoRange;
        }

        public void setRange(List<Double> list) {
            this.range = list;
        }

        public void setType(String string) {
            this.type = string;
        }

        public void setValue(Double d) {
            this.value = d;
        }

        public void setWhoRange(List<Double> list) {
            this.whoRange = list;
        }

        /**
         * Labels the output DataEntity and prints both lists with List.toString; for example type
         * "bmi", value 21.5, range [18.5, 24.0] and no whoRange give DataEntity{type='bmi',
         * value=21.5, range=[18.5, 24.0], whoRange=null}.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DataEntity{type='");
            stringBuilder.append(this.type);
            stringBuilder.append('\'');
            stringBuilder.append(", value=");
            stringBuilder.append(this.value);
            stringBuilder.append(", range=");
            stringBuilder.append(this.range);
            stringBuilder.append(", whoRange=");
            stringBuilder.append(this.whoRange);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * Boxed Long, null when created_ts is absent; kept alongside the created string with no check
     * that the two agree.
     */
    @com.google.gson.annotations.SerializedName("created_ts")
    private Long createdTs;
    @com.google.gson.annotations.SerializedName("device_type")
    private String deviceType;
    @com.google.gson.annotations.SerializedName("created")
    private String created;
    @com.google.gson.annotations.SerializedName("data")
    private List<MetricEntry> data;
    /**
     * Primitive int, so an absent data_scale reads as 0.
     */
    @com.google.gson.annotations.SerializedName("data_scale")
    private int dataScale;
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    public WeighingReport() {
    }

    public String getCreated() {
        return this.created;
    }

    public Long getCreatedTs() {
        return this.createdTs;
    }

    public List<MetricEntry> getData() {
        return this.data;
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

    public void setCreated(String string) {
        this.created = string;
    }

    public void setCreatedTs(Long l) {
        this.createdTs = l;
    }

    public void setData(List<MetricEntry> list) {
        this.data = list;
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
}
