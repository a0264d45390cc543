/*
 * Models a reply that wraps a body-composition report in a code and message envelope, for Gson to
 * fill from JSON. The report carries whole-body values, range lists that go with many of them, and
 * segment values for arms, legs and trunk. It also holds nested device details and a pair of
 * burn-rate bounds. Segment fields start at UNSET_VALUE, so after parsing a caller can tell a
 * segment the JSON left out from one it reported; all other numbers start at zero. Nothing is
 * computed or checked: each accessor reads or writes exactly one field.
 */
package app.weighing.data;

import java.util.List;

public class MeasureResponse {

    /**
     * Sentinel placed in every segment field before Gson runs. Gson overwrites only the fields
     * whose keys appear, so a reply without "leftArmRatioOfFat" leaves getLeftArmRatioOfFat() at
     * -10000.0f. Because -10000 is exactly representable as a float, comparing a getter result
     * with this int constant using == is exact.
     */
    public static final int UNSET_VALUE = -10000;

    /**
     * Status code from the reply envelope, read as an int. A missing key leaves 0, and no code
     * values are interpreted in this class.
     */
    @com.google.gson.annotations.SerializedName("code")
    private int code;

    /**
     * Null when the reply has no details key or sets it to JSON null, so callers reading the
     * report must check getDetails() first.
     */
    @com.google.gson.annotations.SerializedName("details")
    private BodyReport details;

