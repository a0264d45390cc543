package app.event;

/** The community's content belongs to another forum or user now: lists empty and reload. */
public class ClearEvent {
}
