package model2;

import java.util.List;

/**
 * Groups a list of PeriodValue entries under a single type string.
 */
public class PeriodGroup {
    public static class PeriodValue {
        @a4.c_2("end")
        private String end;
        @a4.c_2("leap_year")
        private String leapYear;
        @a4.c_2("start")
        private String start;
        @a4.c_2("value")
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

    @a4.c_2("type")
    private String type;
    @a4.c_2("value")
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
