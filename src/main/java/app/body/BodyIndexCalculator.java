/*
 * Turns one scale reading into body-composition figures and reference bands. enableKMode must run
 * first: it passes height, weight, truncated age, the truncated rom value and gender to
 * BodyResult.calculate, keeps that BodyResult and maps its error code onto the inherited result.
 * Most getters then read fields straight from the stored BodyResult, turning rates into
 * percentages. The build…Range methods instead derive band arrays from the inherited age, weight,
 * height and isFemale, and several turn percent tables into masses through scaleByWeight.
 * getInstance hands out one shared object, so each enableKMode call replaces the figures every
 * caller sees.
 */
package app.body;

import com.calvovex.fat.BodyResult;
import model.BodyModel;
import com.quanolin.vtble.LogUtil;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

/**
 * Fills the parent's metric and range hooks from a BodyResult. The range arrays share one layout:
 * a leading 0 followed by rising band edges, so adding or reordering an entry shifts every edge
 * after it.
 */
public class BodyIndexCalculator extends BodyCompositionCalculator {
    /**
     * Shared object that getInstance creates lazily; since the field is public and static, it can
     * also be replaced or cleared directly.
     */
    public static BodyIndexCalculator instance;
    /**
     * Output of the last non-baby enableKMode call. It is null until that call has run, and a baby
     * call leaves the previous reading in place.
     */
    public BodyResult bodyResult;

