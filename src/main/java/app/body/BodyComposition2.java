/*
 * Estimates body-composition values and category labels for one person from the inherited weight,
 * height, age, gender and BMI, overriding each calculator hook. Most results trace back to
 * getFatRate, which comes from BMI, gender and age. getUnsetMetricD subtracts the fat rate from
 * its own BMI and age formula, and getMuscleRate builds on D. computeWaterMass, getUnsetMetricA,
 * getUnsetMetricI and getUnsetMetricB then build on the muscle rate. Nothing is cached, so every
 * getter recomputes its whole chain from the field values at call time, and getInstance hands all
 * callers the same object.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyComposition2 extends BodyCompositionCalculator {
    /**
     * Holds the lazily created shared instance; being public and non-final, it can be read or
     * replaced from outside getInstance.
     */
    public static BodyComposition2 instance6 = null;

    public static BodyComposition2 getInstance() {
        // Creates the object on the first call and returns that same object afterwards, unless
        // instance6 is set back to null.
        if (instance6 == null) {
            instance6 = new BodyComposition2();
        }
        return instance6;
    }

    @Override
    public double getUnsetMetricA() {
        // Takes 65 percent of the muscle rate, so it becomes 0 whenever getMuscleRate does.
        return this.getMuscleRate() * 0.65f;
    }

    @Override
    public double getUnsetMetricB() {
        return this.getUnsetMetricI() / this.weight * 100f;
    }

    @Override
    public double getUnsetMetricC() {
        // Shrinks the fat rate by 2.67 percent per unit of getUnsetCountV; a count of 9 gives a
        // factor of 0.7597, and counts above 37 make the result negative.
        return this.getFatRate() * (1f - 0.0267f * this.getUnsetCountV());
    }

    @Override
    public double getUnsetMetricD() {
        final int a;
        final int b;
        // Only one of a and b is nonzero, so the pair just selects a sex-specific constant of 725
        // or 772.
        if (isFemale()) {
            a = 725;
            b = 0;
        }else {
            a = 0;
            b = 772;
        }
        double fatRate = getFatRate();
        if (fatRate <= 0.01D)
            fatRate = getFatRate();
        // For the non-female branch with BMI 22, age 30 and fat rate 12.53: (190 * 0.289 + 772 -
        // 30) / 10 - 12.53 = 79.69 - 12.53 = 67.16.
        return ((computeBmi() * 10.0D - 30.0d) * 0.289f + b + a - (age + 30.0D) / 2.0D) / 10.0D - fatRate;
    }

    @Override
    public int getUnsetCountB() {
        double low;
        double high;
        int base;
        int range;
        final double bmi = computeBmi();
        if (bmi <= 18.5D) {
            low = 0.0D;
            high = 18.5D;
            base = 50;
            range = 34;
        }else if (bmi < 25.0D) {
            low = 18.5D;
            high = 22.0D;
            base = 84;
            range = 16;
        }else {
            low = 0.0D;
            high = 25.0D;
            base = 30;
            range = 54;
        }
        // Each band maps the value linearly onto base up to base + range, topping out where the
        // value equals high, for example BMI 20 in the 18.5 to 22 band gives 84 + (1 - 2 / 3.5) *
        // 16 = 90.86; abs on both distances keeps bands whose low lies above high working.
        final double bmiScore = base + (1.0D - Math.abs(high - bmi) / Math.abs(high - low)) * range;
        final double fatRate = getFatRate();
        final double age = this.age;
        // The same four variables are reused for the fat-rate band picked by age; ages under 10
        // fail every age test and take the last set of thresholds.
        if (age >= 10.0D && age <= 17.0D) {
            if (fatRate <= 12.1D) {
                low = 0.0D;
                high = 12.1f;
                base = 50;
                range = 34;
            }else if (fatRate < 17.0D) {
                low = 17.0D;
                high = 14.5D;
                base = 84;
                range = 16;
            }else {
                low = 0.0D;
                high = 17.0D;
                base = 30;
                range = 54;
            }
        }else if (age > 17.0D && age <= 30.0D) {
            if (fatRate <= 12.5D) {
                low = 0.0D;
                high = 12.5D;
                base = 50;
                range = 34;
            }else if (fatRate < 18.0D) {
                low = 18.0D;
                high = 15.0D;
                base = 84;
                range = 16;
            }else {
                low = 0.0D;
                high = 18.0D;
                base = 30;
                range = 54;
            }
        }else if (age > 30.0D && age <= 40.0D) {
            if (fatRate <= 13.1D) {
                low = 0.0D;
                high = 13.1f;
                base = 50;
                range = 34;
            }else if (fatRate < 18.4D) {
                low = 18.4f;
                high = 15.5D;
                base = 84;
                range = 16;
            }else {
                low = 0.0D;
                high = 18.4f;
                base = 30;
                range = 54;
            }
        }else if (age > 40.0D && age <= 60.0D) {
            if (fatRate <= 13.5D) {
                low = 0.0D;
                high = 13.5D;
                base = 50;
                range = 34;
            }else if (fatRate < 19.0D) {
                low = 19.0D;
                high = 16.0D;
                base = 84;
                range = 16;
            }else {
                low = 0.0D;
                high = 19.0D;
                base = 30;
                range = 54;
            }
        }else if (fatRate <= 14.1D) {
            low = 0.0D;
            high = 14.1f;
            base = 50;
            range = 34;
        }else if (fatRate < 19.4D) {
            low = 19.4f;
            high = 16.5D;
            base = 84;
            range = 16;
        }else {
            low = 0.0D;
            high = 19.4f;
            base = 30;
            range = 54;
        }
        // Age 25 with fat rate 15 lands in the band whose high is 15, so the fat score is the full
        // 84 + 16 = 100.
        double fatScore = base + (1.0D - Math.abs(high - fatRate) / Math.abs(high - low)) * range;
        // Both scores weigh equally, and the sum is clamped to 10 through 100 before the cast
        // truncates it, so finite inputs give an integer in that range.
        double result = bmiScore * 0.5D + fatScore * 0.5D;
        if (result > 100.0D) {
            result = 100.0D;
        }
        return (int)(result < 10.0D ? 10.0D : result);
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        final double bmi = this.computeBmi();
        // Each band includes its upper bound, so BMI 24.0 is normal and 24.01 is over-nutrition.
        if (bmi <= 16.0D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        if (bmi > 16.0D && bmi <= 17.5D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        if (bmi > 17.5D && bmi <= 18.5D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        if (bmi > 18.5D && bmi <= 24.0D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        if (bmi > 24.0D && bmi <= 28.0D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        if (bmi > 28.0D)
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        // Reached only for a NaN BMI, since NaN fails every comparison above.
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_ERROR;
    }

    @Override
    public double getUnsetMetricE() {
        int a, b;
        if (!isFemale()) {
            a = 8;
            b = 290000;
        }else {
            a = 5;
            b = 320000;
        }
        // Non-female, age 30, BMI 22, weight 70: (1000 * 18800 + 190 * 1445 - 290000) / 40000 =
        // 469.61, times 70 / 10000 = 3.29; each year away from 30 removes a * 18800 from the first
        // term.
        return ((1000.0D - Math.abs(age - 30.0D) * a) * 18800.0D + (computeBmi() * 10.0D - 30.0D) * 1445.0D
                - b) / 40000.0D * weight / 10000.0D;
    }

    @Override
    public double computeFatMass() {
        // The fat rate is a percent of weight.
        return weight * getFatRate() / 100.0f;
    }

    @Override
    public double computeWaterMass() {
        // Treats the muscle rate as a percent of weight.
        return weight * getMuscleRate() / 100.0f;
    }

    @Override
    public double getUnsetMetricH() {
        return -10000.0D;
    }

    @Override
    public double getUnsetMetricI() {
        return computeWaterMass() * 0.71f;
    }

    @Override
    public double getUnsetMetricJ() {
        // Converts metric D from a percent into a mass, so D 67.16 at weight 70 gives 47.0.
        return weight * getUnsetMetricD() / 100.0f;
    }

    @Override
    public int getUnsetCountK() {
        final double fatRate = getFatRate();
        final double leanBodyMass = (1.0D - fatRate / 100.0D) * weight;
        // A power-law combination of weight and height that serves as the divisor for lean mass in
        // both branches.
        double heightToRadius = Math.pow(weight, (double) 0.444f) * Math.pow(height, (double) 0.663f) * 88.83f / 10000.0D;
        double x, y, m;
        if (isFemale()) {
            x = (34.668f - (leanBodyMass / heightToRadius)) / 0.1f;
            y = (fatRate - 10.74f) / 0.2589f;
            m = 0.2f;
        }else {
            x = (28.746f - (leanBodyMass / heightToRadius)) / 0.032f;
            y = (fatRate - 21.99f) / 0.097f;
            m = 0.1f;
        }
        // Blends actual age with the mean of x and y, which scale how far the lean-mass ratio and
        // fat rate sit from sex-specific reference values; m is 0.2 or 0.1, so age carries 80 or
        // 90 percent, and the cast truncates toward zero.
        double result = ((1.0f - m) * age + m * (x + y) / 2.0f);
        return (int) result;
    }

    @Override
    public double getUnsetMetricL() {
        // Positive above getIdealWeight and negative below it, so weight 70 against an ideal of
        // 61.25 gives 8.75.
        return weight - getIdealWeight();
    }

    @Override
    public int getUnsetCountN() {
        int a, b, c, d;
        if (isFemale()) {
            if (age <= 17.0D) {
                a = 166;
                b = 77;
                c = 57200;
                d = 108;
            }else if (age > 17.0D && age <= 29.0D) {
                a = 154;
                b = 27;
                c = 71700;
                d = 108;
            }else if (age > 29.0D && age <= 59.0D) {
                a = 113;
                b = 16;
                c = 90100;
                d = 108;
            }else {
                a = 88;
                b = 1128;
                c = 107100;
                d = 108;
            }
        }else {
            if (age <= 17.0D) {
                a = 74;
                b = 482;
                c = 21700;
                d = 93;
            }else if (age > 17.0D && age <= 29.0D) {
                a = 133;
                b = 334;
                c = 3500;
                d = 93;
            }else if (age > 29.0D && age <= 59.0D) {
                a = 87;
                b = 25;
                c = 86500;
                d = 93;
            }else {
                a = 92;
                b = 637;
                c = 30200;
                d = 93;
            }
        }
        // Non-female band 18 to 29, weight 70, height 175: 133 * 10 * 70 + 175 * 334 = 151550,
        // plus 3500 gives 155050, and dividing by 93 truncates to 1667.
        double kcal = a * 10 * weight + height * b;
        // The constant c is added below age 60 and subtracted from 60 on.
        if (age < 60.0D)
            kcal += c;
        else
            kcal -= c;
        return (int)(kcal / d);
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        // Puts fat rate and muscle rate each into group 1 (below the range), 2 (inside it, bounds
        // included) or 3 (above it), then maps the pair onto a three-by-three grid of shapes.
        final double fatRate = getFatRate();
        final double muscleRate = getMuscleRate();

        int zhifGroup = 0;//脂肪分组
        int rouGroup = 0;//肌肉分组

        //脂肪分组
        if (isFemale())
            if (age <= 18.0f) {
                // Fat thresholds rise with age band, and the isFemale branch uses ranges about ten
                // points lower than the other branch, for example 10 to 21 versus 20 to 34 above
                // 18 up to 40.
                if (fatRate < 9.0d) {
                    zhifGroup = 1;
                }else if (fatRate >= 9.0d && fatRate <= 21.0d) {
                    zhifGroup = 2;
                }else {
                    zhifGroup = 3;
                }
            }else if (age > 18.0d && age <= 40.0d) {
                if (fatRate < 10.0d) {
                    zhifGroup = 1;
                }else if (fatRate >= 10.0d && fatRate <= 21.0d) {
                    zhifGroup = 2;
                }else {
                    zhifGroup = 3;
                }
            }else if (age > 40.0d && age <= 60.0d) {
                if (fatRate < 11.0d) {
                    zhifGroup = 1;
                }else if (fatRate >= 11.0d && fatRate <= 22.0d) {
                    zhifGroup = 2;
                }else {
                    zhifGroup = 3;
                }
            }else if (fatRate < 13.0d) {
                zhifGroup = 1;
            }else if (fatRate >= 13.0d && fatRate <= 24.0d) {
                zhifGroup = 2;
            }else {
                zhifGroup = 3;
            }
        else if (age <= 18.0d) {
            if (fatRate < 19.0d) {
                zhifGroup = 1;
            }else if (fatRate >= 19.0d && fatRate <= 33.0d) {
                zhifGroup = 2;
            }else {
                zhifGroup = 3;
            }
        }else if (age > 18.0d && age <= 40.0d) {
            if (fatRate < 20.0d) {
                zhifGroup = 1;
            }else if (fatRate >= 20.0d && fatRate <= 34.0d) {
                zhifGroup = 2;
            }else {
                zhifGroup = 3;
            }
        }else if (age > 40.0d && age <= 60.0d) {
            if (fatRate < 21.0d) {
                zhifGroup = 1;
            }else if (fatRate >= 21.0d && fatRate <= 35.0d) {
                zhifGroup = 2;
            }else {
                zhifGroup = 3;
            }
        }else if (fatRate < 22.0d) {
            zhifGroup = 1;
        }else if (fatRate >= 22.0d && fatRate <= 36.0d) {
            zhifGroup = 2;
        }else {
            zhifGroup = 3;
        }

        //肌肉分组
        if (isFemale())
            if (age <= 18.0d) {
                // Muscle rate uses only two age bands: up to 18, and above.
                if (muscleRate < 30.0d) {
                    rouGroup = 1;
                }else if (muscleRate >= 30.0d && muscleRate <= 75.0d) {
                    rouGroup = 2;
                }else {
                    rouGroup = 3;
                }
            }else if (muscleRate < 25.0d) {
                rouGroup = 1;
            }else if (muscleRate >= 25.0d && muscleRate <= 55.0d) {
                rouGroup = 2;
            }else {
                rouGroup = 3;
            }
        else if (age <= 18.0d) {
            if (muscleRate < 25.0d) {
                rouGroup = 1;
            }else if (muscleRate >= 25.0d && muscleRate <= 65.0d) {
                rouGroup = 2;
            }else {
                rouGroup = 3;
            }
        }else if (muscleRate < 20.0d) {
            rouGroup = 1;
        }else if (muscleRate >= 20.0d && muscleRate <= 55.0d) {
            rouGroup = 2;
        }else {
            rouGroup = 3;
        }

        // Rows are fat groups and columns are muscle groups, so low fat with high muscle gives
        // WELL_BUILT and high fat with low muscle gives HIDDEN_FAT.
        if (zhifGroup == 1 && rouGroup == 1)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        if (zhifGroup == 1 && rouGroup == 2)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        if (zhifGroup == 1 && rouGroup == 3)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        if (zhifGroup == 2 && rouGroup == 1)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        if (zhifGroup == 2 && rouGroup == 2)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        if (zhifGroup == 2 && rouGroup == 3)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        if (zhifGroup == 3 && rouGroup == 1)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        if (zhifGroup == 3 && rouGroup == 2)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        if (zhifGroup == 3 && rouGroup == 3)
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    public double getUnsetMetricQ() {
        // Weight not counted as fat, so weight 70 at fat rate 12.53 gives 61.23.
        return (100.0D - getFatRate()) * this.weight / 100.0D;
    }

    @Override
    public double getUnsetMetricR() {
        final double goalRate;
        real_out:
        {
            // The labeled block lets each branch assign goalRate once and jump to the shared
            // calculation; ages under 10 fall through to the oldest band's rate.
            if (this.isFemale()) {
                if (age >= 10.0D && age <= 17.0D) {
                    goalRate = 17.0D;
                    break real_out;
                }
                if (age > 17.0D && age <= 30.0D) {
                    goalRate = 18.0D;
                    break real_out;
                }
                if (age > 30.0D && age <= 40.0D) {
                    goalRate = 18.4f;
                    break real_out;
                }
                if (age > 40.0D && age <= 60.0D) {
                    goalRate = 19.0D;
                    break real_out;
                }
                goalRate = 19.4f;
                break real_out;
            }
            if (age >= 10.0D && age <= 17.0D)
                goalRate = 22.0D;
            else if (age > 17.0D && age <= 30.0D)
                goalRate = 23.0D;
            else if (age > 30.0D && age <= 40.0D)
                goalRate = 23.4f;
            else if (age > 40.0D && age <= 60.0D)
                goalRate = 24.0D;
            else
                goalRate = 24.4f;
            break real_out;
        }
        // Fat mass above goalRate percent of weight, floored at 0; fat mass 8.77 at weight 70
        // against a 23 percent goal of 16.1 gives 0.
        final double dif = computeFatMass() - goalRate * weight / 100.0D;
        return dif < 0.0D ? 0.0D : dif;
    }

    @Override
    public double getIdealWeight() {
        double rate;
        if (!isFemale()) {
            rate = 20.0D;
        }else {
            rate = 24.2f;
        }
        // A rate of 20 at height 175 gives 61.25; 24.2f is a float literal widened to double, so
        // that factor is not exactly 24.2.
        return rate * height * height / 10000.0D;
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // Percent deviation from the ideal weight; weight 70 against 61.25 gives 14.29, inside the
        // inclusive normal band, while a NaN percentage fails every test and returns INVALID.
        final double percentage = (weight - getIdealWeight()) / getIdealWeight() * 100.0f;
        if (percentage < -15.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        if (percentage >= -15.0d && percentage <= 15.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        if (percentage > 15.0d && percentage <= 32.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        if (percentage > 32.0d && percentage <= 52.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        if (percentage > 52.0d && percentage <= 74.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        if (percentage > 74.0d)
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    public int getUnsetCountV() {
        int a, b;
        if (isFemale()) {
            a = 15;
            b = 90000;
        }else {
            a = 18;
            b = 0;
        }
        // The int cast truncates only the BMI term; non-female, BMI 22, age 30 gives 871200 +
        // 45000 = 916200, so vFat2 is 9.162.
        final double tmp = (int)(computeBmi() * 100.0D * computeBmi() * a) + age * 1500 - b;
        final double vFat2 = (tmp >= 0 ? tmp / 100000.0D : 0.0D);

        final double fatRate = getFatRate();
        final double tmp2 = fatRate * 10 - vFat2 * 10;
        final double result;
        // From fat rate 25.6 up, vFat2 stands; below that, a fat rate at most one point above
        // vFat2 lowers it by 1, a larger margin keeps it, and a fat rate under vFat2 switches to
        // the floored fat rate minus 1; fat rate 12.53 gives tmp2 33.7, so 9.162 truncates to 9.
        if (fatRate >= 25.6D) {
            result = vFat2;
        }else if (tmp2 >= 0 && tmp2 <= 10) {
            result = vFat2 - 1;
        }else if (tmp2 > 10) {
            result = vFat2;
        }else {
            result = Math.floor(fatRate) - 1;
        }
        // Results under 1 become 1.
        return (int)(result < 1 ? 1 : result);
    }

    @Override
    public double getUnsetMetricW() {
        double unsetCountR;
        double result = 0.0D;
        if (getFatRate() == 0.0D) {
            return 0.0D;
        }else {
            // The threshold is 30 or 25 percent of weight under 18 and 25 or 20 percent from 18
            // on, with the larger figure in the isFemale branch.
            if (isFemale()) {
                if (age < 18.0D) {
                    unsetCountR = weight * 0.3D;
                }else {
                    unsetCountR = weight * 0.25f;
                }
            }else {
                if (age < 18.0D) {
                    unsetCountR = weight * 0.25f;
                }else {
                    unsetCountR = weight * 0.2D;
                }
            }
            // Returns the negative shortfall of water mass below the threshold, else 0; an adult
            // non-female at weight 70 has threshold 14, so a water mass of 28.7 gives 0.
            if (computeWaterMass() < unsetCountR)
                result = computeWaterMass() - unsetCountR;
            return result;
        }
    }

    @Override
    public double getFatRate() {
        int a;
        int b;
        int c;
        double d;
        double g;
        // Offset a is 30 for gender codes 0 and 1, 45 for codes 2 and 3, and 0 otherwise, because
        // the second test overrides the first.
        if (gender == 0 || gender == 1)
            a = 30;
        else
            a = 0;
        if (gender == 2 || gender == 3)
            a = 45;
        if (gender == 0)
            b = 100;
        else if (gender == 1)
            b = 1;
        else if (gender == 2)
            b = 120;
        else if (gender == 3)
            b = 45;
        else
            b = 0;
        if (isFemale()) {
            c = 2;
            d = 22.5D;
        }else {
            c = 4;
            d = 32.5D;
        }
        // Gender 0, BMI 22, age 25: (220 - 30) * 1.44 - 100 + 0 = 173.6, and dividing by 11 gives
        // 15.78.
        g = (computeBmi() * 10.0f - a) * 1.44f - b + Math.abs(age - 25.0f);
        g = g / 11.0f;
        // Values are capped at 50 and floored at 4; between 4 and d, a value drops by a c-th of
        // its gap to d, floored at 2, so the non-female branch turns 15.78 into 15.78 - 16.72 / 4
        // = 11.60.
        if (g >= 50.0f)
            g = 50.0f;
        else if (g <= 4.0f)
            g = 4.0f;
        else if (g < d) {
            g = g - (d - g) / c;
            if (g <= 2.0f)
                g = 2.0f;
        }
        // Scaling by 1.08 gives 12.53 in the example, and for finite inputs the result lies
        // between 2.16 and 54.
        g = g * 1.08D;
        return g > 0.0d ? g : 0.0d;
    }

    @Override
    public double getMuscleRate() {
        // A metric D below 0.01 zeroes this rate and everything derived from it.
        if (getUnsetMetricD() < 0.01D)
            return 0.0D;
        double a, b, i;
        a = 130f;
        b = 40f;
        if (isFemale()) {
            i = 0.188f;
        }else {
            i = 0.25f;
        }
        // With D 67.16, height 175 and weight 70: (67.16 - 10850 / 700) / 1.05 = 49.20, minus (100
        // - 67.16) * 0.25 = 8.21, gives 40.99; metric D is recomputed on each of its three calls.
        double j = (getUnsetMetricD() - (a * height + b * weight - 14700.0f) / (10.0f * weight));
        j /= 1.05f;
        double k = (100.0f - getUnsetMetricD());
        return j - k * i;
    }

}
