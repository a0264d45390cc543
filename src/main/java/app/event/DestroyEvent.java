package app.event;

/** The login state changed: the community shows its logged-in views and reloads. */
public class DestroyEvent {
}