    /**
     * Picks one five-value row by gender code and age: codes 0 and 2 use the second table, every
     * other code the first. Rows step in half years up to 18 and each bound is inclusive, so age
     * 2.5 takes the 2.5 row, and any age at or below 2, negatives included, takes the first row.
     * Each row is 0, three rising edges and a top equal to 1.5 times the third edge, e.g. 92.9 ×
     * 1.5 = 139.35, with float rounding visible in the literals.
     */
    public static double[] getReferenceRanges(double age, int gender) {
        if (gender != 0 && gender != 2) {
            if (age <= 2.0d) {
                return new double[]{0.0d, 83.2d, 89.6d, 92.9d, 139.35000000000002d};
            } else if (age <= 2.5d) {
                return new double[]{0.0d, 87.1d, 94.2d, 97.7d, 146.55d};
            } else if (age <= 3.0d) {
                return new double[]{0.0d, 91.2d, 98.9d, 102.7d, 154.05d};
            } else if (age <= 3.5d) {
                return new double[]{0.0d, 95.0d, 103.1d, 107.2d, 160.8d};
            } else if (age <= 4.0d) {
                return new double[]{0.0d, 98.4d, 107.0d, 111.3d, 166.95d};
            } else if (age <= 4.5d) {
                return new double[]{0.0d, 101.6d, 110.7d, 115.2d, 172.8d};
            } else if (age <= 5.0d) {
                return new double[]{0.0d, 104.7d, 114.2d, 118.9d, 178.35000000000002d};
            } else if (age <= 5.5d) {
                return new double[]{0.0d, 107.2d, 117.1d, 122.0d, 183.0d};
            } else if (age <= 6.0d) {
                return new double[]{0.0d, 110.0d, 120.2d, 125.4d, 188.10000000000002d};
            } else if (age <= 6.5d) {
                // Example: gender 1 at age 6.2 passes every row up to 6.0 and returns {0, 112.7,
                // 123.3, 128.6, 192.9}.
                return new double[]{0.0d, 112.7d, 123.3d, 128.6d, 192.89999999999998d};
            } else if (age <= 7.0d) {
                return new double[]{0.0d, 115.3d, 126.3d, 131.7d, 197.54999999999998d};
            } else if (age <= 7.5d) {
                return new double[]{0.0d, 118.8d, 129.3d, 134.9d, 202.35000000000002d};
            } else if (age <= 8.0d) {
                return new double[]{0.0d, 120.8d, 132.4d, 138.2d, 207.29999999999998d};
            } else if (age <= 8.5d) {
                return new double[]{0.0d, 123.5d, 135.5d, 141.4d, 212.10000000000002d};
            } else if (age <= 9.0d) {
                return new double[]{0.0d, 126.4d, 138.6d, 144.7d, 217.04999999999998d};
            } else if (age <= 9.5d) {
                return new double[]{0.0d, 129.3d, 141.8d, 148.1d, 222.14999999999998d};
            } else if (age <= 10.0d) {
                return new double[]{0.0d, 132.2d, 145.0d, 151.4d, 227.10000000000002d};
            } else if (age <= 10.5d) {
                return new double[]{0.0d, 135.3d, 148.3d, 154.8d, 232.20000000000002d};
            } else if (age <= 11.0d) {
                return new double[]{0.0d, 138.3d, 151.6d, 158.3d, 237.45000000000002d};
            } else if (age <= 11.5d) {
                return new double[]{0.0d, 141.4d, 154.9d, 161.7d, 242.54999999999998d};
            } else if (age <= 12.0d) {
                return new double[]{0.0d, 144.4d, 158.1d, 164.9d, 247.35000000000002d};
            } else if (age <= 12.5d) {
                return new double[]{0.0d, 147.1d, 160.9d, 167.8d, 251.70000000000002d};
            } else if (age <= 13.0d) {
                return new double[]{0.0d, 149.4d, 163.3d, 170.3d, 255.45000000000002d};
            } else if (age <= 13.5d) {
                return new double[]{0.0d, 151.3d, 165.3d, 172.2d, 258.29999999999995d};
            } else if (age <= 14.0d) {
                return new double[]{0.0d, 152.8d, 166.7d, 173.7d, 260.54999999999995d};
            } else if (age <= 14.5d) {
                return new double[]{0.0d, 154.0d, 167.8d, 174.7d, 262.04999999999995d};
            } else if (age <= 15.0d) {
                return new double[]{0.0d, 154.8d, 168.5d, 175.4d, 263.1d};
            } else if (age <= 15.5d) {
                return new double[]{0.0d, 155.4d, 169.0d, 175.9d, 263.85d};
            } else if (age <= 16.0d) {
                return new double[]{0.0d, 155.7d, 169.3d, 176.1d, 264.15d};
            } else if (age <= 16.5d) {
                return new double[]{0.0d, 156.0d, 169.5d, 176.2d, 264.29999999999995d};
            } else if (age <= 17.0d) {
                return new double[]{0.0d, 156.2d, 169.5d, 176.2d, 264.29999999999995d};
            } else if (age <= 17.5d) {
                return new double[]{0.0d, 156.3d, 169.6d, 176.3d, 264.45000000000005d};
            } else if (age <= 18.0d) {
                return new double[]{0.0d, 156.5d, 169.7d, 176.3d, 264.45000000000005d};
            }
        } else if (age <= 2.0d) {
            return new double[]{0.0d, 84.8d, 90.9d, 93.9d, 140.85000000000002d};
        } else {
            if (age <= 2.5d) {
                return new double[]{0.0d, 88.5d, 95.3d, 98.7d, 148.05d};
            } else if (age <= 3.0d) {
                return new double[]{0.0d, 92.4d, 99.8d, 103.5d, 155.25d};
            } else if (age <= 3.5d) {
                return new double[]{0.0d, 95.9d, 103.8d, 107.8d, 161.7d};
            } else if (age <= 4.0d) {
                return new double[]{0.0d, 99.1d, 107.5d, 111.7d, 167.55d};
            } else if (age <= 4.5d) {
                return new double[]{0.0d, 102.3d, 111.1d, 115.5d, 173.25d};
            } else if (age <= 5.0d) {
                return new double[]{0.0d, 105.3d, 114.6d, 119.2d, 178.8d};
            } else if (age <= 5.5d) {
                return new double[]{0.0d, 108.2d, 117.7d, 122.4d, 183.60000000000002d};
            } else if (age <= 6.0d) {
                return new double[]{0.0d, 111.0d, 120.9d, 125.8d, 188.7d};
            } else if (age <= 6.5d) {
                return new double[]{0.0d, 113.8d, 124.0d, 129.1d, 193.64999999999998d};
            } else if (age <= 7.0d) {
                return new double[]{0.0d, 116.4d, 127.0d, 132.3d, 198.45000000000002d};
            } else if (age <= 7.5d) {
                return new double[]{0.0d, 119.1d, 130.0d, 135.5d, 203.25d};
            } else if (age <= 8.0d) {
                return new double[]{0.0d, 121.6d, 132.9d, 138.6d, 207.89999999999998d};
            } else if (age <= 8.5d) {
                return new double[]{0.0d, 124.1d, 135.8d, 141.6d, 212.39999999999998d};
            } else if (age <= 9.0d) {
                return new double[]{0.0d, 126.6d, 138.6d, 144.6d, 216.89999999999998d};
            } else if (age <= 9.5d) {
                return new double[]{0.0d, 129.0d, 141.4d, 147.6d, 221.39999999999998d};
            } else if (age <= 10.0d) {
                return new double[]{0.0d, 131.4d, 144.2d, 150.5d, 225.75d};
            } else if (age <= 10.5d) {
                return new double[]{0.0d, 133.8d, 146.9d, 153.5d, 230.25d};
            } else if (age <= 11.0d) {
                return new double[]{0.0d, 136.4d, 149.8d, 156.6d, 234.89999999999998d};
            } else if (age <= 11.5d) {
                return new double[]{0.0d, 139.1d, 152.9d, 159.8d, 239.70000000000002d};
            } else if (age <= 12.0d) {
                return new double[]{0.0d, 142.0d, 156.2d, 163.3d, 244.95000000000002d};
            } else if (age <= 12.5d) {
                return new double[]{0.0d, 145.2d, 159.7d, 167.0d, 250.5d};
            } else if (age <= 13.0d) {
                return new double[]{0.0d, 148.6d, 163.5d, 170.9d, 256.35d};
            } else if (age <= 13.5d) {
                return new double[]{0.0d, 152.1d, 167.3d, 174.8d, 262.20000000000005d};
            } else if (age <= 14.0d) {
                return new double[]{0.0d, 155.5d, 170.9d, 178.6d, 267.9d};
            } else if (age <= 14.5d) {
                return new double[]{0.0d, 158.5d, 174.1d, 181.8d, 272.70000000000005d};
            } else if (age <= 15.0d) {
                return new double[]{0.0d, 161.2d, 176.8d, 184.6d, 276.9d};
            } else if (age <= 15.5d) {
                return new double[]{0.0d, 163.3d, 178.9d, 186.8d, 280.20000000000005d};
            } else if (age <= 16.0d) {
                return new double[]{0.0d, 165.1d, 180.7d, 188.4d, 282.6d};
            } else if (age <= 16.5d) {
                return new double[]{0.0d, 166.5d, 181.9d, 189.7d, 284.54999999999995d};
            } else if (age <= 17.0d) {
                return new double[]{0.0d, 167.5d, 182.8d, 190.4d, 285.6d};
            } else if (age <= 17.5d) {
                return new double[]{0.0d, 168.2d, 183.3d, 190.9d, 286.35d};
            } else if (age <= 18.0d) {
                return new double[]{0.0d, 168.7d, 183.6d, 191.1d, 286.65d};
            }
        }
        // Reached for any age above 18 with either gender code, and it returns the first table's
        // youngest row rather than an adult row.
        return new double[]{0.0d, 83.2d, 89.6d, 92.9d, 139.35000000000002d};
    }

