package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;

public class BodyCompositionCalculator5 extends BodyCompositionCalculator {

    /**
     * Shared instance returned by getInstance; it is created on the first call and reused after
     * that.
     */
    public static BodyCompositionCalculator5 instance;
    /**
     * Tolerance used in the threshold comparisons below. For example, "d - 5 < epsilon" treats any
     * value up to 5.000001 as reaching the lower bound of 5.
     */
    public float epsilon = 1.0E-6f;
    /**
     * This and the next three ratio fields are written only by computeBmi, so they hold whatever
     * inputs were current at its last call.
     */
    public double heightWeightRatio;
    public double heightSquaredPerWeight;
    public double ageWeightPerHeight;
    public double weightSquaredPerAge;

    /**
     * Lazily creates the instance on first use, so every caller shares the same inputs and cached
     * ratios.
     */
    public static BodyCompositionCalculator5 getInstance() {
        if (instance == null) {
            instance = new BodyCompositionCalculator5();
        }
        return instance;
    }

    /**
     * Picks a band factor for each 10 cm of height (220 and above gives 28.0, below 120 gives
     * 18.4) and scales it by height squared in square metres. For example, at 175 cm the band
     * factor is 23.8, so 23.8 * 175 * 175 / 10000 = 72.8875, or 72.9875 when isFemale() is true.
     * getUnsetBodyShape uses this as the upper bound of the muscle reference.
     */
    private double calcHighWeightRange() {
        double d;
        double d2;
        double d3;
        if (this.height >= 220.0d) {
            d = this.height;
            d3 = 28.0d;
        } else {
            if (this.height >= 210.0d) {
                d = this.height;
                d2 = 27.2d;
            } else {
                if (this.height >= 200.0d) {
                    d = this.height;
                    d2 = 26.4d;
                } else {
                    if (this.height >= 190.0d) {
                        d = this.height;
                        d2 = 25.6d;
                    } else {
                        if (this.height >= 180.0d) {
                            d = this.height;
                            d2 = 24.7d;
                        } else {
                            if (this.height >= 170.0d) {
                                d = this.height;
                                d2 = 23.8d;
                            } else {
                                if (this.height >= 160.0d) {
                                    d = this.height;
                                    d2 = 22.8d;
                                } else {
                                    if (this.height >= 150.0d) {
                                        d = this.height;
                                        d2 = 21.8d;
                                    } else {
                                        if (this.height >= 140.0d) {
                                            d = this.height;
                                            d2 = 20.9d;
                                        } else {
                                            if (this.height >= 130.0d) {
                                                d = this.height;
                                                d2 = 19.9d;
                                            } else {
                                                if (this.height >= 120.0d) {
                                                    d = this.height;
                                                    d2 = 19.1d;
                                                } else {
                                                    d = this.height;
                                                    d2 = 18.4d;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The 220 cm branch sets d3 directly, so only the nested bands pass their factor
            // through d2.
            d3 = d2;
        }
        double d4 = (d3 * d * d) / 10000.0d;
        // Female results get a flat 0.1 added after the scaling.
        return isFemale() ? d4 + 0.1d : d4;
    }

    /**
     * Uses the same band structure as calcHighWeightRange but with lower factors. For example, at
     * 175 cm the factor is 19.4, which gives 19.4 * 3.0625 = 59.4125. The result is the lower
     * reference bound used by getUnsetBodyShape and getUnsetMetricW.
     */
    private double calcLowWeightRange() {
        double d;
        double d2;
        double d3;
        if (this.height >= 220.0d) {
            d = this.height;
            d3 = 22.9d;
        } else {
            if (this.height >= 210.0d) {
                d = this.height;
                d2 = 22.3d;
            } else {
                if (this.height >= 200.0d) {
                    d = this.height;
                    d2 = 21.6d;
                } else {
                    if (this.height >= 190.0d) {
                        d = this.height;
                        d2 = 20.9d;
                    } else {
                        if (this.height >= 180.0d) {
                            d = this.height;
                            d2 = 20.2d;
                        } else {
                            if (this.height >= 170.0d) {
                                d = this.height;
                                d2 = 19.4d;
                            } else {
                                if (this.height >= 160.0d) {
                                    d = this.height;
                                    d2 = 18.7d;
                                } else {
                                    if (this.height >= 150.0d) {
                                        d = this.height;
                                        d2 = 17.9d;
                                    } else {
                                        if (this.height >= 140.0d) {
                                            d = this.height;
                                            d2 = 17.1d;
                                        } else {
                                            if (this.height >= 130.0d) {
                                                d = this.height;
                                                d2 = 16.3d;
                                            } else {
                                                if (this.height >= 120.0d) {
                                                    d = this.height;
                                                    d2 = 15.6d;
                                                } else {
                                                    d = this.height;
                                                    d2 = 15.1d;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            d3 = d2;
        }
        double d4 = (d3 * d * d) / 10000.0d;
        return isFemale() ? d4 + 0.1d : d4;
    }

    @Override
    public double getUnsetMetricA() {
        double d2;
        double d3;
        // Reads the ratio fields cached by computeBmi, so that method must run first for the
        // current inputs.
        if (isFemale()) {
            d2 = (float) (this.age * 0.012000000104308128d + -19.845800399780273d + this.height * 0.22619999945163727d
                    + 9.999999747378752E-5d * this.weight + this.heightWeightRatio * 5.639800071716309d
                    + this.heightSquaredPerWeight * -0.049300000071525574d
                    + this.ageWeightPerHeight * -0.07349999994039536d
                    + this.weightSquaredPerAge * -0.002099999925121665d);
            // This low-weight correction is a quadratic in weight. It is replaced by 1 once weight
            // exceeds 50 (or 30 in the other branch), so it affects only light subjects.
            d3 = (float) (0.06564000248908997d * this.weight + -0.6499999761581421d
                    - 0.0006544999778270721d * this.weight * this.weight);
            if (this.weight - 50.0d > this.epsilon) {
                d3 = 1.0d;
            }
        } else {
            d2 = (float) (this.age * -0.004900000058114529d + -19.208999633789062d + this.height * 0.24729999899864197d
                    + -0.050599999725818634d * this.weight + this.heightWeightRatio * 4.349400043487549d
                    + this.heightSquaredPerWeight * -0.04610000178217888d
                    + this.ageWeightPerHeight * -0.0625d
                    + this.weightSquaredPerAge * -0.008100000210106373d);
            d3 = (float) (0.12999999523162842d * this.weight + -1.100000023841858d
                    - 0.0020000000949949026d * this.weight * this.weight);
            if (this.weight - 30.0d > this.epsilon) {
                d3 = 1.0d;
            }
        }
        double d4 = d2 * d3;
        // Gender codes 2 and 3 each get their own height/weight factor. The factor is applied only
        // when it is not below 1 (within epsilon), so it can raise the result but never lower it.
        if (this.gender == 2) {
            double d5 = (float) (1.1430000066757202d - 0.0016759999562054873d * this.height
                    + 0.00533499987795949d * this.weight - this.weight * 0.40849998593330383d / this.height);
            d4 *= d5 - 1.0d < (-this.epsilon) ? 1.0d : d5;
        } else if (this.gender == 3) {
            double d5 = (float) (1.3559999465942383d - 0.004188999999314547d * this.height
                    + 0.013340000063180923d * this.weight - this.weight * 1.0210000276565552d / this.height);
            d4 *= d5 - 1.0d < (-this.epsilon) ? 1.0d : d5;
        }
        // Converts the mass estimate to a percentage of body weight and then clamps it to the
        // range 5 to 32.
        double d = (float) (d4 * 100.0d / this.weight);
        if (d - 5.0d < this.epsilon) {
            return 5.0d;
        }
        if (d - 32.0d > (-this.epsilon)) {
            return 32.0d;
        }
        return d;
    }

    @Override
    public double getUnsetMetricB() {
        // Expresses metric I, which is 71% of computeWaterMass, as a percentage of weight.
        return getUnsetMetricI() / this.weight * 100.0d;
    }

    @Override
    public double getUnsetMetricC() {
        // The fat rate is scaled by 0.72 for females and 0.6 otherwise, and adults get a further
        // 0.8. For example, a female fat rate of 25 gives 18, or 14.4 for an adult. Results are
        // floored at 3, and a fat rate of -1 is passed straight through.
        double d;
        double d2 = getFatRate();
        if (d2 == -1.0d) {
            return -1.0d;
        }
        if (isFemale()) {
            d = d2 * 0.72d;
        } else {
            d = d2 * 0.6d;
        }
        if (isAdultOrOlder()) {
            d *= 0.800000011920929d;
        }
        if (d - 3.0d < this.epsilon) {
            d = 3.0d;
        }
        return d;
    }

    @Override
    public double[] buildBodyFatRange() {
        // Bounds come from fixed fractions of weight. For a 60 kg female they are 0, 6, 12 and 18;
        // the last entry is always 1.5 times the upper bound.
        double d;
        double d2;
        if (isFemale()) {
            d = this.weight * 0.1d;
            d2 = this.weight * 0.2d;
        } else {
            d = this.weight * 0.18d;
            d2 = this.weight * 0.28d;
        }
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double[] buildMuscleMassRange() {
        // The upper BMI bound is 24, or 25 for adults, and both bounds are multiplied by height in
        // metres squared to get weights. For example, at 1.70 m the lower bound is 2.89 * 18.5 *
        // 0.724, about 38.7, for a non-female subject.
        double d = 0.0d;
        double d2 = this.height / 100.0d;
        if (isAdultOrOlder()) {
            d = 1.0d;
        }
        double d3 = d2 * d2;
        double d4 = d3 * 18.5d;
        double d5 = d3 * (d + 24.0d);
        double d6 = isFemale() ? 0.796d : 0.724d;
        return new double[]{0.0d, d4 * d6, d5 * d6, d5 * d6 * 1.5d};
    }

    @Override
    public double getUnsetMetricD() {
        double d2;
        double d3;
        if (isFemale()) {
            // Only this regression reads impedance, and it also divides by age, so an age of zero
            // gives an infinite or NaN result in double arithmetic.
            d2 = 0.16419999301433563d * this.age + -46.33810043334961d + 0.6129999756813049d * this.height
                    + 0.12880000472068787d * this.weight + this.impedance * 0.0010000000474974513d
                    + this.height * 0.1517000049352646d / this.age + this.heightWeightRatio * 9.672200202941895d
                    + this.heightSquaredPerWeight * -0.10999999940395355d
                    + this.ageWeightPerHeight * -0.6126999855041504d
                    + this.weightSquaredPerAge * -0.017500000074505806d;
            // This low-weight correction is dropped above 40 kg for females and above 50 kg
            // otherwise.
            d3 = (float) (0.042089998722076416d * this.weight + 0.04091000184416771d
                    - 0.00045449999743141234d * this.weight * this.weight);
            if (this.weight - 40.0d > this.epsilon) {
                d3 = 1.0d;
            }
        } else {
            d2 = 0.37139999866485596d * this.age + -82.7854995727539d + 0.7527999877929688d * this.height
                    + 0.22859999537467957d * this.weight + this.impedance * -0.0007999999797903001d
                    + this.height * 0.902899980545044d / this.age + this.heightWeightRatio * 20.803199768066406d
                    + this.heightSquaredPerWeight * -0.17249999940395355d
                    + this.ageWeightPerHeight * -1.121399998664856d
                    + this.weightSquaredPerAge * -0.03889999911189079d;
            d3 = (float) (0.06724999845027924d * this.weight + -0.7975000143051147d
                    - 0.0006249999860301614d * this.weight * this.weight);
            if (this.weight - 50.0d > this.epsilon) {
                d3 = 1.0d;
            }
        }
        double d4 = d2 * d3;
        if (isAdultOrOlder()) {
            double d5 = (float) (1.3609999418258667d - 0.00318100000731647d * this.height
                    + 0.011339999735355377d * this.weight - 1.3459999561309814d * this.weight / this.height);
            // The adult factor is used only when it is at least 1 (within epsilon) and weight is
            // above 30. In every other case the value is left unscaled.
            d4 *= !(d5 - 1.0d < (-this.epsilon)) && !(this.weight - 30.0d < this.epsilon) ? d5 : 1.0d;
        }
        // Converts to a percentage of weight and clamps it to the range 20 to 85.
        double d = (float) (d4 * 100.0d / this.weight);
        if (d - 20.0d < this.epsilon) {
            return 20.0d;
        }
        if (d - 85.0d > (-this.epsilon)) {
            return 85.0d;
        }
        return d;
    }

    @Override
    public double[] getBmiStandardRange() {
        // These BMI boundaries match the cut-offs used by getUnsetNutritionState at 18.5, 24 and
        // 28.
        return new double[]{0.0d, 18.5d, 24.0d, 28.0d, 42.0d};
    }

    @Override
    public int getUnsetCountB() {
        double d = 0.0d;
        if (isFemale()) {
            // Both branches depend on the ratio fields from computeBmi.
            d = (0.0045d * this.age) + -167.578d + (1.3266d * this.height) + (-0.3181d * this.weight) + (64.7653d * this.heightWeightRatio) + (-0.2659d * this.heightSquaredPerWeight) + (-0.1536d * this.ageWeightPerHeight) + (-0.0374d * this.weightSquaredPerAge);
        } else {
            d = (0.5228d * this.age) + -468.02d + (3.164d * this.height) + (0.4896d * this.weight) + (168.602d * this.heightWeightRatio) + (-0.9829d * this.heightSquaredPerWeight) + (-2.3712d * this.ageWeightPerHeight) + (-0.1629d * this.weightSquaredPerAge);
        }
        if (isAdultOrOlder()) {
            double d2 = (0.001167d * this.height) + 0.8550000190734863d + (0.002031d * this.weight);
            // The adult factor grows with height and weight, and it applies only when it is not
            // below 1.
            d *= d2 - 1.0d < (-this.epsilon) ? 1.0d : d2;
        }
        // The result is clamped to the range 45 to 100, then rounded half-up by adding 0.5 before
        // the int cast.
        if (d - 45.0d < this.epsilon) {
            d = 45.0d;
        } else if (d - 100.0d > (-this.epsilon)) {
            d = 100.0d;
        }
        return (int) (d + 0.5d);
    }

    @Override
    public double[] buildBodyWaterRange() {
        // The bounds are 14% and 17% of weight. For 70 kg that gives 0, 9.8, 11.9 and 17.85.
        double d = this.weight * 0.17d;
        return new double[]{0.0d, this.weight * 0.14d, d, d * 1.5d};
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        // computeBmi also refreshes the cached ratio fields as a side effect.
        double d = computeBmi();
        // Each bound is inclusive. For example, a BMI of exactly 24.0 is NORMAL, while 24.01 falls
        // into OVERNUTRITION.
        if (d <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (d <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (d <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (d <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (d <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    @Override
    public double[] buildStandardWeightRange() {
        double d = 0.0d;
        // Height is stored in centimetres. At 1.70 m a non-adult gets 53.465, 69.36 and 104.04,
        // and an adult's upper bound uses 25 instead of 24.
        double d2 = this.height / 100.0d;
        if (isAdultOrOlder()) {
            d = 1.0d;
        }
        double d3 = d2 * d2;
        double d4 = 18.5d * d3;
        double d5 = d3 * (24.0d + d);
        return new double[]{0.0d, d4, d5, d5 * 1.5d};
    }

    @Override
    public double getUnsetMetricE() {
        double d;
        double d2;
        if (isFemale()) {
            d = this.age * 0.012199999764561653d + -1.2267999649047852d + this.height * 0.01899999938905239d
                    + this.weight * 0.03460000082850456d + this.heightWeightRatio * -0.12200000137090683d
                    + this.heightSquaredPerWeight * -0.0006000000284984708d
                    + this.ageWeightPerHeight * -0.047600001096725464d;
            d2 = -0.0010999999940395355d;
        } else {
            d = this.age * -0.003000000026077032d + -3.234499931335449d + this.height * 0.06440000236034393d
                    + this.weight * -0.020500000566244125d + this.heightWeightRatio * 0.8513000011444092d
                    + this.heightSquaredPerWeight * -0.010999999940395355d
                    + this.ageWeightPerHeight * -0.020899999886751175d;
            d2 = -0.0038999998942017555d;
        }
        // The weightSquaredPerAge term uses a gender-specific coefficient chosen above. The sum is
        // narrowed to float, so the result carries float precision.
        float f = (float) (d + this.weightSquaredPerAge * d2);
        if (isAdultOrOlder()) {
            f *= 1.1f;
        }
        // Clamps the result to the range 1 to 4 after the adult 1.1 boost.
        if (f - 1.0f < this.epsilon) {
            f = 1.0f;
        } else if (f - 4.0f > (-this.epsilon)) {
            f = 4.0f;
        }
        return f;
    }

    @Override
    public double[] buildStandardBmiRange() {
        return new double[]{0.0d, 18.5d, 25.0d, 30.0d, 45.0d};
    }

    @Override
    public double computeWaterMass() {
        // Depends on computeFatMass() and getUnsetMetricE(); getMuscleRate() and getUnsetMetricI()
        // are built on this value.
        return (this.weight - computeFatMass()) - getUnsetMetricE();
    }

    @Override
    public double[] buildBmrRange() {
        // The base value is chosen by age band and gender. Ages up to 18 (within epsilon) take the
        // first band, and ages 70 and above take the last.
        short d2;
        if (isFemale()) {
            if (this.age - 18.0d < this.epsilon) {
                d2 = 1620;
            } else if (this.age - 30.0d < (-this.epsilon)) {
                d2 = 1560;
            } else if (this.age - 50.0d < (-this.epsilon)) {
                d2 = 1561;
            } else if (this.age - 70.0d < (-this.epsilon)) {
                d2 = 1501;
            } else {
                d2 = 1398;
            }
        } else if (this.age - 18.0d < this.epsilon) {
            d2 = 1265;
        } else if (this.age - 30.0d < (-this.epsilon)) {
            d2 = 1298;
        } else if (this.age - 50.0d < (-this.epsilon)) {
            d2 = 1302;
        } else if (this.age - 70.0d < (-this.epsilon)) {
            d2 = 1242;
        } else {
            d2 = 1035;
        }
        if (isAdultOrOlder()) {
            double d = 1.097000002861023d - (0.0004710000066552311d * this.height) + (0.0015940000303089619d * this.weight) - ((0.15940000116825104d * this.weight) / this.height);
            // This comparison requires the factor to exceed 1 by more than epsilon, and weight to
            // exceed 30. The product is truncated through int to short.
            d2 = (short) (int) (d2 * (d - 1.0d < ((double) this.epsilon) || this.weight - 30.0d < ((double) this.epsilon) ? 1.0d : d));
        }
        double d3 = d2;
        double d4 = 1.5d * d3;
        // Unlike the four-element ranges, this one has three entries: zero, the base, and 1.5
        // times the base.
        return new double[]{0.0d, d3, d4};
    }

    @Override
    public double getUnsetMetricH() {
        // Turns the metric A percentage back into a mass, so A = 15 at 80 kg gives 12.
        return (getUnsetMetricA() * this.weight) / 100.0d;
    }

    @Override
    public double[] buildProteinRange() {
        double d = 0.0d;
        double d2 = this.height / 100.0d;
        if (isAdultOrOlder()) {
            d = 1.0d;
        }
        double d3 = d2 * d2;
        double d4 = d3 * 18.5d;
        double d5 = d3 * (d + 24.0d);
        // Same weight bounds as buildMuscleMassRange, scaled by smaller per-gender fractions.
        double d6 = isFemale() ? 0.597000002861023d : 0.543d;
        return new double[]{0.0d, d4 * d6, d5 * d6, d5 * d6 * 1.5d};
    }

    @Override
    public double getUnsetMetricI() {
        // Because it is built on computeWaterMass, this value changes whenever computeFatMass or
        // getUnsetMetricE changes.
        return computeWaterMass() * 0.71d;
    }

    @Override
    public double[] buildVisceralFatRange() {
        double d;
        if (isFemale()) {
            d = this.weight * 0.045d;
        } else {
            d = this.weight * 0.044d;
        }
        return new double[]{0.0d, d, d * 1.5d};
    }

    @Override
    public double getUnsetMetricJ() {
        // Turns the metric D percentage back into a mass.
        return (getUnsetMetricD() * this.weight) / 100.0d;
    }

    @Override
    public int getUnsetCountK() {
        // The first and third tables are fat-rate thresholds with 30 entries. The other two are
        // age offsets with 31 entries, so the index 30 reached when the fat rate is at least 50
        // still has an offset.
        int[] iArr = {3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] iArr2 = {13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 16};
        int[] iArr3 = {3, 6, 9, 11, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 33, 35, 37, 39, 41, 44, 47, 50};
        int[] iArr4 = {12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 17};
        double d = 10.0d;
        double d2 = getFatRate();
        boolean isF = isFemale();
        int i = 0;
        // the fat-rate band selects an offset that is subtracted from or added to the age
        if (!isF) {
            // Finds the first threshold that the fat rate is below. For example, a fat rate of 20
            // stops at index 11, whose threshold is 21.
            while (i < 30) {
                if (d2 < iArr[i]) {
                    break;
                }
                i++;
            }
            // From index 13 on, the offset is added; below that it is subtracted. If the age is
            // smaller than the offset, d keeps its starting value of 10. For example, a male aged
            // 30 with a fat rate of 20 gets offset 2, which gives 28, or 26 for an adult.
            if (i >= 13) {
                d = this.age + iArr2[i];
            } else if (this.age >= iArr2[i]) {
                d = this.age - iArr2[i];
            }
        } else {
            while (i < 30) {
                if (d2 < iArr3[i]) {
                    break;
                }
                i++;
            }
            if (i >= 13) {
                d = this.age + iArr4[i];
            } else if (this.age >= iArr4[i]) {
                d = this.age - iArr4[i];
            }
        }
        if (isAdultOrOlder()) {
            d -= 2.0d;
        }
        // Above 80, half of the excess is removed, so 90 becomes 85. The result is then clamped to
        // the range 10 to 99 and truncated.
        if (d - 80.0d > this.epsilon) {
            d -= (d - 80.0d) / 2.0d;
        }
        if (d < 10.0d) {
            d = 10.0d;
        }
        if (d > 99.0d) {
            d = 99.0d;
        }
        return (int) d;
    }

    @Override
    public double getUnsetMetricL() {
        double d = 1.100000023841858d;
        // Returns weight above 110% of the ideal weight, or below 90% of it as a negative value,
        // and 0 in between. For example, with an ideal weight of 60, 70 kg gives 4, 50 kg gives -4
        // and 60 kg gives 0.
        if (!(this.weight - (getIdealWeight() * 1.100000023841858d) > this.epsilon)) {
            d = 0.8999999761581421d;
            if (!(this.weight - (getIdealWeight() * 0.8999999761581421d) < (-this.epsilon))) {
                return 0.0d;
            }
        }
        return this.weight - getIdealWeight() * d;
    }

    @Override
    public double[] buildMuscleRatioRange() {
        double d = this.weight * 0.66d;
        // The bounds are 54.1% and 66% of weight, which match the first entries of
        // buildProteinRangeB.
        return new double[]{0.0d, this.weight * 0.541d, d, d * 1.5d};
    }

    @Override
    public double computeBmi() {
        // also caches the ratios used by the regression formulas
        this.heightWeightRatio = this.height / this.weight;
        this.heightSquaredPerWeight = (this.height * this.height) / this.weight;
        this.ageWeightPerHeight = (this.age * this.weight) / this.height;
        this.weightSquaredPerAge = (this.weight * this.weight) / this.age;
        // BMI is in kg per square metre with height in centimetres, so 70 kg at 175 cm gives
        // 700000 / 30625, about 22.86. A zero weight, age or height produces infinite or NaN
        // values in double arithmetic rather than an exception.
        return (this.weight * 10000.0d) / (this.height * this.height);
    }

    @Override
    public int getUnsetCountN() {
        double d = 0.0d;
        if (isFemale()) {
            // Both branches share the age, height and weight coefficients and differ only in the
            // constant and the weight/height² term.
            d = (((6.726d - (4.9984d * this.age)) + (6.2422d * this.height)) + (10.0129d * this.weight)) - (((370.0371d * this.weight) / this.height) / this.height);
        } else {
            d = (((-159.2842d - (4.9984d * this.age)) + (6.2422d * this.height)) + (10.0129d * this.weight)) - (((403.6723d * this.weight) / this.height) / this.height);
        }
        if (isAdultOrOlder()) {
            double d2 = 1.097000002861023d - (0.0004710000066552311d * this.height) + (0.0015940000303089619d * this.weight) - ((0.15940000116825104d * this.weight) / this.height);
            // Uses the same adult factor as buildBmrRange, but here a factor of exactly 1 within
            // epsilon is accepted.
            d *= d2 - 1.0d < (-this.epsilon) || this.weight - 30.0d < this.epsilon ? 1.0d : d2;
        }
        // The result is clamped to the range 400 to 3500, then rounded half-up.
        if (d < 400.0d) {
            d = 400.0d;
        } else if (d > 3500.0d) {
            d = 3500.0d;
        }
        return (int) (d + 0.5d);
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        double d = getFatRate();
        double d2 = getMuscleRate();
        int fatLevel;
        if (isFemale()) {
            // The fat levels are 1 below 10, 2 from 10, and 3 from 20 for females; the cut-offs
            // are 18 and 28 otherwise.
            if (!(d >= 20.0d)) {
                fatLevel = d >= 10.0d ? 2 : 1;
            } else {
                fatLevel = 3;
            }
        } else if (!(d >= 28.0d)) {
            fatLevel = d >= 18.0d ? 2 : 1;
        } else {
            fatLevel = 3;
        }
        double calcLowWeightRange = calcLowWeightRange();
        double calcHighWeightRange = calcHighWeightRange();
        int muscleLevel;
        if (isFemale()) {
            // The weight bounds are turned into muscle-rate percentages. Level 3 needs the rate to
            // be at or above the high bound, while level 2 needs it strictly above the low bound.
            if (!(d2 >= ((calcHighWeightRange * 0.796d) / this.weight) * 100.0d)) {
                muscleLevel = d2 > ((calcLowWeightRange * 0.796d) / this.weight) * 100.0d ? 2 : 1;
            } else {
                muscleLevel = 3;
            }
        } else if (!(d2 >= ((calcHighWeightRange * 0.724d) / this.weight) * 100.0d)) {
            muscleLevel = d2 > ((calcLowWeightRange * 0.724d) / this.weight) * 100.0d ? 2 : 1;
        } else {
            muscleLevel = 3;
        }
        // Each pair of levels maps to one of nine shapes, with fat as the row and muscle as the
        // column. INVALID is reached only if neither level falls in the range 1 to 3.
        if (fatLevel == 1 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        if (fatLevel == 1 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        if (fatLevel == 1 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        if (fatLevel == 2 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        if (fatLevel == 2 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        if (fatLevel == 2 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        if (fatLevel == 3 && muscleLevel == 1) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        if (fatLevel == 3 && muscleLevel == 2) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        if (fatLevel == 3 && muscleLevel == 3) {
            return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        return ScaleInfo.BodyShape.VT_BODY_SHAPE_INVALID;
    }

    @Override
    public double getUnsetMetricQ() {
        // This is the mass that is not fat, and it still includes metric E, which computeWaterMass
        // subtracts.
        return this.weight - computeFatMass();
    }

    @Override
    public double[] buildAgeBandRange() {
        double d;
        double d2;
        if (isFemale()) {
            // These bounds do not depend on weight or age; only the female and non-female pair
            // differs.
            d = 10.0d;
            d2 = 20.0d;
        } else {
            d = 18.0d;
            d2 = 28.0d;
        }
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double getUnsetMetricR() {
        // The fat-mass ceiling is 20% of weight for females and 28% otherwise. For example, 80 kg
        // with 25 kg of fat gives 25 - 22.4 = 2.6. At or below the ceiling the result is 0.
        double d;
        if (isFemale()) {
            d = this.weight * 0.2d;
        } else {
            d = this.weight * 0.28d;
        }
        double computeFatMass = computeFatMass();
        if (computeFatMass > d) {
            return computeFatMass - d;
        }
        return 0.0d;
    }

    @Override
    public double[] buildLeanMassRange() {
        // Reuses the muscle-mass weight bounds and passes them to toPercentOfWeight.
        return toPercentOfWeight(buildMuscleMassRange());
    }

    @Override
    public double getIdealWeight() {
        double d = 0.0d;
        double d2 = this.height / 100.0d;
        if (isAdultOrOlder()) {
            d = 1.0d;
        }
        // This equals height² times 21.25, or 21.75 for adults. For example, at 1.70 m it gives
        // 2.89 * 21.25 = 61.4125.
        return ((d2 * d2) * (d + 42.5d)) * 0.5d;
    }

    @Override
    public double[] buildSkeletalMassRange() {
        return new double[]{0.0d, 14.0d, 17.0d, 25.5d};
    }

    @Override
    public double[] buildMetabolicRange() {
        // Reuses the protein weight bounds and passes them to toPercentOfWeight.
        return toPercentOfWeight(buildProteinRange());
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        double d = computeBmi();
        // The boundaries are exclusive. Only the top threshold differs by gender, at 42 versus 40,
        // so a BMI of exactly 30 counts as MILD.
        if (!isFemale()) {
            if (d > 42.0d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
            }
            if (d > 30.0d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            }
            if (d > 23.5d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
            }
            if (d > 17.5d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if (d > 40.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            if (d > 30.0d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
            }
            if (d > 23.5d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
            }
            if (d > 17.5d) {
                return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
            }
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
    }

    @Override
    public double[] buildProteinRangeB() {
        return new double[]{0.0d, 54.1d, 66.0d, 99.0d};
    }

    @Override
    public int getUnsetCountV() {
        double d2;
        double d3;
        if (isFemale()) {
            d2 = this.age * 0.163100004196167d + 250.72860717773438d + this.height * -1.2975000143051147d
                    + this.weight * 0.01140000019222498d + this.heightWeightRatio * -85.59839630126953d
                    + this.heightSquaredPerWeight * 0.44359999895095825d
                    + this.ageWeightPerHeight * -0.30070000886917114d
                    + this.weightSquaredPerAge * 0.008200000040233135d;
            // This low-BMI correction is recomputed from computeBmi, which also rewrites the ratio
            // fields. d2 above has already read the values left by an earlier call, though.
            d3 = (float) (0.003073000116273761d - computeBmi() * 0.05505000054836273d
                    + computeBmi() * 0.0056870002299547195d * computeBmi());
            if (computeBmi() - 19.0d > this.epsilon) {
                d3 = 1.0d;
            }
        } else {
            d2 = this.age * -0.4336000084877014d + 158.67930603027344d + this.height * -0.9336000084877014d
                    + this.weight * 0.4262999892234802d + this.heightWeightRatio * -45.243499755859375d
                    + this.heightSquaredPerWeight * 0.26499998569488525d
                    + this.ageWeightPerHeight * 0.7336000204086304d
                    + this.weightSquaredPerAge * -0.07859999686479568d;
            d3 = (float) (0.003073000116273761d - computeBmi() * 0.05505000054836273d
                    + computeBmi() * 0.0056870002299547195d * computeBmi());
            if (computeBmi() - 19.0d > this.epsilon) {
                d3 = 1.0d;
            }
        }
        double d4 = d2 * d3;
        if (isAdultOrOlder()) {
            double d5 = (float) (1.1449999809265137d - this.height * 0.001167000038549304d
                    - this.weight * 0.0020310000982135534d);
            // Here the adult factor is applied only when it does not exceed 1, so it can only
            // reduce the value.
            d4 *= d5 - 1.0d > this.epsilon ? 1.0d : d5;
        }
        double d = 1.0d;
        // Clamps the result to the range 1 to 45 and truncates it to int.
        if (!(d4 - 1.0d < this.epsilon)) {
            d = 45.0d;
            if (!(d4 - 45.0d > (-this.epsilon))) {
                d = d4;
            }
        }
        return (int) d;
    }

    @Override
    public double getUnsetMetricW() {
        double weightFat = calcLowWeightRange();
        calcHighWeightRange();
        // The threshold is the low reference weight times the gender's muscle fraction. The result
        // is the negative shortfall of water mass below it, or 0 when there is none. For example,
        // a threshold of 43 with a water mass of 40 gives -3.
        double threshold = weightFat * (isFemale() ? 0.796d : 0.724d);
        double waterMass = computeWaterMass();
        if (waterMass < threshold) {
            return waterMass - threshold;
        }
        return 0.0d;
    }

    @Override
    public double[] getLevelThresholds() {
        double d;
        double d2;
        if (isFemale()) {
            // The adult scaling by 0.8 turns the female bounds of 7 and 15 into 5.6 and 12.
            d = 7.0d;
            d2 = 15.0d;
        } else {
            d = 11.0d;
            d2 = 17.0d;
        }
        if (isAdultOrOlder()) {
            d *= 0.800000011920929d;
            d2 *= 0.800000011920929d;
        }
        return new double[]{0.0d, d, d2, d2 * 1.5d};
    }

    @Override
    public double getFatRate() {
        double d2;
        if (isFemale()) {
            // The female branch reads only the cached ratios and does not call computeBmi.
            d2 = this.age * -0.0215000007301569d + 132.77499389648438d + this.height * -0.9190000295639038d
                    + this.weight * 0.49070000648498535d + this.heightWeightRatio * -29.01099967956543d
                    + this.heightSquaredPerWeight * 0.1784999966621399d
                    + this.ageWeightPerHeight * 0.3840999901294708d
                    + this.weightSquaredPerAge * 0.01730000041425228d;
        } else {
            double d3 = this.age * 0.0071000000461936d + 251.07400512695312d + this.height * -1.712399959564209d
                    + this.weight * 0.5210999846458435d + this.heightWeightRatio * -63.89699935913086d
                    + this.heightSquaredPerWeight * 0.41780000925064087d
                    + this.ageWeightPerHeight * 0.5978999733924866d
                    + this.weightSquaredPerAge * 0.06080000102519989d;
            double d4 = (float) (1.8680000305175781d - computeBmi() * 0.400299996137619d
                    + computeBmi() * 0.02167000062763691d * computeBmi());
            // For a non-female subject, the quadratic BMI correction replaces 1 only when BMI is
            // at or below 16 (within epsilon).
            d2 = d3 * (computeBmi() - 16.0d > this.epsilon ? 1.0d : d4);
        }
        if (isAdultOrOlder()) {
            double d3 = (float) (1.1449999809265137d - this.height * 0.001167000038549304d
                    - this.weight * 0.0020310000982135534d);
            // The adult factor applies only when it is at most 1, and the result is then clamped
            // to the range 5 to 70.
            d2 *= !(d3 - 1.0d > this.epsilon) ? d3 : 1.0d;
        }
        if (d2 - 5.0d < this.epsilon) {
            return 5.0d;
        }
        if (d2 - 70.0d > (-this.epsilon)) {
            return 70.0d;
        }
        return d2;
    }

    @Override
    public double[] getScoreLevels() {
        // These are fixed score boundaries that do not depend on the inputs.
        return new double[]{0.0d, 10.0d, 14.0d, 21.0d};
    }

    @Override
    public double getMuscleRate() {
        // Water mass as a percentage of weight. For example, 50 kg of water at 70 kg gives about
        // 71.4.
        return (computeWaterMass() / weight) * 100.0d;
    }
}
