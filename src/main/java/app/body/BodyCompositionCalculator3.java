/*
 * Derives scores, classifications and ranges from the inherited weight, height, age, impedance and
 * sex fields. Many values chain from a few base quantities: computeWaterMass subtracts
 * computeFatMass and getUnsetMetricE from weight, and getUnsetMetricH, getUnsetMetricI,
 * getUnsetMetricW and getMuscleRate all build on that result. The score methods combine computeBmi
 * and getFatRate through piecewise tables split by sex, age band or height band. Each getter
 * recomputes from the current field values and caches nothing, so the inherited fields must be set
 * before any call.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

/**
 * Body composition values derived from weight, height, age, impedance and sex.
 */
public class BodyCompositionCalculator3 extends BodyCompositionCalculator {

    public static double[][] coefficientTable = new double[][]{
            {1.662F, 0.00089F, 0.39F, 0.001F, 3.3F, 0.081F,},
            {2.877F, 0.0009F, 0.392F, 0.00095F, 4.5F, 0.069F,},
            {4.826F, 0.0009058F, 0.39F, 0.0009F, 6.311F, 0.0442F,},
            {6.771F, 0.0009121F, 0.392F, 0.00083F, 8.5F, 0.019F,},
            {10.659F, 0.0009248F, 0.39F, 0.00069F, 12.89F, 0.01F,},
    };

    public int modelType = 2;

    /**
     * Expresses getUnsetMetricH as a percentage of weight: with H at 30 and weight at 60 the
     * result is 50. The multiplication by 100 already yields a double, so a weight of zero gives
     * an infinite or NaN result instead of an exception.
     */
    @Override
    public double getUnsetMetricA() {
        return getUnsetMetricH() * 100 / weight;
    }

    /**
     * Returns the same constant whatever the inputs.
     */
    @Override
    public double getUnsetMetricC() {
        return -10000;
    }

    /**
     * Bands are upper-exclusive, so a female of exactly 160 cm takes the 44.0 to 52.4 band and one
     * of exactly 170 cm takes the top band.
     */
    @Override
    public double[] buildMuscleMassRange() {
        double min;
        double max;
        if (isFemale()) {
            if (height < 160) {
                min = 38.5D;
                max = 46.5D;
            } else if (height < 170) {
                min = 44.0D;
                max = 52.4F;
            } else {
                min = 49.4F;
                max = 59.4F;
            }
        } else if (height < 150) {
            min = 21.9F;
            max = 34.7F;
        } else if (height < 160) {
            min = 32.9F;
            max = 37.5D;
        } else {
            min = 36.5D;
            max = 42.5D;
        }
        return buildRangeFromTwo(min, max);
    }

    @Override
    public double getUnsetMetricD() {
        throw null;
    }

