package event;

/** Posted when the user's first scale vendor becomes known. */
public class InitVendorEvent {
    private final int vendor;

    public InitVendorEvent(int vendor) {
        this.vendor = vendor;
    }

    public int getVendor() {
        return vendor;
    }
}