    @Override
    public double[] buildBmrRange() {
        double min;
        // Age bounds are inclusive, so exactly 12.0 takes the first band, and only ages above 49
        // reach the last one.
        if (this.age <= 12.0d) {
            min = isFemale() ? 36.0d : 34.0d;
        } else if (this.age <= 15.0d) {
            min = isFemale() ? 30.0d : 29.0d;
        } else if (this.age <= 17.0d) {
            min = isFemale() ? 26.0d : 24.0d;
        } else if (this.age <= 29.0d) {
            min = isFemale() ? 23.0d : 21.0d;
        } else {
            boolean female = isFemale();
            if (this.age <= 49.0d) {
                min = female ? 21.0d : 19.0d;
            } else {
                min = female ? 20.0d : 18.0d;
            }
        }
        // The upper edge is always 1.5 times the lower edge; with weight 0 both edges are 0.
        double bmr = min * this.weight;
        return new double[]{0.0d, bmr, 1.5d * bmr};
    }

    // Converts percentage thresholds into masses for the current weight.
    private double[] scaleByWeight(double[] base) {
        double[] out = new double[base.length];
        for (int i = 0; i < base.length; i++) {
            // Each entry is read as a percent of the current weight, so 51.9 at weight 70 gives
            // 36.33. The leading 0 stays 0 and the length is kept, so four- and five-entry tables
            // both pass through unchanged in shape.
            out[i] = (base[i] * this.weight) / 100.0d;
        }
        return out;
    }

    /**
     * Creates the calculator on the first call and returns that same object afterwards, so state
     * left by one enableKMode call is visible to every later caller.
     */
    public static BodyIndexCalculator getInstance() {
        if (instance == null) {
            instance = new BodyIndexCalculator();
        }
        return instance;
    }

