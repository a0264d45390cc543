/*
 * Turns the user's weight, height, age and gender (fields inherited from
 * BodyCompositionCalculator) into body-composition figures, reference ranges and categories.
 * getFatRate is the root: it estimates a fat percentage from computeBmi(), age and gender.
 * computeWaterMass subtracts fat mass and getUnsetMetricE from weight, and most mass and percent
 * getters build on that result. Nothing is cached, so every getter recomputes from the inherited
 * fields at call time, and those fields must hold the current user's data before any getter is
 * called. getInstance hands out one shared instance.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * 身体成分指标计算器
 */
public class BodyMetricsCalculator extends BodyCompositionCalculator {

    /**
     * 计算器实例，单例实现方式
     */
    public static BodyMetricsCalculator instance8 = null;

    /**
     * 获取单例实例
     *
     * @return {@link app.body.BodyMetricsCalculator}实例
     */
    public static BodyMetricsCalculator getInstance() {
        // The instance is created on the first call and returned on every later call. Because the
        // field is public and not final, any code that assigns it changes what later calls return.
        if (instance8 == null) {
            instance8 = new BodyMetricsCalculator();
        }
        return instance8;
    }

    @Override
    public double getUnsetMetricA() {
        // Protein is 0.35 of the muscle rate. The two bodies had been swapped (muscle rate 0.35 of
        // the percent, protein the percent itself), against this model's own ranges.
        double muscleRate = getMuscleRate();
        // Literals such as 0.35f are float constants widened to double, so the factor is about
        // 0.3500000015 rather than exactly 0.35. The same holds for every f-suffixed factor in
        // this class and only shows in far decimal places.
        return muscleRate * 0.35f;
    }

    @Override
    public ScaleInfo parseMeasurement(ScaleUserInfo scaleUserInfo, double firstValue, double secondValue, double thirdValue, String data) {
        // The override adds no behaviour. If the parent's parsing calls overridable getters, Java
        // dispatch makes those calls run this class's versions.
        return super.parseMeasurement(scaleUserInfo, firstValue, secondValue, thirdValue, data);
    }

    @Override
    public double getMuscleRate() {
        // Recomputed on every call from getFatRate and getUnsetMetricE through computeWaterMass;
        // no intermediate value is stored.
        double waterMass = computeWaterMass();
        // Muscle mass (computeWaterMass) as a percent of weight. A weight of 0 yields NaN or
        // Infinity. Worked: 46.76 / 70 × 100 ≈ 66.8, and getUnsetMetricA takes 0.35 of that, ≈ 23.4.
        return waterMass / weight * 100;
    }

    @Override
    public double getUnsetMetricB() {
        double ttw = computeWaterMass();
        // This is getMuscleRate scaled by 0.68. Worked: a muscle rate of 67.8 gives about 46.1. A
        // weight of 0 gives NaN or Infinity here as well.
        return ttw / weight * 100 * 0.68f;
    }

    @Override
    public double getUnsetMetricC() {
        // Depends on getUnsetCountV, which is at least 1, so the result is always at least 0.4
        // below the fat rate and can go negative. Worked: fat rate 27.9 with a count of 6 gives
        // 27.9 − 2.4 = 25.5.
        double fatFreeMass = getFatRate() - getUnsetCountV() * 0.4f;
        return fatFreeMass;
    }

    @Override
    public double getUnsetMetricD() {
        // A linear formula in height, weight and age. Worked: height 165, weight 60, age 30 gives
        // 49.2525 + 1.396 + 5.94 − 0.27 ≈ 56.32.
        double bmrMeasured = height * 0.597 / 2.0 + 1.396 + weight * 0.099 - age * 0.009;
        return bmrMeasured;
    }

    @Override
    public double getUnsetMetricE() {
        // The sexes share the BMI term and differ in the age slope (5 for female, 8 otherwise) and
        // in the constant subtracted. Worked, female, BMI 22, age 30, weight 60: (190 × 1445 +
        // 1000 × 18800 − 320000) / 40000 × 60 / 11000 ≈ 2.56. At age 50 the result falls to about
        // 2.30.
        double vfa = 0;
        if (isFemale()) {
            vfa = ((computeBmi() * 10.0 - 30.0) * 1445.0 + (1000.0 - (age - 30.0) * 5.0) * 18800.0 - 320000.0) / 40000.0 * weight / 11000.0;
        } else {
            vfa = ((computeBmi() * 10.0 - 30.0) * 1445.0 + (1000.0 - (age - 30.0) * 8.0) * 18800.0 - 290000.0) / 40000.0 * weight / 11000.0;
        }
        return vfa;
    }

    @Override
    public double computeFatMass() {
        // Converts the fat percentage to a mass. Worked: 27.9 % of 60 is 16.74. A fat rate clamped
        // to 0 gives 0.
        return getFatRate() * weight / 100.0;
    }

