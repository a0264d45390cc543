package event;

/** An event a screen receives through the event bus; the older forgot-password step takes it and does nothing. */
public class MessageEvent {
}