    @Override
    public BodyIndexCalculator enableKMode(ScaleUserInfo user, double weight, double rom) {
        super.enableKMode(user, weight, rom);
        if (user.isBaby()) {
            return this;
        }
        int gender = user.getGender();
        this.bodyResult = new BodyResult();
        // Age and rom are truncated to int before the model is built, so age 35.9 becomes 35 and
        // rom 512.7 becomes 512. The returned code drives the mapping below.
        int errorCode = this.bodyResult.calculate(new BodyModel(user.getHeight(), weight, (int) user.getAge(), (int) rom, gender));
        this.height = user.getHeight();
        // Both calls go to the parent implementations, not to the buildStandardWeightRange and
        // getBmiStandardRange overrides in this class; height is stored just before they run.
        this.result.setStandardWeightRange(super.buildStandardWeightRange());
        this.result.setBmiRange(super.getBmiStandardRange());
        LogUtil.log("1019Calc", "execueCalvovex:getError1 " + errorCode);
        // Maps the calculation error to the scale's status code.
        if (errorCode == 0) {
            this.result.setErrorCode(0);
        } else if (errorCode == 1 || errorCode == 2) {
            this.result.setErrorCode(4006);
        } else if (errorCode == 3) {
            // Code 3 sets 4013 only for ages above 18. At 18 or below the method returns and the
            // status code keeps its earlier value.
            if (!(user.getAge() > 18.0d)) {
                return this;
            }
            this.result.setErrorCode(4013);
        } else if (errorCode != 4) {
            if (errorCode != 5 || !(user.getAge() > 18.0d)) {
                return this;
            }
            this.result.setErrorCode(4008);
        } else {
            // Code 4 ends up here and shares 4006 with codes 1 and 2.
            this.result.setErrorCode(4006);
        }
        return this;
    }

    @Override
    public double getUnsetMetricA() {
        // Rate fields are scaled by 100, so a fraction of 0.185 comes back as 18.5. This getter
        // and every other one that reads bodyResult throws a NullPointerException until a non-baby
        // enableKMode call has run.
        return this.bodyResult.proteinRate * 100.0d;
    }

    @Override
    public double getUnsetMetricB() {
        return this.bodyResult.skeletalMuscleRate * 100.0d;
    }

    @Override
    public double[] buildStandardWeightRange() {
        // Turns each BMI band edge into a weight with edge × height × height / 10000. For example,
        // edge 18.4 at height 170 gives 18.4 × 28900 / 10000 = 53.176; the leading 0 stays 0.
        double[] base = getBmiStandardRange();
        double[] out = new double[base.length];
        for (int i = 0; i < base.length; i++) {
            out[i] = ((base[i] * this.height) * this.height) / 10000.0d;
        }
        return out;
    }

    @Override
    public double getUnsetMetricE() {
        return this.bodyResult.boneKg;
    }

    @Override
    public int getUnsetCountB() {
        // The cast truncates toward zero, so a score of 87.9 becomes 87; the other int getters
        // here do the same.
        return (int) this.bodyResult.bodyScore;
    }

    @Override
    public double computeBmi() {
        double bmi = this.bodyResult.bmi;
        // Falls back to 10000 × weight / height² only when the computed BMI is exactly 0. For
        // example, weight 70 and height 175 give 700000 / 30625 ≈ 22.86. With height 0 the double
        // division yields Infinity, or NaN if weight is also 0.
        return bmi == 0.0d ? (10000.0d * weight) / (height * height) : bmi;
    }

    @Override
    public double[] buildVisceralFatRange() {
        double min;
        double max;
        if (isFemale()) {
            if (this.weight <= 60.0d) {
                min = 2.3d;
                max = 2.8d;
            } else if (this.weight <= 74.9d) {
                min = 2.7d;
                max = 3.2d;
            } else {
                min = 3.0d;
                max = 3.5d;
            }
        } else if (this.weight <= 45.0d) {
            min = 1.6d;
            max = 2.1d;
        } else if (this.weight <= 60.0d) {
            min = 2.0d;
            max = 2.5d;
        } else {
            min = 2.3d;
            max = 2.8d;
        }
        return new double[]{0.0d, min, max, max * 1.5d};
    }

    @Override
    public double getUnsetMetricC() {
        return this.bodyResult.subcutaneousFatRate * 100.0d;
    }

    @Override
    public double computeFatMass() {
        return this.bodyResult.bodyFatKg;
    }

    @Override
    public double getUnsetMetricH() {
        return this.bodyResult.proteinKg;
    }

    @Override
    public double getUnsetMetricI() {
        return this.bodyResult.skeletalMuscleKg;
    }

    @Override
    public double[] buildLeanMassRange() {
        // Depends on sex only; unlike most ranges here, its top is 100 rather than 1.5 times the
        // previous edge.
        return isFemale() ? new double[]{0.0d, 70.9d, 81.0d, 100.0d} : new double[]{0.0d, 60.9d, 71.0d, 100.0d};
    }

    @Override
    public int getUnsetCountN() {
        return (int) this.bodyResult.basalMetabolicRate;
    }

    @Override
    public double[] buildAgeRange() {
        // Built around the current age itself, so age 30 gives {0, 30, 31, 46.5}.
        return new double[]{0.0d, this.age, this.age + 1.0d, (this.age + 1.0d) * 1.5d};
    }