    @Override
    public double getUnsetMetricH() {
        // getUnsetMetricA taken as a percentage of weight. Worked: 0.35 × 67.8 ≈ 23.7, and 23.7 %
        // of 60 ≈ 14.2.
        return getUnsetMetricA() * weight / 100;
    }

    @Override
    public double getUnsetMetricI() {
        double muscle = computeWaterMass();
        // The mass counterpart of getUnsetMetricB. Worked: 40.70 × 0.68 ≈ 27.7.
        return muscle * 0.68f;
    }

    @Override
    public double getUnsetMetricJ() {
        // getUnsetMetricD taken as a percentage of weight. Worked: 56.32 % of 60 ≈ 33.8.
        return getUnsetMetricD() * weight / 100.0;
    }

    @Override
    public double getUnsetMetricL() {
        // Negative when the user is below getIdealWeight. Worked, female, height 165, weight 60:
        // 60 − 62.07 ≈ −2.07.
        double obesityClass = weight - getIdealWeight();
        return obesityClass;
    }

    @Override
    public double getUnsetMetricQ() {
        // computeWaterMass already subtracts getUnsetMetricE, so adding it back cancels it, and
        // the result equals weight minus computeFatMass. Worked: 60 − 16.74 = 43.26.
        return computeWaterMass() + getUnsetMetricE();
    }

    @Override
    public double getUnsetMetricR() {
        double vf;
        // Picks a sex- and age-dependent percentage of weight as the threshold; females have 6
        // bands and males have per-year bands from 7 to 17. Worked, female, age 30, weight 60:
        // 16.9 % gives 10.14.
        if (isFemale()) {
            if (age <= 13) {
                vf = weight * 15.9f / 100;
            } else if (age == 14 || age == 15) {
                vf = weight * 14.9f / 100;
            } else if (age == 16 || age == 17) {
                vf = weight * 15.9f / 100;
            } else if (age <= 39) {
                vf = weight * 16.9f / 100;
            } else if (age <= 59) {
                vf = weight * 17.9f / 100;
            } else {
                vf = weight * 19.9f / 100;
            }
        } else {
            if (age <= 6) {
                vf = weight * 15.9f / 100;
            } else if (age == 7) {
                vf = weight * 16.9f / 100;
            } else if (age == 8) {
                vf = weight * 17.9f / 100;
            } else if (age == 9) {
                vf = weight * 18.9f / 100;
            } else if (age == 10) {
                vf = weight * 19.9f / 100;
            } else if (age == 11) {
                vf = weight * 21.9f / 100;
            } else if (age == 12) {
                vf = weight * 22.9f / 100;
            } else if (age == 13) {
                vf = weight * 24.9f / 100;
            } else if (age == 14) {
                vf = weight * 25.9f / 100;
            } else if (age == 15) {
                vf = weight * 26.9f / 100;
            } else if (age == 16) {
                vf = weight * 27.9f / 100;
            } else if (age == 17) {
                vf = weight * 27.9f / 100;
            } else if (age <= 39) {
                vf = weight * 27.9f / 100;
            } else if (age <= 59) {
                vf = weight * 28.9f / 100;
            } else {
                vf = weight * 29.9f / 100;
            }
        }
        // Only fat mass above the threshold counts, and the result is floored at 0. Worked: 16.74
        // − 10.14 ≈ 6.6. A fat mass of 8 would give 0.
        double bfResult = computeFatMass() - vf;
        return bfResult < 0 ? 0 : bfResult;
    }

    @Override
    public double[] getScoreLevels() {
        // A fixed table that does not read weight, height, age or gender.
        return new double[]{1.0, 5.0, 10.0, 15.0, 22.5};
    }

    @Override
    public double getUnsetMetricW() {
        double ffmRate = getFatRate();
        // A fat rate clamped to 0 short-circuits to 0 before the height bands are read.
        if (ffmRate == 0) {
            return 0;
        }
        double a = 0;
        if (isFemale()) {
            // The height bands use inclusive upper bounds (≤160 and ≤169 for females; ≤150 and
            // ≤159 otherwise), and each band takes a fixed percentage of weight.
            if (height <= 160) {
                a = weight * 38.5f / 100;
            } else if (height <= 169) {
                a = weight * 44f / 100;
            } else {
                a = weight * 49.4f / 100;
            }
        } else {
            if (height <= 150) {
                a = weight * 29.1f / 100;
            } else if (height <= 159) {
                a = weight * 32.9f / 100;
            } else {
                a = weight * 36.5f / 100;
            }
        }
        double ffm = computeWaterMass() - a;
        // The result is never positive: any positive difference returns 0. Worked, female, height
        // 165, weight 60: a = 26.4, and 40.70 − 26.4 ≈ 14.3, which returns 0.
        return ffm > 0 ? 0 : ffm;
    }

