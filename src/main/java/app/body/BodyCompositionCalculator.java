/*
 * Turns a scale reading and a user profile into a ScaleInfo holding BMI, heart-rate zones, obesity
 * and nutrition grades, error codes and reference ranges for each body-composition value.
 * readStoredModel maps a stored string key to a model code, and forModelId puts the matching
 * calculator into the static instance. parseMeasurement on that instance copies the profile into
 * shared fields and validates age, gender, weight, height and impedance in a fixed order. It then
 * fills the ranges through fillCommonResults and reads each composition value from an overridable
 * getter, which in this class returns the −10000 sentinel. The enable…Mode methods set sticky
 * flags and pre-build the result that the next parse fills, while parseQuickMeasurement is a
 * weight-only path that builds its own type-1 result; most range arrays start at 0 and end with
 * 1.5 times their top bound.
 */
package app.body;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.LogUtil;
import com.quanolin.vtble.VTComUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base calculator whose fields hold the one measurement in progress, so two parses that overlap on
 * one instance overwrite each other's inputs and result. The types forModelId stores must be
 * assignable to this class, and any subclass can override the non-final hooks (getFatRate,
 * getMuscleRate, getIdealWeight, isImpedanceOutOfRange and the getUnset… methods) to supply real
 * values.
 */
public class BodyCompositionCalculator {
    /**
     * Inclusive height bounds in centimetres, since computeBmi divides weight by (height / 100)²:
     * 10 and 226 pass, while 9.9 and 226.5 give error 4006 outside int-args mode.
     */
    private static final double VT_HEIGHT_MAX_VALUE = 226;
    private static final double VT_HEIGHT_MIN_VALUE = 10;
    // Sentinel used for values that this calculator does not provide
    private static final double VT_UNSET_NEGATIVE_VALUE = -10000.0d;
    /**
     * Integer twin of the sentinel, written to the int fields such as BMR, body age, visceral-fat
     * level, score, body shape and nutrition state.
     */
    private static final int VT_UNSET_NEGATIVE_VALUE_INT = -10000;
    /**
     * The shared calculator last chosen by forModelId; its default branch hands this same object
     * back for any code it does not list.
     */
    public static BodyCompositionCalculator instance;
    /**
     * Maps the string model key kept in SharedPreferences to a model code for forModelId. Several
     * keys share a code ("4" and "16" give 1011, "11" and "13" give 1015, "12" and "26" give
     * 1004), and a key not put here, such as "15", makes readStoredModel return −10000.
     */
    public static Map<String, Integer> modelCodes = new HashMap<>();
    /**
     * Measurement inputs copied in by each parse call and read by every builder and hook below, in
     * kilograms and centimetres as computeBmi's 10000 factor implies.
     */
    public double weight;
    public double height;
    public int gender;
    /**
     * Age in years as a double; the baby checks read fractions of a year, e.g. 0.3 becomes table
     * index 30.
     */
    public double age;
    public double impedance;
    public double secondaryImpedance;
    /**
     * Mode flags set by the enable…Mode methods. Nothing in this class sets them back to false, so
     * once set they shape every later parse on the same instance: the result is no longer
     * recreated, and each flag skips or changes certain checks in parseMeasurement.
     */
    public boolean jMode;
    public boolean kMode;
    public boolean lMode;
    /**
     * The ScaleInfo being filled. Outside the modes parseMeasurement replaces it on each call; in
     * a mode the object from the last enable call is reused and returned again by later parses.
     */
    public ScaleInfo result;
    public boolean intArgsMode = false;
    public boolean byteArgsMode = false;
    /**
     * Recomputed at the top of each parseMeasurement and set again for the values 0 and 65535;
     * true ends the parse with 4008 unless kMode is set and the age is under 18.
     */
    public boolean impedanceInvalid = false;
    public boolean basicMode = false;
    /**
     * Five-value BMI rows for gender code 4, 43 rows indexed by (int)(age × 100) from 0 to 42.
     * getReferenceWeights uses a row as the BMI range, and computeHeightScaledRange turns that row
     * into weights; age 0.3 reads row 30.
     */
    public double[][] referenceTableA = {{10.2d, 11.1d, 14.8d, 16.3d, 18.1d}, {11.3d, 12.4d, 16.3d, 17.8d, 19.4d},
            {12.5d, 13.7d, 17.8d, 19.4d, 21.1d}, {13.1d, 14.3d, 18.4d, 20.0d, 21.8d}, {13.4d, 14.5d, 18.7d, 20.3d, 22.1d},
            {13.5d, 14.7d, 18.8d, 20.5d, 22.3d}, {13.6d, 14.7d, 18.8d, 20.5d, 22.3d}, {13.7d, 14.8d, 18.8d, 20.5d, 22.3d},
            {13.6d, 14.7d, 18.7d, 20.4d, 22.2d}, {13.6d, 14.7d, 18.6d, 20.3d, 22.1d}, {13.5d, 14.6d, 18.5d, 20.1d, 22.0d},
            {13.4d, 14.5d, 18.4d, 20.0d, 21.8d}, {13.4d, 14.4d, 18.2d, 19.8d, 21.6d}, {13.3d, 14.3d, 18.1d, 19.7d, 21.5d},
            {13.2d, 14.2d, 18.0d, 19.6d, 21.3d}, {13.1d, 14.1d, 17.8d, 19.4d, 21.2d}, {13.1d, 14.0d, 17.7d, 19.3d, 21.0d},
            {13.0d, 13.9d, 17.6d, 19.1d, 20.9d}, {12.9d, 13.9d, 17.5d, 19.0d, 20.8d}, {12.9d, 13.8d, 17.4d, 18.9d, 20.7d},
            {12.8d, 13.7d, 17.3d, 18.8d, 20.6d}, {12.8d, 13.7d, 17.2d, 18.7d, 20.5d}, {12.7d, 13.6d, 17.2d, 18.7d, 20.4d},
            {12.7d, 13.6d, 17.1d, 18.6d, 20.3d}, {12.7d, 13.6d, 17.0d, 18.5d, 20.3d}, {12.8d, 13.8d, 17.3d, 18.8d, 20.5d},
            {12.8d, 13.7d, 17.3d, 18.8d, 20.5d}, {12.7d, 13.7d, 17.2d, 18.7d, 20.4d}, {12.7d, 13.6d, 17.2d, 18.7d, 20.4d},
            {12.7d, 13.6d, 17.1d, 18.6d, 20.3d}, {12.6d, 13.6d, 17.1d, 18.6d, 20.2d}, {12.6d, 13.5d, 17.1d, 18.5d, 20.2d},
            {12.5d, 13.5d, 17.0d, 18.5d, 20.1d}, {12.5d, 13.5d, 17.0d, 18.5d, 20.1d}, {12.5d, 13.4d, 17.0d, 18.4d, 20.0d},
            {12.4d, 13.4d, 16.9d, 18.4d, 20.0d}, {12.4d, 13.4d, 16.9d, 18.4d, 20.0d}, {12.4d, 13.3d, 16.9d, 18.3d, 19.9d},
            {12.3d, 13.3d, 16.8d, 18.3d, 19.9d}, {12.3d, 13.3d, 16.8d, 18.3d, 19.9d}, {12.3d, 13.2d, 16.8d, 18.2d, 19.9d},
            {12.2d, 13.2d, 16.8d, 18.2d, 19.9d}, {12.2d, 13.2d, 16.8d, 18.2d, 19.8d}};
    /**
     * Same layout and indexing as referenceTableA, used for gender code 5.
     */
    public double[][] referenceTableB = {{10.1d, 11.1d, 14.6d, 16.1d, 17.7d}, {10.8d, 12.0d, 16.0d, 17.5d, 19.1d},
            {11.8d, 13.0d, 17.3d, 19.0d, 20.7d}, {12.4d, 13.6d, 17.9d, 19.7d, 21.5d}, {12.7d, 13.9d, 18.3d, 20.0d, 22.0d},
            {12.9d, 14.1d, 18.4d, 20.2d, 22.2d}, {13.0d, 14.1d, 18.5d, 20.3d, 22.3d}, {13.0d, 14.2d, 18.5d, 20.3d, 22.3d},
            {13.0d, 14.1d, 18.4d, 20.2d, 22.2d}, {12.9d, 14.1d, 18.3d, 20.1d, 22.1d}, {12.9d, 14.0d, 18.2d, 19.9d, 21.9d},
            {12.8d, 13.9d, 18.0d, 19.8d, 21.8d}, {12.7d, 13.8d, 17.9d, 19.6d, 21.6d}, {12.6d, 13.7d, 17.7d, 19.5d, 21.4d},
            {12.6d, 13.6d, 17.6d, 19.3d, 21.3d}, {12.5d, 13.5d, 17.5d, 19.2d, 21.1d}, {12.4d, 13.5d, 17.4d, 19.1d, 21.0d},
            {12.4d, 13.4d, 17.3d, 18.9d, 20.9d}, {12.3d, 13.3d, 17.2d, 18.8d, 20.8d}, {12.3d, 13.3d, 17.1d, 18.8d, 20.7d},
            {12.2d, 13.2d, 17.0d, 18.7d, 20.6d}, {12.2d, 13.2d, 17.0d, 18.6d, 20.5d}, {12.2d, 13.1d, 16.9d, 18.5d, 20.4d},
            {12.2d, 13.1d, 16.9d, 18.5d, 20.4d}, {12.1d, 13.1d, 16.8d, 18.4d, 20.3d}, {12.4d, 13.3d, 17.1d, 18.7d, 20.6d},
            {12.3d, 13.3d, 17.0d, 18.7d, 20.6d}, {12.3d, 13.3d, 17.0d, 18.6d, 20.5d}, {12.3d, 13.3d, 17.0d, 18.6d, 20.5d},
            {12.3d, 13.2d, 17.0d, 18.6d, 20.4d}, {12.3d, 13.2d, 16.9d, 18.5d, 20.4d}, {12.2d, 13.2d, 16.9d, 18.5d, 20.4d},
            {12.2d, 13.2d, 16.9d, 18.5d, 20.4d}, {12.2d, 13.1d, 16.9d, 18.5d, 20.3d}, {12.2d, 13.1d, 16.8d, 18.5d, 20.3d},
            {12.1d, 13.1d, 16.8d, 18.4d, 20.3d}, {12.1d, 13.1d, 16.8d, 18.4d, 20.3d}, {12.1d, 13.1d, 16.8d, 18.4d, 20.3d},
            {12.1d, 13.0d, 16.8d, 18.4d, 20.3d}, {12.0d, 13.0d, 16.8d, 18.4d, 20.3d}, {12.0d, 13.0d, 16.8d, 18.2d, 19.9d},
            {12.0d, 13.0d, 16.8d, 18.4d, 20.4d}, {12.0d, 12.9d, 16.8d, 18.4d, 20.4d}};

