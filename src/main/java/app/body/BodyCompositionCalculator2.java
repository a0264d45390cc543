/*
 * Derives body-composition figures from the inherited weight, height, age and gender inputs and
 * turns them into reference ranges and scores. Everything starts from getFatRate, which builds on
 * computeBmi; computeFatMass, getUnsetMetricE and computeWaterMass are layered on it, and many
 * other metrics read those, so every value is recomputed on each call and nothing is cached. The
 * range methods return arrays of band bounds, mostly starting at 0 and ending with the upper bound
 * times 1.5, and the scoring section compares a metric with one of those arrays. getUnsetCountB
 * combines eight such scores into one weighted total, and getUnsetBodyShape crosses a fat level
 * with a mass level to pick a body shape.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

import java.math.BigDecimal;

/**
 * Overrides the base calculator's formulas and range tables; weight, height, age, gender, isFemale
 * and computeBmi are inherited, and every method here reads them.
 */
public class BodyCompositionCalculator2 extends BodyCompositionCalculator {
    /**
     * Caps at 100 once value reaches max; below that it is a plain percentage, so 1.4 against 2.8
     * gives 50, and a negative value gives a negative result with no lower clamp.
     */
    private double ratioPercent(double value, double max) {
        return value >= max ? 100f : value / max * 100f;
    }

    /**
     * Holds the shared instance that getInstance creates; being public and static, any code can
     * read or replace it.
     */
    public static BodyCompositionCalculator2 instance11;

    /**
     * The first call creates the instance and later calls return the same object, so inputs set
     * through one caller are seen by every other caller.
     */
    public static BodyCompositionCalculator2 getInstance() {
        if (instance11 == null) {
            instance11 = new BodyCompositionCalculator2();
        }
        return instance11;
    }

    @Override
    public double[] getLevelThresholds() {
        // Four bounds with fixed middle values per gender; the top is the upper bound times 1.5,
        // so 16.7 gives 25.05 for the isFemale case and 26.7 gives 40.05 otherwise.
        double[] data = new double[4];
        data[0] = 0;

        if (isFemale()) {
            data[1] = 8.6;
            data[2] = 16.7;
        } else {
            data[1] = 18.5;
            data[2] = 26.7;
        }

        data[3] = data[2] * 1.5f;
        return data;
    }

