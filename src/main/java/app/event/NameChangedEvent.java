package app.event;

/** The forum (scale) changed: the visible community page offers to switch forums. */
public class NameChangedEvent {
}
