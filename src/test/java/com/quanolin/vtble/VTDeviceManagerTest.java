/*
 * Runs the scale SDK in Robolectric against the simulated scale selected by system properties and
 * records what it calls back. start wires a proxy listener that logs each manager callback by
 * name, scans on onInited, and on onDeviceServiceDiscovered keeps the scale, attaches the data
 * listener and stops scanning. The scale's JSON readings and unit changes go into the lists below,
 * which the tests check in order. The first reading asks for the user; only after setmUserInfo
 * does the scale send the model's body report.
 */
package com.quanolin.vtble;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.config.ModelIdentifiers;
import app.weighing.data.MeasureResponse;

import com.google.gson.Gson;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SDK with the simulated scale, from startBle to the final reading's JSON. */
@RunWith(RobolectricTestRunner.class)
public class VTDeviceManagerTest {
    /**
     * Names of manager callbacks, in call order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each JSON string the scale hands to onDataAvailable, in order.
     */
    private final List<String> readings = new ArrayList<>();
    private final List<Integer> units = new ArrayList<>();
    private VTDeviceScale scale;

    @After
    public void clearScale() {
        for (String key : new String[]{"scale.model", "scale.weight", "scale.present"}) {
            System.clearProperty(key);
        }
    }

    /** Starts the radio; the listener scans on onInited and takes the connected scale. */
    private VTDeviceManager start() {
        VTDeviceManager manager = VTDeviceManager.getInstance();
        VTDeviceScale.VTDeviceScaleListener scaleListener = new VTDeviceScale.VTDeviceScaleListener() {
            @Override
            public void onDataAvailable(String json) {
                readings.add(json);
            }

            @Override
            public void onUnitChange(int opCode, int unit) {
                // Packs both values into one number, so 11 is op code 1 with unit 1 and 1 is op
                // code 0 with unit 1, as long as unit stays a single digit.
                units.add(opCode * 10 + unit);
            }
        };
        // A dynamic proxy answers every listener method, so any callback, expected or not, shows
        // up in events.
        manager.setDeviceManagerListener((VTDeviceManager.VTDeviceManagerListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{VTDeviceManager.VTDeviceManagerListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    if (method.getName().equals("onInited")) {
                        manager.startScan(120, ModelIdentifiers.globalIds);
                    } else if (method.getName().equals("onDeviceServiceDiscovered")) {
                        scale = (VTDeviceScale) args[0];
                        scale.setScaleDataListener(scaleListener);
                        // Stopping the scan here is what produces onScanStop right after
                        // onDeviceServiceDiscovered.
                        manager.stopScan();
                    }
                    return null;
                }));
        manager.setKey("key");
        manager.startBle(RuntimeEnvironment.getApplication());
        // Running the looper lets the whole scan and connect sequence complete before start
        // returns.
        shadowOf(getMainLooper()).idle();
        return manager;
    }

    @Test
    public void scaleAsksForTheUserThenSendsTheModelsReading() throws Exception {
        System.setProperty("scale.model", "1002");
        System.setProperty("scale.weight", "70");
        VTDeviceManager manager = start();
        assertEquals(List.of("onBleStatusChange", "onInited", "onDeviceDiscovered", "onDeviceConnected",
                "onDeviceServiceDiscovered", "onScanStop"), events);
        assertEquals(3, scale.getModelIdentifer().getDeviceSubType());
        assertEquals("AD:09:01:00:00:00", scale.getBtDevice().getAddress());
        Gson gson = new Gson();
        // The first reading is code 200 and carries only the weight and device info, before any
        // user data reaches the scale.
        MeasureResponse ask = gson.fromJson(readings.get(0), MeasureResponse.class);
        assertEquals(200, ask.getCode());
        assertEquals(70, ask.getDetails().getWeight(), 0);
        assertEquals(3, ask.getDetails().getDeviceInfo().getDeviceSubType());

        scale.writeUnit(ScaleInfo.VTUnit.VTUnitPound);
        // Age 30, 175 cm, male: the same person as the adult app test, so the BMI is again 22.86.
        scale.setmUserInfo(new JSONObject().put("age", 30).put("height", 175)
                .put("gender", ScaleUserInfo.Gender.MALE.nativeInt));
        shadowOf(getMainLooper()).idle();
        // Unit changes arrive as op code 1 with unit 0, op code 1 with unit 1, then op code 0 with
        // unit 1.
        assertEquals(List.of(10, 11, 1), units);
        MeasureResponse reading = gson.fromJson(readings.get(1), MeasureResponse.class);
        assertEquals(0, reading.getCode());
        MeasureResponse.BodyReport details = reading.getDetails();
        assertEquals(22.86, details.getBmi(), 0.005);
        assertEquals(18.13, details.getRatioOfFat(), 0.005);
        assertEquals(1696, details.getBmr());
        assertEquals(4, details.getLevelOfVisceralFat());
        assertEquals(152, details.getRateOfBurnFat().getMax(), 0);
        assertEquals(5, details.getBmiRange().size());
        assertEquals("AD:09:01:00:00:00", details.getDeviceInfo().getDeviceMac());
        manager.releaseBleManager();
    }

    @Test
    public void warningCodeAndNoScaleInReach() throws Exception {
        System.setProperty("scale.weight", "20");
        start();
        scale.setmUserInfo(new JSONObject().put("age", 30).put("height", 175).put("gender", 1));
        shadowOf(getMainLooper()).idle();
        // A 20 kg reading gives code 4013 in place of a normal 0.
        assertEquals(4013, new Gson().fromJson(readings.get(1), MeasureResponse.class).getCode());

        System.setProperty("scale.present", "false");
        // getInstance returns the same manager, so earlier events are cleared before the second
        // start.
        events.clear();
        start();
        // With no scale in reach, the 120-second scan runs out and reports a timeout, then its
        // stop.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(List.of("onBleStatusChange", "onInited", "onScanTimeOut", "onScanStop"), events);
    }
}