    @Override
    public int getUnsetCountK() {
        // Worked, weight 60, height 165: 60 × 0.444 × 165 × 0.663 × 88.83 / 10000 ≈ 25.89. With a
        // fat mass of 16.74, the lean weight is (1 − 16.74 / 80) × 60 ≈ 47.45, so leanPart ≈ 1.83
        // and fatPart ≈ 83.7.
        double bmrLOTM = weight * 0.444 * height * 0.663 * 88.83 / 10000;
        double fatMass = computeFatMass();
        double weightLOTM = (1.0 - fatMass / 80) * weight;
        double leanPart = weightLOTM / bmrLOTM;
        double fatPart = fatMass / 0.2f;
        double bodyAgeDouble = leanPart + fatPart;
        // Real age carries weight 0.7, and the sum of the parts adds 0.15 of itself. Worked, age
        // 30: 21 + 85.53 × 0.15 ≈ 33.83.
        bodyAgeDouble = age * 0.7 + bodyAgeDouble * 0.3 / 2.0;
        // The cast truncates toward zero, so 33.83 becomes 33 rather than being rounded.
        return (int) bodyAgeDouble;
    }

    @Override
    public int getUnsetCountV() {
        double value;
        if (isFemale()) {
            // Worked, female, BMI 22, fat rate 27.9, age 30: 22 × 100 × 27.9 × 10 + 45000 − 60000
            // = 598800.
            value = computeBmi() * 100 * getFatRate() * 10 + age * 1500 - 60000;
        } else {
            value = computeBmi() * 100 * getFatRate() * 7 + age * 1500 - 80000;
        }
        // Scales the value down by 100000 (598800 becomes 5.988). A negative sum becomes 0
        // instead.
        if (value >= 0) {
            value = value / 100000;
        } else {
            value = 0;
        }
        double fatRate = getFatRate();
        double tmp = fatRate * 10 - value * 10;
        // The adjustment only applies above a fat rate of 25.6. A gap of 0 to 10 between ten times
        // the fat rate and ten times the value subtracts 1. A negative gap, or NaN, sets the value
        // to fat rate − 1. A gap above 10 leaves it alone, so the worked 5.988 stays unchanged.
        if (fatRate > 25.6) {
            if (tmp >= 0 && tmp <= 10) {
                value -= 1;
            } else if (!(tmp > 10)) {
                value = fatRate - 1;
            }
        }
        // Math.round returns a long, which is narrowed to int. The result is then floored at 1, so
        // 5.988 gives 6 and any value below 0.5 gives 1.
        int ret = (int) (Math.round(value));
        if (ret < 1) {
            ret = 1;
        }
        return ret;
    }

    @Override
    public int getUnsetCountN() {
        int bmr = 0;
        if (isFemale()) {
            bmr = (int) (66 + (13.7 * weight) + height * 5 - age * 6.8);
        } else {
            bmr = (int) (655 + (9.6 * weight) + height * 1.7 - age * 4.7);
        }
        return bmr;
    }

