package app.event;

/** Posted on the RxBus to make a profile the active one; carries its id. */
public class ProfileActivatedEvent {
    private final String id;

    public ProfileActivatedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
