/*
 * Holds every value of one body-composition reading as public fields with plain setters, so a
 * producer fills it field by field and Gson turns it into JSON named after the fields. Scalar
 * fields start at UNSET and range fields at null, so a value that was never set can be told apart
 * from a real zero. The nested enums name the integer codes stored in bodyShape, stateOfNutrition
 * and obesityLevel, and the weight-unit codes. They have no lookup method, so callers compare
 * nativeInt with the stored int.
 */
package com.quanolin.vtble.Scale;

import app.body.BodyCompositionCalculator.HeartRateRange;

/**
 * One reading as the SDK reports it: the field names are the members of the "details" object of
 * the JSON handed to VTDeviceScaleListener.onDataAvailable, so Gson writes this object as it is.
 * Values a model does not compute stay at UNSET (-10000), which the app drops; ranges stay null
 * and are left out. The error code travels as the JSON's top-level "code" instead.
 */
public class ScaleInfo {
    /**
     * The shared default of all scalar fields; a double field holds it as -10000.0. The INVALID
     * constants of three enums use it as their code, so an unset shape, nutrition state or obesity
     * level matches them.
     */
    public static final int UNSET = -10000;

    /**
     * Unlike the other scalars it starts at 0, so a reading counts as usable until setErrorCode
     * says otherwise; the transient modifier keeps Gson from writing it.
     */
    public transient int errorCode;
    /**
     * Starts at UNSET rather than 0 or 1, so a reading whose type was never set is neither full
     * nor weight-only.
     */
    public int type = UNSET;
    /**
     * Age is a double so that fractional ages, such as a baby's months / 100, fit.
     */
    public double age = UNSET, height = UNSET, weight = UNSET, impedance = UNSET, twoLegsImpedance = UNSET;
    /**
     * A plain int code rather than ScaleUserInfo.Gender, so codes past that enum's four members
     * can be stored.
     */
    public int gender = UNSET;
    public double bmi = UNSET, idealWeight = UNSET, desirableWeight = UNSET, fatFreeBodyWeight = UNSET;
    public double ratioOfFat = UNSET, weightOfFat = UNSET, ratioOfWater = UNSET, weightOfWater = UNSET;
    public double ratioOfMuscle = UNSET, weightOfMuscle = UNSET, ratioOfProtein = UNSET, weightOfProtein = UNSET;
    public double ratioOfSkeletalMuscle = UNSET, weightOfSkeletalMuscle = UNSET, weightOfBone = UNSET;
    public double ratioOfSubcutaneousFat = UNSET;
    public double weightToControl = UNSET, fatToControl = UNSET, muscleToControl = UNSET;
    /**
     * These results are ints, while their ranges bmrRange, ageOfBodyRange and
     * levelOfVisceralFatRange are double arrays.
     */
    public int bmr = UNSET, ageOfBody = UNSET, levelOfVisceralFat = UNSET, score = UNSET;
    /**
     * These store a nativeInt of BodyShape, NutritionState or ObesityLevel rather than the enum,
     * so Gson writes a number.
     */
    public int bodyShape = UNSET, stateOfNutrition = UNSET, obesityLevel = UNSET;
    /** Fat-burning heart rate, written as {"min":..,"max":..}. */
    public HeartRateRange rateOfBurnFat;
    /**
     * Ranges stay null until they are set; a setter keeps the array it is given, so later changes
     * the caller makes to that array show here.
     */
    public double[] bmiRange, bmiWHORange, weightRange, weightWHORange, ratioOfFatRange, weightOfFatRange;
    public double[] ratioOfWaterRange, weightOfWaterRange, ratioOfMuscleRange, weightOfMuscleRange;
    public double[] ratioOfProteinRange, weightOfProteinRange, weightOfBoneRange, levelOfVisceralFatRange;
    public double[] ratioOfSubcutaneousFatRange, ratioOfSkeletalMuscleRange, weightOfSkeletalMuscleRange;
    public double[] bmrRange, fatFreeBodyWeightRange, ageOfBodyRange;
    /**
     * scoreRange is the only int range, in line with score being an int.
     */
    public int[] scoreRange;
    /** Segments of the eight-electrode scales (limb and trunk impedance, fat and muscle). */
    public double leftArmImpedance = UNSET, leftArmRatioOfFat = UNSET, leftArmRatioOfMuscle = UNSET;
    public double rightArmImpedance = UNSET, rightArmRatioOfFat = UNSET, rightArmRatioOfMuscle = UNSET;
    public double leftLegImpedance = UNSET, leftLegRatioOfFat = UNSET, leftLegRatioOfMuscle = UNSET;
    public double rightLegImpedance = UNSET, rightLegRatioOfFat = UNSET, rightLegRatioOfMuscle = UNSET;
    public double trunkImpedance = UNSET, trunkRatioOfFat = UNSET, trunkRatioOfMuscle = UNSET;
    /**
     * Only the trunk also carries fat and muscle in kg; the limbs carry ratios alone.
     */
    public double trunkWeightOfFat = UNSET, trunkWeightOfMuscle = UNSET;

