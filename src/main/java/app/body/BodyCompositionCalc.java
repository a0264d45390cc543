/*
 * Turns a weight and electrode impedance codes into body-composition results through one of two
 * external algorithms: BHAllBody50KHz for segmental readings or BHTwoLegs50KHz for a single
 * two-legs reading. enableIntArgsMode must run first: it fills the algorithm's inputs from the
 * user profile, runs getBodyComposition, and maps the returned state onto the inherited result's
 * error code and segment values. Every other override then reads outputs from whichever algorithm
 * object the last allBody flag selected. Range builders return threshold arrays that start at 0
 * and end at 1.5 times the last boundary, or an empty array before any calculation.
 */
package app.body;

import com.besthealth.BhBodyCompositionAllBodyTwoLegs50KHz.BHAllBody50KHz;
import com.besthealth.BhBodyCompositionAllBodyTwoLegs50KHz.BHTwoLegs50KHz;
import com.quanolin.vtble.LogUtil;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.UserInfoUtil;

/**
 * Body composition calculator backed by the BH 50 kHz all-body and two-legs algorithms.
 */
public class BodyCompositionCalc extends BodyCompositionCalculator {

    /**
     * Output of the last all-body calculation; kept across later two-legs calls because the
     * allBody flag, not this field, picks the source.
     */
    public BHAllBody50KHz allBodyData;
    /**
     * Output of the last two-legs calculation, kept the same way as allBodyData.
     */
    public BHTwoLegs50KHz twoLegsData;
    /**
     * Written by getUnsetBodyShape each time it runs and read back only by that method.
     */
    public int bodyType;
    /**
     * Set by every enableIntArgsMode call, even one rejected for a null user, and consulted by
     * every getter to choose which algorithm object to read.
     */
    public boolean allBody = false;
    public static BodyCompositionCalc instance;

    /**
     * Creates the shared calculator on first use and returns that same object afterwards, so all
     * callers see the state left by the most recent enableIntArgsMode call.
     */
    public static BodyCompositionCalc getInstance() {
        if (instance == null) {
            instance = new BodyCompositionCalc();
        }
        return instance;
    }

