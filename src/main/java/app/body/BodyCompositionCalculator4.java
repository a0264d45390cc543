/*
 * Turns the inherited height, weight, age, impedance and sex inputs into body-composition metrics,
 * reference ranges and classifications, using fixed regression formulas and height bands. Two
 * private height-banded helpers, computeSkeletalMassIndex and computeMuscleMassIndex, supply
 * reference masses that several range builders, getUnsetBodyShape and getUnsetMetricW scale by one
 * of two sex factor pairs. computeRawIndex feeds getFatRate, and that clamped rate feeds the
 * fat-derived metrics, ages and shape tiers. Each method recomputes from the current fields, so
 * all inputs must be set before any getter is called, and weight, height and (in several formulas)
 * age appear as divisors. Each array-returning method yields four values: 0, a lower and an upper
 * threshold, and the upper threshold times 1.5.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

/**
 * Body composition calculator variant 4.
 */
public class BodyCompositionCalculator4 extends BodyCompositionCalculator {
    /**
     * Lazily filled by getInstance; it is public, so other code can also read or overwrite the
     * cached calculator.
     */
    public static BodyCompositionCalculator4 instance13;

    /**
     * Returns the cached calculator and creates and stores one on the first call. The field is
     * read once into a local so that the null check and the returned value come from the same
     * read.
     */
    public static BodyCompositionCalculator4 getInstance() {
        var result = instance13;
        if (result == null) {
            result = new BodyCompositionCalculator4();
            instance13 = result;
        }
        return result;
    }

    // 由身高、体重、阻抗、年龄回归得到的原始指数
    private double computeRawIndex() {
        double rawValue;
        if (isFemale()) {
            // Sums linear, quadratic, cubic, reciprocal and logarithmic terms in height and
            // weight. Weight must be positive, since Math.log(weight) is NaN for negative weight
            // and negative infinity for zero, and height and weight both appear as divisors.
            rawValue = -0.498390119124715 * height + -689.2084347 + -7.89924635802088 * weight
                    + 0.945125695686575 * weight * weight / height + 28501.6938287363 * weight / height / height
                    + -2.3189284183297 * weight * weight * weight / 100000.0 + height * 0.0188763959463404 * weight
                    + Math.log(weight) * 239.168185117735;
            // Impedance and age only nudge the result: impedance 500 adds 0.5, and age 50 adds |50
            // - 30| / 100 = 0.2. Age 30 adds nothing, and ages equally far from 30 add the same
            // amount.
            rawValue = rawValue + 403.299818139663 * height / weight / weight
                    + -2.46477311167064 * height * height * weight / 100000.0
                    + 0.0113235553128364 * weight * weight + this.impedance / 1000.0
                    + Math.abs(this.age - 30.0) / 100.0;
        } else {
            // The male branch has the same term structure, with smaller coefficients.
            rawValue = -0.300571245494834 * height + -459.680795817939 + -5.27480670158172 * weight
                    + 0.563000856524543 * weight * weight / height + 28119.7182378661 * weight / height / height
                    + -1.29308729473524 * weight * weight * weight / 100000.0 + height * 0.0123627859962689 * weight
                    + Math.log(weight) * 157.906925674619;
            rawValue = rawValue + 241.251099037496 * height / weight / weight
                    + -1.57557932881544 * height * height * weight / 100000.0
                    + 0.00711939496190164 * weight * weight + this.impedance / 1000.0
                    + Math.abs(this.age - 30.0) / 100.0;
        }
        // Returned unclamped. getFatRate limits it to 4–60, while getUnsetMetricE compares the raw
        // value with 60 directly.
        return rawValue;
    }

