package pl.aprilapps.easyphotopicker;

/** Stand-in for EasyImage: only the type, which FeedBackActivity and MsgSendActivity declare an unused field of. */
public class EasyImage {
}
