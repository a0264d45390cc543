package app.event;

/** Posted on the RxBus when a profile's data changed (e.g. a report was removed); carries its id. */
public class ProfileChangedEvent {
    private final String id;

    public ProfileChangedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
