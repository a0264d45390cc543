package app.util;

/**
 * Clears the screen stack when the login state changes: after a login the open login/profile
 * screens close before MainActivity starts, after a logout every screen closes before
 * LoginActivity starts. The screens are the activities kept by EventCenter.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** After a login: closes the open screens so the main screen starts alone. */
    public void refresh() {
        EventCenter.getInstance().finishAll();
    }

    /** After a logout or a finished sign-up: closes every open screen. */
    public void reset() {
        EventCenter.getInstance().finishAll();
    }
}
