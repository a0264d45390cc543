/*
 * Computes body-composition figures from the inherited weight, height, age and gender inputs, with
 * getFatRate and computeBmi as the base of most results. Fat rate feeds getUnsetMetricD, which
 * feeds getMuscleRate, which in turn feeds computeWaterMass, getUnsetMetricI and getUnsetMetricA,
 * while fat rate, BMI and age also drive getUnsetCountV and so getUnsetMetricC. Nothing is cached:
 * every getter recomputes its whole chain from the current inputs on each call, so inputs must be
 * set before any value is read. getInstance hands out one shared object, so all callers read and
 * write the same inputs.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyComposition extends BodyCompositionCalculator {
    /**
     * Filled lazily by getInstance; because it is public, assigning it elsewhere replaces the
     * object every later getInstance call returns.
     */
    public static BodyComposition instance;

    public static BodyComposition getInstance() {
        // The first call creates and stores the object and later calls return that same one, so
        // inputs set by one caller are seen by all others.
        return instance != null ? instance : (BodyComposition.instance = new BodyComposition());
    }

    @Override
    public double getUnsetMetricA() {
        // Scales the muscle rate by a fixed 0.65, e.g. a muscle rate of 36.95 gives about 24.02.
        return this.getMuscleRate() * 0.65F;
    }

    @Override
    public double getUnsetMetricC() {
        // The factor falls by 0.0267 per getUnsetCountV level and turns negative once that level
        // passes about 37; e.g. fat rate 17.65 and level 11 give 17.65 × 0.7063 ≈ 12.47.
        return this.getFatRate() * (1.0F - 0.0267F * (float) this.getUnsetCountV());
    }

    @Override
    public double getUnsetMetricD() {
        // f1 is only read through f2, so the base constant is 725 when isFemale() is true and 772
        // otherwise.
        int f1 = isFemale() ? 725 : 0;
        int f2 = isFemale() ? f1 : 772;
        double fatRate = this.getFatRate();
        boolean fatRateFlag = fatRate > 0.01;
        if (!fatRateFlag) {
            fatRate = this.getFatRate();
        }
        // Example for a male with BMI 25, age 35 and fat rate 17.65: (772 + 220 × 0.289 − 32.5) /
        // 10 ≈ 80.31, minus 17.65 gives about 62.66; getMuscleRate and getUnsetMetricJ both start
        // from this value.
        return ((((double) f2 + (computeBmi() * 10.0 - 30.0) * 0.289F) - (this.age + 30.0) / 2.0) / 10 - fatRate);
    }

    @Override
    public int getUnsetCountB() {
        double score;
        double bmi = computeBmi();
        double baseR;
        double baseM;
        double baseN;
        // Picks a BMI band, an anchor BMI, a base score, a span and a lower edge, so the band
        // score peaks at base + span when BMI equals the anchor and falls linearly with distance
        // from it.
        if (bmi <= 18.5) {
            baseN = 0.0;
            baseM = 50.0;
            baseR = 34.0;
            bmi = 18.5;
        } else if (bmi < 25.0) {
            baseN = 18.5;
            baseM = 84.0;
            baseR = 16.0;
            bmi = 22.0;
        } else {
            baseN = 0.0;
            baseM = 30.0;
            baseR = 54.0;
            bmi = 25.0;
        }
        // Example BMI 20: 84 + (1 − 2 / 3.5) × 16 ≈ 90.86; in the top band the divisor is 25, so
        // BMI 60 drops to about 8.4 before the final clamp.
        baseM += (1.0 - Math.abs(bmi - computeBmi()) / Math.abs(bmi - baseN)) * baseR;
        baseR = this.getFatRate();
        bmi = this.age;
        // Ages below 10 match no bounded band and take the thresholds of the over-60 branch; each
        // branch scores fat rate with the same peak-and-slope shape as the BMI score.
        if ((bmi >= 10 && bmi <= 17)) {
            if (baseR <= 12.1) {
                score = 50.0 + (1.0 - Math.abs(12.1f - baseR) / Math.abs(12.1f - 0.0)) * 34.0;
            } else if (baseR < 17) {
                score = 84.0 + (1.0 - Math.abs(14.5 - baseR) / Math.abs(14.5 - 17.0)) * 16.0;
            } else {
                score = 30.0 + (1.0 - Math.abs(17.0 - baseR) / Math.abs(17.0 - 0.0)) * 54.0;
            }
        } else if ((bmi > 17) && (bmi <= 30)) {
            if (baseR <= 12.5) {
                score = 50.0 + (1.0 - Math.abs(12.5 - baseR) / Math.abs(12.5 - 0.0)) * 34.0;
            } else if (baseR < 18) {
                score = 84.0 + (1.0 - Math.abs(15.0 - baseR) / Math.abs(15.0 - 18.0)) * 16.0;
            } else {
                score = 30.0 + (1.0 - Math.abs(18.0 - baseR) / Math.abs(18.0 - 0.0)) * 54.0;
            }
        } else if ((bmi > 30) && (bmi <= 40)) {
            if (baseR <= 13.1) {
                score = 50.0 + (1.0 - Math.abs(13.1f - baseR) / Math.abs(13.1f - 0.0)) * 34.0;
            } else if (baseR < 18.4) {
                score = 84.0 + (1.0 - Math.abs(15.5 - baseR) / Math.abs(15.5 - 18.4f)) * 16.0;
            } else {
                score = 30.0 + (1.0 - Math.abs(18.4f - baseR) / Math.abs(18.4f - 0.0)) * 54.0;
            }
        } else if ((bmi > 40) && (bmi <= 60)) {
            if (baseR <= 13.5) {
                score = 50.0 + (1.0 - Math.abs(13.5 - baseR) / Math.abs(13.5 - 0.0)) * 34.0;
            } else if (baseR < 19) {
                score = 84.0 + (1.0 - Math.abs(16.0 - baseR) / Math.abs(16.0 - 19.0)) * 16.0;
            } else {
                score = 30.0 + (1.0 - Math.abs(19.0 - baseR) / Math.abs(19.0 - 0.0)) * 54.0;
            }
        } else {
            if (baseR <= 14.1) {
                score = 50.0 + (1.0 - Math.abs(14.1f - baseR) / Math.abs(14.1f - 0.0)) * 34.0;
            } else if (baseR < 19.4) {
                score = 84.0 + (1.0 - Math.abs(16.5 - baseR) / Math.abs(16.5 - 19.4f)) * 16.0;
            } else {
                score = 30.0 + (1.0 - Math.abs(19.4f - baseR) / Math.abs(19.4f - 0.0)) * 54.0;
            }
        }
        // Averages the BMI and fat scores, clamps to [10, 100] and truncates; e.g. 90.86 and a fat
        // score of 89.33 (age 25, fat 17) give 90.
        double result = baseM * 0.5 + score * 0.5;
        if (result > 100) {
            result = 100.0;
        }
        if (result < 10) {
            result = 10.0;
        }
        return (int)result;
    }

    @Override
    public ScaleInfo.NutritionState getNutritionState() {
        // Bands are closed on the upper end, so BMI 18.5 counts as malnutrition and 24 as normal;
        // only a NaN BMI fails every test and reaches the error state.
        double bmi = computeBmi();
        if (bmi <= 16) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        } else if ((bmi > 16) && (bmi <= 17.5)) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        } else if ((bmi > 17.5) && (bmi <= 18.5)) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        } else if ((bmi > 18.5) && (bmi <= 24)) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        } else if ((bmi > 24.0) && (bmi <= 28)) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        } else if (bmi > 28) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        } else {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_ERROR;
        }
    }

    @Override
    public double getUnsetMetricE() {
        int f1;
        int f2;
        // The age term uses the distance from 30 in both directions, weighted by 5 or 8, and the
        // whole result is scaled linearly by weight.
        if (isFemale()) {
            f1 = 5;
            f2 = 320000;
        } else {
            f1 = 8;
            f2 = 290000;
        }
        return ((computeBmi() * 10.0 - 30.0) * 1445.0 + (1000.0 - (f1 * Math.abs(this.age - 30.0))) * 18800.0 - f2) / 40000.0 * weight / 10000.0;
    }

    @Override
    public double computeFatMass() {
        // Uses getFatRate as a percentage of weight, e.g. 80 × 17.65 / 100 ≈ 14.12;
        // getUnsetMetricR subtracts a reference from this.
        return weight * getFatRate() / 100.0;
    }

    @Override
    public double computeWaterMass() {
        // Built from getMuscleRate rather than from a separate water percentage, so it follows the
        // muscle-rate chain and returns 0 whenever getMuscleRate does.
        return weight * getMuscleRate() / 100.0;
    }

    // -10000 marks a value this model does not provide
    @Override
    public double getUnsetMetricH() {
        return -10000.0;
    }

    @Override
    public double getUnsetMetricI() {
        // Skeletal muscle is 71% of the muscle mass (computeWaterMass).
        return this.computeWaterMass() * 0.71F;
    }

    @Override
    public double getUnsetMetricJ() {
        // Applies getUnsetMetricD as a percentage of weight, e.g. 80 × 62.66 / 100 ≈ 50.13.
        return weight * getUnsetMetricD() / 100.0;
    }

    @Override
    public int getUnsetCountK() {
        // mf is a power product of weight and height, and dtfmkg is the non-fat part of weight
        // derived from getFatRate.
        double mf = Math.pow(weight, 0.444F) * Math.pow(height, 0.663F) * 88.83F / 10000.0;
        double fatRate = this.getFatRate();
        double dtfmkg = (1.0 - fatRate / 100.0) * weight;
        double a1 = 0.1F;
        double p1;
        double p2;
        if (
                isFemale()
        ) {
            p1 = (34.668F - dtfmkg / mf) / 0.1F;
            p2 = (fatRate - 10.74F) / 0.2589F;
            a1 = 0.2F;
        } else {
            p1 = (28.746F - dtfmkg / mf) / 0.032F;
            p2 = (fatRate - 21.99F) / 0.097F;
        }
        // Blends age with the mean of the two deviation terms, weighting age by 0.8 when
        // isFemale() is true and 0.9 otherwise, then truncates toward zero.
        return (int) ((1.0 - a1) * this.age + a1 * (p1 + p2) / 2.0);
    }

    @Override
    public double getUnsetMetricL() {
        // Positive above getIdealWeight and negative below it.
        return (double) weight - this.getIdealWeight();
    }

    @Override
    public int getUnsetCountN() {
        int a;
        int b;
        int c;
        int f3;
        // Coefficients a, b, c come from four age bands (up to 17, 18–29, 30–59, older) per
        // gender; f3 is the shared divisor for that gender.
        if (this.isFemale()) {
            if (this.age <= 17) {
                a = 166;
                b = 77;
                c = 57200;
            } else if ((this.age > 17) && (this.age <= 29)) {
                a = 154;
                b = 27;
                c = 71700;
            } else if ((this.age > 29) && (this.age <= 59)) {
                a = 113;
                b = 16;
                c = 90100;
            } else {
                a = 88;
                b = 1128;
                c = 107100;
            }
            f3 = 108;
        } else {
            if (this.age <= 17) {
                a = 74;
                b = 482;
                c = 21700;
            } else if ((this.age > 17) && (this.age <= 29)) {
                a = 133;
                b = 334;
                c = 3500;
            } else if ((this.age > 29) && (this.age <= 59)) {
                a = 87;
                b = 25;
                c = 86500;
            } else {
                a = 92;
                b = 637;
                c = 30200;
            }
            f3 = 93;
        }
        double base = a * 10 * weight + b * height;
        // c is added under age 60 and subtracted from 60 up; e.g. male, age 25, weight 80, height
        // 175: (106400 + 58450 + 3500) / 93 ≈ 1810.
        return (int) ((this.age < 60 ? base + c : base - c) / f3);
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        int level1;
        // Level 1 is below the band's low fat threshold, 2 inside it with both ends inclusive, 3
        // above it, using age bands of up to 18, 19–40, 41–60 and older.
        if ((this.isFemale())) {
            if ((this.age <= 18)) {
                if ((this.getFatRate() < 9)) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 9 && this.getFatRate() <= 21)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else if (this.age > 18 && this.age <= 40) {
                if (this.getFatRate() < 10) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 10 && this.getFatRate() <= 21)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else if ((this.age > 40 && this.age <= 60)) {
                if (this.getFatRate() < 11) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 11 && this.getFatRate() <= 22)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else {
                if (this.getFatRate() < 13) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 13 && this.getFatRate() <= 24)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            }

        } else {
            if (this.age <= 18) {
                if (this.getFatRate() < 19) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 19 && this.getFatRate() <= 33)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else if (this.age > 18 && this.age <= 40) {
                if (this.getFatRate() < 20) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 20 && this.getFatRate() <= 34)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else if ((this.age > 40 && this.age <= 60)) {
                if (this.getFatRate() < 21) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 21 && this.getFatRate() <= 35)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            } else {
                if (this.getFatRate() < 22) {
                    level1 = 1;
                } else if ((this.getFatRate() >= 22 && this.getFatRate() <= 36)) {
                    level1 = 2;
                } else {
                    level1 = 3;
                }
            }
        }

        int level2;

        // Same three-level split for muscle rate, with one band up to age 18 and one for all older
        // ages.
        if ((this.isFemale())) {
            if ((this.age <= 18)) {
                if (getMuscleRate() < 30) {
                    level2 = 1;
                } else if ((getMuscleRate() >= 30 && getMuscleRate() <= 75)) {
                    level2 = 2;
                } else {
                    level2 = 3;
                }
            } else {
                if (getMuscleRate() < 25) {
                    level2 = 1;
                } else if ((getMuscleRate() >= 25 && getMuscleRate() <= 55)) {
                    level2 = 2;
                } else {
                    level2 = 3;
                }
            }

        } else {
            if ((this.age <= 18)) {
                if (getMuscleRate() < 25) {
                    level2 = 1;
                } else if ((getMuscleRate() >= 25 && getMuscleRate() <= 65)) {
                    level2 = 2;
                } else {
                    level2 = 3;
                }
            } else {
                if (getMuscleRate() < 20) {
                    level2 = 1;
                } else if ((getMuscleRate() >= 20 && getMuscleRate() <= 55)) {
                    level2 = 2;
                } else {
                    level2 = 3;
                }
            }
        }
        // level1 picks the row and level2 the column of a 3 × 3 grid, so each pair of levels maps
        // to exactly one shape.
        if (level1 == 1 && level2 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        } else if (level1 == 1 && level2 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        } else if (level1 == 1 && level2 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }

        if (level1 == 2 && level2 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        } else if (level1 == 2 && level2 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        } else if (level1 == 2 && level2 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }

        if (level1 == 3 && level2 == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        } else if (level1 == 3 && level2 == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        } else if (level1 == 3 && level2 == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }

        return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }


    //体重除脂肪
    @Override
    public double getUnsetMetricQ() {
        // The complement of computeFatMass: the two always add up to weight.
        return weight * (100 - getFatRate()) / 100.0;
    }

    //脂肪控制
    @Override
    public double getUnsetMetricR() {
        double baseFat;
        // Sets a reference fat percentage by gender and age band; ages below 10 fall through to
        // the last branch of each gender.
        if ((this.isFemale())) {
            if ((this.age >= 10 && this.age <= 17)) {
                baseFat = 17;
            } else if ((this.age > 17) && (this.age <= 30)) {
                baseFat = 18;
            } else if (this.age > 30 && this.age <= 40) {
                baseFat = 18.4f;
            } else if (this.age > 40 && this.age <= 60) {
                baseFat = 19;
            } else {
                baseFat = 19.4f;
            }
        } else {
            if ((this.age >= 10 && this.age <= 17)) {
                baseFat = 22;
            } else if ((this.age > 17) && (this.age <= 30)) {
                baseFat = 23;
            } else if (this.age > 30 && this.age <= 40) {
                baseFat = 23.4f;
            } else if (this.age > 40 && this.age <= 60) {
                baseFat = 24;
            } else {
                baseFat = 24.4f;
            }
        }
        double p = baseFat * weight / 100.0;
        // Returns only the fat mass above the reference, floored at 0; e.g. male, age 35, weight
        // 80, fat 25%: 20 − 18.72 = 1.28.
        p = computeFatMass() - p;
        if (p < 0) {
            p = 0;
        }
        return p;
    }

    //标准体重
    @Override
    public double getIdealWeight() {
        // Multiplies height squared / 10000 by 24.2 when isFemale() is true and by 20 otherwise,
        // e.g. height 170 gives 57.8 for the latter.
        double base = isFemale() ? 24.2f : 0.0;
        double p1 = isFemale() ? (base) : 20.0;
        return p1 * height * height / 10000.0;
    }

    //肥胖等级
    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // Percent deviation from getIdealWeight, e.g. 70 against 57.8 gives about 21.1, which is
        // overweight; an ideal weight of 0 gives ±Infinity (light or severe), and only 0/0 NaN
        // reaches invalid.
        double offLevel = (weight - getIdealWeight()) / getIdealWeight() * 100;
        if (offLevel < -15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (offLevel <= 15) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if (offLevel <= 32) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if (offLevel <= 52) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if (offLevel <= 74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if (offLevel > 74) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    //内脏脂肪
    @Override
    public int getUnsetCountV() {
        int level;
        int a;
        int b;
        if ((isFemale())) {
            a = 15;
            b = 90000;
        } else {
            a = 18;
            b = 0;
        }
        // The product is truncated to an integer before age is added; a negative sum is clamped to
        // 0 in vsTem.
        double v1 = (int) (100.0 * computeBmi() * computeBmi() * a);
        double v2 = v1 + this.age * 1500.0 - b;
        double vsTem = (v2 >= 0 ? v2 / 100000 : 0);
        double FatRate = getFatRate();
        double p1 = FatRate * 10 - vsTem * 10;
        int v3;
        // Example male, BMI 25, age 35: v1 = 1125000, v2 = 1177500, vsTem = 11.775; with fat
        // 17.65, p1 = 58.75 > 10, so 11 is returned.
        if (FatRate >= 25.6) {
            v3 = (int) (vsTem);
        } else {
            if ((p1 >= 0) && (p1 <= 10)) {
                v3 = (int) ((vsTem - (int) (1)));
            } else if (p1 > 10) {
                v3 = (int) vsTem;
            } else {
                // Reached when fat rate is below vsTem, so the result is then tied to fat rate
                // instead of vsTem.
                v3 = (int) (Math.floor(FatRate) - 1);
            }
        }
        // The level never goes below 1, which also keeps getUnsetMetricC's factor at or under
        // 0.9733.
        level = (v3 < 1) ? 1 : v3;
        return level;
    }

    @Override
    public double getUnsetMetricW() {
        double water = 0;
        // getFatRate only yields 0 when its computation is NaN, so this skips the threshold check
        // in that case.
        if (this.getFatRate() == 0) {
            return water;
        }
        double p1;
        double markWeight;
        if (isFemale()) {
            if (this.age < 18) {
                p1 = weight * 0.3;
            } else {
                p1 = weight * 0.25;
            }
        } else {
            if (this.age < 18) {
                p1 = weight * 0.25;
            } else {
                p1 = weight * 0.2;
            }
        }
        // The threshold is 20–30% of weight by gender and age; the result is the negative
        // shortfall of computeWaterMass below it, or 0 when it reaches the threshold.
        markWeight = p1;
        if ((computeWaterMass() < markWeight)) {
            water = computeWaterMass() - markWeight;
        }
        return water;
    }

    @Override
    public double getFatRate() {
        int bia;
        int e;
        int divisor;
        int f3;
        double fbt;
        // Gender codes 0–3 pick an offset and a subtrahend; any other code uses 0 for both.
        if (gender == 0 || gender == 1) {
            bia = 30;
        } else {
            bia = 0;
        }
        if (gender == 2 || gender == 3) {
            bia = 45;
        }
        if (gender == 0) {
            e = 100;
        } else if (gender == 1) {
            e = 1;
        } else if (gender == 2) {
            e = 120;
        } else if (gender == 3) {
            e = 45;
        } else {
            e = 0;
        }
        // fbt is the point below which values are pulled down, and f3 sets how hard: half the gap
        // when isFemale() is true, a quarter otherwise.
        if (isFemale()) {
            fbt = 22.5;
        } else {
            fbt = 32.5;
        }
        if (this.isFemale()) {
            divisor = 11;
        } else {
            divisor = 11;
        }
        if (isFemale()) {
            f3 = 2;
        } else {
            f3 = 4;
        }
        // Example male, gender 0, BMI 25, age 35: (220 × 1.44 − 100 + 10) / 11 ≈ 20.62, below
        // 32.5, so it becomes 20.62 − 11.88 / 4 ≈ 17.65.
        double t1 = ((computeBmi() * 10.0) - bia) * 1.44f - e + Math.abs(this.age - 25.0);
        t1 = (t1 / divisor);
        double fr;
        fr = t1;
        // clamp to [4, 50]; values between 4 and the threshold are pulled further down
        if ((fr >= 50)) {
            fr = 50;
        } else if ((fr <= 4)) {
            fr = 4;
        } else if (fr < fbt) {
            fr = (fr - (fbt - fr) / f3);
            if ((fr <= 2)) {
                fr = 2;
            }
        }
        // A NaN BMI fails every comparison above and ends here, returning 0.
        if ((fr > 0)) {
            return fr;
        } else {
            return 0;
        }
    }

    @Override
    public double getMuscleRate() {
        // Returns 0 when getUnsetMetricD is below 0.01; otherwise nothing clamps the result.
        if ((getUnsetMetricD() < 0.01)) {
            return 0;
        }
        // Example height 175, weight 80, D 62.66: 62.66 − 11250 / 800 ≈ 48.6, then 48.6 / 1.05 −
        // 37.34 × 0.25 ≈ 36.95.
        double t1 = getUnsetMetricD() - (130.0 * height + 40.0 * weight - 14700.0) / (weight * 10.0);
        double f3 = this.isFemale() ? 0.188f : 0.25;
        t1 = (t1 / 1.05f - (100 - getUnsetMetricD()) * f3);
        return t1;
    }
}
