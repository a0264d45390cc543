package model;

/** A day with a weighing, as the calendar of the compare screen marks it. */
public class MonthData {
    private Record record;

    public Record getRecord() {
        return record;
    }

    /** The day and the weight (kg) of its last report. */
    public static class Record {
        private String date;
        private double weight;

        public String getDate() {
            return date;
        }

        public double getWeight() {
            return weight;
        }
    }
}