    /**
     * Message text from the envelope, stored unchanged; null when absent.
     */
    @com.google.gson.annotations.SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public BodyReport getDetails() {
        return details;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetails(BodyReport details) {
        this.details = details;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Flat holder for one measurement's report. Gson builds it through its implicit no-arg
     * constructor, which lets the UNSET_VALUE initializers run before the JSON values are applied.
     */
    public static class BodyReport {
        /**
         * Int fields such as this one need whole numbers. Gson accepts 35 or 35.0, but a value
         * like 35.5 makes it fail the whole parse with a syntax error rather than round the
         * number.
         */
        @com.google.gson.annotations.SerializedName("ageOfBody")
        private int ageOfBody;
        @com.google.gson.annotations.SerializedName("bmi")
        private float bmi;
        /**
         * Range lists are stored as the JSON arrays arrive, with no check on their length or
         * element order. The field is null when the key is absent and an empty list when the array
         * is empty.
         */
        @com.google.gson.annotations.SerializedName("bmiRange")
        private List<Float> bmiRange;
        /**
         * Held as an int, so the whole-number rule noted for ageOfBody applies here too.
         */
        @com.google.gson.annotations.SerializedName("bmr")
        private int bmr; //  基础代谢
        @com.google.gson.annotations.SerializedName("bmrRange")
        private List<Float> bmrRange;
        @com.google.gson.annotations.SerializedName("bodyShape")
        private int bodyShape; //  身型指数
        /**
         * Nested device details; stays null when the reply omits the key.
         */
        @com.google.gson.annotations.SerializedName("deviceInfo")
        private DeviceInfo deviceInfo;
        @com.google.gson.annotations.SerializedName("desirableWeight")
        private float desirableWeight; // 理想体重
        @com.google.gson.annotations.SerializedName("fatFreeBodyWeight")
        private float fatFreeBodyWeight; // 去脂体重
        @com.google.gson.annotations.SerializedName("fatToControl")
        private float fatToControl; // 脂肪控制量
        @com.google.gson.annotations.SerializedName("idealWeight")
        private float idealWeight; // 匀称体重
        /**
         * Segment values begin as UNSET_VALUE. The arm, leg and trunk fields are the only ones in
         * the report with a non-zero starting value.
         */
        @com.google.gson.annotations.SerializedName("leftArmRatioOfFat")
        private float leftArmRatioOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("leftArmRatioOfMuscle")
        private float leftArmRatioOfMuscle = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("leftLegRatioOfFat")
        private float leftLegRatioOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("leftLegRatioOfMuscle")
        private float leftLegRatioOfMuscle = UNSET_VALUE;
        /**
         * Another int field, so a fractional value in the reply fails parsing as described for
         * ageOfBody.
         */
        @com.google.gson.annotations.SerializedName("levelOfVisceralFat")
        private int levelOfVisceralFat; // 内脏脂肪等级
        @com.google.gson.annotations.SerializedName("levelOfVisceralFatRange")
        private List<Float> levelOfVisceralFatRange;
        @com.google.gson.annotations.SerializedName("muscleToControl")
        private float muscleToControl; // 肌肉控制量
        @com.google.gson.annotations.SerializedName("obesityLevel")
        private float obesityLevel; // 肥胖等级
        /**
         * Nested pair of lower and upper bounds; null when absent.
         */
        @com.google.gson.annotations.SerializedName("rateOfBurnFat")
        private BurnRateRange rateOfBurnFat; // 建议燃脂上下限
        @com.google.gson.annotations.SerializedName("ratioOfFat")
        private float ratioOfFat; // 脂肪率
        @com.google.gson.annotations.SerializedName("ratioOfFatRange")
        private List<Float> ratioOfFatRange;
        @com.google.gson.annotations.SerializedName("ratioOfMuscle")
        private float ratioOfMuscle; // 肌肉率
        @com.google.gson.annotations.SerializedName("ratioOfMuscleRange")
        private List<Float> ratioOfMuscleRange;
        @com.google.gson.annotations.SerializedName("ratioOfProtein")
        private float ratioOfProtein; // 蛋白质
        @com.google.gson.annotations.SerializedName("ratioOfProteinRange")
        private List<Float> ratioOfProteinRange;
        @com.google.gson.annotations.SerializedName("ratioOfSkeletalMuscle")
        private float ratioOfSkeletalMuscle;
        @com.google.gson.annotations.SerializedName("ratioOfSkeletalMuscleRange")
        private List<Float> ratioOfSkeletalMuscleRange;
        @com.google.gson.annotations.SerializedName("ratioOfSubcutaneousFat")
        private float ratioOfSubcutaneousFat;
        @com.google.gson.annotations.SerializedName("ratioOfSubcutaneousFatRange")
        private List<Float> ratioOfSubcutaneousFatRange;
        @com.google.gson.annotations.SerializedName("ratioOfWater")
        private float ratioOfWater; // 水分
        @com.google.gson.annotations.SerializedName("ratioOfWaterRange")
        private List<Float> ratioOfWaterRange;
        @com.google.gson.annotations.SerializedName("rightArmRatioOfFat")
        private float rightArmRatioOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("rightArmRatioOfMuscle")
        private float rightArmRatioOfMuscle = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("rightLegRatioOfFat")
        private float rightLegRatioOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("rightLegRatioOfMuscle")
        private float rightLegRatioOfMuscle = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("score")
        private float score;
        @com.google.gson.annotations.SerializedName("sn")
        private String sn;
        @com.google.gson.annotations.SerializedName("stateOfNutrition")
        private int stateOfNutrition;
        @com.google.gson.annotations.SerializedName("trunkRatioOfFat")
        private float trunkRatioOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("trunkRatioOfMuscle")
        private float trunkRatioOfMuscle = UNSET_VALUE;
        /**
         * Trunk weights as well as trunk ratios start at UNSET_VALUE, so -10000 marks an absent
         * trunk weight just as it marks an absent ratio.
         */
        @com.google.gson.annotations.SerializedName("trunkWeightOfFat")
        private float trunkWeightOfFat = UNSET_VALUE;
        @com.google.gson.annotations.SerializedName("trunkWeightOfMuscle")
        private float trunkWeightOfMuscle = UNSET_VALUE;
        /**
         * Integer code with no meaning assigned in this class; any value the reply sends is kept.
         */
        @com.google.gson.annotations.SerializedName("type")
        private int type;
        /**
         * The only double in the report: whole-body weight keeps double precision, while every
         * other decimal value here is a float.
         */
        @com.google.gson.annotations.SerializedName("weight")
        private double weight;
        @com.google.gson.annotations.SerializedName("weightOfBone")
        private float weightOfBone;
        @com.google.gson.annotations.SerializedName("weightOfBoneRange")
        private List<Float> weightOfBoneRange;
        @com.google.gson.annotations.SerializedName("weightOfFat")
        private float weightOfFat;
        @com.google.gson.annotations.SerializedName("weightOfFatRange")
        private List<Float> weightOfFatRange;
        @com.google.gson.annotations.SerializedName("weightOfMuscle")
        private float weightOfMuscle;
        @com.google.gson.annotations.SerializedName("weightOfMuscleRange")
        private List<Float> weightOfMuscleRange;
        @com.google.gson.annotations.SerializedName("weightOfProtein")
        private float weightOfProtein;
        @com.google.gson.annotations.SerializedName("weightOfSkeletalMuscle")
        private float weightOfSkeletalMuscle;
        @com.google.gson.annotations.SerializedName("weightOfWater")
        private float weightOfWater;
        @com.google.gson.annotations.SerializedName("weightOfWaterRange")
        private List<Float> weightOfWaterRange;
        @com.google.gson.annotations.SerializedName("weightRange")
        private List<Float> weightRange;
        @com.google.gson.annotations.SerializedName("weightToControl")
        private float weightToControl;

        public float getRatioOfSkeletalMuscle() {
            return ratioOfSkeletalMuscle;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * up in this report and in anything serialized from it.
         */
        public void setRatioOfFatRange(List<Float> ratioOfFatRange) {
            this.ratioOfFatRange = ratioOfFatRange;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that modifies it modifies this
         * report. It is null when the reply had no matching key.
         */
        public List<Float> getRatioOfSkeletalMuscleRange() {
            return ratioOfSkeletalMuscleRange;
        }

        public void setRatioOfMuscle(float ratioOfMuscle) {
            this.ratioOfMuscle = ratioOfMuscle;
        }

        public float getRatioOfSubcutaneousFat() {
            return ratioOfSubcutaneousFat;
        }

        public void setRatioOfMuscleRange(List<Float> ratioOfMuscleRange) {
            this.ratioOfMuscleRange = ratioOfMuscleRange;
        }

        public List<Float> getRatioOfSubcutaneousFatRange() {
            return ratioOfSubcutaneousFatRange;
        }

        public void setRatioOfProtein(float ratioOfProtein) {
            this.ratioOfProtein = ratioOfProtein;
        }

        public float getRatioOfWater() {
            return ratioOfWater;
        }

        public void setRatioOfProteinRange(List<Float> ratioOfProteinRange) {
            this.ratioOfProteinRange = ratioOfProteinRange;
        }

        public List<Float> getRatioOfWaterRange() {
            return ratioOfWaterRange;
        }

        public void setRatioOfSkeletalMuscle(float ratioOfSkeletalMuscle) {
            this.ratioOfSkeletalMuscle = ratioOfSkeletalMuscle;
        }

        /**
         * May return UNSET_VALUE (-10000.0f) when the reply carried no right-arm fat value.
         * Compare against that constant before displaying or averaging: averaging 20, 22 and one
         * unset -10000 gives about -3319 instead of a real percentage.
         */
        public float getRightArmRatioOfFat() {
            return rightArmRatioOfFat;
        }

        public void setRatioOfSkeletalMuscleRange(List<Float> ratioOfSkeletalMuscleRange) {
            this.ratioOfSkeletalMuscleRange = ratioOfSkeletalMuscleRange;
        }

        public float getRightArmRatioOfMuscle() {
            return rightArmRatioOfMuscle;
        }

        public void setRatioOfSubcutaneousFat(float ratioOfSubcutaneousFat) {
            this.ratioOfSubcutaneousFat = ratioOfSubcutaneousFat;
        }

        public float getRightLegRatioOfFat() {
            return rightLegRatioOfFat;
        }

        public void setRatioOfSubcutaneousFatRange(List<Float> ratioOfSubcutaneousFatRange) {
            this.ratioOfSubcutaneousFatRange = ratioOfSubcutaneousFatRange;
        }

        public float getRightLegRatioOfMuscle() {
            return rightLegRatioOfMuscle;
        }

        public void setRatioOfWater(float ratioOfWater) {
            this.ratioOfWater = ratioOfWater;
        }

        /**
         * No scale or range is enforced; whatever float the reply sent is returned.
         */
        public float getScore() {
            return score;
        }

        public void setRatioOfWaterRange(List<Float> ratioOfWaterRange) {
            this.ratioOfWaterRange = ratioOfWaterRange;
        }

        public String getSn() {
            return sn;
        }

        /**
         * Segment setters overwrite the sentinel. Passing UNSET_VALUE back in marks the segment as
         * absent again for any code that checks it.
         */
        public void setRightArmRatioOfFat(float rightArmRatioOfFat) {
            this.rightArmRatioOfFat = rightArmRatioOfFat;
        }

        /**
         * Returns the raw integer the reply sent; no mapping to named states exists in this class.
         */
        public int getStateOfNutrition() {
            return stateOfNutrition;
        }

        public void setRightArmRatioOfMuscle(float rightArmRatioOfMuscle) {
            this.rightArmRatioOfMuscle = rightArmRatioOfMuscle;
        }

        public float getTrunkRatioOfFat() {
            return trunkRatioOfFat;
        }

        public void setRightLegRatioOfFat(float rightLegRatioOfFat) {
            this.rightLegRatioOfFat = rightLegRatioOfFat;
        }

        public float getTrunkRatioOfMuscle() {
            return trunkRatioOfMuscle;
        }

        public void setRightLegRatioOfMuscle(float rightLegRatioOfMuscle) {
            this.rightLegRatioOfMuscle = rightLegRatioOfMuscle;
        }

        /**
         * Like the trunk ratio getters, returns -10000.0f when the trunk fat weight key was
         * absent.
         */
        public float getTrunkWeightOfFat() {
            return trunkWeightOfFat;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getTrunkWeightOfMuscle() {
            return trunkWeightOfMuscle;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setStateOfNutrition(int stateOfNutrition) {
            this.stateOfNutrition = stateOfNutrition;
        }

        /**
         * Double precision, unlike weightOfFat and the other weight getters, which return float.
         */
        public double getWeight() {
            return weight;
        }

        public void setTrunkRatioOfFat(float trunkRatioOfFat) {
            this.trunkRatioOfFat = trunkRatioOfFat;
        }

        public float getWeightOfBone() {
            return weightOfBone;
        }

        public void setTrunkRatioOfMuscle(float trunkRatioOfMuscle) {
            this.trunkRatioOfMuscle = trunkRatioOfMuscle;
        }

        public List<Float> getWeightOfBoneRange() {
            return weightOfBoneRange;
        }

        public void setTrunkWeightOfFat(float trunkWeightOfFat) {
            this.trunkWeightOfFat = trunkWeightOfFat;
        }

        public float getWeightOfFat() {
            return weightOfFat;
        }

        public void setTrunkWeightOfMuscle(float trunkWeightOfMuscle) {
            this.trunkWeightOfMuscle = trunkWeightOfMuscle;
        }

        public List<Float> getWeightOfFatRange() {
            return weightOfFatRange;
        }

        public float getWeightOfMuscle() {
            return weightOfMuscle;
        }

        /**
         * Setting weight does not update bmi, weightToControl or any other field, because each
         * field is independent.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }

        public List<Float> getWeightOfMuscleRange() {
            return weightOfMuscleRange;
        }

        public void setWeightOfBone(float weightOfBone) {
            this.weightOfBone = weightOfBone;
        }

        public float getWeightOfProtein() {
            return weightOfProtein;
        }

        public void setWeightOfBoneRange(List<Float> weightOfBoneRange) {
            this.weightOfBoneRange = weightOfBoneRange;
        }

        /**
         * Returns 0 both when the reply sent 0 and when it omitted the key, since int fields have
         * no sentinel.
         */
        public int getAgeOfBody() {
            return ageOfBody;
        }

        public float getWeightOfSkeletalMuscle() {
            return weightOfSkeletalMuscle;
        }

        public void setWeightOfFat(float weightOfFat) {
            this.weightOfFat = weightOfFat;
        }

        public float getBmi() {
            return bmi;
        }

        public float getWeightOfWater() {
            return weightOfWater;
        }

        public void setWeightOfFatRange(List<Float> weightOfFatRange) {
            this.weightOfFatRange = weightOfFatRange;
        }

        /**
         * Check for null before indexing, because an absent key leaves null and an empty array
         * leaves an empty list.
         */
        public List<Float> getBmiRange() {
            return bmiRange;
        }

        public List<Float> getWeightOfWaterRange() {
            return weightOfWaterRange;
        }

        public void setWeightOfMuscle(float weightOfMuscle) {
            this.weightOfMuscle = weightOfMuscle;
        }

        public int getBmr() {
            return bmr;
        }

        public List<Float> getWeightRange() {
            return weightRange;
        }

        public void setWeightOfMuscleRange(List<Float> weightOfMuscleRange) {
            this.weightOfMuscleRange = weightOfMuscleRange;
        }

        public List<Float> getBmrRange() {
            return bmrRange;
        }

        /**
         * Returns the value as sent; it is not recomputed from weight or from either target-weight
         * field.
         */
        public float getWeightToControl() {
            return weightToControl;
        }

        public void setWeightOfProtein(float weightOfProtein) {
            this.weightOfProtein = weightOfProtein;
        }

        public int getBodyShape() {
            return bodyShape;
        }

        public void setAgeOfBody(int ageOfBody) {
            this.ageOfBody = ageOfBody;
        }

        public void setWeightOfSkeletalMuscle(float weightOfSkeletalMuscle) {
            this.weightOfSkeletalMuscle = weightOfSkeletalMuscle;
        }

        public float getDesirableWeight() {
            return desirableWeight;
        }

        public void setBmi(float bmi) {
            this.bmi = bmi;
        }

        public void setWeightOfWater(float weightOfWater) {
            this.weightOfWater = weightOfWater;
        }

        /**
         * Null unless the reply included device details or setDeviceInfo was called.
         */
        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public void setBmiRange(List<Float> bmiRange) {
            this.bmiRange = bmiRange;
        }

        public void setWeightOfWaterRange(List<Float> weightOfWaterRange) {
            this.weightOfWaterRange = weightOfWaterRange;
        }

        public float getFatFreeBodyWeight() {
            return fatFreeBodyWeight;
        }

        public void setBmr(int bmr) {
            this.bmr = bmr;
        }

        public void setWeightRange(List<Float> weightRange) {
            this.weightRange = weightRange;
        }

        public float getFatToControl() {
            return fatToControl;
        }

        public void setBmrRange(List<Float> bmrRange) {
            this.bmrRange = bmrRange;
        }

        public void setWeightToControl(float weightToControl) {
            this.weightToControl = weightToControl;
        }

        public float getIdealWeight() {
            return idealWeight;
        }

        public void setBodyShape(int bodyShape) {
            this.bodyShape = bodyShape;
        }

        /**
         * First of the left-side segment getters. Each returns UNSET_VALUE until the reply or a
         * setter supplies a value.
         */
        public float getLeftArmRatioOfFat() {
            return leftArmRatioOfFat;
        }

        public void setDesirableWeight(float desirableWeight) {
            this.desirableWeight = desirableWeight;
        }

        public float getLeftArmRatioOfMuscle() {
            return leftArmRatioOfMuscle;
        }

        public void setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public float getLeftLegRatioOfFat() {
            return leftLegRatioOfFat;
        }

        public void setFatFreeBodyWeight(float fatFreeBodyWeight) {
            this.fatFreeBodyWeight = fatFreeBodyWeight;
        }

        public float getLeftLegRatioOfMuscle() {
            return leftLegRatioOfMuscle;
        }

        public void setFatToControl(float fatToControl) {
            this.fatToControl = fatToControl;
        }

        public int getLevelOfVisceralFat() {
            return levelOfVisceralFat;
        }

        public void setIdealWeight(float idealWeight) {
            this.idealWeight = idealWeight;
        }

        public List<Float> getLevelOfVisceralFatRange() {
            return levelOfVisceralFatRange;
        }

        public void setLeftArmRatioOfFat(float leftArmRatioOfFat) {
            this.leftArmRatioOfFat = leftArmRatioOfFat;
        }

        public float getMuscleToControl() {
            return muscleToControl;
        }

        public void setLeftArmRatioOfMuscle(float leftArmRatioOfMuscle) {
            this.leftArmRatioOfMuscle = leftArmRatioOfMuscle;
        }

        /**
         * Returns the float as received; unlike levelOfVisceralFat it is not limited to whole
         * numbers.
         */
        public float getObesityLevel() {
            return obesityLevel;
        }

        public void setLeftLegRatioOfFat(float leftLegRatioOfFat) {
            this.leftLegRatioOfFat = leftLegRatioOfFat;
        }

        /**
         * Returns the nested bound pair or null, so call getMin and getMax only after a null
         * check.
         */
        public BurnRateRange getRateOfBurnFat() {
            return rateOfBurnFat;
        }

        public void setLeftLegRatioOfMuscle(float leftLegRatioOfMuscle) {
            this.leftLegRatioOfMuscle = leftLegRatioOfMuscle;
        }

        public float getRatioOfFat() {
            return ratioOfFat;
        }

        public void setLevelOfVisceralFat(int levelOfVisceralFat) {
            this.levelOfVisceralFat = levelOfVisceralFat;
        }

        public List<Float> getRatioOfFatRange() {
            return ratioOfFatRange;
        }

        public void setLevelOfVisceralFatRange(List<Float> levelOfVisceralFatRange) {
            this.levelOfVisceralFatRange = levelOfVisceralFatRange;
        }

        public float getRatioOfMuscle() {
            return ratioOfMuscle;
        }

        public void setMuscleToControl(float muscleToControl) {
            this.muscleToControl = muscleToControl;
        }

        public List<Float> getRatioOfMuscleRange() {
            return ratioOfMuscleRange;
        }

        public void setObesityLevel(float obesityLevel) {
            this.obesityLevel = obesityLevel;
        }

        public float getRatioOfProtein() {
            return ratioOfProtein;
        }

        public void setRateOfBurnFat(BurnRateRange rateOfBurnFat) {
            this.rateOfBurnFat = rateOfBurnFat;
        }

        public List<Float> getRatioOfProteinRange() {
            return ratioOfProteinRange;
        }

        public void setRatioOfFat(float ratioOfFat) {
            this.ratioOfFat = ratioOfFat;
        }

        /**
         * Device details nested in the report, mapped by Gson like the outer classes. Its numeric
         * codes are kept as ints with no meaning assigned here.
         */
        public static class DeviceInfo {
            /**
             * Plain integer; no value in this class is scaled or converted based on it.
             */
            @com.google.gson.annotations.SerializedName("dataScale")
            private int dataScale;

            /**
             * Stored as received; its format is not checked or normalized.
             */
            @com.google.gson.annotations.SerializedName("deviceMac")
            private String deviceMac;

            @com.google.gson.annotations.SerializedName("deviceSubType")
            private int deviceSubType;

            @com.google.gson.annotations.SerializedName("deviceType")
            private int deviceType;

            /**
             * Gson reads the key exactly as spelled in the annotation. Changing that spelling
             * would leave this field at 0 for replies that use the current key.
             */
            @com.google.gson.annotations.SerializedName("deviceVender")
            private int deviceVender;

            public int getDataScale() {
                return dataScale;
            }

            public String getDeviceMac() {
                return deviceMac;
            }

            public int getDeviceSubType() {
                return deviceSubType;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public int getDeviceVender() {
                return deviceVender;
            }

            public void setDataScale(int dataScale) {
                this.dataScale = dataScale;
            }

            public void setDeviceMac(String deviceMac) {
                this.deviceMac = deviceMac;
            }

            public void setDeviceSubType(int deviceSubType) {
                this.deviceSubType = deviceSubType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setDeviceVender(int deviceVender) {
                this.deviceVender = deviceVender;
            }
        }

        /**
         * Pair of float bounds filled from the "max" and "min" keys. An absent key leaves 0, so a
         * reply that lacks both reads as min 0 and max 0.
         */
        public static class BurnRateRange {

            /**
             * No order is enforced between the two bounds: a reply with max 120 and min 150 is
             * stored as is.
             */
            @com.google.gson.annotations.SerializedName("max")
            private float max;

            @com.google.gson.annotations.SerializedName("min")
            private float min;

            public float getMax() {
                return max;
            }

            public float getMin() {
                return min;
            }

            public void setMax(float max) {
                this.max = max;
            }

            public void setMin(float min) {
                this.min = min;
            }
        }

    }

}