    /**
     * Fills one algorithm's inputs, runs it and records the outcome in result; the returned object
     * is this calculator, so getters can be chained. Later getters read allBodyData or twoLegsData
     * without null checks, so they rely on this call having got past the null-user check with the
     * same allBody value.
     */
    @Override
    public BodyCompositionCalc enableIntArgsMode(ScaleUserInfo userInfo, double weight,
                                                 int leftBodyCode, int twoLegsCode,
                                                 int leftLegCode, int rightLegCode,
                                                 int leftArmCode, int rightArmCode, boolean allBody) {
        LogUtil.debug("1004Calc", "execue1004:" + "BaseCalc ");
        super.enableIntArgsMode(userInfo, weight, leftBodyCode, twoLegsCode,
                leftLegCode, rightLegCode, leftArmCode, rightArmCode, allBody);
        // Stored before the null check, so a rejected call still switches which algorithm later
        // getters read.
        this.allBody = allBody;
        if (userInfo == null) {
            result.setErrorCode(4006);
            return this;
        }
        // Flips gender 0 to sex 1 and gender 1 to sex 0; for gender 3 this yields 0 and for gender
        // 4 yields 1.
        int sex = ((userInfo.getGender() + 1) % 2);
        if (allBody) {
            allBodyData = new BHAllBody50KHz();
            // When the helper asks for a default profile, only the measured weight is kept; age
            // 20, height 170 cm and sex 0 replace the user's values.
            if (UserInfoUtil.needsDefaultProfile(userInfo)) {
                allBodyData.bhAge = 20;
                allBodyData.bhHeightCm = 170;
                allBodyData.bhWeightKg = (float) weight;
                allBodyData.bhSex = 0;
            } else {
                allBodyData.bhAge = (int) userInfo.getAge();
                allBodyData.bhHeightCm = userInfo.getHeight();
                allBodyData.bhWeightKg = (float) weight;
                allBodyData.bhSex = sex;
            }
            // Gender codes 3 and 4 select people type 1; every other gender code selects 0.
            allBodyData.bhPeopleType = (userInfo.getGender() == 3 ||
                    userInfo.getGender() == 4) ? 1 : 0;
            allBodyData.bhZLeftBodyEnCode = leftBodyCode;
            allBodyData.bhZLeftArmEnCode = leftArmCode;
            allBodyData.bhZRightArmEnCode = rightArmCode;
            allBodyData.bhZLeftLegEnCode = leftLegCode;
            allBodyData.bhZRightLegEnCode = rightLegCode;
            // Runs the algorithm synchronously; the decoded impedances and all outputs read later
            // are fields written on allBodyData by this call.
            int state = allBodyData.getBodyComposition();
            LogUtil.debug("1004Calc", "execue1004:888 " + state);
            // State 3 maps to 4013, states 6 through 12 to 4008, states 1, 2, 4 and 5 to 4006;
            // unlisted states return without touching the error code.
            switch (state) {
                case 3:
                    result.setErrorCode(4013);
                    return this;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    result.setErrorCode(4008);
                    return this;
                // Success copies each limb's decoded impedance, fat rate and muscle rate, plus
                // trunk rates and kilograms, into result; this branch leaves the error code as it
                // was.
                case 0:
                    result.setLeftLegImpedance(allBodyData.bhZLeftLegDeCode);
                    result.setLeftLegFatRate(allBodyData.bhBodyFatRateLeftLeg);
                    result.setLeftLegMuscleRate(allBodyData.bhMuscleRateLeftLeg);
                    result.setRightLegImpedance(allBodyData.bhZRightLegDeCode);
                    result.setRightLegFatRate(allBodyData.bhBodyFatRateRightLeg);
                    result.setRightLegMuscleRate(allBodyData.bhMuscleRateRightLeg);
                    result.setLeftArmImpedance(allBodyData.bhZLeftArmDeCode);
                    result.setLeftArmFatRate(allBodyData.bhBodyFatRateLeftArm);
                    result.setLeftArmMuscleRate(allBodyData.bhMuscleRateLeftArm);
                    result.setRightArmImpedance(allBodyData.bhZRightArmDeCode);
                    result.setRightArmFatRate(allBodyData.bhBodyFatRateRightArm);
                    result.setRightArmMuscleRate(allBodyData.bhMuscleRateRightArm);
                    result.setTrunkImpedance(allBodyData.bhZLeftBodyDeCode);
                    result.setTrunkFatRate(allBodyData.bhBodyFatRateTrunk);
                    result.setTrunkFatKg(allBodyData.bhBodyFatKgTrunk);
                    result.setTrunkMuscleRate(allBodyData.bhMuscleRateTrunk);
                    result.setTrunkMuscleKg(allBodyData.bhMuscleKgTrunk);
                    return this;
                case 1:
                case 2:
                case 4:
                case 5:
                    result.setErrorCode(4006);
                    return this;
                default:
                    return this;
            }
        } else {
            // Two-legs path: same profile handling as the all-body branch, but only the two-legs
            // impedance code is fed to the algorithm.
            twoLegsData = new BHTwoLegs50KHz();
            if (UserInfoUtil.needsDefaultProfile(userInfo)) {
                twoLegsData.bhAge = 20;
                twoLegsData.bhHeightCm = 170;
                twoLegsData.bhWeightKg = (float) weight;
                twoLegsData.bhSex = 0;
            } else {
                twoLegsData.bhAge = (int) userInfo.getAge();
                twoLegsData.bhHeightCm = userInfo.getHeight();
                twoLegsData.bhWeightKg = (float) weight;
                twoLegsData.bhSex = sex;
            }
            twoLegsData.bhPeopleType = (userInfo.getGender() == 3 ||
                    userInfo.getGender() == 4) ? 1 : 0;
            twoLegsData.bhZTwoLegsEnCode = twoLegsCode;
            int state = twoLegsData.getBodyComposition();
            LogUtil.debug("1004Calc", "execue1004:666 " + state);
            // Copied before the state is examined, so the decoded two-legs impedance reaches
            // result even when the calculation reports an error.
            result.setTwoLegsImpedance(twoLegsData.bhZTwoLegsDeCode);
            // Zeroes every limb value so segment figures left in result by an earlier all-body run
            // are not reported for this two-legs measurement.
            result.setLeftLegImpedance(0.0);
            result.setLeftLegFatRate(0.0);
            result.setLeftLegMuscleRate(0.0);
            result.setRightLegImpedance(0.0);
            result.setRightLegFatRate(0.0);
            result.setRightLegMuscleRate(0.0);
            result.setLeftArmImpedance(0.0);
            result.setLeftArmFatRate(0.0);
            result.setLeftArmMuscleRate(0.0);
            result.setRightArmImpedance(0.0);
            result.setRightArmFatRate(0.0);
            result.setRightArmMuscleRate(0.0);
            // Unlike the all-body branch, only state 6 maps to 4008 here, and success writes error
            // code 0 explicitly.
            switch (state) {
                case 3:
                    result.setErrorCode(4013);
                    return this;
                case 6:
                    result.setErrorCode(4008);
                    return this;
                case 0:
                    result.setErrorCode(0);
                    return this;
                case 1:
                case 2:
                case 4:
                case 5:
                    result.setErrorCode(4006);
                    return this;
                default:
                    return this;
            }
        }
    }