    @Override
    public double computeWaterMass() {
        return this.bodyResult.muscleKg;
    }

    @Override
    public double[] buildMuscleRatioRange() {
        // Scales the percent table from buildProteinRangeB to mass. For a female at weight 70,
        // 51.9, 68 and 102 become 36.33, 47.6 and 71.4.
        return scaleByWeight(buildProteinRangeB());
    }

    @Override
    public double getUnsetMetricL() {
        // Positive when the current weight is above the stored standard weight and negative below
        // it; 72 against 65 gives 7.
        return this.weight - getIdealWeight();
    }

    @Override
    public double getUnsetMetricR() {
        return this.bodyResult.bodyFatKgControl;
    }

    @Override
    public double[] buildMuscleMassRange() {
        double min;
        double max;
        if (isFemale()) {
            if (this.height <= 159.0d) {
                min = 38.4d;
                max = 46.4d;
            } else if (this.height <= 169.0d) {
                min = 43.9d;
                max = 52.3d;
            } else {
                min = 49.4d;
                max = 59.3d;
            }
        } else if (this.height <= 159.0d) {
            min = 29.0d;
            max = 34.6d;
        } else if (this.height <= 169.0d) {
            min = 32.8d;
            max = 37.4d;
        } else {
            min = 36.4d;
            max = 42.4d;
        }
        return new double[]{0.0d, min, max, max * 1.5d};
    }

    @Override
    public double getUnsetMetricW() {
        return this.bodyResult.muscleKgControl;
    }

    @Override
    public double[] getLevelThresholds() {
        double min;
        double max;
        double min2;
        if (isFemale()) {
            if (this.age <= 39.0d) {
                min2 = 7.1d;
                max = 15.1d;
                min = 18.4d;
            } else if (this.age <= 59.0d) {
                min2 = 7.8d;
                max = 15.1d;
                min = 19.1d;
            } else {
                min2 = 9.1d;
                max = 16.4d;
                min = 19.7d;
            }
        } else if (this.age <= 39.0d) {
            min2 = 14.0d;
            max = 23.4d;
            min = 26.7d;
        } else if (this.age <= 59.0d) {
            min2 = 14.7d;
            max = 24.1d;
            min = 27.4d;
        } else {
            min2 = 15.3d;
            max = 24.7d;
            min = 28.1d;
        }
        return new double[]{0.0d, min2, max, min, 1.5d * min};
    }

    @Override
    public double[] buildProteinRangeB() {
        // Fixed percent edges by sex, each top 1.5 times the middle edge (68 → 102, 60 → 90);
        // buildMuscleRatioRange turns them into masses.
        return isFemale() ? new double[]{0.0d, 51.9d, 68.0d, 102.0d} : new double[]{0.0d, 44.9d, 60.0d, 90.0d};
    }

    @Override
    public double getUnsetMetricQ() {
        return this.bodyResult.noFatStandWeight;
    }

    @Override
    public double getFatRate() {
        return this.bodyResult.bodyFatKgRate * 100.0d;
    }

    @Override
    public int getUnsetCountV() {
        return (int) this.bodyResult.visceralFatIndex;
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        ScaleInfo.BodyShape shape = ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        switch (this.bodyResult.bodyType) {
            case 2:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
            case 3:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
            case 4:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
            case 5:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
            case 6:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
            case 7:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
            case 8:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
            case 9:
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
            default:
                return shape;
        }
    }

