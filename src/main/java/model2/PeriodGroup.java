/*
 * Gson-mapped model pairing a type string with a list of period values, each carrying start, end
 * and leap_year strings and a float value.
 */
package model2;

import java.util.List;

public class PeriodGroup {
    /**
     * Start and end stay strings as received; nothing here parses them or checks their order.
     */
    public static class PeriodValue {
        @com.google.gson.annotations.SerializedName("end")
        private String end;
        /**
         * leap_year is read as a string, not a boolean.
         */
        @com.google.gson.annotations.SerializedName("leap_year")
        private String leapYear;
        @com.google.gson.annotations.SerializedName("start")
        private String start;
        /**
         * Primitive float, so an absent value key reads as 0.0.
         */
        @com.google.gson.annotations.SerializedName("value")
        private float value;

        public String getEnd() {
            return this.end;
        }

        public String getLeapYear() {
            return this.leapYear;
        }

        public String getStart() {
            return this.start;
        }

        public float getValue() {
            return this.value;
        }

        public void setEnd(String string) {
            this.end = string;
        }

        public void setLeapYear(String string) {
            this.leapYear = string;
        }

        public void setStart(String string) {
            this.start = string;
        }

        public void setValue(float f) {
            this.value = f;
        }
    }

    @com.google.gson.annotations.SerializedName("type")
    private String type;
    /**
     * Holds a list despite the singular key; null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("value")
    private List<PeriodValue> value;

    public String getType() {
        return this.type;
    }

    public List<PeriodValue> getValue() {
        return this.value;
    }

    public void setType(String string) {
        this.type = string;
    }

    public void setValue(List<PeriodValue> list) {
        this.value = list;
    }
}