    /**
     * Protein rate straight from the selected algorithm's output.
     */
    @Override
    public double getUnsetMetricA() {
        if (allBody) {
            return allBodyData.bhProteinRate;
        } else {
            return twoLegsData.bhProteinRate;
        }
    }

    /**
     * Passes the skeletal muscle mass from getUnsetMetricI through the inherited toPercent helper.
     */
    @Override
    public double getUnsetMetricB() {
        return toPercent(getUnsetMetricI());
    }

    /**
     * Lowers the fat rate by 2.67 percent per visceral fat level; with fat rate 25 and level 5 the
     * factor is 1 - 0.1335 = 0.8665, giving about 21.66. The level is at least 1, so the factor is
     * at most 0.9733.
     */
    @Override
    public double getUnsetMetricC() {
        return getFatRate() * (1- getUnsetCountV() * 0.0267f);
    }

    /**
     * Water rate from the selected algorithm.
     */
    @Override
    public double getUnsetMetricD() {
        if (allBody) {
            return allBodyData.bhWaterRate;
        } else {
            return twoLegsData.bhWaterRate;
        }
    }

    /**
     * Bone mass in kilograms from the selected algorithm.
     */
    @Override
    public double getUnsetMetricE() {
        if (allBody) {
            return allBodyData.bhBoneKg;
        } else {
            return twoLegsData.bhBoneKg;
        }
    }

    /**
     * Always returns the fixed value -10000.0, whatever was measured.
     */
    @Override
    public double getUnsetMetricH() {
        return -10000.0D;
    }

    /**
     * Skeletal muscle mass in kilograms; also feeds getUnsetMetricB.
     */
    @Override
    public double getUnsetMetricI() {
        if (allBody) {
            return allBodyData.bhSkeletalMuscleKg;
        } else {
            return twoLegsData.bhSkeletalMuscleKg;
        }
    }

    /**
     * Converts the water rate into kilograms of the current weight; 70 kg at 55 percent gives
     * 38.5.
     */
    @Override
    public double getUnsetMetricJ() {
        return weight * getUnsetMetricD() / 100f;
    }

    /**
     * Positive when the user is above the algorithm's ideal weight, negative when below.
     */
    @Override
    public double getUnsetMetricL() {
        return weight - getIdealWeight();
    }

