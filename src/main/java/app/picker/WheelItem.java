package app.picker;

/** One labelled entry of a picker wheel. */
public class WheelItem {
    private final String text;

    public WheelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