    @Override
    public double[] buildSkeletalMuscleRange() {
        double maxRatio;
        double maxRatio2;
        double minRatio2;
        if (isFemale()) {
            if (this.age <= 7.0d) {
                minRatio2 = 70.0d;
                maxRatio2 = 75.0d;
                maxRatio = 93.0d;
            } else if (this.age <= 11.0d) {
                minRatio2 = 70.0d;
                maxRatio2 = 74.0d;
                maxRatio = 93.0d;
            } else if (this.age <= 13.0d) {
                minRatio2 = 70.0d;
                maxRatio2 = 75.0d;
                maxRatio = 93.0d;
            } else if (this.age <= 14.0d) {
                minRatio2 = 71.0d;
                maxRatio2 = 75.0d;
                maxRatio = 93.0d;
            } else if (this.age <= 15.0d) {
                minRatio2 = 71.0d;
                maxRatio2 = 76.0d;
                maxRatio = 92.0d;
            } else if (this.age <= 16.0d) {
                minRatio2 = 72.0d;
                maxRatio2 = 76.0d;
                maxRatio = 92.0d;
            } else if (this.age <= 17.0d) {
                minRatio2 = 72.0d;
                maxRatio2 = 77.0d;
                maxRatio = 91.0d;
            } else if (this.age <= 39.0d) {
                minRatio2 = 72.0d;
                maxRatio2 = 77.0d;
                maxRatio = 89.0d;
            } else if (this.age <= 59.0d) {
                minRatio2 = 71.0d;
                maxRatio2 = 77.0d;
                maxRatio = 88.0d;
            } else {
                minRatio2 = 70.0d;
                maxRatio2 = 75.0d;
                maxRatio = 86.0d;
            }
        } else if (this.age <= 6.0d) {
            minRatio2 = 71.0d;
            maxRatio2 = 75.0d;
            maxRatio = 92.0d;
        } else if (this.age <= 7.0d) {
            minRatio2 = 70.0d;
            maxRatio2 = 75.0d;
            maxRatio = 91.0d;
        } else if (this.age <= 8.0d) {
            minRatio2 = 69.0d;
            maxRatio2 = 74.0d;
            maxRatio = 90.0d;
        } else if (this.age <= 9.0d) {
            minRatio2 = 68.0d;
            maxRatio2 = 72.0d;
            maxRatio = 90.0d;
        } else if (this.age <= 10.0d) {
            minRatio2 = 67.0d;
            maxRatio2 = 71.0d;
            maxRatio = 89.0d;
        } else if (this.age <= 11.0d) {
            minRatio2 = 65.0d;
            maxRatio2 = 69.0d;
            maxRatio = 87.0d;
        } else if (this.age <= 12.0d) {
            minRatio2 = 64.0d;
            maxRatio2 = 68.0d;
            maxRatio = 86.0d;
        } else if (this.age <= 13.0d) {
            minRatio2 = 62.0d;
            maxRatio2 = 66.0d;
            maxRatio = 85.0d;
        } else if (this.age <= 14.0d) {
            minRatio2 = 61.0d;
            maxRatio2 = 65.0d;
            maxRatio = 83.0d;
        } else if (this.age <= 15.0d) {
            minRatio2 = 60.0d;
            maxRatio2 = 64.0d;
            maxRatio = 82.0d;
        } else if (this.age <= 16.0d) {
            minRatio2 = 59.0d;
            maxRatio2 = 63.0d;
            maxRatio = 81.0d;
        } else if (this.age <= 17.0d) {
            minRatio2 = 59.0d;
            maxRatio2 = 63.0d;
            maxRatio = 80.0d;
        } else if (this.age <= 39.0d) {
            minRatio2 = 60.0d;
            maxRatio2 = 65.0d;
            maxRatio = 79.0d;
        } else if (this.age <= 59.0d) {
            minRatio2 = 59.0d;
            maxRatio2 = 64.0d;
            maxRatio = 78.0d;
        } else {
            minRatio2 = 58.0d;
            maxRatio2 = 63.0d;
            maxRatio = 77.0d;
        }
        // Only the top mass is kept in a local because the last entry is 1.5 times it.
        double maxMass = (maxRatio * this.weight) / 100.0d;
        return new double[]{0.0d, (minRatio2 * this.weight) / 100.0d, (maxRatio2 * this.weight) / 100.0d, maxMass, 1.5d * maxMass};
    }

    @Override
    public double getIdealWeight() {
        // Returns the same field as getStandardWeightValue, so the two values always agree.
        return this.bodyResult.standWeight;
    }

    @Override
    public double getStandardWeightValue() {
        return this.bodyResult.standWeight;
    }

    @Override
    public double getUnsetMetricD() {
        return this.bodyResult.waterRate * 100.0d;
    }

    @Override
    public double[] buildProteinRange() {
        return scaleByWeight(buildMetabolicRange());
    }

    @Override
    public int[] getScoreThresholds() {
        // Fixed ascending score cut points from 0 to 100; they don't depend on sex, age or the
        // reading.
        return new int[]{0, 59, 69, 79, 89, 100};
    }

    @Override
    public double[] buildSkeletalMassRange() {
        // Fixed percent edges by sex, each top 1.5 times the middle edge (20 → 30, 17 → 25.5);
        // buildBodyWaterRange scales them by weight.
        return isFemale() ? new double[]{0.0d, 15.9d, 20.0d, 30.0d} : new double[]{0.0d, 12.9d, 17.0d, 25.5d};
    }

    @Override
    public double[] buildMetabolicRange() {
        // Fixed percent edges by sex whose tops are 1.5 times the middle edge (48.1 → 72.15, 40.8
        // → 61.2, float rounding visible); buildProteinRange scales them by weight.
        return isFemale() ? new double[]{0.0d, 42.1d, 48.1d, 72.15d} : new double[]{0.0d, 35.0d, 40.8d, 61.199999999999996d};
    }

