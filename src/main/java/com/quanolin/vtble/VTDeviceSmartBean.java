/*
 * Adds offline vibration and mode commands to the VTDeviceToy base. Writes go to the offline-music
 * and offline-mode BLE characteristics, and reads go to the offline-mode one. Each write returns
 * the boolean from writeCharacteristic.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class VTDeviceSmartBean extends VTDeviceToy {

    public VTDeviceSmartBean(BluetoothDevice device, Context context) {
        super(device, context);
    }

    public VTDeviceSmartBean(Context context) {
        super(context);
    }

    public boolean writeGroup(byte mode) {
        // The same byte is passed as both arguments of the two-argument writeGroup.
        return super.writeGroup(mode, mode);
    }


    public boolean writeOfflineVibratorMusic(byte[] data) {
        return writeCharacteristic(
                BleUuids.OFFLINE_MUSIC_SERVICE,
                BleUuids.OFFLINE_MUSIC_CHARACTERISTIC,
                data, false);
    }

    public boolean writeOfflineMode(int mode) {
        // The payload is two bytes: 0x01 followed by the mode. The cast keeps only the low 8 bits,
        // so mode 258 is sent as 2.
        byte[] data = new byte[2];
        data[0] = 0x01;
        data[1] = (byte) mode;
        return writeCharacteristic(
                BleUuids.OFFLINE_MODE_SERVICE,
                BleUuids.OFFLINE_MODE_CHARACTERISTIC,
                data, false
        );
    }

    /**
     * Returns nothing; this method only starts the read and does not handle the value read.
     */
    public void readOfflineMode() {
        readCharacteristic(BleUuids.OFFLINE_MODE_SERVICE, BleUuids.OFFLINE_MODE_CHARACTERISTIC);
    }

}