    /**
     * Weight minus fat share; 70 kg at 20 percent fat gives 56.
     */
    @Override
    public double getUnsetMetricQ() {
        return weight * (100 - getFatRate()) / 100f;
    }

    /**
     * Fat mass above an age- and sex-dependent percentage of body weight, clamped at 0. A male
     * aged 35 weighing 80 kg uses 23.4 percent, so a fat mass of 22 kg gives 22 - 18.72 = 3.28.
     */
    @Override
    public double getUnsetMetricR() {
        double threshold = 0;
        boolean gender = this.isFemale();
        double num = this.age;
        if (gender) {
            // Ages below 10 fail this test and fall into the next branch, so they get 18 percent
            // for females and 23 for males, like ages 18 to 30.
            if (num >= 10.0F && num <= 17.0F) {
                threshold = 17;
            } else if (num <= 30.0F) {
                threshold = 18;
            } else if (num <= 40.0F) {
                threshold = 18.4F;
            } else if (num <= 60.0F) {
                threshold = 19;
            } else {
                threshold = 19.4F;
            }
        } else if (num >= 10.0F && num <= 17.0F) {
            threshold = 22;
        } else if (num <= 30.0F) {
            threshold = 23;
        } else if (num <= 40.0F) {
            threshold = 23.4F;
        } else if (num <= 60.0F) {
            threshold = 24;
        } else {
            threshold = 24.4F;
        }
        // Threshold is a percentage, hence the division by 100 before subtracting from
        // computeFatMass.
        double result = this.computeFatMass() - weight * threshold / 100;
        if (result < 0) {
            return 0;
        }
        return result;
    }

    /**
     * Returns how far computeWaterMass falls below a share of body weight as a negative number, or
     * 0 when it meets the share. A female aged 25 weighing 60 kg has a threshold of 15, so a value
     * of 13 returns -2.
     */
    @Override
    public double getUnsetMetricW() {
        double threshold;
        boolean gender = this.isFemale();
        double num = this.age;
        if (gender) {
            if (num < 18) {
                threshold = weight * 0.3F;
            } else {
                threshold = weight * 0.25;
            }
        } else if (num < 18) {
            threshold = weight * 0.25;
        } else {
            threshold = weight * 0.2F;
        }
        // computeWaterMass reads the algorithm's muscle-kilogram field, so that value is what gets
        // compared here.
        if (computeWaterMass() < threshold) {
            return computeWaterMass() - threshold;
        } else {
            return 0;
        }
    }