    /** Body shapes in the order of the report's nine cards (body_shape1..9). */
    public enum BodyShape {
        VT_BODY_SHAPE_ERROR(0), VT_BODY_SHAPE_HIDDEN_FAT(1), VT_BODY_SHAPE_CHUBBY(2), VT_BODY_SHAPE_BEEFY(3),
        VT_BODY_SHAPE_SLIM(4), VT_BODY_SHAPE_FIT(5), VT_BODY_SHAPE_ATHLETIC(6), VT_BODY_SHAPE_SLENDER(7),
        /**
         * Codes 1 to 9 match cards 1 to 9, and code 0 is ERROR; INVALID reuses UNSET, so it
         * matches a bodyShape field that was never set.
         */
        VT_BODY_SHAPE_LEAN(8), VT_BODY_SHAPE_WELL_BUILT(9), VT_BODY_SHAPE_INVALID(UNSET);
        public final int nativeInt;

        BodyShape(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** Nutrition by BMI, from severe under- to severe over-nutrition. */
    public enum NutritionState {
        VT_NUTRITRUE_STATE_ERROR(0), VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION(1),
        VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION(2), VT_NUTRITRUE_STATE_MALNUTRITION(3), VT_NUTRITRUE_STATE_NORMAL(4),
        VT_NUTRITRUE_STATE_OVERNUTRITION(5), VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION(6),
        /**
         * Codes 1 to 6 run from severe malnutrition to severe overnutrition, with 4 as normal;
         * INVALID matches a stateOfNutrition that was never set.
         */
        VT_NUTRITRUE_STATE_INVALID(UNSET);
        public final int nativeInt;

        NutritionState(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** Weight over the ideal weight, in the order of the report's obesity levels 0..5. */
    public enum ObesityLevel {
        VT_OBESITY_LEVEL_LIGHT(0), VT_OBESITY_LEVEL_NORMAL(1), VT_OBESITY_LEVEL_OVERWEIGHT(2), VT_OBESITY_LEVEL_MILD(3),
        /**
         * Unlike the other two enums, code 0 here is a real level, LIGHT, not an error.
         */
        VT_OBESITY_LEVEL_MODERATE(4), VT_OBESITY_LEVEL_SEVERE(5), VT_OBESITY_LEVEL_INVALID(UNSET);
        public final int nativeInt;

        ObesityLevel(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** Display units; nativeInt is the profile's weight-unit code. */
    public enum VTUnit {
        /**
         * There is no INVALID member; every code from 0 to 4 names a unit.
         */
        VTUnitKg(0), VTUnitPound(1), VTUnitStone(2), VTUnitStonePound(3), VTUnitJin(4);
        public final int nativeInt;

        VTUnit(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** 0 means a usable reading; 4004 no user, 4006-4013 warnings. */
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int v) { errorCode = v; }
    /** 0 a full reading, 1 a weight-only one. */
    public void setType(int v) { type = v; }
    /**
     * The setters assign without any checks, so out-of-range values and NaN are stored exactly as
     * given.
     */
    public void setAge(double v) { age = v; }
    public void setGender(int v) { gender = v; }
    public void setHeight(double v) { height = v; }
    public void setWeight(double v) { weight = v; }
    public void setImpedance(double v) { impedance = v; }
    public void setRateOfBurnFat(HeartRateRange v) { rateOfBurnFat = v; }
    public void setBmi(double v) { bmi = v; }
    public void setIdealWeight(double v) { idealWeight = v; }
    public void setDesirableWeight(double v) { desirableWeight = v; }
    public void setFatFreeBodyWeight(double v) { fatFreeBodyWeight = v; }
    public void setRatioOfFat(double v) { ratioOfFat = v; }
    public void setWeightOfFat(double v) { weightOfFat = v; }
    public void setRatioOfWater(double v) { ratioOfWater = v; }
    public void setWeightOfWater(double v) { weightOfWater = v; }
    public void setRatioOfMuscle(double v) { ratioOfMuscle = v; }
    public void setWeightOfMuscle(double v) { weightOfMuscle = v; }
    public void setRatioOfProtein(double v) { ratioOfProtein = v; }
    public void setWeightOfProtein(double v) { weightOfProtein = v; }
    public void setRatioOfSkeletalMuscle(double v) { ratioOfSkeletalMuscle = v; }
    public void setWeightOfSkeletalMuscle(double v) { weightOfSkeletalMuscle = v; }
    public void setWeightOfBone(double v) { weightOfBone = v; }
    public void setRatioOfSubcutaneousFat(double v) { ratioOfSubcutaneousFat = v; }
    public void setWeightToControl(double v) { weightToControl = v; }
    public void setFatToControl(double v) { fatToControl = v; }
    public void setMuscleToControl(double v) { muscleToControl = v; }
    public void setBmr(int v) { bmr = v; }
    public void setAgeOfBody(int v) { ageOfBody = v; }
    public void setLevelOfVisceralFat(int v) { levelOfVisceralFat = v; }
    public void setScore(int v) { score = v; }
    public void setBodyShape(int v) { bodyShape = v; }
    public void setStateOfNutrition(int v) { stateOfNutrition = v; }
    public void setObesityLevel(int v) { obesityLevel = v; }
    public void setBmiRange(double[] v) { bmiRange = v; }
    public void setBmiWHORange(double[] v) { bmiWHORange = v; }
    /**
     * Writes weightRange, so the JSON key is weightRange whatever the setter is called.
     */
    public void setStandardWeightRange(double[] v) { weightRange = v; }
    public void setWeightWHORange(double[] v) { weightWHORange = v; }
    public void setRatioOfFatRange(double[] v) { ratioOfFatRange = v; }
    public void setWeightOfFatRange(double[] v) { weightOfFatRange = v; }
    public void setRatioOfWaterRange(double[] v) { ratioOfWaterRange = v; }
    public void setWeightOfWaterRange(double[] v) { weightOfWaterRange = v; }
    public void setRatioOfMuscleRange(double[] v) { ratioOfMuscleRange = v; }
    public void setWeightOfMuscleRange(double[] v) { weightOfMuscleRange = v; }
    public void setRatioOfProteinRange(double[] v) { ratioOfProteinRange = v; }
    public void setWeightOfProteinRange(double[] v) { weightOfProteinRange = v; }
    public void setWeightOfBoneRange(double[] v) { weightOfBoneRange = v; }
    public void setLevelOfVisceralFatRange(double[] v) { levelOfVisceralFatRange = v; }
    public void setRatioOfSubcutaneousFatRange(double[] v) { ratioOfSubcutaneousFatRange = v; }
    public void setRatioOfSkeletalMuscleRange(double[] v) { ratioOfSkeletalMuscleRange = v; }
    public void setWeightOfSkeletalMuscleRange(double[] v) { weightOfSkeletalMuscleRange = v; }
    public void setBmrRange(double[] v) { bmrRange = v; }
    public void setFatFreeBodyWeightRange(double[] v) { fatFreeBodyWeightRange = v; }
    public void setAgeOfBodyRange(double[] v) { ageOfBodyRange = v; }
    public void setScoreRange(int[] v) { scoreRange = v; }
    public void setLeftArmImpedance(double v) { leftArmImpedance = v; }
    /**
     * The segment setters named FatRate and MuscleRate write the ratioOf fields, and the JSON keys
     * follow the field names: setLeftArmFatRate(23.5) gives leftArmRatioOfFat 23.5.
     */
    public void setLeftArmFatRate(double v) { leftArmRatioOfFat = v; }
    public void setLeftArmMuscleRate(double v) { leftArmRatioOfMuscle = v; }
    public void setRightArmImpedance(double v) { rightArmImpedance = v; }
    public void setRightArmFatRate(double v) { rightArmRatioOfFat = v; }
    public void setRightArmMuscleRate(double v) { rightArmRatioOfMuscle = v; }
    public void setLeftLegImpedance(double v) { leftLegImpedance = v; }
    public void setLeftLegFatRate(double v) { leftLegRatioOfFat = v; }
    public void setLeftLegMuscleRate(double v) { leftLegRatioOfMuscle = v; }
    public void setRightLegImpedance(double v) { rightLegImpedance = v; }
    public void setRightLegFatRate(double v) { rightLegRatioOfFat = v; }
    public void setRightLegMuscleRate(double v) { rightLegRatioOfMuscle = v; }
    public void setTrunkImpedance(double v) { trunkImpedance = v; }
    public void setTrunkFatRate(double v) { trunkRatioOfFat = v; }
    /**
     * The Kg setters write the weightOf fields, here trunkWeightOfFat.
     */
    public void setTrunkFatKg(double v) { trunkWeightOfFat = v; }
    public void setTrunkMuscleRate(double v) { trunkRatioOfMuscle = v; }
    public void setTrunkMuscleKg(double v) { trunkWeightOfMuscle = v; }
    /**
     * twoLegsImpedance is declared with the main impedance but set here, and it stays -10000.0
     * when this is never called.
     */
    public void setTwoLegsImpedance(double v) { twoLegsImpedance = v; }
}
