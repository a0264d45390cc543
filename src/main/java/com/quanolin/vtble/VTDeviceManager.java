package com.quanolin.vtble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import scale.SimulatedScale;

/**
 * Entry of the scale SDK: starts the radio, scans for the models asked for, connects to the
 * scale found and reports every step to the listener. All callbacks arrive on the main thread.
 */
public class VTDeviceManager {
    private static VTDeviceManager instance;
    private Handler handler;
    private final List<VTDevice> discoveredDevices = new ArrayList<>();
    private final List<VTDevice> historyDevices = new ArrayList<>();
    private final Runnable scanTimeout = this::onScanTimeout;
    private VTDeviceManagerListener listener;
    private String key;
    private boolean virtual;
    private boolean cloud;
    private boolean scanning;

    /** The steps of a session, from radio start to disconnection. */
    public interface VTDeviceManagerListener {
        void onBleStatusChange(boolean isOn);

        /** The radio is ready; scans may start. */
        void onInited();

        /** A scale that only advertises its readings (no connection). */
        void onDeviceAdvDiscovered(VTDevice device);

        void onDeviceDiscovered(VTDevice device, int rssi);

        /** A connected scale is ready for its listener. */
        void onDeviceServiceDiscovered(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        void onFailed(String msg);

        void onScanStop();

        void onScanTimeOut();
    }

    public static synchronized VTDeviceManager getInstance() {
        if (instance == null) {
            instance = new VTDeviceManager();
        }
        return instance;
    }

    /** The app's SDK key; startBle fails without one. */
    public void setKey(String key) {
        this.key = key;
    }

    /** Whether virtual (test) scales may be used; kept only, the simulated scale is always found. */
    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    /** Whether model data may come from the vendor's cloud; kept only, the models are local. */
    public void cloudEnable(boolean enable) {
        this.cloud = enable;
    }

    public void setDeviceManagerListener(VTDeviceManagerListener listener) {
        this.listener = listener;
    }

    public void startBle(Context context) {
        if (key == null || key.isEmpty()) {
            notify(l -> l.onFailed("no SDK key"));
            return;
        }
        notify(l -> l.onBleStatusChange(true));
        notify(VTDeviceManagerListener::onInited);
    }

    /** Scans up to seconds for a device passing one of models; a scale found is connected. */
    public void startScan(int seconds, List<VTModelIdentifier> models) {
        scanning = true;
        handler().removeCallbacks(scanTimeout);
        handler().postDelayed(scanTimeout, seconds * 1000L);
        if (!SimulatedScale.isPresent()) {
            return;
        }
        VTModelIdentifier id = new VTModelIdentifier(SimulatedScale.deviceType(), SimulatedScale.subType(),
                SimulatedScale.vendor());
        if (models.stream().noneMatch(id::matches)) {
            return;
        }
        VTDeviceScale scale = new VTDeviceScale(SimulatedScale.address(), SimulatedScale.name(), id);
        notify(l -> {
            if (!scanning) {
                return;
            }
            discoveredDevices.add(scale);
            if (SimulatedScale.isBroadcast()) {
                l.onDeviceAdvDiscovered(scale);
            } else {
                l.onDeviceDiscovered(scale, SimulatedScale.rssi());
                historyDevices.add(scale);
                l.onDeviceConnected(scale);
                l.onDeviceServiceDiscovered(scale);
            }
            scale.startSession();
        });
    }

    public void stopScan() {
        handler().removeCallbacks(scanTimeout);
        if (scanning) {
            scanning = false;
            notify(VTDeviceManagerListener::onScanStop);
        }
    }

    /** Stops scanning and drops every connection, without further callbacks. */
    public void releaseBleManager() {
        stopScan();
        historyDevices.clear();
        handler().removeCallbacksAndMessages(null);
    }

    public List<VTDevice> getDiscoveredDeviceList() {
        return discoveredDevices;
    }

    /** The devices connected in this session. */
    public List<VTDevice> getHistoryDeviceList() {
        return historyDevices;
    }

    /** Runs call on the main thread, after what is already queued. */
    void post(Runnable call) {
        handler().post(call);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void notify(Consumer<VTDeviceManagerListener> call) {
        post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    private void onScanTimeout() {
        if (scanning && listener != null) {
            scanning = false;
            listener.onScanTimeOut();
            listener.onScanStop();
        }
    }
}