    /**
     * Maps the algorithm's body type codes 1 through 9 onto shape constants; any other code,
     * including 0, yields the error shape.
     */
    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        if (allBody) {
            bodyType = allBodyData.bhBodyType;
        } else {
            bodyType = twoLegsData.bhBodyType;
        }
        switch (bodyType) {
            case 1:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
            case 2:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
            case 3:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
            case 4:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
            case 5:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
            case 6:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
            case 7:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
            case 8:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
            case 9:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
            default:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
        }
    }

    /**
     * Percentage by which weight exceeds ideal weight; 80 kg against an ideal of 65 gives about
     * 23.1, which lands in overweight.
     */
    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        double result = ((weight - getIdealWeight()) / getIdealWeight()) * 100;
        if (result < -15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (result <= 15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (result <= 32) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (result <= 52) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (result <= 74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (result > 74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    /**
     * BMI bands with inclusive upper bounds: 16, 17.5, 18.5, 24 and 28; a BMI of 22 is normal and
     * anything above 28 falls through to the last level.
     */
    @Override
    public ScaleInfo.NutritionState getNutritionState() {
        double result = computeBmi();
        if (result <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (result <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (result <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (result <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (result <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    /**
     * Adds nothing to the inherited parsing; it simply forwards all arguments.
     */
    @Override
    public ScaleInfo parseMeasurement(ScaleUserInfo userInfo, double weight, double imp50, double imp500, String obj) {
        return super.parseMeasurement(userInfo, weight, imp50, imp500, obj);
    }

    /**
     * Body fat rate boundaries from the algorithm, six values including the leading 0 and the 1.5
     * times padding above the obese boundary; empty until a calculation has run for the current
     * mode.
     */
    @Override
    public double[] buildAgeBandRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhBodyFatRateListUnderFatOrStandardMinus, allBodyData.bhBodyFatRateListStandardMinusOrStandardPlus, allBodyData.bhBodyFatRateListStandardPlusOrOverFat, allBodyData.bhBodyFatRateListOverFatOrObese, 1.5 * allBodyData.bhBodyFatRateListOverFatOrObese};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhBodyFatRateListUnderFatOrStandardMinus, twoLegsData.bhBodyFatRateListStandardMinusOrStandardPlus, twoLegsData.bhBodyFatRateListStandardPlusOrOverFat, twoLegsData.bhBodyFatRateListOverFatOrObese, 1.5 * twoLegsData.bhBodyFatRateListOverFatOrObese};
            }
        }
    }

    /**
     * Skeletal muscle mass boundaries in kilograms, padded the same way; also the input to
     * buildMetabolicRange.
     */
    @Override
    public double[] buildProteinRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            }
            return new double[]{0.0D, allBodyData.bhSkeletalMuscleKgListUnderOrStandard, allBodyData.bhSkeletalMuscleKgListStandardOrExcellent, 1.5 * allBodyData.bhSkeletalMuscleKgListStandardOrExcellent};
        } else {
            if (twoLegsData == null) {
                return new double[0];
            }
            return new double[]{0.0D, twoLegsData.bhSkeletalMuscleKgListUnderOrStandard, twoLegsData.bhSkeletalMuscleKgListStandardOrExcellent, 1.5 * twoLegsData.bhSkeletalMuscleKgListStandardOrExcellent};
        }
    }

    /**
     * Water rate boundaries; scaled by buildMuscleRatioRange.
     */
    @Override
    public double[] buildProteinRangeB() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhWaterRateListUnderOrStandard, allBodyData.bhWaterRateListStandardOrExcellent, 1.5 * allBodyData.bhWaterRateListStandardOrExcellent};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhWaterRateListUnderOrStandard, twoLegsData.bhWaterRateListStandardOrExcellent, 1.5 * twoLegsData.bhWaterRateListStandardOrExcellent};
            }
        }
    }

    /**
     * Muscle mass boundaries in kilograms; converted by buildLeanMassRange.
     */
    @Override
    public double[] buildMuscleMassRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            }
            return new double[]{0.0D, allBodyData.bhMuscleKgListUnderOrStandard, allBodyData.bhMuscleKgListStandardOrExcellent, 1.5 * allBodyData.bhMuscleKgListStandardOrExcellent};
        } else {
            if (twoLegsData == null) {
                return new double[0];
            }
            return new double[]{0.0D, twoLegsData.bhMuscleKgListUnderOrStandard, twoLegsData.bhMuscleKgListStandardOrExcellent, 1.5 * twoLegsData.bhMuscleKgListStandardOrExcellent};
        }
    }

    /**
     * Skeletal muscle kilogram bounds from buildProteinRange, passed through the inherited
     * toPercentOfWeight helper.
     */
    @Override
    public double[] buildMetabolicRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return toPercentOfWeight(buildProteinRange());
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return toPercentOfWeight(buildProteinRange());
            }
        }
    }

    /**
     * Always empty for this calculator.
     */
    @Override
    public double[] buildSkeletalMuscleRange() {
        return new double[0];
    }

    /**
     * Water rate bounds from buildProteinRangeB, passed through the inherited scaleToWeight
     * helper.
     */
    @Override
    public double[] buildMuscleRatioRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildProteinRangeB());
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildProteinRangeB());
            }
        }
    }

    /**
     * Only one basal metabolic rate boundary exists, so this array has three values: 0, the
     * boundary, and 1.5 times it.
     */
    @Override
    public double[] buildBmrRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhBMRListUnderOrStandard, 1.5 * allBodyData.bhBMRListUnderOrStandard};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhBMRListUnderOrStandard, 1.5 * twoLegsData.bhBMRListUnderOrStandard};
            }
        }
    }

    /**
     * Converts each BMI boundary into kilograms as BMI times height squared over 10000, the height
     * being in centimetres; BMI 24 at 170 cm gives 69.36 kg. The leading 0 and the padded top
     * value are converted too.
     */
    @Override
    public double[] buildStandardWeightRange() {
        double[] bmiRange = getBmiStandardRange();
        if (bmiRange == null || bmiRange.length == 0) {
            return new double[0];
        }
        double[] weightRange = new double[bmiRange.length];
        for (int i = 0; i < bmiRange.length; i++) {
            weightRange[i] = bmiRange[i] * (height * height) / 10000.0;
        }
        return weightRange;
    }

    /**
     * Unlike the other builders, a missing algorithm object falls back to the inherited BMI ranges
     * instead of returning an empty array.
     */
    @Override
    public double[] getBmiStandardRange() {
        if (allBody) {
            if (allBodyData == null) {
                return super.getBmiStandardRange();
            } else {
                return new double[]{0.0D, allBodyData.bhBMIListUnderOrNormal, allBodyData.bhBMIListNormalOrOver, allBodyData.bhBMIListOverOrObese, 1.5 * allBodyData.bhBMIListOverOrObese};
            }
        } else {
            if (twoLegsData == null) {
                return super.getBmiStandardRange();
            } else {
                return new double[]{0.0D, twoLegsData.bhBMIListUnderOrNormal, twoLegsData.bhBMIListNormalOrOver, twoLegsData.bhBMIListOverOrObese, 1.5 * twoLegsData.bhBMIListOverOrObese};
            }
        }
    }

    /**
     * Body fat rate bands from buildAgeBandRange, passed through scaleToWeight.
     */
    @Override
    public double[] buildBodyFatRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildAgeBandRange());
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildAgeBandRange());
            }
        }
    }

    /**
     * Protein rate boundaries; reused by buildBodyWaterRange.
     */
    @Override
    public double[] buildSkeletalMassRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhProteinRateListUnderOrStandard, allBodyData.bhProteinRateListStandardOrExcellent, 1.5 * allBodyData.bhProteinRateListStandardOrExcellent};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhProteinRateListUnderOrStandard, twoLegsData.bhProteinRateListStandardOrExcellent, 1.5 * twoLegsData.bhProteinRateListStandardOrExcellent};
            }
        }
    }

    /**
     * Muscle kilogram bounds from buildMuscleMassRange, passed through toPercentOfWeight.
     */
    @Override
    public double[] buildLeanMassRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return toPercentOfWeight(buildMuscleMassRange());
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return toPercentOfWeight(buildMuscleMassRange());
            }
        }
    }

    /**
     * Protein rate bounds from buildSkeletalMassRange, passed through scaleToWeight.
     */
    @Override
    public double[] buildBodyWaterRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildSkeletalMassRange());
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return scaleToWeight(buildSkeletalMassRange());
            }
        }
    }

    /**
     * Bone mass boundaries in kilograms, padded like the other ranges.
     */
    @Override
    public double[] buildVisceralFatRange() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhBoneKgListUnderOrStandard, allBodyData.bhBoneKgListStandardOrExcellent, 1.5 * allBodyData.bhBoneKgListStandardOrExcellent};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhBoneKgListUnderOrStandard, twoLegsData.bhBoneKgListStandardOrExcellent, 1.5 * twoLegsData.bhBoneKgListStandardOrExcellent};
            }
        }
    }

    /**
     * Ideal weight from the algorithm; getUnsetMetricL and computeObesityLevel both depend on it.
     */
    @Override
    public double getIdealWeight() {
        if (allBody) {
            return (double) allBodyData.bhIdealWeightKg;
        } else {
            return (double) twoLegsData.bhIdealWeightKg;
        }
    }

    /**
     * Body score computed by the algorithm.
     */
    @Override
    public int getUnsetCountB() {
        if (allBody) {
            return allBodyData.bhBodyScore;
        } else {
            return twoLegsData.bhBodyScore;
        }
    }

    /**
     * Body age computed by the algorithm.
     */
    @Override
    public int getUnsetCountK() {
        if (allBody) {
            return allBodyData.bhBodyAge;
        } else {
            return twoLegsData.bhBodyAge;
        }
    }

    /**
     * Basal metabolic rate as an integer from the algorithm.
     */
    @Override
    public int getUnsetCountN() {
        if (allBody) {
            return allBodyData.bhBMR;
        } else {
            return twoLegsData.bhBMR;
        }
    }

    /**
     * Visceral fat level raised to at least 1, so a level of 0 or a negative value reports 1;
     * getUnsetMetricC depends on that floor.
     */
    @Override
    public int getUnsetCountV() {
        int point;
        if (allBody) {
            point = allBodyData.bhVFAL;
        } else {
            point = twoLegsData.bhVFAL;
        }
        return point < 1 ? 1 : point;
    }

    /**
     * Negative rates are clamped to 0, and because a NaN fails the comparison it also yields 0.
     */
    @Override
    public double getFatRate() {
        double point;
        if (allBody) {
            point = allBodyData.bhBodyFatRate;
        } else {
            point = twoLegsData.bhBodyFatRate;
        }
        return point > 0 ? point : 0;
    }

    /**
     * Muscle rate from the selected algorithm.
     */
    @Override
    public double getMuscleRate() {
        if (allBody) {
            return allBodyData.bhMuscleRate;
        } else {
            return twoLegsData.bhMuscleRate;
        }
    }

    /**
     * Fat mass in kilograms; getUnsetMetricR subtracts its threshold from this.
     */
    @Override
    public double computeFatMass() {
        if (allBody) {
            return allBodyData.bhBodyFatKg;
        } else {
            return twoLegsData.bhBodyFatKg;
        }
    }

    /**
     * Returns the algorithm's muscle-kilogram output; getUnsetMetricW compares this value against
     * its weight share.
     */
    @Override
    public double computeWaterMass() {
        if (allBody) {
            return allBodyData.bhMuscleKg;
        } else {
            return twoLegsData.bhMuscleKg;
        }
    }

    /**
     * Subcutaneous fat rate boundaries, padded like the others; the two-legs branch also logs both
     * boundaries before returning them.
     */
    @Override
    public double[] getLevelThresholds() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhBodyFatSubCutRateListUnderOrStandard, allBodyData.bhBodyFatSubCutRateListStandardOrOver, 1.5 * allBodyData.bhBodyFatSubCutRateListStandardOrOver};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                LogUtil.info("1004Calc", "1:" + twoLegsData.bhBodyFatSubCutRateListUnderOrStandard + " 2: " + twoLegsData.bhBodyFatSubCutRateListStandardOrOver);
                return new double[]{0.0D, twoLegsData.bhBodyFatSubCutRateListUnderOrStandard, twoLegsData.bhBodyFatSubCutRateListStandardOrOver, 1.5 * twoLegsData.bhBodyFatSubCutRateListStandardOrOver};
            }
        }
    }

    /**
     * Visceral fat level boundaries between standard, alert and danger, with the usual 0 start and
     * 1.5 times padding.
     */
    @Override
    public double[] getScoreLevels() {
        if (allBody) {
            if (allBodyData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, allBodyData.bhVFALListStandardOrAlert, allBodyData.bhVFALListAlertOrDanger, 1.5 * allBodyData.bhVFALListAlertOrDanger};
            }
        } else {
            if (twoLegsData == null) {
                return new double[0];
            } else {
                return new double[]{0.0D, twoLegsData.bhVFALListStandardOrAlert, twoLegsData.bhVFALListAlertOrDanger, 1.5 * twoLegsData.bhVFALListAlertOrDanger};
            }
        }
    }
}
