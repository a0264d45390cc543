package app.event;

/** The user followed other users: the "follow" list reloads. */
public class FollowEvent {
}