    /**
     * Picks a coefficient from 10 cm height bands whose lower edges are inclusive, then multiplies
     * it by the height in metres squared. For example, 175 cm falls in the 170 band, giving 23.8 ×
     * 3.0625 = 72.89, and 72.99 for a female.
     */
    private double computeMuscleMassIndex() {
        double coefficient;
        if (height >= 220.0) {
            coefficient = 28.0;
        } else if (height >= 210.0) {
            coefficient = 27.2;
        } else if (height >= 200.0) {
            coefficient = 26.4;
        } else if (height >= 190.0) {
            coefficient = 25.6;
        } else if (height >= 180.0) {
            coefficient = 24.7;
        } else if (height >= 170.0) {
            coefficient = 23.8;
        } else if (height >= 160.0) {
            coefficient = 22.8;
        } else if (height >= 150.0) {
            coefficient = 21.8;
        } else if (height >= 140.0) {
            coefficient = 20.9;
        } else if (height >= 130.0) {
            coefficient = 19.9;
        } else if (height >= 120.0) {
            coefficient = 19.1;
        } else {
            coefficient = 18.4;
        }
        // Dividing by 10000 turns cm² into m², so the coefficient acts like a reference
        // mass-per-height-squared figure.
        double baseValue = coefficient * height * height / 10000.0;
        double result = baseValue;
        if (isFemale()) {
            result += 0.1;
        }
        return result;
    }

    /**
     * Uses the same bands with a smaller coefficient in every band, so at any height this value
     * stays below computeMuscleMassIndex and the ranges built from the pair come out ascending.
     * For example, 175 cm gives 19.4 × 3.0625 = 59.41.
     */
    private double computeSkeletalMassIndex() {
        double coefficient;
        if (height >= 220.0) {
            coefficient = 22.9;
        } else if (height >= 210.0) {
            coefficient = 22.3;
        } else if (height >= 200.0) {
            coefficient = 21.6;
        } else if (height >= 190.0) {
            coefficient = 20.9;
        } else if (height >= 180.0) {
            coefficient = 20.2;
        } else if (height >= 170.0) {
            coefficient = 19.4;
        } else if (height >= 160.0) {
            coefficient = 18.7;
        } else if (height >= 150.0) {
            coefficient = 17.9;
        } else if (height >= 140.0) {
            coefficient = 17.1;
        } else if (height >= 130.0) {
            coefficient = 16.3;
        } else if (height >= 120.0) {
            coefficient = 15.6;
        } else {
            coefficient = 15.1;
        }
        double baseValue = coefficient * height * height / 10000.0;
        double result = baseValue;
        if (isFemale()) {
            result += 0.1;
        }
        return result;
    }

    /**
     * getUnsetMetricH expressed as a percentage of weight.
     */
    @Override
    public double getUnsetMetricA() {
        return getUnsetMetricH() / weight * 100.0;
    }

    /**
     * getUnsetMetricI expressed as a percentage of weight.
     */
    @Override
    public double getUnsetMetricB() {
        return getUnsetMetricI() / weight * 100.0;
    }

    /**
     * Quadratic in the clamped fat rate, then divided by 100. Male at fat rate 20: 1440.63 - 4.61
     * - 79.70 = 1356.32, which gives 13.56.
     */
    @Override
    public double getUnsetMetricC() {
        var fatRate = getFatRate();
        double adjustedRate;
        if (isFemale()) {
            adjustedRate = 72.06837463378906 * fatRate + -5.644039630889893 - fatRate * fatRate * 0.19953425228595734;
        } else {
            adjustedRate = 72.03131866455078 * fatRate + -4.608469486236572 - fatRate * fatRate * 0.19925649464130402;
        }
        return adjustedRate / 100.0;
    }