    /**
     * Averages a BMI score and a body fat score, each rising to 100 at its band's pivot. For
     * example, BMI 22 scores 100 and fat rate 30 at age 25 scores 48, so the result is 74.
     */
    @Override
    public int getUnsetCountB() {
        double bmi;
        // Inside 18.5 to 25 the score runs from 84 up to 100 at BMI 22. The two outer bands start
        // from 84 at their edge and fall away from it.
        final double BmiStandardPoints = 84.0D,
                BmiStandardRange = 16.0D,
                BmiStandardValue = 22.0D,
                BmiLowerBound = 18.5D;
        final double BmiMaxPoints = 30.0D,
                BmiMaxRange = 54.0D, BmifactPoints1 =
                50.0D, BmifactPoints2 = 34.00D;
        double S_BMI;
        double gu;
        bmi = computeBmi();

        // Each partial score is points + range * (1 - |pivot - value| / |pivot - bound|)
        if (bmi <= 18.5) {
            gu = BmiLowerBound;
            // The bound is 0, so the divisor is 18.5: BMI 18.5 gives 84, and BMI 10 gives about
            // 68.4.
            S_BMI = BmifactPoints1 + BmifactPoints2 * (1 - Math.abs(gu - bmi) / Math.abs(gu - 0));
        } else if (bmi < 25) {
            gu = BmiLowerBound;
            // The divisor is 3.5, the distance from 22 to 18.5, so BMI 24.9 gives about 86.7.
            S_BMI = BmiStandardPoints + BmiStandardRange
                    * (1 - Math.abs(BmiStandardValue - bmi) / Math.abs(BmiStandardValue - gu));
        } else {
            gu = 25.0D;
            // The divisor is 25, so BMI 30 gives 30 + 54 * 0.8 = 73.2. Very high BMI can push this
            // partial score below zero before the final clamp.
            S_BMI = BmiMaxPoints + BmiMaxRange * (1 - Math.abs(gu - bmi) / Math.abs(gu - 0));
        }

        double fatRate = getFatRate();
        double fatPivot;
        // The lower and upper branches leave the bound at 0, so their divisor equals the pivot
        // itself.
        double fatBound = 0.0D;
        double fatPoints;
        double fatRange;
        // An age below 10 fails this test and is scored with the 18 to 30 band below.
        if (age >= 10.0D && age <= 17.0D) {
            if (fatRate <= 12.1D) {
                fatPivot = 12.1F;
                fatPoints = 50;
                fatRange = 34;
            } else if (fatRate < 17.0D) {
                fatPivot = 14.5D;
                fatBound = 17.0D;
                fatPoints = 84;
                fatRange = 16;
            } else {
                fatPivot = 17.0D;
                fatPoints = 30;
                fatRange = 54;
            }
        } else if (age <= 30) {
            if (fatRate <= 12.5D) {
                fatPivot = 12.5D;
                fatPoints = 50;
                fatRange = 34;
            } else if (fatRate < 18.0D) {
                fatPivot = 15.0D;
                fatBound = 18.0D;
                fatPoints = 84;
                fatRange = 16;
            } else {
                fatPivot = 18.0D;
                fatPoints = 30;
                fatRange = 54;
            }
        } else if (age <= 40) {
            if (fatRate <= 13.1D) {
                fatPivot = 13.1F;
                fatPoints = 50;
                fatRange = 34;
            } else if (fatRate < 18.4D) {
                fatPivot = 15.5D;
                fatBound = 18.4F;
                fatPoints = 84;
                fatRange = 16;
            } else {
                fatPivot = 18.4F;
                fatPoints = 30;
                fatRange = 54;
            }
        } else if (age <= 60) {
            if (fatRate <= 13.5D) {
                fatPivot = 13.5D;
                fatPoints = 50;
                fatRange = 34;
            } else if (fatRate < 19.0D) {
                fatPivot = 16.0D;
                fatBound = 19.0D;
                fatPoints = 84;
                fatRange = 16;
            } else {
                fatPivot = 19.0D;
                fatPoints = 30;
                fatRange = 54;
            }
        } else {
            if (fatRate <= 14.1D) {
                fatPivot = 14.1F;
                fatPoints = 50;
                fatRange = 34;
            } else if (fatRate < 19.4D) {
                fatPivot = 16.5D;
                fatBound = 19.4F;
                fatPoints = 84;
                fatRange = 16;
            } else {
                fatPivot = 19.4F;
                fatPoints = 30;
                fatRange = 54;
            }
        }
        // Age 25 with fat rate 30 takes the upper band: 30 + 54 * (1 - 12 / 18) = 48. Fat rate 40
        // gives 18, and higher rates can go negative.
        double score = fatPoints + fatRange * (1 - Math.abs(fatPivot - fatRate) / Math.abs(fatPivot - fatBound));

        // Average of the BMI and body fat scores, kept within 10..100
        double S_Index = S_BMI * 0.5 + score * 0.5;
        if (S_Index > 100.0D) {
            S_Index = 100;
        }

        if (S_Index < 10.0D) {
            S_Index = 10;
        }

        // Math.round rounds halves upward, so 73.5 becomes 74; the long it returns is narrowed to
        // int.
        return (int) Math.round(S_Index);
    }

