/*
 * Holds one weight-log record inside a wrapper: the outer class carries a single nested record,
 * and the nested class keeps bmi, date, time, weight, fat, a numeric log id and a source string.
 * Every field is public and also has a plain getter and setter, so callers may use either path.
 * The outer toString embeds the nested record's own toString.
 */
package app.weighing.data;

public class FitbitWeightEntity {

    /**
     * Stays null until set; toString then prints "weightLog=null" rather than failing.
     */
    public WeightLog weightLog;

    public WeightLog getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(WeightLog weightLog) {
        this.weightLog = weightLog;
    }

    @Override
    public String toString() {
        return "FitbitWeightEntity{" +
                "weightLog=" + weightLog +
                '}';
    }

    public static class WeightLog {

        public double bmi;
        /**
         * Date and time are kept as separate raw strings; nothing here parses or checks their
         * format.
         */
        public String date;
        public long logId;
        public String source;
        public String time;
        public double weight;
        /**
         * Numeric fields hold 0 or 0.0 when never set, so an unset value reads the same as a real
         * zero.
         */
        public double fat;

        public double getBmi() {
            return bmi;
        }

        public String getDate() {
            return date;
        }

        public double getFat() {
            return fat;
        }

        public long getLogId() {
            return logId;
        }

        public String getSource() {
            return source;
        }

        public String getTime() {
            return time;
        }

        public double getWeight() {
            return weight;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public void setLogId(long logId) {
            this.logId = logId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            return "WeightLogBean{" +
                    "bmi=" + bmi +
                    ", date='" + date + '\'' +
                    ", logId=" + logId +
                    ", source='" + source + '\'' +
                    ", time='" + time + '\'' +
                    ", weight=" + weight +
                    ", fat=" + fat +
                    '}';
        }
    }
}