    @Override
    public double[] getScoreLevels() {
        // Fixed bounds; getVisceralScore reads only the last entry, 22.5, as the point where its
        // score reaches the minimum.
        return new double[]{1, 5, 10, 15, 22.5};
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    public double getIdealWeight() {
        // Heights below a per-gender floor (143 or 150) are raised to it, and other heights are
        // truncated to whole units by the int cast before 100 is subtracted. Example: 175.8 in the
        // non-female branch becomes 175, then 75, giving 75 * 0.9 - 2.5 = 65.0; the smallest
        // possible results are 38.7 and 42.5.
        int h = 0;

        if (isFemale()) {
            if (height < 143) {
                h = 143;
            } else h = (int) height;
        } else {
            if (height < 150) {
                h = 150;
            } else h = (int) height;
        }

        double result = 0;
        h = h - 100;
        if (isFemale()) {
            result = h * 0.9;
        } else {
            result = h * 0.9 - 2.5;
        }

        return result;
    }

    @Override
    public int getUnsetCountK() {
        // s is a weight and height product used only to scale lean mass; for weight 70 and height
        // 175 it is about 32.03.
        double s = weight * 0.444 * height * 0.663 * 88.83 / 10000;

        double fatmass = computeFatMass();
        // Lean mass here shrinks by fatmass/80 of the weight, so it is a different figure from
        // weight minus computeFatMass.
        double leanmass = (1 - (fatmass / 80)) * weight;

        double fatp = fatmass / 0.2f;
        double leanp = leanmass / s;
        double bmiP = (leanp + fatp) * 0.3 / 2;
        double ageP = age * 0.7;

        // The sum is truncated toward zero by the int cast, not rounded.
        return (int) (ageP + bmiP);
    }

    @Override
    public double getUnsetMetricL() {
        // Positive when the weight is above getIdealWeight and negative when below.
        return weight - getIdealWeight();
    }

    @Override
    public double getUnsetMetricC() {
        // Same formula as getUnsetCountV except that the female age factor is 140 instead of 100
        // and the result stays a double; 0.4 of it is then taken off the fat rate.
        int bmiPer = isFemale() ? 11 : 6;
        int agePer = isFemale() ? 140 : 80;

        double visceral = (computeBmi() * 100 * getFatRate() * bmiPer + agePer * age * weight) / 100000;

        return getFatRate() - visceral * 0.4f;
    }

    @Override
    public double[] getBmiStandardRange() {
        // getBmiScore passes entries 0, 1, 2 and 4 of this array, so the 28 bound plays no part in
        // the score.
        double[] bmiData = new double[5];

        bmiData[0] = 0;
        bmiData[1] = 18.5f;
        bmiData[2] = 24;
        bmiData[3] = 28;
        bmiData[4] = 42;

        return bmiData;
    }

    @Override
    public double[] buildStandardBmiRange() {
        // A second BMI table with wider upper bounds (25, 30, 45) than getBmiStandardRange.
        double[] rate = new double[5];

        rate[0] = 0;
        rate[1] = 18.5f;
        rate[2] = 25;
        rate[3] = 30;
        rate[4] = 45;

        return rate;
    }

    @Override
    public double[] buildVisceralFatRange() {
        // The middle bound grows in steps with body weight, each band excluding its upper limit:
        // 62 falls in the under-65 band, giving [0, 2.7, 4.05]. getCalorieRatio treats entry 1 as
        // its 100 percent mark.
        double[] vfalRange = new double[3];
        vfalRange[0] = 0;
        double overweight = weight;

        if (overweight < 45) {
            vfalRange[1] = 1.8;
        } else if (overweight < 50) {
            vfalRange[1] = 2.1;
        } else if (overweight < 55) {
            vfalRange[1] = 2.3;
        } else if (overweight < 60) {
            vfalRange[1] = 2.5;
        } else if (overweight < 65) {
            vfalRange[1] = 2.7;
        } else if (overweight < 70) {
            vfalRange[1] = 2.9;
        } else if (overweight < 80) {
            vfalRange[1] = 3.1;
        } else {
            vfalRange[1] = 3.3;
        }

        vfalRange[2] = vfalRange[1] * 1.5f;

        return vfalRange;
    }

    @Override
    public double getUnsetMetricE() {
        // Example: BMI 22, age 30, weight 70, non-female: (220 - 30) * 1445 = 274550, plus 1000 *
        // 18800, minus 290000, is 18784550; divided by 40000 that is about 469.6, and times 70
        // over 12000 about 2.74. Each year above 30 lowers the sum by 5 * 18800 before division.
        int divisor = isFemale() ? 35000 : 40000;

        return ((computeBmi() * 10 - 30) * 1445 + (1000 - (age - 30.0) * 5) * 18800 - 290000) / divisor * weight / 12000;
    }

    @Override
    public double[] buildMuscleMassRange() {
        // Height bands, upper limit exclusive, give a mass range in weight units; the same pairs
        // appear as float literals in buildLeanMassRange and as comparison bounds in
        // getUnsetBodyShape, where the height limits are inclusive instead.
        double muscle1;
        double muscle2;

        if (isFemale()) {
            if (height < 160) {
                muscle1 = 38.5;
                muscle2 = 46.5;
            } else if (height < 170) {
                muscle1 = 44;
                muscle2 = 52.400000000000006;
            } else {
                muscle1 = 49.4;
                muscle2 = 59.4;
            }
        } else {
            if (height < 150) {
                muscle1 = 29.099999999999998;
                muscle2 = 34.699999999999996;
            } else if (height < 160) {
                muscle1 = 32.900000000000006;
                muscle2 = 37.5;
            } else {
                muscle1 = 36.5;
                muscle2 = 42.5;
            }
        }

        return new double[]{0, muscle1, muscle2, muscle2 * 1.5};
    }

    @Override
    public double[] buildMetabolicRange() {
        // Percentages with no weight scaling; buildProteinRange uses the same two figures but
        // converts them to masses.
        double range1 = isFemale() ? 49 : 40;
        double range2 = isFemale() ? 59 : 50;

        return new double[]{0, range1, range2, range2 * 1.5};
    }

    @Override
    public double getUnsetMetricD() {
        // Since computeFatMass is getFatRate * weight / 100, this works out to (100 - fat rate) *
        // g: a fat rate of 20 gives 80 * 0.76 = 60.8 with the non-female factor.
        double g = isFemale() ? 0.74 : 0.76;

        return (weight - computeFatMass()) * g / weight * 100;
    }

    @Override
    public double[] buildMuscleRatioRange() {
        double suggRange1 = 45;
        double suggRange2 = 60;

        if (age < 6) {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        } else if (age <= 80) {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        } else {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        }

        // The result is in weight units: weight 60 with the female percentages gives [0, 33, 39,
        // 58.5].
        double upper = weight * suggRange2 / 100;

        return new double[]{
                0,
                suggRange1 * weight / 100,
                upper,
                upper * 1.5
        };
    }

    // Body fat percentage bounds by age and gender
    public double[] getStandardThresholds() {
        // The four values j, k, i, g rise in that order and are percentages of body weight. Ages
        // up to 6 share one row, each year from 7 to 17 has its own row, and adults fall into
        // 18-39, 40-59 and 60+ rows. buildAgeBandRange and buildBodyFatRange read this table,
        // while getUnsetBodyShape and getUnsetMetricR hold their own copies of some columns, so
        // changing a value here leaves those copies as they are.
        double j;
        double k;
        double i;
        double g;

        if (age <= 6) {
            j = isFemale() ? 7 : 8;
            k = 16;
            i = 25;
            g = isFemale() ? 30 : 29;
        } else if (age == 7) {
            j = isFemale() ? 7 : 9;
            k = isFemale() ? 16 : 17;
            i = 25;
            g = 30;
        } else if (age == 8) {
            j = isFemale() ? 7 : 10;
            k = isFemale() ? 16 : 18;
            i = 26;
            g = isFemale() ? 30 : 31;
        } else if (age == 9) {
            j = isFemale() ? 7 : 10;
            k = isFemale() ? 16 : 19;
            i = isFemale() ? 26 : 28;
            g = isFemale() ? 30 : 32;
        } else if (age == 10) {
            j = isFemale() ? 7 : 11;
            k = isFemale() ? 16 : 20;
            i = isFemale() ? 26 : 29;
            g = isFemale() ? 30 : 33;
        } else if (age == 11) {
            j = isFemale() ? 7 : 13;
            k = isFemale() ? 16 : 22;
            i = isFemale() ? 26 : 31;
            g = isFemale() ? 30 : 35;
        } else if (age == 12) {
            j = isFemale() ? 7 : 14;
            k = isFemale() ? 16 : 23;
            i = isFemale() ? 25 : 32;
            g = isFemale() ? 30 : 36;
        } else if (age == 13) {
            j = isFemale() ? 7 : 15;
            k = isFemale() ? 16 : 25;
            i = isFemale() ? 25 : 34;
            g = isFemale() ? 30 : 38;
        } else if (age == 14) {
            j = isFemale() ? 7 : 17;
            k = isFemale() ? 15 : 26;
            i = isFemale() ? 25 : 35;
            g = isFemale() ? 29 : 39;
        } else if (age == 15) {
            j = isFemale() ? 8 : 18;
            k = isFemale() ? 15 : 27;
            i = isFemale() ? 24 : 36;
            g = isFemale() ? 29 : 40;
        } else if (age == 16) {
            j = isFemale() ? 8 : 19;
            k = isFemale() ? 16 : 28;
            i = isFemale() ? 24 : 37;
            g = isFemale() ? 28 : 41;
        } else if (age == 17) {
            j = isFemale() ? 9 : 20;
            k = isFemale() ? 16 : 28;
            i = isFemale() ? 23 : 37;
            g = isFemale() ? 28 : 41;
        } else if (age <= 39) {
            j = isFemale() ? 11 : 21;
            k = isFemale() ? 17 : 28;
            i = isFemale() ? 22 : 35;
            g = isFemale() ? 27 : 40;
        } else if (age <= 59) {
            j = isFemale() ? 12 : 22;
            k = isFemale() ? 18 : 29;
            i = isFemale() ? 23 : 36;
            g = isFemale() ? 28 : 41;
        } else {
            j = isFemale() ? 14 : 23;
            k = isFemale() ? 20 : 30;
            i = isFemale() ? 25 : 37;
            g = isFemale() ? 30 : 42;
        }

        return new double[]{j, k, i, g};
    }

    @Override
    public double[] buildSkeletalMassRange() {
        // Fixed bounds per gender with the top at 1.5 times the upper: [0, 15, 18, 27] or [0, 14,
        // 17, 25.5]. getWaterScore compares getUnsetMetricA, a percentage, against them.
        double[] suggestive = new double[4];

        suggestive[0] = 0;

        if (isFemale()) {
            suggestive[1] = 15;
            suggestive[2] = 18;
        } else {
            suggestive[1] = 14;
            suggestive[2] = 17;
        }
        suggestive[3] = suggestive[2] * 1.5f;

        return suggestive;
    }

    @Override
    public double getUnsetMetricH() {
        // Water mass minus getUnsetMetricJ; getUnsetMetricA turns this difference into a
        // percentage of weight.
        return computeWaterMass() - getUnsetMetricJ();
    }

    @Override
    public double getUnsetMetricI() {
        // Same 0.68 factor as getUnsetMetricB, which expresses the result as a percentage of
        // weight instead of a mass.
        return computeWaterMass() * 0.68f;
    }

    @Override
    public double getUnsetMetricJ() {
        // Mass form of getUnsetMetricD: weight 70 with a D of 60.8 gives about 42.56.
        return weight * getUnsetMetricD() / 100;
    }

    @Override
    public double getUnsetMetricW() {
        // A zero fat rate, including one clamped up from a negative value in getFatRate, returns 0
        // before any band lookup.
        if (getFatRate() == 0) {
            return 0;
        }

        double overWeight = 0;
        double metricQ = computeWaterMass();
        double ratio;

        if (isFemale()) {
            // Height limits are inclusive (<= 160, <= 169), so a height between 169 and 170 goes
            // to the top band; the ratio values equal the lower bounds of buildMuscleMassRange but
            // are used here as percentages of weight.
            if (height <= 160) {
                ratio = 38.5;
            } else if (height <= 169) {
                ratio = 44;
            } else ratio = 49.4f;
        } else {
            if (height <= 150) {
                ratio = 29.1f;
            } else if (height <= 159) {
                ratio = 32.9f;
            } else ratio = 36.5;
        }

        // Example: weight 70, non-female, height 175: ratio 36.5 gives 25.55; a water mass of 50
        // exceeds it and yields 0, while 20 would yield -5.55.
        double metricI = weight * ratio / 100;

        // only a shortfall below the standard mass is reported; reaching it gives 0
        if (!((metricQ - metricI) > 0)) {
            overWeight = metricQ - metricI;
        }

        return overWeight;
    }

    @Override
    public double[] buildLeanMassRange() {
        double bodyWeight1 = 0;
        double bodyWeight2 = 0;

        if (isFemale()) {
            double h = height;

            if (h < 160) {
                bodyWeight1 = 38.5f;
                bodyWeight2 = 46.5f;
            } else if (h < 170) {
                bodyWeight1 = 44f;
                bodyWeight2 = 52.4f;
            } else {
                bodyWeight1 = 49.4f;
                bodyWeight2 = 59.4f;
            }
        } else {
            double h = height;

            if (h < 150) {
                bodyWeight1 = 29.1f;
                bodyWeight2 = 34.7f;
            } else if (h < 160) {
                bodyWeight1 = 32.9f;
                bodyWeight2 = 37.5f;
            } else {
                bodyWeight1 = 36.5f;
                bodyWeight2 = 42.5f;
            }
        }

        // Converts the mass bands to percentages of the current weight, so lighter people get
        // higher percentages; for weight 50, female, height 165, 44 becomes 88 and 52.4 about
        // 104.8.
        bodyWeight1 = bodyWeight1 / weight * 100;
        bodyWeight2 = bodyWeight2 / weight * 100;

        // The upper bound is capped at 95 and the last entry at 99, so the example above returns
        // [0, 88, 95, 99]; getMuscleScore compares getMuscleRate with these.
        if (bodyWeight2 > 95.0f) {
            bodyWeight2 = 95.0f;
        }

        return new double[]{
                0,
                bodyWeight1,
                bodyWeight2,
                bodyWeight2 * 1.5f > 99.0f ? 99.0f : bodyWeight2 * 1.5f
        };
    }

    @Override
    public double[] buildStandardWeightRange() {
        // The float factors 0.7f and 0.6f are not exact, so results differ slightly in the low
        // digits. Example: height 175, non-female: 105 * 0.6 is about 63, giving about [0, 50.4,
        // 56.7, 69.3, 75.6, 113.4].
        double stdWeight = isFemale() ? (height - 80.0) * 0.7f : (height - 70.0) * 0.6f;

        return new double[]{
                0,
                stdWeight - 0.2f * stdWeight,
                stdWeight - 0.1f * stdWeight,
                stdWeight + 0.1f * stdWeight,
                stdWeight + 0.2f * stdWeight,
                (stdWeight + 0.2f * stdWeight) * 1.5
        };
    }

    @Override
    public double[] buildHealthyWeightRange() {
        // Returns the same bands as buildStandardWeightRange, so changing that method changes
        // both.
        return buildStandardWeightRange();
    }

    @Override
    public double[] buildProteinRange() {
        double protein_range1 = isFemale() ? 49 : 40;
        double protein_range2 = isFemale() ? 59 : 50;
        // Converts the percentages of buildMetabolicRange into masses; weight 70, non-female gives
        // [0, 28, 35, 52.5].
        double unit = weight / 100.0;

        return new double[]{
                0,
                protein_range1 * unit,
                protein_range2 * unit,
                protein_range2 * unit * 1.5f
        };
    }

    /**
     * Unlike buildMuscleRatioRange the bounds stay as percentages, which is the unit getBoneScore
     * needs for getUnsetMetricD: [0, 55, 65, 97.5] or [0, 45, 60, 90].
     */
    @Override
    public double[] buildProteinRangeB() {
        // As in buildMuscleRatioRange, the age branches are identical and only gender matters.
        double suggRange1 = 45;
        double suggRange2 = 60;

        if (age < 6) {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        } else if (age <= 80) {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        } else {
            if (isFemale()) {
                suggRange1 = 55;
                suggRange2 = 65;
            }
        }

        return new double[]{
                0,
                suggRange1,
                suggRange2,
                suggRange2 * 1.5f
        };
    }

    @Override
    public double[] buildAgeBandRange() {
        // Six entries: a fixed 1 in front of the four getStandardThresholds values, then the last
        // one times 1.5. getBodyFatScore reads entries 0, 1, 2 and 5, so for a non-female aged 30,
        // [1, 21, 28, 35, 40, 60] gives an ideal band of 21 to 28 and a floor at 60.
        double[] agerang = getStandardThresholds();

        return new double[]{
                1,
                agerang[0],
                agerang[1],
                agerang[2],
                agerang[3],
                agerang[3] * 1.5f
        };
    }

    @Override
    public double[] buildBmrRange() {
        // Per-kilogram factors by age band; the 50-69 and 70+ bands use the same values. Example:
        // weight 70, non-female, age 30 gives 70 * 21.7 = 1519 as entry 1.
        double bmrOne = 0;

        if (age < 18) {
            if (isFemale()) {
                bmrOne = 26;
            } else {
                bmrOne = 25.6f;
            }
        } else if (age < 30) {
            if (isFemale()) {
                bmrOne = 24f;
            } else {
                bmrOne = 23.6f;
            }
        } else if (age < 50) {
            if (isFemale()) {
                bmrOne = 22.3f;
            } else {
                bmrOne = 21.7f;
            }
        } else if (age < 70) {
            if (isFemale()) {
                bmrOne = 21.5f;
            } else {
                bmrOne = 20.7f;
            }
        } else if (isFemale()) {
            bmrOne = 21.5f;
        } else {
            bmrOne = 20.7f;
        }

        double bmr = weight * bmrOne;

        return new double[]{0, bmr, 1.5 * bmr};
    }

    @Override
    public double[] buildBodyWaterRange() {
        // Same 15/18 and 14/17 percentages as buildSkeletalMassRange, applied to weight so that
        // the bounds are masses.
        double waterOne = 0, waterTwo = 0;

        if (isFemale()) {
            waterOne = 0.15 * weight;
            waterTwo = 0.18 * weight;
        } else {
            waterOne = 0.14 * weight;
            waterTwo = 0.17 * weight;
        }

        return new double[]{
                0,
                waterOne,
                waterTwo,
                waterTwo * 1.5f
        };
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        // Upper limits are inclusive: a BMI of exactly 24 maps to NORMAL and exactly 28 to
        // OVERNUTRITION.
        double suggeb = computeBmi();

        if (suggeb <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if (suggeb <= 17.5f) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if (suggeb <= 18.5f) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if (suggeb <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if (suggeb <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }

    @Override
    public int getUnsetCountN() {
        // Math.round returns a long, which the cast narrows to int. Example: weight 70, height
        // 175, age 30, non-female: 672 + 585 + 297.5 - 141 = 1413.5, which rounds to 1414.
        if (isFemale()) {
            return (int) Math.round(weight * 13.7 + 26 + height * 5.0 - age * 6.8);
        } else {
            return (int) Math.round(weight * 9.6 + 585 + height * 1.7 - age * 4.7);
        }
    }

    @Override
    public int getUnsetCountV() {
        int bmiPer = isFemale() ? 11 : 6;
        int agePer = isFemale() ? 100 : 80;

        double suggv = (computeBmi() * 100 * getFatRate() * bmiPer + agePer * age * weight) / 100000;

        // Building from the string form rounds the printed decimal digits half up to one place,
        // and intValue then drops that decimal, so 9.96 becomes 10.0 and then 10, while 9.94
        // becomes 9.9 and then 9.
        return new BigDecimal(suggv + "").setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    public double getUnsetMetricB() {
        // Equals getUnsetMetricI over weight times 100.
        double moisture = (computeWaterMass() / weight) * 100 * 0.68f;
        return moisture;
    }

    @Override
    public double getUnsetMetricA() {
        double minor = (getUnsetMetricH() / weight) * 100;
        return minor;
    }

    @Override
    public double getMuscleRate() {
        // This is computeWaterMass as a percentage of weight; getMuscleScore scores this value.
        return (computeWaterMass() / weight) * 100;
    }

    @Override
    public double getFatRate() {
        double bmi = computeBmi();
        // (gender + 1) % 2 is 1 for gender 0 and 2 and 0 for gender 1 and 3, so 10.8 is subtracted
        // only for gender 0 and 2.
        int genderYue = (gender + 1) % 2;

        // Example: BMI 22 and age 30 give about 26.4 + 6.9 - 5.4 = 27.9 when genderYue is 0 and
        // 17.1 when it is 1.
        double fatRate = 1.2f * bmi + 0.23 * age - 10.8 * genderYue - 5.4;

        // The clamp comes before the division, so the result is never negative; gender 2 and 3 are
        // then scaled down by 1.07, e.g. 17.1 becomes about 15.98.
        if (fatRate < 0) {
            fatRate = 0;
        }

        return gender == 2 || gender == 3 ? fatRate / 1.07 : fatRate;
    }

    @Override
    public double computeFatMass() {
        // Every mass-based metric goes through this, so each call re-runs getFatRate and
        // computeBmi.
        return getFatRate() * weight / 100;
    }

    @Override
    public double computeWaterMass() {
        // Weight minus fat mass minus getUnsetMetricE; getUnsetMetricQ adds E back, which leaves
        // weight minus fat mass.
        return weight - (getFatRate() * weight / 100) - getUnsetMetricE();
    }

    @Override
    public double getUnsetMetricR() {
        double suggr;

        // Each value is 0.1 below the second entry of getStandardThresholds for the same gender
        // and whole-number age, so the result is the fat mass above that threshold.
        if (isFemale()) {
            if (age <= 13) {
                suggr = 15.9f;
            } else if (age == 14 || age == 15) {
                suggr = 14.9f;
            } else if (age == 16 || age == 17) {
                suggr = 15.9f;
            } else if (age <= 39) {
                suggr = 16.9f;
            } else if (age <= 59) {
                suggr = 17.9f;
            } else {
                suggr = 19.9f;
            }
        } else {
            if (age <= 6) {
                suggr = 15.9f;
            } else if (age == 7) {
                suggr = 16.9f;
            } else if (age == 8) {
                suggr = 17.9f;
            } else if (age == 9) {
                suggr = 18.9f;
            } else if (age == 10) {
                suggr = 19.9f;
            } else if (age == 11) {
                suggr = 21.9f;
            } else if (age == 12) {
                suggr = 22.9f;
            } else if (age == 13) {
                suggr = 24.9f;
            } else if (age == 14) {
                suggr = 25.9f;
            } else if (age == 15) {
                suggr = 26.9f;
            } else if (age == 16) {
                suggr = 27.9f;
            } else if (age == 17) {
                suggr = 27.9f;
            } else if (age <= 39) {
                suggr = 27.9f;
            } else if (age <= 59) {
                suggr = 28.9f;
            } else {
                suggr = 29.9f;
            }
        }

        // Example: weight 70, fat rate 30, non-female aged 30: fat mass 21 minus 70 * 27.9 / 100 =
        // 19.53 leaves about 1.47; anything at or below the threshold returns 0.
        double suggWeight = weight * suggr / 100;
        double metricR = computeFatMass() - suggWeight;

        return metricR < 0 ? 0 : metricR;
    }

    @Override
    public double getUnsetMetricQ() {
        return computeWaterMass() + getUnsetMetricE();
    }

    // ==================== Scoring ====================
    public final double rangeScore(double value, double s0, double s1, double s2, double s3) {
        // Three linear pieces meet at 84: up to s1 the score climbs from 30 at s0 to 84 at s1;
        // between s1 and s2 it peaks at 100 at the midpoint and falls back to 84 at either end;
        // from s2 it drops from 84 to 10 at s3. The clamp below then holds results to 10..100, so
        // values past s3 or well below s0 score 10.
        double result;

        if (value <= s1) {
            double fmax = 54;
            double min = 30;

            result = min + ((1 - (Math.abs(s1 - value) / Math.abs(s1 - s0))) * fmax);
        } else if (value < s2) {
            double fmax = 16;
            double min = 84;

            // Example for BMI 22 between 18.5 and 24: midpoint 21.25, distance 0.75 over 2.75,
            // giving 84 + 0.727 * 16, about 95.6.
            result = min + ((1 - (Math.abs((s2 + s1) / 2 - value) / Math.abs((s2 + s1) / 2 - s1))) * fmax);
        } else {
            double fmax = 74;
            double min = 10;

            result = min + ((1 - (Math.abs(s2 - value) / Math.abs(s2 - s3))) * fmax);
        }

        if (result > 100) {
            result = 100;
        } else if (result < 10) {
            result = 10;
        }

        return result;
    }

    public final double decreasingScore(double value, double base, double peak) {
        // Full marks up to base, then a straight line from 100 at base to 10 at peak, held at 10
        // beyond. Example with base 4 and peak 22.5: a value of 10 gives 100 - 6 / 18.5 * 90,
        // about 70.8.
        if (value <= base) {
            return 100;
        } else {
            double max = 100;
            double min = 10;

            double offsetRatio = (value - base) / (peak - base);
            double result = (max - (offsetRatio * (max - min)));

            if (result < min) {
                result = min;
            }

            return result;
        }
    }

    public final double getBmiScore() {
        double value = computeBmi();
        double[] bmiThresholds = getBmiStandardRange();

        // Passes entry 4 (42) as the far bound, so scores above a BMI of 24 fall from 84 toward 10
        // at a BMI of 42.
        return rangeScore(value, bmiThresholds[0], bmiThresholds[1], bmiThresholds[2], bmiThresholds[4]);
    }

    public final double getVisceralScore() {
        int threshold = 4;
        // getUnsetCountV already returns a whole number, so this score moves in steps.
        int value = getUnsetCountV();
        double[] levelThresholds = getScoreLevels();

        return decreasingScore(value, threshold, levelThresholds[4]);
    }

    public final double getBodyFatScore() {
        double value = getFatRate();
        double[] agerang = buildAgeBandRange();

        return rangeScore(value, agerang[0], agerang[1], agerang[2], agerang[5]);
    }

    public final double getWaterScore() {
        double value = getUnsetMetricA();
        double[] agerang = buildSkeletalMassRange();

        // getUnsetMetricA is a percentage of weight, matched here against the fixed bounds of
        // buildSkeletalMassRange.
        return rangeScore(value, agerang[0], agerang[1], agerang[2], agerang[3]);
    }

    public final double getMuscleScore() {
        double value = getMuscleRate();
        double[] agerang = buildLeanMassRange();

        // buildLeanMassRange caps its entries at 95 and 99, which also limits where this score's
        // top piece ends.
        return rangeScore(value, agerang[0], agerang[1], agerang[2], agerang[3]);
    }

    public final double getBoneScore() {
        double value = getUnsetMetricD();
        double[] agerang = buildProteinRangeB();

        // Example: a D of 60.8 against the non-female [0, 45, 60, 90] lies just past 60, scoring
        // 10 + (1 - 0.8 / 30) * 74, about 82.0.
        return rangeScore(value, agerang[0], agerang[1], agerang[2], agerang[3]);
    }

    public final double getCalorieRatio() {
        double value = getUnsetMetricE();
        double[] calArray = buildVisceralFatRange();

        // Reaches 100 once getUnsetMetricE meets the weight-based bound from
        // buildVisceralFatRange; an E of 2.74 against 3.1 (weight 70) gives about 88.4.
        return ratioPercent(value, calArray[1]);
    }

    public final double getBmrRatio() {
        int value = getUnsetCountN();
        double[] calArray = buildBmrRange();

        // Example: weight 70, height 175, age 30, non-female: 1414 against 70 * 21.7 = 1519 gives
        // about 93.1.
        return ratioPercent(value, calArray[1]);
    }

    @Override
    public int getUnsetCountB() {
        //weighted total score
        double score = getBmiScore() * 0.1 + getBodyFatScore() * 0.2 +
                getVisceralScore() * 0.15 + getMuscleScore() * 0.15 +
                getCalorieRatio() * 0.1 + getBoneScore() * 0.1 +
                getWaterScore() * 0.1 + getBmrRatio() * 0.05;

        // The weights sum to 0.95 and every part score is at most 100, so the total cannot exceed
        // 95. Rounding to two decimals comes before the int cast truncates, so 78.996 becomes 79
        // but 78.994 becomes 78.
        return (int) new BigDecimal(score + "").setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public double[] buildBodyFatRange() {
        // Mass version of getStandardThresholds with a first entry of 1 percent of weight,
        // parallel to the leading 1 in buildAgeBandRange. Weight 70, non-female aged 30: [0.7,
        // 14.7, 19.6, 24.5, 28, 42].
        double[] array = getStandardThresholds();
        double suggRange1 = array[0] * weight / 100;
        double suggRange2 = array[1] * weight / 100;
        double suggRange3 = array[2] * weight / 100;
        double suggRange4 = array[3] * weight / 100;
        double suggRange5 = suggRange4 * 1.5f;

        return new double[]{
                weight * 1.0 / 100,
                suggRange1,
                suggRange2,
                suggRange3,
                suggRange4,
                suggRange5
        };
    }

    // ==================== Body State ====================
    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        // For whole-number ages the fat level uses the same bounds as the first and third entries
        // of getStandardThresholds, e.g. 21 and 35 for a non-female aged 30; level 1 is below the
        // lower bound and level 3 at or above the upper.
        double currFatRate = getFatRate();
        // This holds computeWaterMass, a mass in weight units. It is compared with the same kg
        // bands that buildMuscleMassRange uses.
        double currWaterRate = computeWaterMass();
        int level = 0, level1 = 0;

        if (isFemale()) {
            if (age <= 7) {
                level = (currFatRate < 7) ? 1 : ((currFatRate < 25) ? 2 : 3);
            } else if (age <= 11) {
                level = (currFatRate < 7) ? 1 : ((currFatRate < 26) ? 2 : 3);
            } else if (age <= 14) {
                level = (currFatRate < 7) ? 1 : ((currFatRate < 25) ? 2 : 3);
            } else if (age <= 16) {
                level = (currFatRate < 8) ? 1 : ((currFatRate < 24) ? 2 : 3);
            } else if (age <= 17) {
                level = (currFatRate < 9) ? 1 : ((currFatRate < 23) ? 2 : 3);
            } else if (age < 40) {
                level = (currFatRate < 11) ? 1 : ((currFatRate < 22) ? 2 : 3);
            } else if (age < 60) {
                level = (currFatRate < 12) ? 1 : ((currFatRate < 23) ? 2 : 3);
            } else {
                level = (currFatRate < 14) ? 1 : ((currFatRate < 25) ? 2 : 3);
            }
        } else {
            if (age <= 6) {
                level = (currFatRate < 8) ? 1 : ((currFatRate < 25) ? 2 : 3);
            } else if (age == 7) {
                level = (currFatRate < 9) ? 1 : ((currFatRate < 25) ? 2 : 3);
            } else if (age == 8) {
                level = (currFatRate < 10) ? 1 : ((currFatRate < 26) ? 2 : 3);
            } else if (age == 9) {
                level = (currFatRate < 10) ? 1 : ((currFatRate < 28) ? 2 : 3);
            } else if (age == 10) {
                level = (currFatRate < 11) ? 1 : ((currFatRate < 29) ? 2 : 3);
            } else if (age == 11) {
                level = (currFatRate < 13) ? 1 : ((currFatRate < 31) ? 2 : 3);
            } else if (age == 12) {
                level = (currFatRate < 14) ? 1 : ((currFatRate < 32) ? 2 : 3);
            } else if (age == 13) {
                level = (currFatRate < 15) ? 1 : ((currFatRate < 34) ? 2 : 3);
            } else if (age == 14) {
                level = (currFatRate < 17) ? 1 : ((currFatRate < 35) ? 2 : 3);
            } else if (age == 15) {
                level = (currFatRate < 18) ? 1 : ((currFatRate < 36) ? 2 : 3);
            } else if (age == 16) {
                level = (currFatRate < 19) ? 1 : ((currFatRate < 37) ? 2 : 3);
            } else if (age == 17) {
                level = (currFatRate < 20) ? 1 : ((currFatRate < 37) ? 2 : 3);
            } else if (age <= 39) {
                level = (currFatRate < 21) ? 1 : ((currFatRate < 35) ? 2 : 3);
            } else if (age <= 59) {
                level = (currFatRate < 22) ? 1 : ((currFatRate < 36) ? 2 : 3);
            } else {
                level = (currFatRate < 23) ? 1 : ((currFatRate < 37) ? 2 : 3);
            }
        }

        // Height bounds are inclusive here (<= 160, <= 169), while buildMuscleMassRange uses <
        // 160 and < 170. A woman of exactly 160 therefore gets the lower band here and the middle
        // band there.
        if (isFemale()) {
            if (height <= 160) {
                if (currWaterRate < 38.5) {
                    level1 = 1;
                } else if (currWaterRate <= 46.5) {
                    level1 = 2;
                } else level1 = 3;
            } else if (height <= 169) {
                if (currWaterRate < 44f) {
                    level1 = 1;
                } else if (currWaterRate <= 52.400000000000006) {
                    level1 = 2;
                } else level1 = 3;
            } else {
                if (currWaterRate < 49.4) {
                    level1 = 1;
                } else if (currWaterRate <= 59.4) {
                    level1 = 2;
                } else level1 = 3;
            }
        } else {
            if (height <= 150) {
                if (currWaterRate < 29.099999999999998) {
                    level1 = 1;
                } else if (currWaterRate <= 34.699999999999996) {
                    level1 = 2;
                } else level1 = 3;
            } else if (height <= 159) {
                if (currWaterRate < 32.900000000000006) {
                    level1 = 1;
                } else if (currWaterRate <= 37.5) {
                    level1 = 2;
                } else level1 = 3;
            } else {
                if (currWaterRate < 36.5) {
                    level1 = 1;
                } else if (currWaterRate <= 42.5) {
                    level1 = 2;
                } else level1 = 3;
            }
        }

        // The two levels form a 3 by 3 grid: level picks the fat row and level1 the mass column,
        // so fat level 2 with mass level 3 gives ATHLETIC and fat level 3 with mass level 1 gives
        // HIDDEN_FAT.
        if (level == 1 && level1 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (level == 1 && level1 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (level == 1 && level1 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        } else if (level == 2 && level1 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (level == 2 && level1 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        } else if (level == 2 && level1 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        } else if (level == 3 && level1 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (level == 3 && level1 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (level == 3 && level1 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }

        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }
}