    static {
        // Twenty keys are filled when the class loads; readStoredModel looks the stored string up
        // here verbatim, so "02" would not match "2".
        modelCodes.put("1", 1013);
        modelCodes.put("2", 1002);
        modelCodes.put("3", 1000);
        modelCodes.put("4", 1011);
        modelCodes.put("5", 1007);
        modelCodes.put("6", 1005);
        modelCodes.put("7", 1014);
        modelCodes.put("8", 1003);
        modelCodes.put("9", 1006);
        modelCodes.put("10", 1012);
        modelCodes.put("11", 1015);
        modelCodes.put("12", 1004);
        modelCodes.put("13", 1015);
        modelCodes.put("14", 1008);
        modelCodes.put("16", 1011);
        modelCodes.put("19", 1018);
        modelCodes.put("24", 1019);
        modelCodes.put("25", 1020);
        modelCodes.put("26", 1004);
        modelCodes.put("30", 1021);
    }

    /**
     * Plain holder for the lower and upper heart-rate bounds from computeHeartRateZones, written
     * to the reading's JSON as {"min":..,"max":..}.
     */
    public static class HeartRateRange {
        @SerializedName("min")
        public int first;
        @SerializedName("max")
        public int second;

        /**
         * Both values are truncated ints from computeHeartRateZones, so first is at most second
         * for any age up to 220.
         */
        public HeartRateRange(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getSecond() {
            return this.second;
        }

        public int getFirst() {
            return this.first;
        }
    }

    /**
     * Each listed code replaces instance, so a later call with another code discards the earlier
     * calculator. The five base codes build a new base object every time, and it starts with every
     * mode flag false. Any other code, including −10000 from readStoredModel, keeps and returns
     * the current instance and creates a base one only when none exists.
     */
    public static BodyCompositionCalculator forModelId(int baseCale) {
        new StringBuilder().append(" base cale : ").append(baseCale);
        switch (baseCale) {
            case 1000:
            case 1003:
            case 1005:
            case 1007:
            case 1018:
                // These models' own classes are not in the tree; the base computation serves
                // them (BMI, ranges and checks, no composition).
                instance = new BodyCompositionCalculator();
                break;
            // Codes 1001 and 1009 are not values of modelCodes either, so only a caller passing
            // the number directly reaches these branches.
            case 1001:
                instance = BodyComposition.getInstance();
                break;
            case 1002:
                instance = ScaleMetrics.getInstance();
                break;
            case 1004:
                instance = BodyCompositionCalc.getInstance();
                break;
            case 1006:
                instance = FullBodyMetrics.getInstance();
                break;
            case 1008:
                instance = ShoeCorrectedMetrics.getInstance();
                break;
            case 1009:
                instance = RawPacketMetrics.getInstance();
                break;
            case 1011:
                instance = BodyCompositionCalculator4.getInstance();
                break;
            case 1012:
                instance = BodyCompositionCalculator5.getInstance();
                break;
            case 1013:
                instance = BodyComposition2.getInstance();
                break;
            case 1014:
                instance = BodyCompositionAnalyzer.getInstance();
                break;
            case 1015:
                instance = BodyMetricsCalculator.getInstance();
                break;
            case 1016:
                // The packet reader not otherwise routed (inference: no key maps to 1016 either).
                instance = ScaleBodyData.getInstance();
                break;
            case 1019:
                instance = BodyIndexCalculator.getInstance();
                break;
            case 1020:
                instance = BodyCompositionCalc2.getInstance();
                break;
            case 1021:
                instance = BodyCompositionCalculator2.getInstance();
                break;
            default:
                if (instance == null) {
                    instance = new BodyCompositionCalculator();
                }
                break;
        }
        return instance;
    }

    /**
     * Only changes what the default branch of forModelId does next: with instance null, an unknown
     * code gets a new base calculator instead of the previous one.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Delegates to parseMeasurement with 0.0 as the secondary impedance; all validation steps and
     * error codes are those of that method.
     */
    public ScaleInfo parseMeasurementNoFat(ScaleUserInfo scaleUserInfo, double weight, double impedance, String deviceTag) {
        return parseMeasurement(scaleUserInfo, weight, impedance, 0.0d, deviceTag);
    }

    /**
     * Reads the key from the "vtblesp" preferences (mode 0 is Context.MODE_PRIVATE) and looks the
     * stored string up in modelCodes. A missing preference reads as "", so an absent entry, an
     * empty one and an unlisted string all return −10000. For example, a stored "2" gives 1002 and
     * a stored "15" gives −10000.
     */
    public static int readStoredModel(Context context, String key) {
        String vtBleModelId = context.getSharedPreferences("vtblesp", 0).getString(key, "");
        if (TextUtils.isEmpty(vtBleModelId)) {
            return -10000;
        }
        if (modelCodes.get(vtBleModelId) == null) {
            return -10000;
        }
        return modelCodes.get(vtBleModelId).intValue();
    }