    @Override
    public int getUnsetCountB() {
        // BMI 部分得分
        double bmi = computeBmi();
        double bScore, bWeight, rCenter, rEdge;
        // Each BMI band sets a base score, a span, a centre and an edge. The score is base + (1 −
        // |centre − bmi| / |centre − edge|) × span, so it reaches base + span at the centre.
        if (bmi <= 18.5) {
            rEdge = 0.0;
            bScore = 50.0;
            bWeight = 34.0;
            rCenter = 18.5;
        } else if (bmi < 25.0) {
            bScore = 84.0;
            bWeight = 16.0;
            rCenter = 22.0;
            rEdge = 18.5;
        } else {
            bScore = 30.0;
            bWeight = 54.0;
            rCenter = 25.0;
            rEdge = 0.0;
        }
        // Worked: BMI 22 gives 84 + 16 = 100. BMI 20 gives 84 + (1 − 2 / 3.5) × 16 ≈ 90.9. BMI 30
        // gives 30 + (1 − 5 / 25) × 54 = 73.2. Far outer values can make this negative before the
        // final clamp.
        double bmiScoreB = bScore + (1.0 - Math.abs(rCenter - bmi) / Math.abs(rCenter - rEdge)) * bWeight;

        // 体脂率部分得分
        double fatRate = getFatRate();
        double rFatRate1 = 16.0;
        double rEdge1 = 0.0;
        double bScore1, bWeight1;
        // The fat-rate part uses the same shape with age-specific cut-offs. In the 41–60 middle
        // band the centre stays at its 16.0 default, and the outer bands keep edge 0.
        if (age >= 10.0 && age <= 17.0) {
            if (fatRate <= 12.1) {
                rFatRate1 = 12.1f;
                bWeight1 = 34.0;
                bScore1 = 50.0;
            } else if (fatRate < 17.0) {
                rFatRate1 = 14.5;
                bScore1 = 84.0;
                rEdge1 = 17.0;
                bWeight1 = 16.0;
            } else {
                bScore1 = 30.0;
                bWeight1 = 54.0;
                rFatRate1 = 17.0;
            }
        } else if (age > 17.0 && age <= 30.0) {
            if (fatRate <= 12.5) {
                rFatRate1 = 12.5;
                bWeight1 = 34.0;
                bScore1 = 50.0;
            } else if (fatRate < 18.0) {
                rEdge1 = 18.0;
                bScore1 = 84.0;
                bWeight1 = 16.0;
                rFatRate1 = 15.0;
            } else {
                rFatRate1 = 18.0;
                bScore1 = 30.0;
                bWeight1 = 54.0;
            }
        } else if (age > 30.0 && age <= 40.0) {
            if (fatRate <= 13.1) {
                rFatRate1 = 13.1f;
                bWeight1 = 34.0;
                bScore1 = 50.0;
            } else if (fatRate < 18.4) {
                rFatRate1 = 15.5;
                rEdge1 = 18.4f;
                bScore1 = 84.0;
                bWeight1 = 16.0;
            } else {
                bWeight1 = 54.0;
                rFatRate1 = 18.4f;
                bScore1 = 30.0;
            }
        } else if (age > 40.0 && age <= 60.0) {
            if (fatRate <= 13.5) {
                rFatRate1 = 13.5;
                bWeight1 = 34.0;
                bScore1 = 50.0;
            } else if (fatRate < 19.0) {
                rEdge1 = 19.0;
                bScore1 = 84.0;
                bWeight1 = 16.0;
            } else {
                rFatRate1 = 19.0;
                bScore1 = 30.0;
                bWeight1 = 54.0;
            }
        } else if (fatRate <= 14.1) {
            rFatRate1 = 14.1f;
            bWeight1 = 34.0;
            bScore1 = 50.0;
        } else if (fatRate < 19.4) {
            rFatRate1 = 16.5;
            rEdge1 = 19.4f;
            bScore1 = 84.0;
            bWeight1 = 16.0;
        } else {
            bWeight1 = 54.0;
            rFatRate1 = 19.4f;
            bScore1 = 30.0;
        }
        // Worked, age 30, fat rate 27.9: this is the outer band with centre 18, so 30 + (1 − 9.9 /
        // 18) × 54 ≈ 54.3.
        double bmiScoreF = bScore1 + (1.0 - Math.abs(rFatRate1 - fatRate) / Math.abs(rFatRate1 - rEdge1)) * bWeight1;
        // The two parts count equally, and the result is clamped to 10–100. Worked: (100 + 54.3) /
        // 2 ≈ 77.15, which rounds to 77.
        double bmiScore = bmiScoreB * 0.5 + bmiScoreF * 0.5;
        if (bmiScore > 100.0) {
            bmiScore = 100.0;
        }
        return (int) Math.round(bmiScore < 10.0 ? 10.0 : bmiScore);
    }

    @Override
    public double[] buildAgeBandRange() {
        // Prepends 1.0 and appends 1.5 times the last table entry. Worked, female, age 30: {1, 11,
        // 17, 22, 27, 40.5}.
        double[] rangeTable = getRangeTable();
        double veryLow = rangeTable[0];
        double low = rangeTable[1];
        double high = rangeTable[2];
        double veryHigh = rangeTable[3];
        double professional = veryHigh * 1.5f;
        return new double[]{1.0, veryLow, low, high, veryHigh, professional};
    }

    @Override
    public double[] buildBmrRange() {
        double factor = 0;
        // The age 50–69 and 70-plus bands use the same factors. Worked, female, age 30, weight 60:
        // 22.3 × 60 = 1338, which gives {0, 1338, 2007}.
        if (age < 18) {
            factor = isFemale() ? 26.0f : 25.6f;
        } else if (age < 30) {
            factor = isFemale() ? 24.0f : 23.6f;
        } else if (age < 50) {
            factor = isFemale() ? 22.3f : 21.7f;
        } else if (age < 70) {
            factor = isFemale() ? 21.5f : 20.7f;
        } else {
            factor = isFemale() ? 21.5f : 20.7f;
        }
        double low = weight * factor;
        return new double[]{0, low, 1.5f * low};
    }

    @Override
    public double[] buildBodyFatRange() {
        // Scales the range table to masses and shifts it by one slot behind a leading 1 % of
        // weight. Worked, female, age 30, weight 60: {0.6, 6.6, 10.2, 13.2, 16.2, 24.3}.
        double[] rangeTable = getRangeTable();
        double ageScore = rangeTable[0];
        double veryLow = rangeTable[1] * weight / 100;
        double low = rangeTable[2] * weight / 100;
        double high = rangeTable[3] * weight / 100;
        double veryHigh = 1.5f * high;
        return new double[]{1.0 * weight / 100, ageScore * weight / 100, veryLow, low, high, veryHigh};
    }