    @Override
    public double[] buildBodyWaterRange() {
        return scaleByWeight(buildSkeletalMassRange());
    }

    @Override
    public double[] buildBodyFatRange() {
        // Scales the five-entry table from buildAgeBandRange by weight. For a female of 30 at
        // weight 60, 10.9, 22.9, 27.9 and 41.85 become 6.54, 13.74, 16.74 and 25.11.
        return scaleByWeight(buildAgeBandRange());
    }

    @Override
    public double getMuscleRate() {
        return this.bodyResult.muscleRate * 100.0d;
    }

    @Override
    public double getUnsetMetricJ() {
        return this.bodyResult.waterKg;
    }

    @Override
    public int getUnsetCountK() {
        return (int) this.bodyResult.bodyAge;
    }

    @Override
    public double[] buildAgeBandRange() {
        double min;
        double max;
        double high;
        if (isFemale()) {
            if (this.age <= 7.0d) {
                min = 6.9d;
                max = 24.9d;
                high = 29.9d;
            } else if (this.age <= 11.0d) {
                min = 6.9d;
                max = 25.9d;
                high = 29.9d;
            } else if (this.age <= 13.0d) {
                min = 6.9d;
                max = 24.9d;
                high = 29.9d;
            } else if (this.age <= 14.0d) {
                min = 6.9d;
                max = 24.9d;
                high = 28.9d;
            } else if (this.age <= 15.0d) {
                min = 7.9d;
                max = 23.9d;
                high = 28.9d;
            } else if (this.age <= 16.0d) {
                min = 7.9d;
                max = 23.9d;
                high = 27.9d;
            } else if (this.age <= 17.0d) {
                min = 8.9d;
                max = 22.9d;
                high = 27.9d;
            } else if (this.age <= 39.0d) {
                min = 10.9d;
                max = 22.9d;
                high = 27.9d;
            } else if (this.age <= 59.0d) {
                min = 11.9d;
                max = 22.9d;
                high = 28.9d;
            } else {
                min = 13.9d;
                max = 24.9d;
                high = 29.9d;
            }
        } else if (this.age <= 6.0d) {
            min = 7.9d;
            max = 24.9d;
            high = 28.9d;
        } else if (this.age <= 7.0d) {
            min = 8.9d;
            max = 24.9d;
            high = 29.9d;
        } else if (this.age <= 8.0d) {
            min = 9.9d;
            max = 25.9d;
            high = 30.9d;
        } else if (this.age <= 9.0d) {
            min = 9.9d;
            max = 27.9d;
            high = 31.9d;
        } else if (this.age <= 10.0d) {
            min = 10.9d;
            max = 28.9d;
            high = 32.9d;
        } else if (this.age <= 11.0d) {
            min = 12.9d;
            max = 30.9d;
            high = 34.9d;
        } else if (this.age <= 12.0d) {
            min = 13.9d;
            max = 31.9d;
            high = 35.9d;
        } else if (this.age <= 13.0d) {
            min = 14.9d;
            max = 33.9d;
            high = 37.9d;
        } else if (this.age <= 14.0d) {
            min = 16.9d;
            max = 34.9d;
            high = 38.9d;
        } else if (this.age <= 15.0d) {
            min = 17.9d;
            max = 35.9d;
            high = 39.9d;
        } else if (this.age <= 16.0d) {
            min = 18.9d;
            max = 36.9d;
            high = 40.9d;
        } else if (this.age <= 17.0d) {
            min = 19.9d;
            max = 36.9d;
            high = 40.9d;
        } else if (this.age <= 39.0d) {
            min = 20.9d;
            max = 34.9d;
            high = 39.9d;
        } else if (this.age <= 59.0d) {
            min = 21.9d;
            max = 35.9d;
            high = 40.9d;
        } else {
            min = 22.9d;
            max = 36.9d;
            high = 41.9d;
        }
        return new double[]{0.0d, min, max, high, high * 1.5d};
    }

    @Override
    public double[] getScoreLevels() {
        // Fixed four-entry levels that depend on neither the user nor the reading.
        return new double[]{0.0d, 8.0d, 14.0d, 60.0d};
    }