    /**
     * The order of steps matters. It runs the impedance flag, the null-profile check (4004), input
     * copying with BMI and zones, the mode error shortcut, baby-age checks (4006), common ranges,
     * the child path and weight (4013), then height, age, gender (4006), impedance (4008) and BMI
     * (4007). Each failing step returns the same result holding only what was written so far, so a
     * caller must read getErrorCode before the composition fields.
     */
    public ScaleInfo parseMeasurement(ScaleUserInfo scaleUserInfo, double weight, double impedance, double secondaryImpedance, String deviceTag) {
        // The flag lives on the shared instance, so it is reset at the start of every call, to the
        // model's own impedance check (isImpedanceOutOfRange); without this, one bad reading would
        // mark every later measurement as invalid.
        this.impedanceInvalid = isImpedanceOutOfRange(impedance);
        // For the "fat12" tag two extra raw values also mark the impedance invalid, on top of the
        // model's own check; calling equals on the literal keeps a null tag from throwing.
        if ("fat12".equals(deviceTag) && (impedance == 1.6777215E7d || impedance == 0.0d)) {
            this.impedanceInvalid = true;
        }
        // Only a parse outside every mode makes a new result; in a mode the object from
        // enable…Mode is reused, so values and error codes from a previous parse stay on it until
        // they are overwritten.
        if (!this.byteArgsMode && !this.intArgsMode && !this.basicMode && !this.jMode && !this.kMode && !this.lMode) {
            this.result = new ScaleInfo();
        }
        // The 4004 error lands on the result prepared above, before any getter of the profile is
        // called.
        if (scaleUserInfo == null) {
            this.result.setErrorCode(4004);
            return this.result;
        }
        // All inputs are copied into shared fields first because every range builder and hook
        // reads the fields, not the arguments.
        this.height = scaleUserInfo.getHeight();
        this.age = scaleUserInfo.getAge();
        this.gender = scaleUserInfo.getGender();
        this.weight = weight;
        this.impedance = impedance;
        this.secondaryImpedance = secondaryImpedance;
        this.result.setImpedance(impedance);
        this.result.setType(0);
        this.result.setAge(this.age);
        this.result.setGender(this.gender);
        // Height is kept as given for every calculation but written to the result truncated, so
        // 175.6 cm computes BMI from 175.6 and reports 175.0.
        this.result.setHeight((double) (int) this.height);
        this.result.setWeight(this.weight);
        // Zones depend on age alone, so they are written even for readings that later fail
        // validation.
        this.result.setRateOfBurnFat(computeHeartRateZones());
        // Gender codes 4 and 5 get a fixed BMI of 15 instead of weight over height squared; the
        // child path below recomputes BMI for codes under 4.
        if (isBabyOrChild()) {
            this.result.setBmi(15.0d);
        } else {
            this.result.setBmi(computeBmi());
        }
        // In any mode, an error code already on the result returns the partly filled result
        // before the age, weight, height and impedance checks run.
        if (this.jMode || this.basicMode || this.intArgsMode || this.byteArgsMode || this.kMode || this.lMode) {
            StringBuilder sb = new StringBuilder();
            sb.append("parse: ");
            sb.append(this.result.getErrorCode());
            Log.e("vtble.log ", sb.toString());
            if (this.result.getErrorCode() != 0) {
                return this.result;
            }
        }
        // Codes 4 and 5 require age × 100 in (0, 42], that is, an age above 0 and at most 0.42
        // years. Age 0.3 gives 30 and passes, while 1.0 gives 100 and returns 4006. The same bound
        // keeps the reference-table index in range later.
        int currentGender = this.gender;
        if (currentGender >= 4 && !(this.age * 100.0d > 0.0d && this.age * 100.0d <= 42.0d)) {
            this.result.setErrorCode(4006);
            return this.result;
        }
        // An age below 0.42 years is only accepted for the baby profiles
        if (this.age * 100.0d > 0.0d && this.age * 100.0d <= 42.0d && currentGender < 4) {
            this.result.setErrorCode(4006);
            return this.result;
        }
        // Ranges are filled here, before the weight, height and impedance checks, so readings
        // rejected by those checks still carry every reference range.
        fillCommonResults();
        // Children above 0.42 and up to 10 years (codes below 4, outside int-args mode) get only
        // BMI, the hook's nutrition state and ranges, and their composition values become
        // sentinels. The error code is forced to 0, then to 4007 when BMI falls outside 10 to 60;
        // for example, 12 kg at 60 cm gives 33.3 and passes.
        if (isChildAge() && !this.intArgsMode) {
            this.result.setBmi(computeBmi());
            this.result.setStateOfNutrition(getUnsetNutritionState().nativeInt);
            this.result.setErrorCode(0);
            if (isBmiOutOfRange(computeBmi())) {
                this.result.setErrorCode(4007);
            }
            invalidateOtherData("child");
            return this.result;
        }
        // The weight ceiling is 250 kg for the "xhtjhw" tag and 180 for any other tag;
        // TextUtils.equals also accepts a null tag.
        int maxWeight = TextUtils.equals("xhtjhw", deviceTag) ? 250 : 180;
        // Basic mode and kMode skip both the baby return and the weight bounds.
        if (!this.basicMode && !this.kMode) {
            // Babies reach here only with an age in (0, 0.42]; they get BMI 15, error 0 and
            // sentinels, and they skip the weight, height and impedance checks.
            if (isBabyOrChild()) {
                this.result.setBmi(15.0d);
                this.result.setErrorCode(0);
                invalidateOtherData("baby");
                return this.result;
            }
            // The bounds are inclusive: 25 kg and the ceiling pass, while 24.9 returns 4013.
            // Int-args mode accepts any weight.
            if (!this.intArgsMode && (weight < 25 || weight > maxWeight)) {
                this.result.setErrorCode(4013);
                return this.result;
            }
        }
        // The checks below run unless int-args or basic mode reached here with an error code. In
        // that case, only the common ranges are filled again at the end.
        if ((!this.intArgsMode && !this.basicMode) || this.result.getErrorCode() == 0) {
            // Int-args mode skips only the height bounds; the age and gender bounds below still
            // apply to it.
            if (!this.intArgsMode && (this.height < VT_HEIGHT_MIN_VALUE || this.height > VT_HEIGHT_MAX_VALUE)) {
                this.result.setErrorCode(4006);
                return this.result;
            }
            // Catches ages of 0 or below, which the baby-age checks above let through for codes
            // under 4, and any age over 150.
            if (this.age <= 0.0d || this.age > 150.0d) {
                this.result.setErrorCode(4006);
                return this.result;
            }
            // Valid codes run from 0 to 5; codes 4 and 5 are the ones isBabyOrChild tests.
            if (this.gender > 5 || this.gender < 0) {
                this.result.setErrorCode(4006);
                return this.result;
            }
            // Outside int-args mode the values 0 and 65535 also mark the impedance invalid,
            // whatever the model's own check returned.
            if (!this.intArgsMode && (this.impedance == 0.0d || this.impedance == 65535.0d)) {
                this.impedanceInvalid = true;
            }
            // Invalid impedance returns 4008, except under kMode for a user under 18, who
            // continues with the flag still set.
            if (this.impedanceInvalid && (!this.kMode || !(this.age < 18.0d))) {
                this.result.setErrorCode(4008);
                return this.result;
            } else if (this.basicMode || this.intArgsMode || !isBmiOutOfRange(computeBmi())) {
                // Ideal weight and obesity level both come from getIdealWeight, so an override
                // changes the two together.
                this.result.setIdealWeight(getIdealWeight());
                this.result.setObesityLevel(computeObesityLevel().nativeInt);
                // This returns after ideal weight and obesity level whenever the error code is set
                // or the fat rate is not positive. With this class's own getFatRate (−10000), the method
                // always stops here.
                if (this.result.getErrorCode() != 0 || !(getFatRate() > 0.0d)) {
                    return this.result;
                }
                // Fat and muscle masses come from the same rate getters as the ratios, through
                // computeFatMass and computeWaterMass, so each mass stays equal to rate × weight /
                // 100.
                this.result.setRatioOfFat(getFatRate());
                this.result.setWeightOfFat(computeFatMass());
                this.result.setRatioOfWater(getUnsetMetricD());
                this.result.setWeightOfWater(getUnsetMetricJ());
                this.result.setWeightOfBone(getUnsetMetricE());
                this.result.setRatioOfMuscle(getMuscleRate());
                this.result.setWeightOfMuscle(computeWaterMass());
                this.result.setWeightOfProtein(getUnsetMetricH());
                this.result.setRatioOfProtein(getUnsetMetricA());
                this.result.setBmr(getUnsetCountN());
                this.result.setAgeOfBody(getUnsetCountK());
                this.result.setLevelOfVisceralFat(getUnsetCountV());
                this.result.setRatioOfSubcutaneousFat(getUnsetMetricC());
                // Desirable weight equals ideal weight unless getStandardWeightValue is
                // overridden.
                this.result.setDesirableWeight(getStandardWeightValue());
                this.result.setFatFreeBodyWeight(getUnsetMetricQ());
                this.result.setRatioOfSkeletalMuscle(getUnsetMetricB());
                this.result.setWeightOfSkeletalMuscle(getUnsetMetricI());
                this.result.setWeightToControl(getUnsetMetricL());
                this.result.setFatToControl(getUnsetMetricR());
                this.result.setMuscleToControl(getUnsetMetricW());
                this.result.setBodyShape(getUnsetBodyShape().nativeInt);
                this.result.setStateOfNutrition(getUnsetNutritionState().nativeInt);
                this.result.setScore(getUnsetCountB());
                return this.result;
            } else {
                this.result.setErrorCode(4007);
                return this.result;
            }
        }
        // Reached only when a basic or int-args parse arrives with a non-zero error code; the
        // common ranges are written a second time and the result is returned with no further
        // checks.
        fillCommonResults();
        return this.result;
    }

    /**
     * Every range comes from an overridable builder, so a model can change one range without
     * touching the parse. Builders are paired by setter, not by name: the water-ratio range comes
     * from buildProteinRangeB and the bone-weight range from buildVisceralFatRange. When swapping
     * a builder, keep it on the same setter.
     */
    public final void fillCommonResults() {
        this.result.setWeightWHORange(buildHealthyWeightRange());
        // Baby profiles take their BMI and weight ranges from the age-indexed reference tables and
        // get none of the adult composition ranges. On a reused result, any ranges left from an
        // earlier parse stay as they were.
        if (isBabyOrChild()) {
            this.result.setBmiRange(getReferenceWeights());
            this.result.setStandardWeightRange(computeHeightScaledRange());
            return;
        }
        this.result.setBmiRange(getBmiStandardRange());
        this.result.setStandardWeightRange(buildStandardWeightRange());
        this.result.setBmiWHORange(buildStandardBmiRange());
        this.result.setRatioOfFatRange(buildAgeBandRange());
        this.result.setWeightOfFatRange(buildBodyFatRange());
        this.result.setRatioOfWaterRange(buildProteinRangeB());
        this.result.setWeightOfWaterRange(buildMuscleRatioRange());
        this.result.setRatioOfMuscleRange(buildLeanMassRange());
        this.result.setWeightOfMuscleRange(buildMuscleMassRange());
        this.result.setRatioOfProteinRange(buildSkeletalMassRange());
        this.result.setWeightOfProteinRange(buildBodyWaterRange());
        this.result.setWeightOfBoneRange(buildVisceralFatRange());
        this.result.setLevelOfVisceralFatRange(getScoreLevels());
        this.result.setRatioOfSubcutaneousFatRange(getLevelThresholds());
        this.result.setRatioOfSkeletalMuscleRange(buildMetabolicRange());
        this.result.setWeightOfSkeletalMuscleRange(buildProteinRange());
        this.result.setBmrRange(buildBmrRange());
        this.result.setFatFreeBodyWeightRange(buildSkeletalMuscleRange());
        this.result.setAgeOfBodyRange(buildAgeRange());
        this.result.setScoreRange(getScoreThresholds());
    }