    @Override
    public double[] buildBodyWaterRange() {
        double veryLow, low, high = 0.0f;
        // Worked, female, weight 60: {0, 9.6, 10.8, 16.2}.
        if (isFemale()) {
            veryLow = 0.16 * weight;
            low = weight * 0.18;
        } else {
            veryLow = 0.14 * weight;
            low = weight * 0.16;
        }
        high = 1.5f * low;
        return new double[]{0, veryLow, low, high};
    }

    @Override
    public double[] buildHealthyWeightRange() {
        return buildStandardWeightRange();
    }

    @Override
    public double[] buildLeanMassRange() {
        double veryLow, low;
        // Unlike getUnsetMetricW and getUnsetBodyShape, these bands use strict bounds (<160 and
        // <170), so a female of height 160 lands in the middle band here but in the lowest band
        // there.
        if (isFemale()) {
            if (height < 160) {
                veryLow = 38.5f;
                low = 46.5f;
            } else if (height < 170) {
                veryLow = 44.0f;
                low = 52.4f;
            } else {
                veryLow = 49.4f;
                low = 59.4f;
            }
        } else {
            if (height < 150) {
                veryLow = 29.1f;
                low = 34.7f;
            } else if (height < 160) {
                veryLow = 32.9f;
                low = 37.5f;
            } else {
                veryLow = 36.5f;
                low = 42.5f;
            }
        }
        // Turns the fixed masses into percentages of weight. Worked, weight 60, middle female
        // band: 44 / 60 × 100 ≈ 73.3 and 87.3, topped by about 131. A weight of 0 gives Infinity.
        double lowRate = low / weight * 100;
        return new double[]{0, veryLow / weight * 100, lowRate, 1.5f * lowRate};
    }

    @Override
    public double[] buildMetabolicRange() {
        double veryLow, low, high = 0.0f;
        if (isFemale()) {
            veryLow = 49.0f;
            low = 59.0f;
        } else {
            veryLow = 40.0f;
            low = 50.0f;
        }
        high = 1.5f * low;
        return new double[]{0, veryLow, low, high};
    }

    @Override
    public double[] buildMuscleMassRange() {
        double veryLow, low, high = 0.0f;
        // These are the same numbers as buildLeanMassRange, but returned as masses rather than
        // percentages; the long decimals are the float-rounded values written out as doubles.
        if (isFemale()) {
            if (height < 160.0) {
                veryLow = 38.5;
                low = 46.5;
            } else if (height < 170.0) {
                veryLow = 44;
                low = 52.400000000000006;
            } else {
                veryLow = 49.4;
                low = 59.4;
            }
        } else {
            if (height < 150.0) {
                veryLow = 29.099999999999998;
                low = 34.699999999999996;
            } else if (height < 160.0) {
                veryLow = 32.900000000000006;
                low = 37.5;
            } else {
                veryLow = 36.5;
                low = 42.5;
            }
        }
        high = 1.5f * low;
        return new double[]{0, veryLow, low, high};
    }

    @Override
    public double[] buildMuscleRatioRange() {
        double lowRate, highRate;
        // All three age branches assign the same rates, so the result depends only on sex and
        // weight. Worked, female, weight 60: {0, 33, 39, 58.5}.
        if (age < 6) {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        } else if (age <= 80) {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        } else {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        }
        double high = weight * highRate / 100;
        return new double[]{0, lowRate * weight / 100, high, 1.5f * high};
    }

    @Override
    public double[] buildProteinRange() {
        double veryLow, low;
        if (isFemale()) {
            veryLow = 49.0f;
            low = 59.0f;
        } else {
            veryLow = 40.0f;
            low = 50.0f;
        }
        // Uses the same constants as buildMetabolicRange, scaled by weight / 100. Worked, female,
        // weight 60: {0, 29.4, 35.4, 53.1}.
        double scale = weight / 100;
        double lowMass = low * scale;
        return new double[]{0, veryLow * scale, lowMass, 1.5f * lowMass};
    }

    @Override
    public double[] buildProteinRangeB() {
        double lowRate, highRate;
        // Uses the same rates as buildMuscleRatioRange but leaves them as percentages, giving {0,
        // 55, 65, 97.5} for females.
        if (age < 6) {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        } else if (age <= 80) {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        } else {
            lowRate = isFemale() ? 55.0f : 45.0f;
            highRate = isFemale() ? 65.0f : 60.0f;
        }
        return new double[]{0, lowRate, highRate, 1.5f * highRate};
    }

    @Override
    public double[] buildSkeletalMassRange() {
        // Fixed per sex, with the top entry 1.5 times the upper bound, for example {0, 16, 18, 27}
        // for females.
        double low, high = 0.0f;
        if (isFemale()) {
            low = 16.0f;
            high = 18.0f;
        } else {
            low = 14.0f;
            high = 16.0f;
        }
        double veryHigh = 1.5f * high;
        return new double[]{0, low, high, veryHigh};
    }

