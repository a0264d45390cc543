package com.quanolin.vtble;

import app.body.BodyCompositionCalculator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONObject;

import java.util.function.Consumer;

import scale.SimulatedScale;

/**
 * A connected (or advertising) scale. Its readings reach the listener as JSON: first code 200
 * with the live weight, asking for the user; after setmUserInfo, one final reading per stable
 * weight whose code is the model's error code (0 when usable) and whose details are the
 * ScaleInfo the model's calculator made, plus the deviceInfo.
 */
public class VTDeviceScale extends VTDevice {
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    private VTDeviceScaleListener listener;
    private int unit = SimulatedScale.unit();

    /** Callbacks of one scale; every method does nothing unless overridden. */
    public static class VTDeviceScaleListener {
        public void onDataAvailable(String json) {
        }

        public void onRssiReceived(int rssi) {
        }

        /** opCode 1: the scale shows unit; opCode 0: a unit write has finished. */
        public void onUnitChange(int opCode, int unit) {
        }
    }

    public VTDeviceScale(String address, String name, VTModelIdentifier modelIdentifier) {
        super(address, name, modelIdentifier);
    }

    public void setScaleDataListener(VTDeviceScaleListener listener) {
        this.listener = listener;
    }

    public void removeDeviceListener() {
        listener = null;
    }

    public boolean isSupportUnitSync() {
        return true;
    }

    /** The scale switches to unit and reports it, then reports the write as finished. */
    public void writeUnit(ScaleInfo.VTUnit unit) {
        this.unit = unit.nativeInt;
        post(l -> l.onUnitChange(1, this.unit));
        post(l -> l.onUnitChange(0, this.unit));
    }

    /**
     * Sends the user ({"age", "height", "gender"}) the scale waits for; the scale then sends its
     * final readings.
     */
    public void setmUserInfo(JSONObject json) {
        ScaleUserInfo user = new ScaleUserInfo(json.optDouble("age"), json.optDouble("height"), json.optInt("gender"));
        for (double weight : SimulatedScale.weights()) {
            ScaleInfo info = measure(user, weight);
            post(l -> l.onDataAvailable(reading(info.getErrorCode(), GSON.toJsonTree(info).getAsJsonObject())));
        }
    }

    /** A session begins: signal strength, the shown unit, then the live weight (code 200). */
    void startSession() {
        post(l -> l.onRssiReceived(SimulatedScale.rssi()));
        post(l -> l.onUnitChange(1, unit));
        JsonObject live = new JsonObject();
        live.addProperty("weight", SimulatedScale.weights()[0]);
        post(l -> l.onDataAvailable(reading(200, live)));
    }

    /** Body composition of one weight by the scale's model (weight only on a weighing scale). */
    ScaleInfo measure(ScaleUserInfo user, double weight) {
        int model = SimulatedScale.model();
        double z = SimulatedScale.impedance();
        BodyCompositionCalculator calc = BodyCompositionCalculator.forModelId(model);
        if (getModelIdentifer().getDeviceType() == VTModelIdentifier.DEVICE_TYPE_WEIGHT_SCALE) {
            return calc.parseQuickMeasurement(user, weight, getName());
        }
        switch (model) {
            case 1004:
                calc.enableIntArgsMode(user, weight, (int) z, (int) z, (int) z, (int) z, (int) z, (int) z, false);
                break;
            case 1009:
            case 1016:
                calc.enableByteArgsMode(user, SimulatedScale.packet());
                break;
            case 1019:
                calc.enableKMode(user, weight, z);
                break;
            case 1020:
                calc.enableLMode(user, weight, z);
                break;
            default:
                break;
        }
        return calc.parseMeasurement(user, weight, z, 0, getName());
    }

    private String reading(int code, JsonObject details) {
        JsonObject device = new JsonObject();
        device.addProperty("dataScale", 1);
        device.addProperty("deviceMac", getAddress());
        device.addProperty("deviceName", getName());
        device.addProperty("deviceType", getModelIdentifer().getDeviceType());
        device.addProperty("deviceSubType", getModelIdentifer().getDeviceSubType());
        device.addProperty("deviceVender", getModelIdentifer().getVendor());
        device.addProperty("scaleUserId", 1);
        details.add("deviceInfo", device);
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("msg", code == 0 || code == 200 ? "success" : "warning");
        root.add("details", details);
        return root.toString();
    }

    private void post(Consumer<VTDeviceScaleListener> call) {
        VTDeviceManager.getInstance().post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
