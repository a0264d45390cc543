package event;

/** RxBus event asking the main screen to show the tab at {@code position} (0 = home). */
public class TabSwitchEvent {
    private final int position;

    public TabSwitchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
