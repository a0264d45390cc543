package com.quanolin.vtble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** A device found by a scan: its radio address, advertised name and model. */
public class VTDevice {
    private final String address;
    private final String name;
    private final VTModelIdentifier modelIdentifier;

    public VTDevice(String address, String name, VTModelIdentifier modelIdentifier) {
        this.address = address;
        this.name = name;
        this.modelIdentifier = modelIdentifier;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /** The Bluetooth device at this address, or null without a Bluetooth adapter. */
    public BluetoothDevice getBtDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(address);
    }

    public VTModelIdentifier getModelIdentifer() {
        return modelIdentifier;
    }
}