    @Override
    public double[] buildStandardBmiRange() {
        // Returns the same fixed table as getBmiStandardRange.
        return getBmiStandardRange();
    }

    @Override
    public double[] buildStandardWeightRange() {
        double low, high = 0.0f;
        // A base weight of (height − 80) × 0.7 for females, or (height − 70) × 0.6 otherwise, is
        // surrounded by ±10 % and ±20 % steps. Worked, female, height 165: base 59.5, giving {0,
        // 47.6, 53.55, 65.45, 71.4, 107.1}.
        if (isFemale()) {
            low = height - 80.0f;
            high = 0.70f;
        } else {
            low = height - 70.0f;
            high = 0.60f;
        }
        double ageScore = low * high;
        double bigStep = 0.2f * ageScore;
        double smallStep = 0.1f * ageScore;
        double veryHigh = ageScore + bigStep;
        return new double[]{0, ageScore - bigStep, ageScore - smallStep, smallStep + ageScore, veryHigh, 1.5f * veryHigh};
    }

    @Override
    public double[] buildVisceralFatRange() {
        double veryLow, low, high = 0.0f;
        if (isFemale()) {
            // The band is chosen by weight: females split at <60 and ≤75, others at <45 and ≤60.
            // The top entry is 1.5 times the second value, for example 4.05 for a female of 50.
            if (weight < 60) {
                veryLow = 2.3;
                low = 2.7;
            } else if (weight <= 75) {
                veryLow = 2.6999999999999997;
                low = 3.1;
            } else {
                veryLow = 3.0;
                low = 3.4000000000000004;
            }
        } else {
            if (weight < 45) {
                veryLow = 1.6;
                low = 2.0;
            } else if (weight <= 60) {
                veryLow = 2.0;
                low = 2.4000000000000004;
            } else {
                veryLow = 2.3;
                low = 2.7;
            }
        }
        high = 1.5f * low;
        return new double[]{0, veryLow, low, high};
    }

    @Override
    public double getIdealWeight() {
        // A target BMI of 22.8 for females or 20.0 otherwise is multiplied by height squared over
        // 10000. Worked, height 165: 22.8 × 2.7225 ≈ 62.07. getUnsetMetricL and
        // computeObesityLevel read this value.
        double bmi = isFemale() ? 22.8 : 20.0;
        double w = bmi * height * height / 10000.0;
        return w;
    }

    @Override
    public double computeWaterMass() {
        // The value that feeds getMuscleRate, getUnsetMetricB, getUnsetMetricI, getUnsetMetricQ
        // and getUnsetMetricW, and the muscle level in getUnsetBodyShape. Worked, weight 60, fat
        // rate 27.9, getUnsetMetricE 2.56: 60 − 16.74 − 2.56 ≈ 40.70.
        double ttw = weight - getFatRate() * weight / 100 - getUnsetMetricE();
        return ttw;
    }

    @Override
    public double[] getBmiStandardRange() {
        // A fixed table independent of user data; its cut-offs of 18.5 and 25 match the BMI bands
        // in getUnsetCountB.
        double veryLow = 0.0f;
        double low = 18.5f;
        double high = 25.0f;
        double veryHigh = 30.0f;
        double professional = 45.0f;
        return new double[]{veryLow, low, high, veryHigh, professional};
    }