    @Override
    public double[] getBmiStandardRange() {
        double min;
        double max2;
        double max3;
        if (isFemale()) {
            if (this.age <= 2.0d) {
                min = 14.7d;
                max2 = 18.1d;
                max3 = 20.2d;
            } else if (this.age <= 3.0d) {
                min = 14.3d;
                max2 = 17.7d;
                max3 = 19.8d;
            } else if (this.age <= 4.0d) {
                min = 14.1d;
                max2 = 17.6d;
                max3 = 20.0d;
            } else if (this.age <= 5.0d) {
                min = 14.2d;
                max2 = 17.7d;
                max3 = 20.4d;
            } else if (this.age <= 6.0d) {
                min = 14.3d;
                max2 = 17.9d;
                max3 = 21.2d;
            } else if (this.age <= 7.0d) {
                min = 14.5d;
                max2 = 18.3d;
                max3 = 22.2d;
            } else if (this.age <= 8.0d) {
                min = 14.8d;
                max2 = 18.7d;
                max3 = 23.6d;
            } else if (this.age <= 9.0d) {
                min = 15.2d;
                max2 = 19.2d;
                max3 = 25.3d;
            } else if (this.age <= 10.0d) {
                min = 15.6d;
                max2 = 19.9d;
                max3 = 27.2d;
            } else if (this.age <= 11.0d) {
                min = 16.2d;
                max2 = 20.6d;
                max3 = 29.2d;
            } else if (this.age <= 12.0d) {
                min = 16.8d;
                max2 = 21.4d;
                max3 = 31.0d;
            } else if (this.age <= 13.0d) {
                min = 17.6d;
                max2 = 22.4d;
                max3 = 32.6d;
            } else if (this.age <= 14.0d) {
                min = 18.4d;
                max2 = 23.3d;
                max3 = 33.7d;
            } else if (this.age <= 15.0d) {
                min = 19.1d;
                max2 = 24.2d;
                max3 = 34.5d;
            } else if (this.age <= 16.0d) {
                min = 19.8d;
                max2 = 25.0d;
                max3 = 35.1d;
            } else if (this.age <= 17.0d) {
                min = 20.4d;
                max2 = 25.7d;
                max3 = 35.4d;
            } else if (this.age <= 18.0d) {
                min = 20.9d;
                max2 = 26.2d;
                max3 = 35.5d;
            } else {
                min = 14.7d;
                max2 = 18.1d;
                max3 = 19.8d;
            }
        } else if (this.age <= 2.0d) {
            min = 14.4d;
            max2 = 17.9d;
            max3 = 20.4d;
        } else if (this.age <= 3.0d) {
            min = 14.2d;
            max2 = 17.8d;
            max3 = 20.4d;
        } else if (this.age <= 4.0d) {
            min = 14.2d;
            max2 = 17.8d;
            max3 = 20.9d;
        } else if (this.age <= 5.0d) {
            min = 14.1d;
            max2 = 17.9d;
            max3 = 21.7d;
        } else if (this.age <= 6.0d) {
            min = 14.2d;
            max2 = 18.2d;
            max3 = 22.8d;
        } else if (this.age <= 7.0d) {
            min = 14.4d;
            max2 = 18.5d;
            max3 = 24.1d;
        } else if (this.age <= 8.0d) {
            min = 14.8d;
            max2 = 19.1d;
            max3 = 25.8d;
        } else if (this.age <= 9.0d) {
            min = 15.3d;
            max2 = 19.7d;
            max3 = 27.6d;
        } else if (this.age <= 10.0d) {
            min = 15.9d;
            max2 = 20.5d;
            max3 = 29.4d;
        } else if (this.age <= 11.0d) {
            min = 16.6d;
            max2 = 21.4d;
            max3 = 31.2d;
        } else if (this.age <= 12.0d) {
            min = 17.4d;
            max2 = 22.4d;
            max3 = 32.8d;
        } else if (this.age <= 13.0d) {
            min = 18.2d;
            max2 = 23.4d;
            max3 = 34.2d;
        } else if (this.age <= 14.0d) {
            min = 18.9d;
            max2 = 24.2d;
            max3 = 35.2d;
        } else if (this.age <= 15.0d) {
            min = 19.4d;
            max2 = 24.9d;
            max3 = 35.9d;
        } else if (this.age <= 16.0d) {
            min = 19.8d;
            max2 = 25.4d;
            max3 = 36.2d;
        } else if (this.age <= 17.0d) {
            min = 20.1d;
            max2 = 25.7d;
            max3 = 36.3d;
        } else if (this.age <= 18.0d) {
            min = 20.3d;
            max2 = 25.9d;
            max3 = 36.2d;
        } else {
            min = 14.7d;
            max2 = 18.1d;
            max3 = 19.8d;
        }
        // Any age above 18 returns this fixed row for both sexes, and its top of 90 is not 1.5
        // times 34.9.
        if (this.age > 18.0d) {
            return new double[]{0.0d, 18.4d, 24.9d, 34.9d, 90.0d};
        }
        return new double[]{0.0d, min, max2, max3, 1.5d * max3};
    }
}
