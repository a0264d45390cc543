package model2;

import java.util.List;

/**
 * Each annotation string is spelled differently from its field name, for example "WHO_range" on
 * whoRange and "created_ts" on createdTs. Keep that in mind when renaming either one.
 */
public class WeighingReport {
    /**
     * The range and whoRange lists are public, so callers can replace them without the setters.
     * Value and type can only be changed through their setters.
     */
    public static class MetricEntry {
        @a4.c_2("value")
        private Double value;
        @a4.c_2("type")
        private String type;
        @a4.c_2("range")
        public List<Double> range;
        @a4.c_2("WHO_range")
        public List<Double> whoRange;

        public List<Double> getRange() {
            return this.range;
        }

        public String getType() {
            return this.type;
        }

        /**
         * This is a boxed Double, so it is null until set. Unboxing it straight into a double
         * would then throw NullPointerException.
         */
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
         * Null fields print as "null", and each list prints through its own toString.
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

    @a4.c_2("created_ts")
    private Long createdTs;
    @a4.c_2("device_type")
    private String deviceType;
    @a4.c_2("created")
    private String created;
    @a4.c_2("data")
    private List<MetricEntry> data;
    @a4.c_2("data_scale")
    private int dataScale;
    @a4.c_2("id")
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