    /**
     * <p>
     * 获取分值区间
     * </p>
     *
     * @return 分值区间
     */
    public double[] getRangeTable() {
        double veryLowBMI, lowBMI, highBMI, veryHighBMI = 0.0f;
        // Each entry is selected per sex by isFemale(), and the four numbers are returned in
        // ascending order. Ages up to 6 share one row, 7 to 17 have a row each, and then come the
        // ≤39, ≤59 and older rows.
        if (age <= 6) {
            veryLowBMI = isFemale() ? 7.0f : 8.0f;
            lowBMI = isFemale() ? 16.0f : 16.0f;
            highBMI = isFemale() ? 25.0f : 25.0f;
            veryHighBMI = isFemale() ? 30.0f : 29.0f;
        } else if (age == 7) {
            veryLowBMI = isFemale() ? 7.0f : 9.0f;
            lowBMI = isFemale() ? 16.0f : 17.0f;
            highBMI = isFemale() ? 25.0f : 25.0f;
            veryHighBMI = isFemale() ? 30.0f : 30.0f;
        } else if (age == 8) {
            veryLowBMI = isFemale() ? 7.0f : 10f;
            lowBMI = isFemale() ? 16.0f : 18f;
            highBMI = isFemale() ? 26.0f : 26f;
            veryHighBMI = isFemale() ? 30.0f : 31f;
        } else if (age == 9) {
            veryLowBMI = isFemale() ? 7.0f : 10f;
            lowBMI = isFemale() ? 16.0f : 19f;
            highBMI = isFemale() ? 26.0f : 28f;
            veryHighBMI = isFemale() ? 30.0f : 32f;
        } else if (age == 10) {
            veryLowBMI = isFemale() ? 7.0f : 11f;
            lowBMI = isFemale() ? 16.0f : 20f;
            highBMI = isFemale() ? 26.0f : 29f;
            veryHighBMI = isFemale() ? 30.0f : 33f;
        } else if (age == 11) {
            veryLowBMI = isFemale() ? 7.0f : 13f;
            lowBMI = isFemale() ? 16.0f : 22f;
            highBMI = isFemale() ? 26.0f : 31f;
            veryHighBMI = isFemale() ? 30.0f : 35f;
        } else if (age == 12) {
            veryLowBMI = isFemale() ? 7.0f : 14f;
            lowBMI = isFemale() ? 16.0f : 23f;
            highBMI = isFemale() ? 25.0f : 32f;
            veryHighBMI = isFemale() ? 30.0f : 36f;
        } else if (age == 13) {
            veryLowBMI = isFemale() ? 7.0f : 15f;
            lowBMI = isFemale() ? 16.0f : 25f;
            highBMI = isFemale() ? 25.0f : 34f;
            veryHighBMI = isFemale() ? 30.0f : 38f;
        } else if (age == 14) {
            veryLowBMI = isFemale() ? 7.0f : 17f;
            lowBMI = isFemale() ? 15.0f : 26f;
            highBMI = isFemale() ? 25.0f : 35f;
            veryHighBMI = isFemale() ? 29.0f : 39f;
        } else if (age == 15) {
            veryLowBMI = isFemale() ? 8.0f : 18f;
            lowBMI = isFemale() ? 15.0f : 27f;
            highBMI = isFemale() ? 24.0f : 36f;
            veryHighBMI = isFemale() ? 29.0f : 40f;
        } else if (age == 16) {
            veryLowBMI = isFemale() ? 8.0f : 19f;
            lowBMI = isFemale() ? 16.0f : 28f;
            highBMI = isFemale() ? 24.0f : 37f;
            veryHighBMI = isFemale() ? 28.0f : 41f;
        } else if (age == 17) {
            veryLowBMI = isFemale() ? 9.0f : 20f;
            lowBMI = isFemale() ? 16.0f : 28f;
            highBMI = isFemale() ? 23.0f : 37f;
            veryHighBMI = isFemale() ? 28.0f : 41f;
        } else if (age <= 39.0f) {
            veryLowBMI = isFemale() ? 11.0f : 21f;
            lowBMI = isFemale() ? 17.0f : 28f;
            highBMI = isFemale() ? 22.0f : 35f;
            veryHighBMI = isFemale() ? 27.0f : 40f;
        } else if (age <= 59.0f) {
            veryLowBMI = isFemale() ? 12.0f : 22f;
            lowBMI = isFemale() ? 18.0f : 29f;
            highBMI = isFemale() ? 23.0f : 36f;
            veryHighBMI = isFemale() ? 28.0f : 41f;
        } else {
            veryLowBMI = isFemale() ? 14.0f : 23f;
            lowBMI = isFemale() ? 20.0f : 30f;
            highBMI = isFemale() ? 25.0f : 37f;
            veryHighBMI = isFemale() ? 30.0f : 42f;
        }
        return new double[]{veryLowBMI, lowBMI, highBMI, veryHighBMI};
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        double bmi = computeBmi();
        // The upper bounds are inclusive, so a BMI of exactly 18.5 is still in the third state and
        // exactly 24 is normal.
        if (bmi <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (bmi <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (bmi <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (bmi <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (bmi <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // This is the percentage deviation from getIdealWeight. Worked: (60 − 62.07) / 62.07 × 100
        // ≈ −3.3, which is normal. An ideal weight of 0 makes this Infinity or NaN.
        double stw = (weight - getIdealWeight()) / getIdealWeight() * 100.0;
        if (stw < -15.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
        if (stw <= 15.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (stw <= 32.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (stw <= 52.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (stw <= 74.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        if (stw > 74.0f) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        // Reached only when the deviation is NaN, because NaN fails every comparison above.
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        //计算脂肪等级
        int bodyFatLevel = 0;
        double fatRate = getFatRate();
        double muscle = computeWaterMass();
        // The fat level is 1, 2 or 3 from sex- and age-specific cut-offs; each branch ends in an
        // else, so one level is always assigned. Worked, female, age 30, fat rate 27.9: at or
        // above 22, so level 3.
        if (isFemale()) {
            if (age <= 7.0f) {
                if (fatRate < 7.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 25.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age <= 11.0f) {
                if (fatRate < 7.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 26.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age <= 14) {
                if (fatRate < 7.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 25.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age <= 16) {
                if (fatRate < 8.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 24.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age <= 17) {
                if (fatRate < 9.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 23.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age < 40.0f) {
                if (fatRate < 11.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 22.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (age < 60.0f) {
                if (fatRate < 12.0f) {
                    bodyFatLevel = 1;
                } else if (fatRate < 23.0f) {
                    bodyFatLevel = 2;
                } else {
                    bodyFatLevel = 3;
                }
            } else if (fatRate < 14.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 25.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if (age <= 6.0f) {
            if (fatRate < 8.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 25.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 7.0f) {
            if (fatRate < 9.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 25.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 8.0f) {
            if (fatRate < 10.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 26.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 9.0f) {
            if (fatRate < 10.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 28.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 10.0f) {
            if (fatRate < 11.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 29.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 11.0f) {
            if (fatRate < 13.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 31.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 12.0f) {
            if (fatRate < 14.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 32.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 13.0f) {
            if (fatRate < 15.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 34.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 14.0f) {
            if (fatRate < 17.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 35.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 15.0f) {
            if (fatRate < 18.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 36.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 16.0f) {
            if (fatRate < 19.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 37.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if ((double) age == 17.0f) {
            if (fatRate < 20.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 37.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if (age > 17.0f && age <= 39.0f) {
            if (fatRate < 21.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 35.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if (age <= 59.0f) {
            if (fatRate < 22.0f) {
                bodyFatLevel = 1;
            } else if (fatRate < 36.0f) {
                bodyFatLevel = 2;
            } else {
                bodyFatLevel = 3;
            }
        } else if (fatRate < 23.0f) {
            bodyFatLevel = 1;
        } else if (fatRate < 37.0f) {
            bodyFatLevel = 2;
        } else {
            bodyFatLevel = 3;
        }

        //计算肌肉等级
        int muscleLevel = 0;
        // The muscle level comes from computeWaterMass against per-sex height bands with inclusive
        // upper bounds. Worked, female, height 165, 40.70: below 44, so level 1.
        if (isFemale()) {
            if (height <= 160.0f) {
                if (muscle < 38.5) {
                    muscleLevel = 1;
                } else if (muscle <= 46.5) {
                    muscleLevel = 2;
                } else {
                    muscleLevel = 3;
                }
            } else if (height <= 169) {
                if (muscle < 44.0) {
                    muscleLevel = 1;
                } else if (muscle <= 52.400000000000006) {
                    muscleLevel = 2;
                } else {
                    muscleLevel = 3;
                }
            } else if (muscle < 49.4) {
                muscleLevel = 1;
            } else if (muscle <= 59.4) {
                muscleLevel = 2;
            } else {
                muscleLevel = 3;
            }
        } else if (height <= 150.0f) {
            if (muscle < 29.099999999999998) {
                muscleLevel = 1;
            } else if (muscle <= 34.699999999999996) {
                muscleLevel = 2;
            } else {
                muscleLevel = 3;
            }
        } else if (height <= 159.0f) {
            if (muscle < 32.900000000000006) {
                muscleLevel = 1;
            } else if (muscle <= 37.5) {
                muscleLevel = 2;
            } else {
                muscleLevel = 3;
            }
        } else if (muscle < 36.5) {
            muscleLevel = 1;
        } else if (muscle <= 42.5) {
            muscleLevel = 2;
        } else {
            muscleLevel = 3;
        }
        // Fat level selects the row and muscle level the column of a 3 × 3 grid. Worked: fat 3
        // with muscle 1 returns VT_BODY_SHAPE_HIDDEN_FAT.
        if (bodyFatLevel == 1 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (bodyFatLevel == 1 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (bodyFatLevel == 1 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (bodyFatLevel == 2 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (bodyFatLevel == 2 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (bodyFatLevel == 2 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (bodyFatLevel == 3 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (bodyFatLevel == 3 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (bodyFatLevel == 3 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    public double[] getLevelThresholds() {
        double veryLow, low;
        // Fixed per sex, with the top entry 1.5 times the second value. Worked, female: {0, 8.6,
        // 16.7, about 25.05}.
        if (isFemale()) {
            veryLow = 8.6;
            low = 16.7;
        } else {
            veryLow = 18.5;
            low = 26.7;
        }

        double veryHigh = 1.5f * low;
        return new double[]{0, veryLow, low, veryHigh};
    }

    @Override
    public double getFatRate() {
        // gender 为 0 时计入 10.8 的修正项
        int genderFactor = (gender + 1) % 2;
        // Worked, BMI 22, age 30: with gender 1, 26.4 + 6.9 − 5.4 = 27.9; with gender 0, 17.1.
        // Negative estimates are clamped to 0, which makes getUnsetMetricW return 0.
        double fat = computeBmi() * 1.2f + age * 0.23 - genderFactor * 10.8 - 5.4;
        return fat > 0 ? fat : 0;
    }
}