    /**
     * The thresholds are fixed fractions of weight, 10% and 20% for females and 18% and 28% for
     * males. A 70 kg male gets {0, 12.6, 19.6, 29.4}. getUnsetMetricR reuses the upper fraction.
     */
    @Override
    public double[] buildBodyFatRange() {
        double maleLevelA;
        double maleLevelB;
        if (isFemale()) {
            maleLevelA = weight * 0.1;
            maleLevelB = weight * 0.2;
        } else {
            maleLevelA = weight * 0.18;
            maleLevelB = weight * 0.28;
        }
        double changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    /**
     * Scales both height indices by a sex factor. The same 0.796 and 0.724 factors appear in
     * getUnsetBodyShape, buildLeanMassRange and getUnsetMetricW, so changing one without the
     * others puts them out of step.
     */
    @Override
    public double[] buildMuscleMassRange() {
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        double factor;
        if (isFemale()) {
            factor = 0.796;
        } else {
            factor = 0.724;
        }
        var maleLevelA = skeletalIndex * factor;
        var maleLevelB = muscleIndex * factor;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    /**
     * getUnsetMetricJ expressed as a percentage of weight.
     */
    @Override
    public double getUnsetMetricD() {
        return getUnsetMetricJ() / weight * 100.0;
    }

    @Override  // BMI 标准范围
    public double[] getBmiStandardRange() {
        // Fixed values that follow the same 24 × 1.5 = 36 pattern as the computed ranges.
        return new double[]{0.0, 18.5, 24.0, 36.0};
    }

    /**
     * Shares the regression shape of computeWaterMass, getUnsetMetricH and getUnsetMetricI:
     * height, age, weight, height²/weight, age·weight/height and weight²/age terms, followed by a
     * height/weight term. Age zero makes the weight²/age term infinite.
     */
    @Override
    public int getUnsetCountB() {
        double param1;
        double age1;
        double param3;
        double rb;
        if (isFemale()) {
            param1 = 1.3266;
            age1 = -167.578 + param1 * height;
            age1 = age1 + 0.0045 * this.age;
            age1 = age1 + -0.3181 * weight;
            age1 = age1 + -0.2659 * height * height / weight;
            age1 = age1 + -0.1536 * this.age * weight / height;
            age1 = age1 + -0.0374 * weight * weight / this.age;
            param3 = 64.7653;
        } else {
            param1 = 3.164;
            age1 = -468.02 + param1 * height;
            age1 = age1 + 0.5228 * this.age;
            age1 = age1 + 0.4896 * weight;
            age1 = age1 + -0.9829 * height * height / weight;
            age1 = age1 + -2.3712 * this.age * weight / height;
            age1 = age1 + -0.1629 * weight * weight / this.age;
            param3 = 168.602;
        }
        rb = age1 + param3 * height / weight;
        // Results below 10 become 10 and results above 100 become 99. Then Math.ceil rounds up
        // before the cast, so 42.3 gives 43.
        if (rb < 10.0) {
            rb = 10.0;
        } else if (rb > 100.0) {
            rb = 99.0;
        }
        return (int) Math.ceil(rb);
    }

    @Override
    public double[] buildBodyWaterRange() {
        // Uses 14% and 17% of weight for both sexes. A 70 kg user gets {0, 9.8, 11.9, 17.85}. The
        // smaller fraction goes first so that the thresholds ascend.
        var maleLevelA = weight * 0.17;
        double changePointA;
        double changePointB;
        changePointA = maleLevelA;
        changePointB = weight * 0.14;
        return new double[]{0.0, changePointB, changePointA, changePointA * 1.5};
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        // Tests BMI bands from the lowest up, with inclusive upper edges at 16, 17.5, 18.5, 24 and
        // 28. BMI 24.0 is NORMAL, 24.01 is OVERNUTRITION, and anything above 28 falls through to
        // the last state.
        var bmi = computeBmi();
        if (bmi <= 16.0) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24.0) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi <= 28.0) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public double[] buildStandardWeightRange() {
        // Uses the height indices unscaled. A 175 cm male gets {0, 59.41, 72.89, 109.33}.
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        var maleLevelA = skeletalIndex;
        var maleLevelB = muscleIndex;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override  // 结果不足 1000 时按 1000 计，再除以 1000
    public double getUnsetMetricE() {
        // A raw index above 60 selects a formula that is linear in weight. Otherwise a polynomial
        // in height and weight is used.
        double areaValue = computeRawIndex();
        double impedance2;
        if (isFemale()) {
            if (areaValue > 60.0) {
                impedance2 = weight * 22.534982474991 + -49.105517591188;
            } else {
                impedance2 = 236.342733326017 + -6.64030403153769 * height;
                impedance2 += 192.851026509674 * weight;
                impedance2 += 0.144006818746681 * (weight * weight);
                impedance2 -= weight * height * 0.203212043052917;
                impedance2 += 184767.529341193 / height;
                impedance2 += -16735.2834366709 * weight / height;
                impedance2 -= weight * weight * 72.9384694859453 / height;
            }
        } else if (areaValue > 60.0) {
            impedance2 = weight * 24.752769303642 + -98.290669887422;
        } else {
            impedance2 = 466.28909818965 + -7.69539388288214 * height;
            impedance2 += 197.331751165713 * weight;
            impedance2 += 0.0830071625805276 * (weight * weight);
            impedance2 -= weight * height * 0.171716102108274;
            impedance2 += 213307.282794853 / height;
            impedance2 += -18918.390383811 * weight / height;
            impedance2 -= weight * weight * 63.5345981610536 / height;
        }
        // A fixed offset of 5 is added before the floor check.
        impedance2 += 5.0;
        // Values not more than about 1000 (within the float tolerance) are set to 1000. A total of
        // 800 therefore yields 1.0, while 1250 yields 1.25.
        if (impedance2 - 1000.0 < 1.0E-6f) {
            impedance2 = 1000.0f;
        }
        return impedance2 / 1000.0;
    }

    @Override
    public double computeWaterMass() {
        double param1;
        double age1;
        double param3;
        double rbwater;
        // Here the male coefficients sit in the first branch, the reverse of the order used in
        // getUnsetCountB.
        if (!isFemale()) {
            param1 = 1.1404;
            age1 = -80.792 + param1 * height;
            age1 = age1 + -0.0382 * this.age;
            age1 = age1 + -0.2818 * weight;
            age1 = age1 + -0.2089 * height * height / weight;
            age1 = age1 + -0.2069 * this.age * weight / height;
            age1 = age1 + -0.0335 * weight * weight / this.age;
            param3 = 19.1188;
        } else {
            param1 = 1.034;
            age1 = -87.751 + param1 * height;
            age1 = age1 + 0.0197 * this.age;
            age1 = age1 + -0.021 * weight;
            age1 = age1 + -0.2204 * height * height / weight;
            age1 = age1 + -0.2418 * this.age * weight / height;
            age1 = age1 + -0.0099 * weight * weight / this.age;
            param3 = 24.832;
        }
        // No clamping is done. getMuscleRate and getUnsetMetricW use this value directly, so an
        // odd input passes straight through to them.
        rbwater = age1 + param3 * height / weight;
        return rbwater;
    }

    @Override
    public double getUnsetMetricH() {
        double param1;
        double age1;
        double param3;
        double rbfat;
        // Same six-term regression shape as computeWaterMass, with its own coefficients for each
        // sex.
        if (!isFemale()) {
            param1 = 0.2473;
            age1 = -19.209 + param1 * height;
            age1 = age1 + -0.0049 * this.age;
            age1 = age1 + -0.0506 * weight;
            age1 = age1 + -0.0461 * height * height / weight;
            age1 = age1 + -0.0625 * this.age * weight / height;
            age1 = age1 + -0.0081 * weight * weight / this.age;
            param3 = 4.3494;
        } else {
            param1 = 0.2262;
            age1 = -19.8458 + param1 * height;
            age1 = age1 + 0.012 * this.age;
            age1 = age1 + 0.0001 * weight;
            age1 = age1 + -0.0493 * height * height / weight;
            age1 = age1 + -0.0735 * this.age * weight / height;
            age1 = age1 + -0.0021 * weight * weight / this.age;
            param3 = 5.6398;
        }
        rbfat = age1 + param3 * height / weight;
        return rbfat;
    }

    /**
     * Uses the smaller 0.597 and 0.543 factor pair. buildMetabolicRange uses the same pair,
     * expressed as a percentage of weight.
     */
    @Override
    public double[] buildProteinRange() {
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        double factor;
        if (isFemale()) {
            factor = 0.597;
        } else {
            factor = 0.543;
        }
        var maleLevelA = skeletalIndex * factor;
        var maleLevelB = muscleIndex * factor;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override
    public double getUnsetMetricI() {
        double param1;
        double age1;
        double param3;
        double result;
        // Same regression shape again, with males in the first branch.
        if (!isFemale()) {
            param1 = 0.8047;
            age1 = -56.695 + param1 * height;
            age1 = age1 + -0.0217 * this.age;
            age1 = age1 + -0.1947 * weight;
            age1 = age1 + -0.1476 * height * height / weight;
            age1 = age1 + -0.1646 * this.age * weight / height;
            age1 = age1 + -0.024 * weight * weight / this.age;
            param3 = 13.4531;
        } else {
            param1 = 0.7621;
            age1 = -64.3308 + param1 * height;
            age1 = age1 + 0.0146 * this.age;
            age1 = age1 + -0.033 * weight;
            age1 = age1 + -0.1634 * height * height / weight;
            age1 = age1 + -0.1713 * this.age * weight / height;
            age1 = age1 + -0.007 * weight * weight / this.age;
            param3 = 18.2628;
        }
        result = age1 + param3 * height / weight;
        return result;
    }

    @Override
    public double[] buildVisceralFatRange() {
        // Adding 0.005 before the band tests makes a weight just under an edge count as reaching
        // it, so 59.996 kg already uses the female 60–75 band.
        var adjusted = weight + 0.005;
        double maleLevelA;
        double maleLevelB;
        double changePointB;
        if (isFemale()) {
            // Female bands are below 60, 60 to under 75, and 75 and above. Male bands are below
            // 45, 45 to under 60, and 60 and above. A 70 kg female gets {0, 2.8, 3.0, 4.5}.
            if (adjusted < 60.0) {
                maleLevelA = 2.4;
                maleLevelB = 2.6;
            } else if (adjusted >= 75.0) {
                maleLevelA = 3.1;
                maleLevelB = 3.3;
            } else {
                maleLevelA = 2.8;
                maleLevelB = 3.0;
            }
        } else if (adjusted < 45.0) {
            maleLevelA = 1.7;
            maleLevelB = 1.9;
        } else if (adjusted >= 60.0) {
            maleLevelA = 2.4;
            maleLevelB = 2.6;
        } else {
            maleLevelA = 2.1;
            maleLevelB = 2.3;
        }
        changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override  // 体重以 100 为界使用不同的回归公式
    public double getUnsetMetricJ() {
        double areaValue;
        if (isFemale()) {
            // Written as !(weight > 100), so exactly 100 kg uses the lighter-weight formula, and
            // so does a NaN weight.
            if (!(weight > 100.0)) {
                // Unlike the other regressions here, this formula also has a height/age term and
                // an impedance term. Age zero makes several terms infinite.
                areaValue = (0.613 * height + -46.3381) + 0.1642 * age;
                areaValue += 0.1288 * weight;
                areaValue += -0.11 * height * height / weight;
                areaValue += -0.6127 * age * weight / height;
                areaValue += -0.0175 * weight * weight / age;
                areaValue += 9.6722 * height / weight;
                areaValue += 0.1517 * height / age;
                areaValue += 0.001 * impedance;
            } else {
                areaValue = 413.0168 + -4.5986 * height;
                areaValue += 2.4216 * age;
                areaValue += 2.8999 * weight;
                areaValue += 2.0026 * height * height / weight;
                areaValue += -4.4406 * age * weight / height;
                areaValue += -0.0537 * weight * weight / age;
                areaValue += -253.0163 * height / weight;
                areaValue += 2.9252 * height / age;
                areaValue += -0.0215 * impedance;
            }
        } else if (!(weight > 100.0)) {
            areaValue = (0.7528 * height + -82.7855) + 0.3714 * age;
            areaValue += 0.2286 * weight;
            areaValue += -0.1725 * height * height / weight;
            areaValue += -1.1214 * age * weight / height;
            areaValue += -0.0389 * weight * weight / age;
            areaValue += 20.8032 * height / weight;
            areaValue += 0.9029 * height / age;
            areaValue += -0.0008 * impedance;
        } else {
            // The heavy male formula has a zero constant and a zero height/weight coefficient.
            // Only the remaining seven terms contribute.
            areaValue = 13.6694 * height + 0.0;
            areaValue += -33.7343 * age;
            areaValue += -13.0099 * weight;
            areaValue += -2.1709 * height * height / weight;
            areaValue += 44.028 * age * weight / height;
            areaValue += 0.0651 * weight * weight / age;
            areaValue += 0.0 * height / weight;
            areaValue += -26.2435 * height / age;
            areaValue += 0.0017 * impedance;
        }
        return areaValue;
    }

    @Override  // 按体脂率修正年龄，结果限制在 5~99
    public int getUnsetCountK() {
        var fatRate = getFatRate();
        // The 0.5 added before the later int cast makes the truncation round to the nearest whole
        // number for positive values.
        double adjusted = (float) age + 0.5F;
        // A fat rate up to about 18 adds 0.4·fat − 7.101, a rate above about 20 adds 0.5·fat − 10,
        // and rates in between leave the age unchanged. Age 30 with fat 25 gives 30.5 + 2.5 = 33.
        // Age 30 with fat 10 gives 27.399, which truncates to 27.
        if (fatRate - 18.0 < 1.0E-6f) {
            adjusted += (fatRate * 0.4f) - 7.10099983215332;
        } else if (fatRate - 20.0 > 1.0E-6f) {
            adjusted += (fatRate * 0.5f) - 10.0f;
        }
        var count = (int) adjusted;
        if (count < 5) {
            return 5;
        }
        if (count > 99) {
            return 99;
        }
        return count;
    }

    @Override
    public double getUnsetMetricL() {
        // Positive when the user weighs more than getIdealWeight, negative when less.
        return weight - getIdealWeight();
    }

    @Override
    public double[] buildMuscleRatioRange() {
        // Fixed shares of 54.1% and 66% of weight. These match the fixed values returned by
        // buildProteinRangeB.
        var maleLevelA = weight * 0.541;
        var maleLevelB = weight * 0.66;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override
    public int getUnsetCountN() {
        double fat;
        // The two sexes differ only in the constant and in the weight/height² coefficient. The
        // cast truncates the fractional part.
        if (isFemale()) {
            fat = 6.726 - age * 4.9984;
            fat += 6.2422 * height;
            fat += 10.0129 * weight;
            fat -= 370.0371 * weight / height / height;
        } else {
            fat = -159.2842 - age * 4.9984;
            fat += 6.2422 * height;
            fat += 10.0129 * weight;
            fat -= weight * 403.6723 / height / height;
        }
        return (int) fat;
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        var fatRate = getFatRate();
        var muscleRate = getMuscleRate();
        var maleLevelA = 0;
        // Fat tier: females at 20 or above get 3 and at 10 or above get 2, while males use 28 and
        // 18. Everything else gets 1. These cutoffs equal the values in buildAgeBandRange.
        if (isFemale()) {
            if (fatRate >= 20.0) {
                maleLevelA = 3;
            } else if (fatRate >= 10.0) {
                maleLevelA = 2;
            } else {
                maleLevelA = 1;
            }
        } else if (fatRate >= 28.0) {
            maleLevelA = 3;
        } else if (fatRate >= 18.0) {
            maleLevelA = 2;
        } else {
            maleLevelA = 1;
        }
        var musclePct = 0;
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        if (isFemale()) {
            // Muscle tier: a rate at or above the upper percentage gets 3, a rate strictly above
            // the lower one gets 2, and otherwise 1. These percentages are the same ones
            // buildLeanMassRange returns.
            musclePct = muscleRate >= (muscleIndex * 0.796 / weight) * 100.0 ? 3
                    : muscleRate > (skeletalIndex * 0.796 / weight) * 100.0 ? 2 : 1;
        } else {
            musclePct = muscleRate >= (muscleIndex * 0.724 / weight) * 100.0 ? 3
                    : muscleRate > (skeletalIndex * 0.724 / weight) * 100.0 ? 2 : 1;
        }
        // 十位为体脂档，个位为肌肉档
        var shapeCode = maleLevelA * 10 + musclePct;
        // The code is the fat tier times 10 plus the muscle tier. For example, fat tier 2 with
        // muscle tier 3 gives 23, which maps to ATHLETIC.
        var shape = switch (shapeCode) {
            case 11 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
            case 12 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
            case 13 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
            case 21 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
            case 22 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
            case 23 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
            case 31 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
            case 32 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
            case 33 -> ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
            default -> ScaleInfo.BodyShape.VT_BODY_SHAPE_INVALID;
        };
        return shape;
    }

    @Override  // 非脂肪量（= 体重 - 脂肪量）
    public double getUnsetMetricQ() {
        return weight - computeFatMass();
    }

    @Override
    public double[] buildAgeBandRange() {
        double maleLevelA;
        double maleLevelB;
        // Same cutoffs as the fat tiers in getUnsetBodyShape.
        if (isFemale()) {
            maleLevelA = 10.0;
            maleLevelB = 20.0;
        } else {
            maleLevelA = 18.0;
            maleLevelB = 28.0;
        }
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override  // 脂肪超标量
    public double getUnsetMetricR() {
        double lowerBound;
        if (isFemale()) {
            // The cutoff equals the upper threshold of buildBodyFatRange. An 80 kg male with 25 kg
            // of fat mass gets 25 - 22.4 = 2.6, and fat at or below the cutoff gives 0.
            lowerBound = weight * 0.2;
        } else {
            lowerBound = weight * 0.28;
        }
        var fatMass = computeFatMass();
        return fatMass > lowerBound ? fatMass - lowerBound : 0.0;
    }

    @Override
    public double[] buildLeanMassRange() {
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        double factor;
        if (isFemale()) {
            factor = 0.796;
        } else {
            factor = 0.724;
        }
        // Expresses the muscle-mass thresholds as percentages of weight, the same units used by
        // getMuscleRate.
        var maleLevelA = skeletalIndex * factor / weight * 100.0;
        var maleLevelB = muscleIndex * factor / weight * 100.0;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override
    public double getIdealWeight() {
        double fat;
        if (!isFemale()) {
            // Male and female regressions use the same six terms. Only the coefficients differ.
            fat = -314.9836 + 2.6558 * height;
            fat -= 0.3088 * age;
            fat -= 0.6317 * weight;
            fat -= 0.5868 * height * height / weight;
            fat += 1.0275 * age * weight / height;
            fat += 0.0259 * weight * weight / age;
            fat += 84.8258 * height / weight;
        } else {
            fat = -168.364 + 1.4561 * height;
            fat -= 0.0286 * age;
            fat -= 0.1315 * weight;
            fat -= 0.1655 * height * height / weight;
            fat += 0.0834 * age * weight / height;
            fat += 0.0004 * weight * weight / age;
            fat += 25.0475 * height / weight;
        }
        // Results above 150 are replaced by 130, and there is no lower bound. getUnsetMetricL
        // subtracts this value from weight.
        return fat > 150.0 ? 130.0 : fat;
    }

    @Override
    public double[] buildSkeletalMassRange() {
        // Fixed values with no dependence on sex or body inputs: {0, 14, 17, 25.5}.
        double skeletal = 14.0;
        var maleLevelA = 17.0;
        var changePointB = maleLevelA * 1.5;
        return new double[]{0.0, skeletal, maleLevelA, changePointB};
    }

    @Override
    public double[] buildMetabolicRange() {
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        double factor;
        if (isFemale()) {
            factor = 0.597;
        } else {
            factor = 0.543;
        }
        // Uses the protein factor pair expressed as a percentage of weight.
        var maleLevelA = skeletalIndex * factor / weight * 100.0;
        var maleLevelB = muscleIndex * factor / weight * 100.0;
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // The level is chosen from computeBmi's value, using strict greater-than tests. Values at
        // or below 17.5 keep the LIGHT default.
        double fatRate = computeBmi();
        var obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        // The sexes differ only in the SEVERE cutoff, 42 for males and 40 for females.
        if (!isFemale()) {
            if (fatRate > 42.0) {
                obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            } else if (fatRate > 30.0) {
                obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            } else if (fatRate > 23.5) {
                obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
            } else if (fatRate > 17.5) {
                obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
        } else if (fatRate > 40.0) {
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else if (fatRate > 30.0) {
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (fatRate > 23.5) {
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (fatRate > 17.5) {
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        return obesityLevel;
    }

    @Override
    public double[] buildProteinRangeB() {
        // Fixed percentages. 66 × 1.5 = 99 follows the same pattern as the other ranges.
        return new double[]{0.0, 54.1, 66.0, 99.0};
    }

    @Override  // 结果先限制在 0~300，再除以 10
    public int getUnsetCountV() {
        double fatRate;
        double age1;
        var fatMass = getFatRate();
        double yearsOffset;
        // Quadratic in fat rate for females and linear for males, plus 0.5 so that the later cast
        // rounds. Male at fat 20: -4.886 + 70.470 + 0.5 = 66.08, which gives step 66 and a result
        // of 6.
        if (isFemale()) {
            fatRate = 0.2943492829799652;
            age1 = fatRate + (-0.43206900358200073 * fatMass);
            age1 = age1 + fatMass * fatMass * 0.183098703622818;
            yearsOffset = 0.5;
            age1 = age1 + yearsOffset;
        } else {
            fatRate = -4.886061191558838;
            age1 = fatRate + (3.5235164165496826 * fatMass);
            yearsOffset = 0.5;
            age1 = age1 + yearsOffset;
        }
        // Ages 35 through 55 inclusive, and ages 77 and above, add one more before truncation.
        if (this.age >= 35.0 && this.age <= 55.0 || this.age >= 77.0) {
            yearsOffset = 1.0;
            age1 = age1 + yearsOffset;
        }
        var step = (int) age1;
        if (step < 0) {
            step = 0;
        } else if (step > 300) {
            step = 300;
        }
        // The integer division drops the last digit, so the result lies between 0 and 30.
        return step / 10;
    }

    @Override
    public double getUnsetMetricW() {
        var skeletalIndex = computeSkeletalMassIndex();
        var muscleIndex = computeMuscleMassIndex();
        double factor;
        if (isFemale()) {
            factor = 0.796;
        } else {
            factor = 0.724;
        }
        // The threshold is the same as the lower bound of buildMuscleMassRange.
        var threshold = skeletalIndex * factor;
        var bodyWater = computeWaterMass();
        // Reports a shortfall as a negative amount. With a threshold of 43 and 40 of water mass it
        // returns -3, and at or above the threshold it returns 0.
        return bodyWater < threshold ? bodyWater - threshold : 0.0;
    }

    @Override
    public double[] getLevelThresholds() {
        double maleLevelA;
        double maleLevelB;
        // Females use 7 and 15, males use 11 and 17.
        if (isFemale()) {
            maleLevelA = 7.0;
            maleLevelB = 15.0;
        } else {
            maleLevelA = 11.0;
            maleLevelB = 17.0;
        }
        var changePointB = maleLevelB * 1.5;
        return new double[]{0.0, maleLevelA, maleLevelB, changePointB};
    }

    @Override  // 脂肪率 %，限制在 4~60
    public double getFatRate() {
        var rawIndex = computeRawIndex();
        // The comparisons allow a float-sized tolerance, so values up to about 4 become 4 and
        // values above about 60 become 60.
        if (rawIndex - 4.0 < 1.0E-6f) {
            rawIndex = 4.0;
        } else if (rawIndex - 60.0 > 1.0E-6f) {
            rawIndex = 60.0;
        }
        // A NaN raw index fails both clamp tests and stays NaN. This check then returns 0 for it,
        // because NaN > 0 is false.
        if (rawIndex > 0.0) {
            return rawIndex;
        }
        return 0.0;
    }

    @Override
    public double[] getScoreLevels() {
        // Fixed values: 14 × 1.5 = 21.
        return new double[]{0.0, 9.0, 14.0, 21.0};
    }

    @Override
    public double getMuscleRate() {
        // computeWaterMass as a percentage of weight. For example, 45 at a weight of 70 gives
        // 64.3.
        return computeWaterMass() / weight * 100.0;
    }
}