    /**
     * Each band includes its upper edge, so BMI 24.0 is normal and 24.01 is overnutrition. A NaN
     * BMI fails every test and reaches the last return.
     */
    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        double bmi = computeBmi();
        if (bmi <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION; //0-16
        }
        if (bmi <= 17.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION; //16-17.5
        }
        if (bmi <= 18.5) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION; //17.5-18.5
        }
        if (bmi <= 24) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL; //18.5-24
        }
        if (bmi <= 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION; //24-28
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION; //28-
    }

    @Override
    public double getUnsetMetricE() {
        throw null;
    }

    /**
     * Subtracts both fat mass and getUnsetMetricE from weight. getUnsetMetricH, getUnsetMetricI,
     * getUnsetMetricW, getUnsetMetricA and getMuscleRate all depend on this value.
     */
    @Override
    public double computeWaterMass() {
        return weight - computeFatMass() - getUnsetMetricE();
    }

    /**
     * Takes getUnsetMetricJ, a share of weight, away from the water mass result.
     */
    @Override
    public double getUnsetMetricH() {
        return computeWaterMass() - getUnsetMetricJ();
    }

    /**
     * Scales the water mass by 0.71.
     */
    @Override
    public double getUnsetMetricI() {
        return computeWaterMass() * 0.71F;
    }

    /**
     * Treats getUnsetMetricD as a percentage of weight: D of 5 at 60 kg gives 3.
     */
    @Override
    public double getUnsetMetricJ() {
        return weight * getUnsetMetricD() / 100;
    }

    /**
     * Blends the real age with an estimate built from fat-free mass against body size and from fat
     * rate. Each estimate is offset from a sex-specific constant and scaled, and the blend is
     * truncated toward zero by the int cast.
     */
    @Override
    public int getUnsetCountK() {
        // Body size factor from weight and height
        double p1 = Math.pow(weight, 0.444F) * Math.pow(height, 0.663F) * 88.83F / 10000.0;
        double fatRate = getFatRate();
        // Fat-free mass is weight times the non-fat fraction: 70 kg at 20 percent fat gives 56 kg.
        double ffm = (1 - fatRate / 100) * weight;
        // Males keep 10 percent weight on the estimate, and females raise it to 20 percent below.
        // For a male aged 30 whose p2 and p3 sum to 20, the result is 0.9 * 30 + 0.1 * 10 = 28.
        double share = 0.1F;
        double ratio = ffm / p1;
        double p2;
        double p3;
        if (isFemale()) {
            p2 = (34.668F - ratio) / 0.1F;
            p3 = (fatRate - 10.74F) / 0.2589F;
            share = 0.2F;
        } else {
            p2 = (28.746F - ratio) / 0.032F;
            p3 = (fatRate - 21.99F) / 0.097F;
        }
        // Weighted mix of the real age and the estimate
        return (int) ((1.0 - share) * age + share * (p2 + p3) / 2.0);
    }

    /**
     * Positive when weight exceeds getIdealWeight and negative when below.
     */
    @Override
    public double getUnsetMetricL() {
        return weight - getIdealWeight();
    }

    /**
     * Rates fat as level 1, 2 or 3 by sex and age band, and muscle rate as level 1, 2 or 3 by sex
     * and height band. The pair then selects one of nine shapes, with fat choosing the row and
     * muscle the column.
     */
    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        int fatLevel = 0;
        int muscleLevel = 0;
        double per = getFatRate(), morp = getMuscleRate();
        if (isFemale()) {
            // Each band's lowest age test also covers any younger age. A level-2 range includes
            // its upper value, so a female aged 30 at 21 percent is level 2 and one at 21.1 is
            // level 3.
            if (age <= 18) {
                if (per < 9) fatLevel = 1;
                else if (per <= 21) fatLevel = 2;
                else fatLevel = 3;
            } else if (age <= 40) {
                if (per < 10) fatLevel = 1;
                else if (per <= 21) fatLevel = 2;
                else fatLevel = 3;
            } else if (age <= 60) {
                if (per < 11) fatLevel = 1;
                else if (per <= 22) fatLevel = 2;
                else fatLevel = 3;
            } else {
                if (per < 13) fatLevel = 1;
                else if (per <= 24) fatLevel = 2;
                else fatLevel = 3;
            }
        } else {
            if (age <= 18) {
                if (per < 19) fatLevel = 1;
                else if (per <= 33) fatLevel = 2;
                else fatLevel = 3;
            } else if (age <= 40) {
                if (per < 20) fatLevel = 1;
                else if (per <= 34) fatLevel = 2;
                else fatLevel = 3;
            } else if (age <= 60) {
                if (per < 21) fatLevel = 1;
                else if (per <= 35) fatLevel = 2;
                else fatLevel = 3;
            } else {
                if (per < 22) fatLevel = 1;
                else if (per <= 36) fatLevel = 2;
                else fatLevel = 3;
            }
        }
        // These middle height bands include 160 and 170 exactly, unlike the upper-exclusive bands
        // in buildMuscleMassRange and getUnsetMetricW.
        if (isFemale()) {
            if (height < 160) {
                if (morp < 38.5) muscleLevel = 1;
                else if (morp <= 46.5) muscleLevel = 2;
                else muscleLevel = 3;
            } else if (height <= 170) {
                if (morp < 44.0) muscleLevel = 1;
                else if (morp <= 52.4F) muscleLevel = 2;
                else muscleLevel = 3;
            } else {
                if (morp < 49.4F) muscleLevel = 1;
                else if (morp <= 59.4F) muscleLevel = 2;
                else muscleLevel = 3;
            }
        } else {
            if (height < 150) {
                if (morp < 21.9F) muscleLevel = 1;
                else if (morp <= 34.7F) muscleLevel = 2;
                else muscleLevel = 3;
            } else if (height <= 160) {
                if (morp < 32.9F) muscleLevel = 1;
                else if (morp <= 37.5) muscleLevel = 2;
                else muscleLevel = 3;
            } else {
                if (morp < 36.5) muscleLevel = 1;
                else if (morp <= 42.5) muscleLevel = 2;
                else muscleLevel = 3;
            }
        }
        if (fatLevel == 1 && muscleLevel == 1) return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        else if (fatLevel == 1 && muscleLevel == 2) return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        else if (fatLevel == 1 && muscleLevel == 3) return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        else if (fatLevel == 2 && muscleLevel == 1) return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        else if (fatLevel == 2 && muscleLevel == 2) return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        else if (fatLevel == 2 && muscleLevel == 3) return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        else if (fatLevel == 3 && muscleLevel == 1) return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        else if (fatLevel == 3 && muscleLevel == 2) return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        else if (fatLevel == 3 && muscleLevel == 3) return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        else
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    /**
     * Weight minus fat mass, without the getUnsetMetricE subtraction that computeWaterMass
     * applies.
     */
    @Override
    public double getUnsetMetricQ() {
        return weight - computeFatMass();
    }

    /**
     * Returns the fat mass above a sex- and age-dependent percentage of weight, floored at zero. A
     * female aged 25 at 60 kg has a threshold of 18 percent, or 10.8 kg, so a fat mass of 13 kg
     * gives 2.2. Ages below 10 fall into the 30-and-under band.
     */
    @Override
    public double getUnsetMetricR() {
        double tem_r;
        if (isFemale()) {
            if (age >= 10 && age <= 17) {
                tem_r = 17;
            } else if (age <= 30) {
                tem_r = 18;
            } else if (age <= 40) {
                tem_r = 18.4F;
            } else if (age <= 60) {
                tem_r = 19;
            } else {
                tem_r = 19.4F;
            }
        } else {
            if (age >= 10 && age <= 17) {
                tem_r = 22;
            } else if (age <= 30) {
                tem_r = 23;
            } else if (age <= 40) {
                tem_r = 23.4F;
            } else if (age <= 60) {
                tem_r = 24;
            } else {
                tem_r = 24.4F;
            }
        }
        double temp = tem_r * weight / 100F;
        temp = computeFatMass() - temp;
        if (temp < 0) {
            return 0.0;
        } else {
            return temp;
        }
    }

    /**
     * The age tests are upper-exclusive, so age 40 takes the middle band: a male aged 45 gets 64.9
     * to 75.0.
     */
    @Override
    public double[] buildLeanMassRange() {
        double l_bound;
        double u_bound;
        if (isFemale()) {
            if (age < 40) {
                l_bound = 72.9F;
                u_bound = 82.0D;
            } else if (age < 60) {
                l_bound = 69.9F;
                u_bound = 79.0D;
            } else {
                l_bound = 66.9F;
                u_bound = 77.0D;
            }
        } else {
            if (age < 40) {
                l_bound = 67.9F;
                u_bound = 77.0D;
            } else if (age < 60) {
                l_bound = 64.9F;
                u_bound = 75.0D;
            } else {
                l_bound = 61.9F;
                u_bound = 72.0D;
            }
        }
        return buildRangeFromTwo(l_bound, u_bound);
    }

    /**
     * A female of 170 cm gets about 63, and a male of the same height gets about 56. Heights under
     * 100 give negative values.
     */
    @Override
    public double getIdealWeight() {
        return isFemale() ? (height - 100) * 0.9F : (height - 100) * 0.8F;
    }

    /**
     * LWC is the percentage by which weight exceeds the ideal weight: 72 kg against an ideal of 60
     * gives 20, which is overweight. At a height of 100 the ideal weight is zero, so the division
     * yields infinity (severe) or NaN. NaN fails every comparison and returns the invalid level.
     */
    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        double LWC = (weight - getIdealWeight()) / getIdealWeight() * 100.0D;
        if (LWC < -15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (LWC <= 15.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (LWC <= 32.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (LWC <= 52.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (LWC <= 74.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (LWC > 74.0D) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    /**
     * A sex-specific linear formula in weight, height, age and impedance, truncated toward zero
     * and floored at 1. A male of 70 kg, 175 cm, aged 30, at impedance 500, gives about 7.01,
     * which becomes 7.
     */
    @Override
    public int getUnsetCountV() {
        int ii;
        if (isFemale()) {
            ii = (int) (17.0282 - height * 0.237 + age * 0.1259 + weight * 0.377 + impedance * 0.0014F);
        } else {
            ii = (int) (weight * 0.3857 - height * 0.0671 - age * 0.2806 + impedance * 0.0043F - 1.976);
        }
        if (ii < 1) {
            ii = 1;
        }
        return ii;
    }

    /**
     * Uses the same bands as buildMuscleMassRange and compares the water mass only with the lower
     * bound. The result is the negative shortfall below it, so a female of 165 cm with water mass
     * 40 gives -4. Any value at or above the bound gives 0.
     */
    @Override
    public double getUnsetMetricW() {
        double[] weightRange = new double[2];
        double water = computeWaterMass();
        if (isFemale()) {
            if (height < 160) {
                weightRange[0] = 38.5;
                weightRange[1] = 46.5;
            } else if (height < 170) {
                weightRange[0] = 44.0;
                weightRange[1] = 52.4F;
            } else {
                weightRange[0] = 49.4F;
                weightRange[1] = 59.4F;
            }
        } else {
            if (height < 150) {
                weightRange[0] = 21.9F;
                weightRange[1] = 34.7F;
            } else if (height < 160) {
                weightRange[0] = 32.9F;
                weightRange[1] = 37.5;
            } else {
                weightRange[0] = 36.5;
                weightRange[1] = 42.5;
            }
        }
        if (water < weightRange[0]) {
            return water - weightRange[0];
        } else {
            return 0.0;
        }
    }

    @Override
    public double getFatRate() {
        throw null;
    }

    /**
     * Water mass as a percentage of weight. getUnsetBodyShape compares this rate with its muscle
     * thresholds.
     */
    @Override
    public double getMuscleRate() {
        return computeWaterMass() * 100 / weight;
    }
}
