package model;

/**
 * Mutable labelled span. Start and end are stored exactly as given, with no check that start comes
 * before end.
 */
public class LabeledRange {

    public String label;

    public int start;

    public int end;

    public LabeledRange(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }


    /** As a menu entry (key, icon, title): the entry's key. */
    public String getValue() {
        return label;
    }

    /** As a menu entry: the icon's drawable id. */
    public int getIcon() {
        return start;
    }

    /** As a menu entry: the title's string id. */
    public int getTitle() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getLabel() {
        return label;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
