package com.quanolin.vtble;

/**
 * What a device advertises about its model: device type, sub-type and vendor. As a scan filter,
 * ANY in a member accepts every value.
 */
public class VTModelIdentifier {
    public static final int ANY = -1;
    public static final int DEVICE_TYPE_WEIGHT_SCALE = 2;
    public static final int DEVICE_TYPE_FAT_SCALE = 3;

    private final int deviceType;
    private final int deviceSubType;
    private final int vendor;

    public VTModelIdentifier(int deviceType, int deviceSubType, int vendor) {
        this.deviceType = deviceType;
        this.deviceSubType = deviceSubType;
        this.vendor = vendor;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceSubType() {
        return deviceSubType;
    }

    public int getVendor() {
        return vendor;
    }

    /** True when this identifier passes the filter. */
    public boolean matches(VTModelIdentifier filter) {
        return (filter.deviceType == ANY || filter.deviceType == deviceType)
                && (filter.deviceSubType == ANY || filter.deviceSubType == deviceSubType)
                && (filter.vendor == ANY || filter.vendor == vendor);
    }
}
