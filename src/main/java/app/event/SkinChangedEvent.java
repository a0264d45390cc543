package app.event;

/** Posted on the RxBus after the app's skin changed, so charts restyle themselves. */
public class SkinChangedEvent {
}