    /**
     * Sets every composition value to the sentinel. Only the "baby" tag also overwrites the
     * nutrition state; for "child", the value the caller set just before stays.
     */
    public final void invalidateOtherData(String deviceTag) {
        LogUtil.log("0000Calc", "makeOtherDataInvalid: ");
        if (deviceTag.equals("baby")) {
            this.result.setStateOfNutrition(VT_UNSET_NEGATIVE_VALUE_INT);
        } else {
            deviceTag.equals("child");
        }
        // Weight, BMI, height and every range are left alone; only the values that need impedance
        // or a hook are blanked, together with ideal weight.
        this.result.setRatioOfFat(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfFat(VT_UNSET_NEGATIVE_VALUE);
        this.result.setRatioOfWater(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfWater(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfBone(VT_UNSET_NEGATIVE_VALUE);
        this.result.setRatioOfMuscle(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfMuscle(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfProtein(VT_UNSET_NEGATIVE_VALUE);
        this.result.setRatioOfProtein(VT_UNSET_NEGATIVE_VALUE);
        this.result.setBmr(VT_UNSET_NEGATIVE_VALUE_INT);
        this.result.setAgeOfBody(VT_UNSET_NEGATIVE_VALUE_INT);
        this.result.setLevelOfVisceralFat(VT_UNSET_NEGATIVE_VALUE_INT);
        this.result.setRatioOfSubcutaneousFat(VT_UNSET_NEGATIVE_VALUE);
        this.result.setDesirableWeight(VT_UNSET_NEGATIVE_VALUE);
        this.result.setFatFreeBodyWeight(VT_UNSET_NEGATIVE_VALUE);
        this.result.setRatioOfSkeletalMuscle(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightOfSkeletalMuscle(VT_UNSET_NEGATIVE_VALUE);
        this.result.setWeightToControl(VT_UNSET_NEGATIVE_VALUE);
        this.result.setFatToControl(VT_UNSET_NEGATIVE_VALUE);
        this.result.setMuscleToControl(VT_UNSET_NEGATIVE_VALUE);
        this.result.setBodyShape(VT_UNSET_NEGATIVE_VALUE_INT);
        this.result.setIdealWeight(VT_UNSET_NEGATIVE_VALUE);
        this.result.setScore(VT_UNSET_NEGATIVE_VALUE_INT);
    }

    /**
     * The bounds are inclusive: 10.0 and 60.0 are in range and 9.99 is not. A zero BMI from a
     * non-positive height therefore counts as out of range.
     */
    public final boolean isBmiOutOfRange(double value) {
        if (this.kMode) {
            return false;
        }
        return value > 60.0d || value < 10.0d;
    }

    /**
     * A weight-only reading, with no impedance, no validation and no error code. The profile must
     * be non-null because its getters are called at once. It overwrites the shared measurement
     * fields but not result, so a pending mode result is untouched. Ideal and desirable weight
     * both come from computeStandardWeight, while the obesity level still divides by
     * getIdealWeight.
     */
    public ScaleInfo parseQuickMeasurement(ScaleUserInfo scaleUserInfo, double weight, String deviceTag) {
        this.height = scaleUserInfo.getHeight();
        this.age = scaleUserInfo.getAge();
        this.gender = scaleUserInfo.getGender();
        this.weight = weight;
        ScaleInfo quickResult = new ScaleInfo();
        quickResult.setType(1);
        quickResult.setWeight(weight);
        quickResult.setBmi(computeBmi());
        // The "calvovex" tag uses the age-banded child BMI table for every age; above 18, that is the
        // fixed adult array.
        if ("calvovex".equals(deviceTag)) {
            quickResult.setStandardWeightRange(buildBmiScaledRange());
            quickResult.setBmiRange(buildChildBmiRange());
        } else {
            quickResult.setStandardWeightRange(buildStandardWeightRange());
            quickResult.setBmiRange(getBmiStandardRange());
        }
        quickResult.setRateOfBurnFat(computeHeartRateZones());
        quickResult.setObesityLevel(computeObesityLevel().nativeInt);
        quickResult.setIdealWeight(computeStandardWeight());
        quickResult.setDesirableWeight(computeStandardWeight());
        quickResult.setStateOfNutrition(getNutritionState().nativeInt);
        quickResult.setScore(computeBodyScore());
        return quickResult;
    }

    /**
     * The arguments are ignored here. The method sets the flag, installs a fresh result and
     * returns this, so it can be chained into parseMeasurement. Flags from earlier enable calls
     * stay set, so modes build up on one instance.
     */
    public BodyCompositionCalculator enableJMode(ScaleUserInfo scaleUserInfo, double weight, double impedance) {
        this.jMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * Same pattern as enableJMode; the profile and the byte array are ignored here.
     */
    public BodyCompositionCalculator enableByteArgsMode(ScaleUserInfo scaleUserInfo, byte[] byteParams) {
        this.result = new ScaleInfo();
        this.byteArgsMode = true;
        return this;
    }

    /**
     * Int-args mode relaxes parseMeasurement the most: it drops the weight, height and 0/65535
     * impedance checks, the BMI bound and the child path, while the age and gender bounds still
     * apply.
     */
    public BodyCompositionCalculator enableIntArgsMode(ScaleUserInfo scaleUserInfo, double weight, int impedance, int secondaryImpedance, int weightInt, int heightInt, int ageInt, int genderInt, boolean legacyFat) {
        this.result = new ScaleInfo();
        this.intArgsMode = true;
        return this;
    }

    /**
     * Basic mode skips the baby return, the weight bounds and the BMI bound, but keeps the height,
     * age, gender and impedance checks.
     */
    public BodyCompositionCalculator enableBasicMode(ScaleUserInfo scaleUserInfo, double weight, double impedance) {
        this.basicMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * kMode skips the baby return and the weight bounds, lets under-18 users through an invalid
     * impedance and never flags BMI. It also switches the BMI and standard-weight ranges to the
     * child tables.
     */
    public BodyCompositionCalculator enableKMode(ScaleUserInfo scaleUserInfo, double weight, double impedance) {
        this.kMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * lMode, like jMode, only stops result from being recreated and turns on the early return for
     * a stored error code; no other check reads lMode.
     */
    public BodyCompositionCalculator enableLMode(ScaleUserInfo scaleUserInfo, double weight, double impedance) {
        this.lMode = true;
        this.result = new ScaleInfo();
        return this;
    }

    /**
     * Gives the value as a percentage of weight, e.g. 14 at 70 kg gives 20; a zero weight yields
     * infinity or NaN, not an exception.
     */
    public double toPercent(double value) {
        return (value * 100.0d) / this.weight;
    }

    /**
     * True for codes below 4 with an age above 0.42 and at most 10; an age of exactly 0.42, or of
     * 10.01, gives false.
     */
    public final boolean isChildAge() {
        return this.gender < 4 && this.age > 0.42d && this.age <= 10.0d;
    }

    /**
     * Chooses the lower, upper and top BMI for the age band, with isFemale picking the table; each
     * band includes its upper age, so 2.0 falls in the first band and 2.01 in the second. The
     * result is {0, lower, upper, top, 1.5 × top}, so isFemale false at 7.5 gives {0, 14.8, 19.1,
     * 25.8, 38.7}. Above 18 one fixed adult array is returned instead.
     */
    public double[] buildChildBmiRange() {
        double childBmiL;
        double childBmiH;
        double childBmiStandardMax;
        if (isFemale()) {
            if (this.age <= 2.0d) {
                childBmiL = 14.7d;
                childBmiStandardMax = 20.2d;
                childBmiH = 18.1d;
            } else if (this.age <= 3.0d) {
                childBmiL = 14.3d;
                childBmiStandardMax = 19.8d;
                childBmiH = 17.7d;
            } else if (this.age <= 4.0d) {
                childBmiL = 14.1d;
                childBmiStandardMax = 20.0d;
                childBmiH = 17.6d;
            } else if (this.age <= 5.0d) {
                childBmiL = 14.2d;
                childBmiStandardMax = 20.4d;
                childBmiH = 17.7d;
            } else if (this.age <= 6.0d) {
                childBmiL = 14.3d;
                childBmiStandardMax = 21.2d;
                childBmiH = 17.9d;
            } else if (this.age <= 7.0d) {
                childBmiL = 14.5d;
                childBmiStandardMax = 22.2d;
                childBmiH = 18.3d;
            } else if (this.age <= 8.0d) {
                childBmiL = 14.8d;
                childBmiStandardMax = 23.6d;
                childBmiH = 18.7d;
            } else if (this.age <= 9.0d) {
                childBmiL = 15.2d;
                childBmiStandardMax = 25.3d;
                childBmiH = 19.2d;
            } else if (this.age <= 10.0d) {
                childBmiL = 15.6d;
                childBmiStandardMax = 27.2d;
                childBmiH = 19.9d;
            } else if (this.age <= 11.0d) {
                childBmiL = 16.2d;
                childBmiStandardMax = 29.2d;
                childBmiH = 20.6d;
            } else if (this.age <= 12.0d) {
                childBmiL = 16.8d;
                childBmiStandardMax = 31.0d;
                childBmiH = 21.4d;
            } else if (this.age <= 13.0d) {
                childBmiL = 17.6d;
                childBmiStandardMax = 32.6d;
                childBmiH = 22.4d;
            } else if (this.age <= 14.0d) {
                childBmiL = 18.4d;
                childBmiStandardMax = 33.7d;
                childBmiH = 23.3d;
            } else if (this.age <= 15.0d) {
                childBmiL = 19.1d;
                childBmiStandardMax = 34.5d;
                childBmiH = 24.2d;
            } else if (this.age <= 16.0d) {
                childBmiL = 19.8d;
                childBmiStandardMax = 35.1d;
                childBmiH = 25.0d;
            } else if (this.age <= 17.0d) {
                childBmiL = 20.4d;
                childBmiStandardMax = 35.4d;
                childBmiH = 25.7d;
            } else if (this.age <= 18.0d) {
                childBmiL = 20.9d;
                childBmiStandardMax = 35.5d;
                childBmiH = 26.2d;
            } else {
                childBmiL = 14.7d;
                childBmiH = 18.1d;
                childBmiStandardMax = 19.8d;
            }
        } else if (this.age <= 2.0d) {
            childBmiL = 14.4d;
            childBmiStandardMax = 20.4d;
            childBmiH = 17.9d;
        } else if (this.age <= 3.0d) {
            childBmiL = 14.2d;
            childBmiStandardMax = 20.4d;
            childBmiH = 17.8d;
        } else if (this.age <= 4.0d) {
            childBmiL = 14.2d;
            childBmiStandardMax = 20.9d;
            childBmiH = 17.8d;
        } else if (this.age <= 5.0d) {
            childBmiL = 14.1d;
            childBmiStandardMax = 21.7d;
            childBmiH = 17.9d;
        } else if (this.age <= 6.0d) {
            childBmiL = 14.2d;
            childBmiStandardMax = 22.8d;
            childBmiH = 18.2d;
        } else if (this.age <= 7.0d) {
            childBmiL = 14.4d;
            childBmiStandardMax = 24.1d;
            childBmiH = 18.5d;
        } else if (this.age <= 8.0d) {
            childBmiL = 14.8d;
            childBmiStandardMax = 25.8d;
            childBmiH = 19.1d;
        } else if (this.age <= 9.0d) {
            childBmiL = 15.3d;
            childBmiStandardMax = 27.6d;
            childBmiH = 19.7d;
        } else if (this.age <= 10.0d) {
            childBmiL = 15.9d;
            childBmiStandardMax = 29.4d;
            childBmiH = 20.5d;
        } else if (this.age <= 11.0d) {
            childBmiL = 16.6d;
            childBmiStandardMax = 31.2d;
            childBmiH = 21.4d;
        } else if (this.age <= 12.0d) {
            childBmiL = 17.4d;
            childBmiStandardMax = 32.8d;
            childBmiH = 22.4d;
        } else if (this.age <= 13.0d) {
            childBmiL = 18.2d;
            childBmiStandardMax = 34.2d;
            childBmiH = 23.4d;
        } else if (this.age <= 14.0d) {
            childBmiL = 18.9d;
            childBmiStandardMax = 35.2d;
            childBmiH = 24.2d;
        } else if (this.age <= 15.0d) {
            childBmiL = 19.4d;
            childBmiStandardMax = 35.9d;
            childBmiH = 24.9d;
        } else if (this.age <= 16.0d) {
            childBmiL = 19.8d;
            childBmiStandardMax = 36.2d;
            childBmiH = 25.4d;
        } else if (this.age <= 17.0d) {
            childBmiL = 20.1d;
            childBmiStandardMax = 36.3d;
            childBmiH = 25.7d;
        } else if (this.age <= 18.0d) {
            childBmiL = 20.3d;
            childBmiStandardMax = 36.2d;
            childBmiH = 25.9d;
        } else {
            childBmiL = 14.7d;
            childBmiH = 18.1d;
            childBmiStandardMax = 19.8d;
        }
        if (this.age > 18.0d) {
            double[] childBmi = {0.0d, 18.4d, 24.9d, 34.9d, 90.0d};
            return childBmi;
        }
        double[] childBmi2 = {0.0d, childBmiL, childBmiH, childBmiStandardMax, 1.5d * childBmiStandardMax};
        return childBmi2;
    }

    /**
     * Four entries: 0, mid, max, and 1.5 × max passed through VTComUtils.round. For example, 4.5 gives 6.75
     * before that call.
     */
    public double[] buildRangePair(double mid, double max) {
        double[] range = {0.0d, mid, max, VTComUtils.round(1.5d * max, 1)};
        return range;
    }

    /**
     * The row index truncates age × 100, so 0.256 reads row 25. Inside 0 to 42, codes 4 and 5 pick
     * their table and any other code keeps the zero-filled array. The replace calls set entry 0 to
     * 0.0 and the last entry to 1.5 times its value, so code 4 at row 0 becomes {0, 11.1, 14.8,
     * 16.3, 27.15}. Outside that index range all five entries are the sentinel.
     */
    public double[] getReferenceWeights() {
        double[] reference = new double[5];
        int ageIndex = (int) (this.age * 100.0d);
        if (ageIndex >= 0 && ageIndex <= 42) {
            if (this.gender == 4) {
                reference = this.referenceTableA[ageIndex];
            }
            if (this.gender == 5) {
                reference = this.referenceTableB[ageIndex];
            }
            reference = VTComUtils.replace(reference, 0, 0.0d);
            reference = VTComUtils.replace(reference, reference.length - 1, reference[reference.length - 1] * 1.5d);
        } else {
            reference[0] = VT_UNSET_NEGATIVE_VALUE;
            reference[1] = VT_UNSET_NEGATIVE_VALUE;
            reference[2] = VT_UNSET_NEGATIVE_VALUE;
            reference[3] = VT_UNSET_NEGATIVE_VALUE;
            reference[4] = VT_UNSET_NEGATIVE_VALUE;
        }
        return reference;
    }

    /**
     * Turns each reference value into a weight by multiplying by height² / 10000, e.g. 14.8 at 60
     * cm gives 5.328 kg. The index test repeats the one in getReferenceWeights, so ages out of
     * range yield plain sentinels rather than scaled ones.
     */
    public final double[] computeHeightScaledRange() {
        double[] childHeight = getReferenceWeights();
        double[] childHeight1 = new double[childHeight.length];
        if (((int) (this.age * 100.0d)) < 0 || ((int) (this.age * 100.0d)) > 42) {
            childHeight1[0] = VT_UNSET_NEGATIVE_VALUE;
            childHeight1[1] = VT_UNSET_NEGATIVE_VALUE;
            childHeight1[2] = VT_UNSET_NEGATIVE_VALUE;
            childHeight1[3] = VT_UNSET_NEGATIVE_VALUE;
            childHeight1[4] = VT_UNSET_NEGATIVE_VALUE;
        } else {
            for (int i = 0; i < childHeight.length; i++) {
                childHeight1[i] = (childHeight[i] * this.height) * this.height;
                childHeight1[i] = childHeight1[i] / 10000.0d;
            }
        }
        return childHeight1;
    }

    /**
     * Weight at a fixed BMI for the height: 20 when isFemale is true, otherwise 22.8, a float
     * constant widened to double. At 170 cm with isFemale true this gives 20 × 170 × 170 / 10000 =
     * 57.8.
     */
    public double computeStandardWeight() {
        double standardBmi = isFemale() ? 22.799999237060547d : 20.0d;
        return standardBmi * this.height * this.height / 10000.0d;
    }

    /**
     * Weight in kg over height in metres squared, through the 10000 factor: 70 kg at 175 cm gives
     * 22.86. A zero or negative height returns 0 instead of dividing.
     */
    public double computeBmi() {
        LogUtil.debug("0000Calc", "calcBmi: Height " + this.height);
        if (this.height <= 0.0d) {
            return 0.0d;
        }
        return (this.weight * 10000.0d) / (this.height * this.height);
    }

    /**
     * Each band includes its upper bound: 18.5 is MALNUTRITION, 18.51 and 24.0 are NORMAL, 28.0 is
     * OVERNUTRITION and anything above 28 takes the top state. Only BMI is used, so age and the
     * profile code play no part.
     */
    public ScaleInfo.NutritionState getNutritionState() {
        double bmi = computeBmi();
        return bmi <= 16.0d ? ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION : bmi <= 17.5d ? ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION : bmi <= 18.5d ? ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION : bmi <= 24.0d ? ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL : bmi <= 28.0d ? ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION : ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    /**
     * A piecewise linear score around computeStandardWeight. It climbs from 70 toward 99 as weight
     * rises to the standard, falls from 99 to 50 at twice the standard, and stays at 50 beyond
     * that. With a standard of 57.8 kg, 50 kg scores (int)(29 / 57.8 × 50 + 70) = 95 and 70 kg
     * scores (int)(99 − 49 × 12.2 / 57.8) = 88.
     */
    public int computeBodyScore() {
        double standardWeight = computeStandardWeight();
        double currentWeight = this.weight;
        double doubleStandardWeight = 2.0d * standardWeight;
        if (currentWeight > 0.0d && currentWeight <= standardWeight) {
            return (int) (29 / (standardWeight - 0.0d) * currentWeight + 70);
        }
        return currentWeight <= doubleStandardWeight ? (int) (-49 / (doubleStandardWeight - standardWeight) * (currentWeight - standardWeight) + 99) : 50;
    }

    /**
     * Percentage above the ideal weight from getIdealWeight: below −15 is LIGHT, then bands end at
     * 15, 32, 52 and 74 inclusive, and above 74 is SEVERE. INVALID comes back only when the
     * percentage is NaN, e.g. weight and ideal weight both 0. With this class's ideal weight of
     * −10000, 70 kg gives (70 + 10000) / −10000 × 100 = −100.7, so LIGHT.
     */
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        double overWeight = (this.weight - getIdealWeight()) / getIdealWeight() * 100.0d;
        if (overWeight < -15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
        if (overWeight <= 15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (overWeight <= 32.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (overWeight <= 52.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (overWeight <= 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        if (overWeight > 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    /**
     * Written as the fat-ratio range: {0, lower, upper, top, 1.5 × top} by age band and isFemale.
     * The defaults 22 and 41 survive only for isFemale false at 61 or over. For example, isFemale
     * true at 30 gives {0, 10, 21, 26, 39}.
     */
    public double[] buildAgeBandRange() {
        double lowerRange = 22.0d;
        double standardRange = 41.0d;
        double upperStandardRange;
        if (isFemale()) {
            if (this.age < 19.0d) {
                lowerRange = 9.0d;
                standardRange = 25.0d;
                upperStandardRange = 20.0d;
            } else if (this.age < 41.0d) {
                lowerRange = 10.0d;
                standardRange = 26.0d;
                upperStandardRange = 21.0d;
            } else if (this.age < 61.0d) {
                lowerRange = 11.0d;
                standardRange = 27.0d;
                upperStandardRange = 22.0d;
            } else {
                lowerRange = 13.0d;
                standardRange = 29.0d;
                upperStandardRange = 24.0d;
            }
        } else if (this.age < 19.0d) {
            lowerRange = 19.0d;
            standardRange = 38.0d;
            upperStandardRange = 33.0d;
        } else if (this.age < 41.0d) {
            lowerRange = 20.0d;
            standardRange = 39.0d;
            upperStandardRange = 34.0d;
        } else if (this.age < 61.0d) {
            lowerRange = 21.0d;
            standardRange = 40.0d;
            upperStandardRange = 35.0d;
        } else {
            upperStandardRange = 36.0d;
        }
        double ageRangeQ = 1.5d * standardRange;
        double[] ageRange = {0.0d, lowerRange, upperStandardRange, standardRange, ageRangeQ};
        return ageRange;
    }

    /**
     * Three values {0, top, 1.5 × top}, with bands ending before 19, 30, 50 and 70 years; isFemale
     * false at 25 gives {0, 1298, 1947}.
     */
    public double[] buildBmrRange() {
        double bmrStandardMax;
        if (isFemale()) {
            if (this.age < 19.0d) {
                bmrStandardMax = 1620.0d;
            } else if (this.age < 30.0d) {
                bmrStandardMax = 1560.0d;
            } else if (this.age < 50.0d) {
                bmrStandardMax = 1561.0d;
            } else if (this.age < 70.0d) {
                bmrStandardMax = 1501.0d;
            } else {
                bmrStandardMax = 1398.0d;
            }
        } else if (this.age < 19.0d) {
            bmrStandardMax = 1265.0d;
        } else if (this.age < 30.0d) {
            bmrStandardMax = 1298.0d;
        } else if (this.age < 50.0d) {
            bmrStandardMax = 1302.0d;
        } else if (this.age < 70.0d) {
            bmrStandardMax = 1242.0d;
        } else {
            bmrStandardMax = 1035.0d;
        }
        double bmrStandardQ = 1.5d * bmrStandardMax;
        double[] bmrStandard = {0.0d, bmrStandardMax, bmrStandardQ};
        return bmrStandard;
    }

    /**
     * Turns the child BMI table into weights at the user's height: above 18 at 170 cm, 18.4
     * becomes 53.176 kg and 90 becomes 260.1 kg.
     */
    public double[] buildBmiScaledRange() {
        double[] bmiRange = buildChildBmiRange();
        double[] childWeightRange = new double[bmiRange.length];
        for (int i = 0; i < bmiRange.length; i++) {
            childWeightRange[i] = bmiRange[i];
            childWeightRange[i] = (childWeightRange[i] * this.height) * this.height;
            childWeightRange[i] = childWeightRange[i] / 10000.0d;
        }
        return childWeightRange;
    }

    /**
     * Weights at BMI 18.5, 25 and 30 for the height, plus 1.5 × the last: 170 cm gives 53.465,
     * 72.25, 86.7 and 130.05 kg. It uses the same bounds as buildStandardBmiRange and is written
     * as the WHO weight range for every profile.
     */
    public double[] buildHealthyWeightRange() {
        double healthyWeightRangeMin = Math.pow(this.height / 100.0d, 2.0d) * 18.5d;
        double healthyWeightRangeH = Math.pow(this.height / 100.0d, 2.0d) * 25.0d;
        double healthyWeightRangeStandardL = Math.pow(this.height / 100.0d, 2.0d) * 30.0d;
        double healthyWeightRangeStandardMax = 1.5d * healthyWeightRangeStandardL;
        double[] healthyWeightRange = {0.0d, healthyWeightRangeMin, healthyWeightRangeH, healthyWeightRangeStandardL, healthyWeightRangeStandardMax};
        return healthyWeightRange;
    }

    /**
     * Fixed percentages chosen by isFemale and an under-19 split, written as the muscle-ratio
     * range; isFemale false at 19 or over gives {0, 20, 55, 82.5}.
     */
    public double[] buildLeanMassRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeFromTwo(30.0d, 75.0d);
            }
            return buildRangeFromTwo(25.0d, 55.0d);
        } else if (this.age < 19.0d) {
            return buildRangeFromTwo(25.0d, 65.0d);
        } else {
            return buildRangeFromTwo(20.0d, 55.0d);
        }
    }

    /**
     * The fractions are exact binary values. For example, an adult female at 60 kg gives 9.375,
     * 20.625 and 30.9375 before VTComUtils.round.
     */
    public double[] buildBodyWaterRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeFromTwo(0.10750000178813934d * this.weight, this.weight * 0.46875d);
            }
            return buildRangeFromTwo(0.15625d * this.weight, this.weight * 0.34375d);
        } else if (this.age < 19.0d) {
            return buildRangeFromTwo(0.15625d * this.weight, this.weight * 0.40625d);
        } else {
            return buildRangeFromTwo(0.125d * this.weight, this.weight * 0.34375d);
        }
    }

    /**
     * Muscle rate times weight over 100, written as the muscle weight. With this class's rate of
     * −10000 a 70 kg user would get −7000, but the parse never gets this far while the fat rate is
     * not positive.
     */
    public double computeWaterMass() {
        double muscleRate = getMuscleRate();
        double muscleMass = (muscleRate * this.weight) / 100.0d;
        return muscleMass;
    }

    /**
     * The odd fractions are floats widened to double (e.g. 0.09000000357627869 for 0.09), so
     * results differ slightly from exact percentages. For example, a female under 19 at 60 kg gets
     * the values 5.4, 12, 15 and 22.5, each passed through VTComUtils.round.
     */
    public double[] buildBodyFatRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                double fatR = 0.09000000357627869d * this.weight;
                double fatR2 = 0.20000000298023224d * this.weight;
                double fatL = this.weight * 0.25d;
                double fatQ = fatL * 1.5d;
                double[] bodyFat = {0.0d, VTComUtils.round(fatR, 1), VTComUtils.round(fatR2, 1), VTComUtils.round(fatL, 1), VTComUtils.round(fatQ, 1)};
                return bodyFat;
            } else if (this.age < 41.0d) {
                double fatR3 = 0.10000000149011612d * this.weight;
                double fatR4 = this.weight * 0.20999999344348907d;
                double fatL2 = this.weight * 0.25999999046325684d;
                double fatQ2 = fatL2 * 1.5d;
                double[] bodyFat2 = {0.0d, VTComUtils.round(fatR3, 1), VTComUtils.round(fatR4, 1), VTComUtils.round(fatL2, 1), VTComUtils.round(fatQ2, 1)};
                return bodyFat2;
            } else if (this.age < 61.0d) {
                double fatR5 = 0.10999999940395355d * this.weight;
                double fatR6 = this.weight * 0.2199999988079071d;
                double fatL3 = this.weight * 0.27000001072883606d;
                double fatQ3 = fatL3 * 1.5d;
                double[] bodyFat3 = {0.0d, VTComUtils.round(fatR5, 1), VTComUtils.round(fatR6, 1), VTComUtils.round(fatL3, 1), VTComUtils.round(fatQ3, 1)};
                return bodyFat3;
            } else {
                double fatR7 = 0.12999999523162842d * this.weight;
                double fatR8 = this.weight * 0.23999999463558197d;
                double fatL4 = this.weight * 0.28999999165534973d;
                double fatQ4 = fatL4 * 1.5d;
                double[] bodyFat4 = {0.0d, VTComUtils.round(fatR7, 1), VTComUtils.round(fatR8, 1), VTComUtils.round(fatL4, 1), VTComUtils.round(fatQ4, 1)};
                return bodyFat4;
            }
        } else if (this.age < 19.0d) {
            double fatR9 = 0.1899999976158142d * this.weight;
            double fatR10 = this.weight * 0.33000001311302185d;
            double fatL5 = this.weight * 0.3799999952316284d;
            double fatQ5 = fatL5 * 1.5d;
            double[] bodyFat5 = {0.0d, VTComUtils.round(fatR9, 1), VTComUtils.round(fatR10, 1), VTComUtils.round(fatL5, 1), VTComUtils.round(fatQ5, 1)};
            return bodyFat5;
        } else if (this.age < 41.0d) {
            double fatR11 = this.weight * 0.20000000298023224d;
            double fatR12 = this.weight * 0.3400000035762787d;
            double fatL6 = this.weight * 0.38999998569488525d;
            double fatQ6 = fatL6 * 1.5d;
            double[] bodyFat6 = {0.0d, VTComUtils.round(fatR11, 1), VTComUtils.round(fatR12, 1), VTComUtils.round(fatL6, 1), VTComUtils.round(fatQ6, 1)};
            return bodyFat6;
        } else if (this.age < 61.0d) {
            double fatR13 = this.weight * 0.20999999344348907d;
            double fatR14 = this.weight * 0.3499999940395355d;
            double fatL7 = this.weight * 0.4000000059604645d;
            double fatQ7 = fatL7 * 1.5d;
            double[] bodyFat7 = {0.0d, VTComUtils.round(fatR13, 1), VTComUtils.round(fatR14, 1), VTComUtils.round(fatL7, 1), VTComUtils.round(fatQ7, 1)};
            return bodyFat7;
        } else {
            double fatR15 = 0.2199999988079071d * this.weight;
            double fatR16 = this.weight * 0.36000001430511475d;
            double fatL8 = this.weight * 0.4099999964237213d;
            double fatQ8 = fatL8 * 1.5d;
            double[] bodyFat8 = {0.0d, VTComUtils.round(fatR15, 1), VTComUtils.round(fatR16, 1), VTComUtils.round(fatL8, 1), VTComUtils.round(fatQ8, 1)};
            return bodyFat8;
        }
    }

    /**
     * The same scaling as computeWaterMass, applied to the fat rate: 20 % at 70 kg gives 14 kg.
     */
    public double computeFatMass() {
        double fatRate = getFatRate();
        double fatMass = (fatRate * this.weight) / 100.0d;
        return fatMass;
    }

    /**
     * Weight bands, not age, choose the pair, which is written as the bone-weight range.
     * buildRangePair rounds only the last entry, so the float-widened 1.8 and 4.2 used for
     * isFemale false from 45 to under 60 kg pass through unrounded.
     */
    public double[] buildVisceralFatRange() {
        if (isFemale()) {
            if (this.weight < 60.0d) {
                return buildRangePair(0.5d, 4.5d);
            }
            if (this.weight < 75.0d) {
                return buildRangePair(2.0d, 6.0d);
            }
            return buildRangePair(2.5d, 7.5d);
        } else if (this.weight < 45.0d) {
            return buildRangePair(0.5d, 3.0d);
        } else {
            if (this.weight < 60.0d) {
                return buildRangePair(1.7999999523162842d, 4.199999809265137d);
            }
            return buildRangePair(2.0d, 6.5d);
        }
    }

    /**
     * Weight fractions chosen by isFemale and an under-19 split, written as the muscle-weight
     * range; isFemale false at 19 or over and 70 kg gives 14.0, 38.5 and 57.75 before rounding.
     */
    public double[] buildMuscleMassRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeFromTwo(0.30000001192092896d * this.weight, this.weight * 0.75d);
            }
            return buildRangeFromTwo(0.25d * this.weight, this.weight * 0.550000011920929d);
        } else if (this.age < 19.0d) {
            return buildRangeFromTwo(0.25d * this.weight, this.weight * 0.6499999761581421d);
        } else {
            return buildRangeFromTwo(0.20000000298023224d * this.weight, this.weight * 0.550000011920929d);
        }
    }

    /**
     * Roughly 52 to 62 % of weight, stepping down across age bands that end before 19, 31, 41 and
     * 61, and written as the water-weight range. isFemale false at 25 and 70 kg gives 37.45, 41.65
     * and 62.475 before rounding.
     */
    public double[] buildMuscleRatioRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeThree(0.5699999928474426d * this.weight, this.weight * 0.6200000047683716d);
            } else if (this.age < 31.0d) {
                return buildRangeThree(0.5649999976158142d * this.weight, this.weight * 0.6150000095367432d);
            } else if (this.age < 41.0d) {
                return buildRangeThree(0.5600000023841858d * this.weight, this.weight * 0.6100000143051147d);
            } else if (this.age < 61.0d) {
                return buildRangeThree(0.5550000071525574d * this.weight, this.weight * 0.6050000190734863d);
            } else {
                return buildRangeThree(0.550000011920929d * this.weight, this.weight * 0.6000000238418579d);
            }
        } else if (this.age < 19.0d) {
            return buildRangeThree(0.5400000214576721d * this.weight, this.weight * 0.6000000238418579d);
        } else if (this.age < 31.0d) {
            return buildRangeThree(0.5350000262260437d * this.weight, this.weight * 0.5950000286102295d);
        } else if (this.age < 41.0d) {
            return buildRangeThree(0.5299999713897705d * this.weight, this.weight * 0.5899999737739563d);
        } else if (this.age < 61.0d) {
            return buildRangeThree(0.5249999761581421d * this.weight, this.weight * 0.5849999785423279d);
        } else {
            return buildRangeThree(0.5199999809265137d * this.weight, this.weight * 0.5799999833106995d);
        }
    }

    /**
     * Fixed BMI bounds that match the factors in buildHealthyWeightRange; 45 is 1.5 × 30.
     */
    public double[] buildStandardBmiRange() {
        double[] bmiRange = {0.0d, 18.5d, 25.0d, 30.0d, 45.0d};
        return bmiRange;
    }

    /**
     * Weight fractions written as the skeletal-muscle weight range; isFemale false at 19 or over
     * and 70 kg gives 9.94, 27.335 and 41.0025 before rounding.
     */
    public double[] buildProteinRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeFromTwo(0.21299999952316284d * this.weight, this.weight * 0.5325000286102295d);
            }
            return buildRangeFromTwo(0.17749999463558197d * this.weight, this.weight * 0.390500009059906d);
        } else if (this.age < 19.0d) {
            return buildRangeFromTwo(0.17749999463558197d * this.weight, this.weight * 0.46149998903274536d);
        } else {
            return buildRangeFromTwo(0.1420000046491623d * this.weight, this.weight * 0.390500009059906d);
        }
    }

    /**
     * The same age bands and percentages as buildMuscleRatioRange without the weight factor,
     * written as the water-ratio range; isFemale true at 45 gives {0, 55.5, 60.5, 90.75} before
     * rounding.
     */
    public double[] buildProteinRangeB() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeThree(57.0d, 62.0d);
            } else if (this.age < 31.0d) {
                return buildRangeThree(56.5d, 61.5d);
            } else if (this.age < 41.0d) {
                return buildRangeThree(56.0d, 61.0d);
            } else if (this.age < 61.0d) {
                return buildRangeThree(55.5d, 60.5d);
            } else {
                return buildRangeThree(55.0d, 60.0d);
            }
        } else if (this.age < 19.0d) {
            return buildRangeThree(54.0d, 60.0d);
        } else if (this.age < 31.0d) {
            return buildRangeThree(53.5d, 59.5d);
        } else if (this.age < 41.0d) {
            return buildRangeThree(53.0d, 59.0d);
        } else if (this.age < 61.0d) {
            return buildRangeThree(52.5d, 58.5d);
        } else {
            return buildRangeThree(52.0d, 58.0d);
        }
    }

    /**
     * Three weight fractions in falling order, so the result is {0, high, middle, low, 1.5 × low}
     * rather than ascending; it is written as the fat-free-weight range. isFemale false at 25 and
     * 70 kg gives 59.22, 53.9, 51.1 and 76.65 before rounding.
     */
    public double[] buildSkeletalMuscleRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeQuad(0.8799999952316284d * this.weight, 0.8299999833106995d * this.weight, this.weight * 0.7799999713897705d);
            } else if (this.age < 31.0d) {
                return buildRangeQuad(0.8759999871253967d * this.weight, 0.8199999928474426d * this.weight, this.weight * 0.7699999809265137d);
            } else if (this.age < 41.0d) {
                return buildRangeQuad(0.8700000047683716d * this.weight, 0.8159999847412109d * this.weight, this.weight * 0.7699999809265137d);
            } else if (this.age < 61.0d) {
                return buildRangeQuad(0.8659999966621399d * this.weight, 0.8100000023841858d * this.weight, this.weight * 0.7660000324249268d);
            } else {
                return buildRangeQuad(0.8600000143051147d * this.weight, 0.8059999942779541d * this.weight, this.weight * 0.7599999904632568d);
            }
        } else if (this.age < 19.0d) {
            return buildRangeQuad(0.8500000238418579d * this.weight, 0.7799999713897705d * this.weight, this.weight * 0.7360000014305115d);
        } else if (this.age < 31.0d) {
            return buildRangeQuad(0.8460000157356262d * this.weight, 0.7699999809265137d * this.weight, this.weight * 0.7300000190734863d);
        } else if (this.age < 41.0d) {
            return buildRangeQuad(0.8400000333786011d * this.weight, 0.7660000324249268d * this.weight, this.weight * 0.7260000109672546d);
        } else if (this.age < 61.0d) {
            return buildRangeQuad(0.8359999656677246d * this.weight, 0.7599999904632568d * this.weight, this.weight * 0.7200000286102295d);
        } else {
            return buildRangeQuad(0.8299999833106995d * this.weight, 0.7559999823570251d * this.weight, this.weight * 0.715999960899353d);
        }
    }

    /**
     * Fixed percentages equal to the fractions of buildBodyWaterRange times 100, written as the
     * protein-ratio range.
     */
    public double[] buildSkeletalMassRange() {
        if (isFemale()) {
            if (this.age < 19.0d) {
                return buildRangeFromTwo(10.75d, 46.875d);
            }
            return buildRangeFromTwo(15.625d, 34.375d);
        } else if (this.age < 19.0d) {
            return buildRangeFromTwo(15.625d, 40.625d);
        } else {
            return buildRangeFromTwo(12.5d, 34.375d);
        }
    }

    /**
     * kMode swaps in the child weight table. Otherwise it returns weights at BMI 18.5, 24 and 28
     * plus 1.5 × the last, matching getBmiStandardRange; at 170 cm that is 53.465, 69.36, 80.92
     * and 121.38 kg.
     */
    public double[] buildStandardWeightRange() {
        if (this.kMode) {
            return buildBmiScaledRange();
        }
        double standardWeightRangeMin = Math.pow(this.height / 100.0d, 2.0d) * 18.5d;
        double standardWeightRangeH = Math.pow(this.height / 100.0d, 2.0d) * 24.0d;
        double standardWeightRangeMax = Math.pow(this.height / 100.0d, 2.0d) * 28.0d;
        double[] standardWeightRange = {0.0d, standardWeightRangeMin, standardWeightRangeH, standardWeightRangeMax, 1.5d * standardWeightRangeMax};
        return standardWeightRange;
    }

    /**
     * Four fixed values chosen by isFemale, written as the skeletal-muscle ratio range; the last
     * is 1.5 × the third.
     */
    public double[] buildMetabolicRange() {
        return isFemale() ? new double[]{0.0d, 49.0d, 59.0d, 88.5d} : new double[]{0.0d, 40.0d, 50.0d, 75.0d};
    }

    /**
     * Six integer score bounds, written as the score range by fillCommonResults.
     */
    public int[] getScoreThresholds() {
        return new int[]{0, 60, 70, 80, 90, 100};
    }

    /**
     * Integer hooks for values this class does not compute. Each returns the −10000 sentinel, and
     * parseMeasurement writes whatever an override returns straight into the result.
     */
    public int getUnsetCountK() {
        return VT_UNSET_NEGATIVE_VALUE_INT;
    }

    public int getUnsetCountV() {
        return VT_UNSET_NEGATIVE_VALUE_INT;
    }

    public int getUnsetCountN() {
        return VT_UNSET_NEGATIVE_VALUE_INT;
    }

    public int getUnsetCountB() {
        return VT_UNSET_NEGATIVE_VALUE_INT;
    }

    public ScaleInfo.BodyShape getUnsetBodyShape() {
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_INVALID;
    }

    /**
     * Read in two places, the child path and the composition block, so an override also changes
     * the nutrition state reported for children.
     */
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_INVALID;
    }

    /**
     * Double-valued hooks with the same contract as the integer ones above; each is read once, in
     * the composition block of parseMeasurement.
     */
    public double getUnsetMetricD() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricE() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricH() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricJ() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricI() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricB() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricW() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricQ() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricL() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricR() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricA() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getUnsetMetricC() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    /**
     * Uses 220 − age, with 60 % and 80 % truncated to int: age 30 gives 190 and so 114 and 152,
     * and a baby of 0.3 years gives 131 and 175.
     */
    public HeartRateRange computeHeartRateZones() {
        double heartRate = 220.0d - this.age;
        return new HeartRateRange((int) (0.6d * heartRate), (int) (heartRate * 0.8d));
    }

    /**
     * Hook for the muscle ratio; computeWaterMass scales it into a weight.
     */
    public double getMuscleRate() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    /**
     * Also gates the composition block: an override must return a positive percentage before any
     * of the other composition hooks are read.
     */
    public double getFatRate() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    /**
     * Hook for the ideal weight, read by computeObesityLevel and, through getStandardWeightValue,
     * used as the desirable weight.
     */
    public double getIdealWeight() {
        return VT_UNSET_NEGATIVE_VALUE;
    }

    public double getStandardWeightValue() {
        return getIdealWeight();
    }

    /**
     * kMode swaps in the age-banded child BMI bounds; otherwise it returns fixed bounds whose top,
     * 42, is 1.5 × 28.
     */
    public double[] getBmiStandardRange() {
        if (this.kMode) {
            double[] childBmiRange = buildChildBmiRange();
            return childBmiRange;
        }
        double[] normalBmiRange = {0.0d, 18.5d, 24.0d, 28.0d, 42.0d};
        return normalBmiRange;
    }

    /**
     * Written as the visceral-fat level range; unlike most ranges here, its top of 23 is not 1.5 ×
     * 15.
     */
    public double[] getScoreLevels() {
        double[] levels = {0.0d, 10.0d, 15.0d, 23.0d};
        return levels;
    }

    /**
     * Written as the subcutaneous-fat ratio range; its top of 22.5 is 1.5 × 15.
     */
    public double[] getLevelThresholds() {
        double[] thresholds = {0.0d, 10.0d, 15.0d, 22.5d};
        return thresholds;
    }

    /**
     * Turns percentages into weights, e.g. 20 at 70 kg gives 14. It is the inverse of
     * toPercentOfWeight and fills a new array, leaving the input unchanged.
     */
    public double[] scaleToWeight(double[] values) {
        double[] scaledValues = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            scaledValues[i] = (values[i] * this.weight) / 100.0d;
        }
        return scaledValues;
    }

    /**
     * Element-wise form of toPercent: 14 at 70 kg gives 20, and a zero weight gives infinity or
     * NaN entries.
     */
    public double[] toPercentOfWeight(double[] values) {
        double[] percentValues = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            percentValues[i] = (values[i] * 100.0d) / this.weight;
        }
        return percentValues;
    }

    /**
     * The model's own check of a reading's impedance, run at the start of each parse; true marks
     * the impedance invalid (code 4008). The base accepts every value here.
     */
    public boolean isImpedanceOutOfRange(double impedance) {
        return false;
    }

    /**
     * True for every code above 1, which includes the baby codes 4 and 5.
     */
    public boolean isAdultOrOlder() {
        return this.gender > 1;
    }

    /**
     * Codes 4 and 5 only; they select referenceTableA and referenceTableB and the baby branches of
     * parseMeasurement and fillCommonResults.
     */
    public final boolean isBabyOrChild() {
        return this.gender == 4 || this.gender == 5;
    }

    /**
     * Despite the name, true for codes 0 and 2, the male and athletic-male users: this branch
     * holds the men's tables and formulas (e.g. fat % 10-21 at 30 years); every other code,
     * including 4 and 5, takes the women's.
     */
    public boolean isFemale() {
        return this.gender == 0 || this.gender == 2;
    }

    /**
     * Same shape as buildRangeThree: {0, min, max, 1.5 × max}, with the last three passed through
     * VTComUtils.round.
     */
    public double[] buildRangeFromTwo(double min, double max) {
        double[] range = {0.0d, VTComUtils.round(min, 1), VTComUtils.round(max, 1), VTComUtils.round(max * 1.5d, 1)};
        return range;
    }

    /**
     * Five values {0, first, second, third, 1.5 × third}, with all but the leading 0 passed
     * through VTComUtils.round; the arguments are kept in the order given, not sorted.
     */
    public double[] buildRangeQuad(double first, double second, double third) {
        double[] range = {0.0d, VTComUtils.round(first, 1), VTComUtils.round(second, 1), VTComUtils.round(third, 1), VTComUtils.round(third * 1.5d, 1)};
        return range;
    }

    public double[] buildRangeThree(double min, double max) {
        double[] range = {0.0d, VTComUtils.round(min, 1), VTComUtils.round(max, 1), VTComUtils.round(max * 1.5d, 1)};
        return range;
    }

    /**
     * A leading 0, the age and 1.5 × the age, so 40 gives {0, 40, 60}; written as the body-age
     * range.
     */
    public double[] buildAgeRange() {
        double[] range = {0.0d, this.age, 1.5d * this.age};
        return range;
    }
}
