/*
 * Computes body-composition figures and reference bands from the inherited weight, height, age and
 * gender fields, overriding formulas of BodyCompositionCalculator. getFatRate, built on the
 * inherited computeBmi, feeds computeFatMass. computeWaterMass subtracts that fat mass and
 * getUnsetMetricE from weight, and many later metrics and getUnsetBodyShape build on it. Range
 * builders return new arrays of band edges, most starting at 0 and ending at 1.5 times the upper
 * normal bound. No method here stores results, so each call recomputes from the current field
 * values, which must be set before use.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionAnalyzer extends BodyCompositionCalculator {
    public static BodyCompositionAnalyzer instance10;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * because instance10 is public, any code that assigns it changes what later calls return.
     */
    public static BodyCompositionAnalyzer getInstance() {
        if (instance10 == null) {
            instance10 = new BodyCompositionAnalyzer();
        }
        return instance10;
    }

    @Override
    public ScaleInfo parseMeasurement(ScaleUserInfo userInfo, double first, double second, double third, String text) {
        // Passes every argument unchanged to the superclass; any overridable method the inherited
        // version calls still resolves to the overrides in this class.
        return super.parseMeasurement(userInfo, first, second, third, text);
    }

    @Override
    public double computeWaterMass() {
        // Weight minus fat mass (weight times getFatRate as a percent) minus getUnsetMetricE.
        // Example: weight 60, fat rate 27.9 and getUnsetMetricE 2.56 give 60 - 16.74 - 2.56 =
        // 40.70.
        return this.weight - (this.weight * getFatRate()) / 100.0 - getUnsetMetricE();
    }

    @Override
    public double[] getBmiStandardRange() {
        // Four BMI boundaries after a leading 0, with 45 as the top edge rather than a 1.5x
        // multiple; a fresh array is built on each call, so changing it does not affect later
        // calls.
        return new double[]{0.0d, 18.5d, 25.0d, 30.0d, 45.0d};
    }

    // Standard body fat rate bands per age, as {low, normal, high, very high}
    public double[] getStandardFatRange() {
        double age = this.age;
        // Ages up to 6 share one row, and 7 through 17 each get their own row by exact equality.
        // Then 18-39, 40-59 and 60+ share rows. Example: age 25 returns {11, 17, 22, 27} when
        // isFemale() is true and {21, 28, 35, 40} otherwise.
        if (age <= 6.0d) {
            return new double[]{isFemale() ? 7.0d : 8.0d, 16.0d, 25.0d, isFemale() ? 30.0d : 29.0d};
        } else if (age == 7.0d) {
            return new double[]{isFemale() ? 7.0d : 9.0d, isFemale() ? 16.0d : 17.0d, 25.0d, 30.0d};
        } else if (age == 8.0d) {
            return new double[]{isFemale() ? 7.0d : 10.0d, isFemale() ? 16.0d : 18.0d, 26.0d, isFemale() ? 30.0d : 31.0d};
        } else if (age == 9.0d) {
            return new double[]{isFemale() ? 7.0d : 10.0d, isFemale() ? 16.0d : 19.0d, isFemale() ? 26.0d : 28.0d, isFemale() ? 30.0d : 32.0d};
        } else if (age == 10.0d) {
            return new double[]{isFemale() ? 7.0d : 11.0d, isFemale() ? 16.0d : 20.0d, isFemale() ? 26.0d : 29.0d, isFemale() ? 30.0d : 33.0d};
        } else if (age == 11.0d) {
            return new double[]{isFemale() ? 7.0d : 13.0d, isFemale() ? 16.0d : 22.0d, isFemale() ? 26.0d : 31.0d, isFemale() ? 30.0d : 35.0d};
        } else if (age == 12.0d) {
            return new double[]{isFemale() ? 7.0d : 14.0d, isFemale() ? 16.0d : 23.0d, isFemale() ? 25.0d : 32.0d, isFemale() ? 30.0d : 36.0d};
        } else if (age == 13.0d) {
            return new double[]{isFemale() ? 7.0d : 15.0d, isFemale() ? 16.0d : 25.0d, isFemale() ? 25.0d : 34.0d, isFemale() ? 30.0d : 38.0d};
        } else if (age == 14.0d) {
            return new double[]{isFemale() ? 7.0d : 17.0d, isFemale() ? 15.0d : 26.0d, isFemale() ? 25.0d : 35.0d, isFemale() ? 29.0d : 39.0d};
        } else if (age == 15.0d) {
            return new double[]{isFemale() ? 8.0d : 18.0d, isFemale() ? 15.0d : 27.0d, isFemale() ? 24.0d : 36.0d, isFemale() ? 29.0d : 40.0d};
        } else if (age == 16.0d) {
            return new double[]{isFemale() ? 8.0d : 19.0d, isFemale() ? 16.0d : 28.0d, isFemale() ? 24.0d : 37.0d, isFemale() ? 28.0d : 41.0d};
        } else if (age == 17.0d) {
            return new double[]{isFemale() ? 9.0d : 20.0d, isFemale() ? 16.0d : 28.0d, isFemale() ? 23.0d : 37.0d, isFemale() ? 28.0d : 41.0d};
        } else if (age <= 39.0d) {
            return new double[]{isFemale() ? 11.0d : 21.0d, isFemale() ? 17.0d : 28.0d, isFemale() ? 22.0d : 35.0d, isFemale() ? 27.0d : 40.0d};
        } else if (age <= 59.0d) {
            return new double[]{isFemale() ? 12.0d : 22.0d, isFemale() ? 18.0d : 29.0d, isFemale() ? 23.0d : 36.0d, isFemale() ? 28.0d : 41.0d};
        } else {
            return new double[]{isFemale() ? 14.0d : 23.0d, isFemale() ? 20.0d : 30.0d, isFemale() ? 25.0d : 37.0d, isFemale() ? 30.0d : 42.0d};
        }
    }

    @Override
    public double[] buildBmrRange() {
        double age = this.age;
        double factor;
        // Picks a per-weight factor from four age bands split at 18, 30 and 50, slightly higher
        // when isFemale() is true; the float literals widen to double, so 23.6f is not exactly
        // 23.6. Example: weight 60 at age 25 in the other branch gives about 1416, so the result
        // is {0, 1416, 2124}, three edges instead of four.
        if (age < 18.0d) {
            factor = isFemale() ? 26.0f : 25.6f;
        } else if (age < 30.0d) {
            factor = isFemale() ? 24.0f : 23.6f;
        } else if (age < 50.0d) {
            factor = isFemale() ? 22.3f : 21.7f;
        } else {
            factor = isFemale() ? 21.5f : 20.7f;
        }
        double bmr = this.weight * factor;
        return new double[]{0.0d, bmr, 1.5d * bmr};
    }

    @Override
    public double[] buildBodyFatRange() {
        // Turns the four percentages from getStandardFatRange into masses for the current weight
        // and adds a 1 percent floor and a 1.5x ceiling, giving six edges. Example: weight 70 with
        // bands {21, 28, 35, 40} gives {0.7, 14.7, 19.6, 24.5, 28, 42}.
        double[] standardFatRange = getStandardFatRange();
        double weight = this.weight;
        double high = (standardFatRange[3] * weight) / 100.0d;
        return new double[]{weight * 1.0d / 100.0d, (standardFatRange[0] * weight) / 100.0d, (standardFatRange[1] * weight) / 100.0d, (standardFatRange[2] * weight) / 100.0d, high, 1.5d * high};
    }

    @Override
    public double[] buildProteinRange() {
        double low;
        double high;
        // Percentages of weight, 49-59 when isFemale() is true and 40-50 otherwise, scaled by
        // weight / 100. Example: weight 60 with 49-59 gives {0, 29.4, 35.4, 53.1}.
        if (isFemale()) {
            low = 49.0d;
            high = 59.0d;
        } else {
            low = 40.0d;
            high = 50.0d;
        }
        double ratio = this.weight / 100.0d;
        double highMass = high * ratio;
        return new double[]{0.0d, low * ratio, highMass, 1.5d * highMass};
    }

    @Override
    public double[] buildVisceralFatRange() {
        double weight = this.weight;
        double low;
        double high;
        // Fixed bounds chosen by weight band and not scaled by weight. The female branch splits at
        // below 60, 60 to 75 inclusive and above 75; the other branch splits at below 45, 45 to 60
        // inclusive and above 60.
        if (isFemale()) {
            if (weight < 60.0d) {
                low = 2.3d;
                high = 2.7d;
            } else if (weight <= 75.0d) {
                low = 2.6999999999999997d;
                high = 3.1d;
            } else {
                low = 3.0d;
                high = 3.4000000000000004d;
            }
        } else if (weight < 45.0d) {
            low = 1.6d;
            high = 2.0d;
        } else if (weight <= 60.0d) {
            low = 2.0d;
            high = 2.4000000000000004d;
        } else {
            low = 2.3d;
            high = 2.7d;
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double[] buildSkeletalMassRange() {
        // Constant bounds, {0, 16, 18, 27} when isFemale() is true and {0, 14, 16, 24} otherwise;
        // weight, height and age play no part.
        return new double[]{0.0d, isFemale() ? 16.0d : 14.0d, isFemale() ? 18.0d : 16.0d, 1.5d * (isFemale() ? 18.0d : 16.0d)};
    }

    @Override
    public double[] buildMuscleMassRange() {
        double height = this.height;
        double low;
        double high;
        // Absolute mass bounds looked up by height band, with edges at 160 and 170 in the female
        // branch and 150 and 160 in the other, each band's lower edge inclusive. The result is not
        // scaled by weight, and getUnsetBodyShape uses the same values with <= edges.
        if (isFemale()) {
            if (height < 160.0d) {
                low = 38.5d;
                high = 46.5d;
            } else if (height < 170.0d) {
                low = 44.0d;
                high = 52.400000000000006d;
            } else {
                low = 49.4d;
                high = 59.4d;
            }
        } else if (height < 150.0d) {
            low = 29.099999999999998d;
            high = 34.699999999999996d;
        } else if (height < 160.0d) {
            low = 32.900000000000006d;
            high = 37.5d;
        } else {
            low = 36.5d;
            high = 42.5d;
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double[] buildMuscleRatioRange() {
        double low = 45.0d;
        double high;
        // All three age branches assign the same pair: low 55 and high 65 when isFemale() is true,
        // and low 45 and high 60 otherwise. Only gender and weight therefore affect the result.
        if (this.age < 6.0d) {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        } else if (this.age <= 80.0d) {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        } else {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        }
        // The percentages become masses: weight 60 with 55 and 65 gives {0, 33, 39, 58.5}.
        double weight = this.weight;
        double highMass = weight * high / 100.0d;
        return new double[]{0.0d, (low * weight) / 100.0d, highMass, 1.5d * highMass};
    }

    @Override
    public double[] buildProteinRangeB() {
        double low = 45.0d;
        double high;
        // Chooses the same percentage pair as buildMuscleRatioRange but returns it unscaled, e.g.
        // {0, 55, 65, 97.5} when isFemale() is true and {0, 45, 60, 90} otherwise.
        if (this.age < 6.0d) {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        } else if (this.age <= 80.0d) {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        } else {
            if (isFemale()) {
                low = 55.0d;
            }
            if (!isFemale()) {
                high = 60.0d;
            } else {
                high = 65.0d;
            }
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double[] buildLeanMassRange() {
        double height = this.height;
        double low;
        double high;
        // Same height-band bounds as buildMuscleMassRange, some written as float literals that
        // widen to nearby double values.
        if (isFemale()) {
            if (height < 160.0d) {
                low = 38.5d;
                high = 46.5d;
            } else if (height < 170.0d) {
                low = 44.0d;
                high = 52.4f;
            } else {
                low = 49.4f;
                high = 59.4f;
            }
        } else if (height < 150.0d) {
            low = 29.1f;
            high = 34.7f;
        } else if (height < 160.0d) {
            low = 32.9f;
            high = 37.5d;
        } else {
            low = 36.5d;
            high = 42.5d;
        }
        double weight = this.weight;
        // Expresses the bounds as percentages of weight rather than masses; a zero weight yields
        // infinite edges instead of an exception. Example: bounds 44 and 52.4 at weight 60 give
        // about {0, 73.3, 87.3, 131.0}.
        double highRate = high / weight * 100.0d;
        return new double[]{0.0d, low / weight * 100.0d, highRate, 1.5d * highRate};
    }

    @Override
    public double[] buildBodyWaterRange() {
        double low;
        double high;
        // 16-18 percent of weight when isFemale() is true and 14-16 percent otherwise; weight 70
        // in the latter case gives {0, 9.8, 11.2, 16.8}.
        if (isFemale()) {
            low = 0.16d * this.weight;
            high = this.weight * 0.18d;
        } else {
            high = this.weight * 0.16d;
            low = 0.14d * this.weight;
        }
        return new double[]{0.0d, low, high, 1.5d * high};
    }

    @Override
    public double[] buildMetabolicRange() {
        // Same percentage pairs as buildProteinRange but left unscaled: {0, 49, 59, 88.5} or {0,
        // 40, 50, 75}.
        return new double[]{0.0d, isFemale() ? 49.0d : 40.0d, isFemale() ? 59.0d : 50.0d, 1.5d * (isFemale() ? 59.0d : 50.0d)};
    }

    @Override
    public double[] getScoreLevels() {
        return new double[]{1.0d, 5.0d, 10.0d, 15.0d, 22.5d};
    }

    @Override
    public double[] getLevelThresholds() {
        // Fixed thresholds by gender, {0, 8.6, 16.7, 25.05} when isFemale() is true and {0, 18.5,
        // 26.7, 40.05} otherwise.
        return new double[]{0.0d, isFemale() ? 8.6d : 18.5d, isFemale() ? 16.7d : 26.7d, 1.5d * (isFemale() ? 16.7d : 26.7d)};
    }

    @Override
    public double getFatRate() {
        // For non-negative gender the offset is 1 when gender is even and 0 when odd, so the 10.8
        // deduction applies only to even values. Example: BMI 22 and age 30 give 26.4 + 6.9 - 5.4
        // = 27.9 with offset 0, or 17.1 with offset 1, plus a tiny error from 1.2f. Negative
        // results clamp to 0.
        int genderOffset = (this.gender + 1) % 2;
        double fatRate = computeBmi() * 1.2f + this.age * 0.23d - genderOffset * 10.8d - 5.4d;
        return fatRate > 0.0d ? fatRate : 0.0d;
    }

    @Override
    public double getMuscleRate() {
        // computeWaterMass as a percent of weight; 40.70 at weight 60 gives 67.8. A zero weight
        // gives infinity or NaN rather than an exception.
        return (computeWaterMass() / this.weight) * 100.0d;
    }

    @Override
    public double getUnsetMetricA() {
        // A fixed 0.35 share of computeWaterMass; getUnsetMetricH scales this again by weight.
        return computeWaterMass() * 0.35f;
    }

    @Override
    public double getUnsetMetricB() {
        // The getMuscleRate percentage times 0.68, computed inline with the same expression, so
        // the two stay consistent.
        return ((computeWaterMass() / this.weight) * 100.0d) * 0.68f;
    }

    @Override
    public double getUnsetMetricC() {
        // Subtracts 0.4 per unit of getUnsetCountV from the fat rate; a V of 20 lowers a rate of
        // 27.9 to 19.9.
        return getFatRate() - getUnsetCountV() * 0.4f;
    }

    @Override
    public double getUnsetMetricE() {
        int ageFactor;
        int offset;
        // Worked example with age 30, BMI 22, weight 60 and the isFemale() branch. (220 - 30) *
        // 1445 = 274550, plus 1000 * 18800, minus 320000, gives 18754550. Divided by 40000 that is
        // 468.86, and times 60 over 11000 gives about 2.56. Each year above 30 lowers the middle
        // term by ageFactor * 18800.
        if (isFemale()) {
            ageFactor = 5;
            offset = 320000;
        } else {
            ageFactor = 8;
            offset = 290000;
        }
        return ((computeBmi() * 10.0d - 30.0d) * 1445.0d + (1000.0d - (this.age - 30.0d) * ageFactor) * 18800.0d - offset) / 40000.0d * this.weight / 11000.0d;
    }

    @Override
    public double getUnsetMetricH() {
        // getUnsetMetricA times weight over 100; an A of 14.2 at weight 60 gives about 8.5.
        return (getUnsetMetricA() * this.weight) / 100.0d;
    }

    @Override
    public double getUnsetMetricI() {
        // A 0.68 share of computeWaterMass, the same factor getUnsetMetricB applies to the
        // percentage form.
        return computeWaterMass() * 0.68f;
    }

    @Override
    public double getUnsetMetricJ() {
        // getUnsetMetricD taken as a percentage of weight; a D of 57.8 at weight 60 gives about
        // 34.7.
        return (this.weight * getUnsetMetricD()) / 100.0d;
    }

    @Override
    public int getUnsetCountK() {
        // Example for weight 60, height 165, age 30, fat mass 16.74 and the 0.1 term weight. d is
        // about 25.89, leanMass is (1 - 16.74 / 80) * 60 = 47.45, leanTerm is 1.83 and fatTerm is
        // 83.7. Then 27 + 0.1 * 85.53 / 2 = 31.28, returned as 31.
        double d = this.weight * 0.444d * this.height * 0.663d * 88.83d / 10000.0d;
        double computeFatMass = computeFatMass();
        double leanMass = (1.0d - computeFatMass / 80.0d) * this.weight;
        double termWeight = isFemale() ? 0.1d : 0.05d;
        double fatTerm = computeFatMass / 0.2f;
        double leanTerm = leanMass / d;
        // A weighted mix of age and the average of the two terms; termWeight is 0.1 for female
        // and 0.05 otherwise. The int cast truncates toward zero.
        return (int) ((1.0d - termWeight) * this.age + termWeight * (leanTerm + fatTerm) / 2.0d);
    }

    @Override
    public double getUnsetMetricL() {
        // Positive when weight exceeds getIdealWeight and negative when below; weight 70 against
        // 57.8 gives 12.2.
        return this.weight - getIdealWeight();
    }

    @Override
    public double getUnsetMetricQ() {
        // Adding back getUnsetMetricE cancels its subtraction in computeWaterMass, so this equals
        // weight minus computeFatMass, e.g. 60 - 16.74 = 43.26.
        return computeWaterMass() + getUnsetMetricE();
    }

    @Override
    public double getUnsetMetricR() {
        double age = this.age;
        double rate;
        // Picks a reference fat percentage by age, with exact-age rows for some ages, then returns
        // how far computeFatMass exceeds that share of weight, never below 0.
        if (isFemale()) {
            if (age <= 13.0d) {
                rate = 15.9f;
            } else if (age == 14.0d || age == 15.0d) {
                rate = 14.9f;
            } else if (age == 16.0d || age == 17.0d) {
                rate = 15.9f;
            } else if (age <= 39.0d) {
                rate = 16.9f;
            } else if (age <= 59.0d) {
                rate = 17.9f;
            } else {
                rate = 19.9f;
            }
        } else if (age <= 6.0d) {
            rate = 15.9f;
        } else if (age == 7.0d) {
            rate = 16.9f;
        } else if (age == 8.0d) {
            rate = 17.9f;
        } else if (age == 9.0d) {
            rate = 18.9f;
        } else if (age == 10.0d) {
            rate = 19.9f;
        } else if (age == 11.0d) {
            rate = 21.9f;
        } else if (age == 12.0d) {
            rate = 22.9f;
        } else if (age == 13.0d) {
            rate = 24.9f;
        } else if (age == 14.0d) {
            rate = 25.9f;
        } else if (age == 15.0d) {
            rate = 26.9f;
        } else if (age == 16.0d) {
            rate = 27.9f;
        } else if (age == 17.0d) {
            rate = 27.9f;
        } else if (age <= 39.0d) {
            rate = 27.9f;
        } else if (age <= 59.0d) {
            rate = 28.9f;
        } else {
            rate = 29.9f;
        }
        // Example: a rate of 27.9 at weight 70 gives a reference of 19.53, so fat mass 25 yields
        // 5.47 and fat mass 18 yields 0.
        double standardFatMass = this.weight * rate / 100.0d;
        double excess = computeFatMass() - standardFatMass;
        return excess < 0.0d ? 0.0d : excess;
    }

    @Override
    public double getUnsetMetricW() {
        // A fat rate of exactly 0, which getFatRate returns whenever its formula goes negative,
        // returns 0 before any other work.
        if (getFatRate() == 0.0d) {
            return 0.0d;
        }
        double height = this.height;
        double standardRate;
        // Reference percentages by height band, using <= edges at 160 and 169, or at 150 and 159
        // in the other branch.
        if (isFemale()) {
            if (height <= 160.0d) {
                standardRate = 38.5d;
            } else {
                standardRate = height <= 169.0d ? 44.0d : 49.4f;
            }
        } else if (height <= 150.0d) {
            standardRate = 29.1f;
        } else {
            standardRate = height <= 159.0d ? 32.9f : 36.5d;
        }
        double standardMass = this.weight * standardRate / 100.0d;
        // Returns computeWaterMass minus the reference mass only when that difference is zero or
        // negative, and otherwise 0, so results are never positive. Example: 38.5 percent of 60 is
        // 23.1, so a computeWaterMass of 20 gives -3.1 and one of 40.7 gives 0. A NaN difference
        // passes through the negated test unchanged.
        double difference = computeWaterMass() - standardMass;
        return !(difference > 0.0d) ? difference : 0.0d;
    }

    @Override
    public int getUnsetCountV() {
        double height = this.height;
        double age = this.age;
        double weight = this.weight;
        double base;
        double heightFactor;
        // The regression terms divide by weight, height and age, so a zero in any of them makes
        // value infinite or NaN.
        if (isFemale()) {
            base = 250.7286d - 1.2975d * height + 0.1631d * age + 0.0114d * weight + 0.4436d * height * height / weight - 0.3007d * weight * age / height
                    + 0.0082d * weight * weight / age;
            heightFactor = 85.5984d;
        } else {
            base = 158.6793d - 0.9336d * height - 0.4336d * age + 0.4263d * weight + 0.265d * height * height / weight + 0.7336d * weight * age / height
                    - 0.0786d * weight * weight / age;
            heightFactor = 45.2435d;
        }
        double value = base - height * heightFactor / weight;
        // Values above 50 return 45, while exactly 50 floors to 50, so results run from 1 to 50. A
        // NaN value fails the > 50 test, floors to NaN, casts to 0 and is then raised to 1.
        if (value > 50.0d) {
            return 45;
        }
        int result = (int) Math.floor(value);
        return result < 1 ? 1 : result;
    }

    @Override
    public double getIdealWeight() {
        // Height squared over 10000, times 22.8 when isFemale() is true and 20 otherwise; height
        // 170 gives 65.89 or 57.8.
        return (isFemale() ? 22.8d : 20.0d) * this.height * this.height / 10000.0d;
    }

    @Override
    public double computeFatMass() {
        // getFatRate as a percentage of weight: 27.9 percent of 60 is 16.74. Because getFatRate
        // clamps at 0, this is never negative for non-negative weight.
        return (getFatRate() * this.weight) / 100.0d;
    }

    // Half from the BMI band, half from the age-dependent body fat band
    @Override
    public int getUnsetCountB() {
        // Each part uses base + (1 - |center - x| / |center - edge|) * span. For BMI up to 18.5
        // the score rises from 50 at 0 to 84 at 18.5. Between 18.5 and 25 it peaks at 100 for BMI
        // 22. From 25 it starts at 84 and falls below 30 beyond 50.
        double bmi = computeBmi();
        double bmiCenter = 18.5d;
        double bmiEdge;
        double bmiBase;
        double bmiSpan;
        if (bmi <= 18.5d) {
            bmiEdge = 0.0d;
            bmiBase = 50.0d;
            bmiSpan = 34.0d;
        } else if (bmi < 25.0d) {
            bmiBase = 84.0d;
            bmiSpan = 16.0d;
            bmiCenter = 22.0d;
            bmiEdge = 18.5d;
        } else {
            bmiBase = 30.0d;
            bmiSpan = 54.0d;
            bmiCenter = 25.0d;
            bmiEdge = 0.0d;
        }
        double bmiScore = bmiBase + (1.0d - Math.abs(bmiCenter - bmi) / Math.abs(bmiCenter - bmiEdge)) * bmiSpan;
        double fatRate = getFatRate();
        double age = this.age;
        double fatCenter = 16.0d;
        double fatEdge = 0.0d;
        double fatBase;
        double fatSpan;
        // Fat bands depend on age: 10-17, over 17 to 30, over 30 to 40, over 40 to 60, and a final
        // branch for every other age, including under 10. In the over-40-to-60 middle band,
        // fatCenter keeps its initial 16 with edge 19.
        if (age >= 10.0d && age <= 17.0d) {
            if (fatRate <= 12.1d) {
                fatCenter = 12.1f;
                fatSpan = 34.0d;
                fatBase = 50.0d;
            } else if (fatRate < 17.0d) {
                fatCenter = 14.5d;
                fatBase = 84.0d;
                fatEdge = 17.0d;
                fatSpan = 16.0d;
            } else {
                fatBase = 30.0d;
                fatSpan = 54.0d;
                fatCenter = 17.0d;
            }
        } else if (age > 17.0d && age <= 30.0d) {
            if (fatRate <= 12.5d) {
                fatCenter = 12.5d;
                fatSpan = 34.0d;
                fatBase = 50.0d;
            } else if (fatRate < 18.0d) {
                fatEdge = 18.0d;
                fatBase = 84.0d;
                fatSpan = 16.0d;
                fatCenter = 15.0d;
            } else {
                fatCenter = 18.0d;
                fatBase = 30.0d;
                fatSpan = 54.0d;
            }
        } else if (age > 30.0d && age <= 40.0d) {
            if (fatRate <= 13.1d) {
                fatCenter = 13.1f;
                fatSpan = 34.0d;
                fatBase = 50.0d;
            } else if (fatRate < 18.4d) {
                fatCenter = 15.5d;
                fatEdge = 18.4f;
                fatBase = 84.0d;
                fatSpan = 16.0d;
            } else {
                fatSpan = 54.0d;
                fatCenter = 18.4f;
                fatBase = 30.0d;
            }
        } else if (age > 40.0d && age <= 60.0d) {
            if (fatRate <= 13.5d) {
                fatCenter = 13.5d;
                fatSpan = 34.0d;
                fatBase = 50.0d;
            } else if (fatRate < 19.0d) {
                fatEdge = 19.0d;
                fatBase = 84.0d;
                fatSpan = 16.0d;
            } else {
                fatCenter = 19.0d;
                fatBase = 30.0d;
                fatSpan = 54.0d;
            }
        } else if (fatRate <= 14.1d) {
            fatCenter = 14.1f;
            fatSpan = 34.0d;
            fatBase = 50.0d;
        } else if (fatRate < 19.4d) {
            fatCenter = 16.5d;
            fatEdge = 19.4f;
            fatBase = 84.0d;
            fatSpan = 16.0d;
        } else {
            fatSpan = 54.0d;
            fatCenter = 19.4f;
            fatBase = 30.0d;
        }
        // Example: BMI 20, age 25 and fat rate 20 give a BMI part of 84 + (1 - 2 / 3.5) * 16 =
        // 90.86 and a fat part of 30 + (1 - 2 / 18) * 54 = 78. Their mean, 84.43, rounds to 84.
        double score = bmiScore * 0.5d + (fatBase + (1.0d - Math.abs(fatCenter - fatRate) / Math.abs(fatCenter - fatEdge)) * fatSpan) * 0.5d;
        // The score is clamped to the range 10 to 100 before Math.round produces the int.
        if (score > 100.0d) {
            score = 100.0d;
        }
        return (int) Math.round(!(score < 10.0d) ? score : 10.0d);
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // Percent deviation from getIdealWeight; weight 70 against 57.8 gives about 21.1, which
        // falls in the overweight band (above 15, up to 32).
        double idealWeight = (this.weight - getIdealWeight()) / getIdealWeight() * 100.0d;
        if (idealWeight < -15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }
        if (idealWeight <= 15.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }
        if (idealWeight <= 32.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }
        if (idealWeight <= 52.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }
        if (idealWeight <= 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }
        if (idealWeight > 74.0d) {
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        // Reached only when the deviation is NaN, such as weight 0 with ideal weight 0. A zero
        // ideal weight with positive weight gives +Infinity and the severe level.
        return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        double computeBmi = computeBmi();
        // Upper bounds are inclusive: BMI exactly 24 is normal, just above 24 moves to
        // over-nutrition, and anything above 28 takes the last level.
        if (computeBmi <= 16.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        if (computeBmi <= 17.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        if (computeBmi <= 18.5d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        if (computeBmi <= 24.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        if (computeBmi <= 28.0d) {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
    }

    // Combines a body fat level and a muscle mass level (1 = low, 2 = normal, 3 = high)
    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        double fatRate = getFatRate();
        double computeWaterMass = computeWaterMass();
        boolean isFemale = isFemale();
        double age = this.age;
        double fatLow;
        double fatHigh;
        // For whole-number ages, fatLow and fatHigh equal elements 0 and 2 of getStandardFatRange
        // for the same gender.
        if (isFemale) {
            if (age <= 7.0d) {
                fatLow = 7.0d;
                fatHigh = 25.0d;
            } else if (age <= 11.0d) {
                fatLow = 7.0d;
                fatHigh = 26.0d;
            } else if (age <= 14.0d) {
                fatLow = 7.0d;
                fatHigh = 25.0d;
            } else if (age <= 16.0d) {
                fatLow = 8.0d;
                fatHigh = 24.0d;
            } else if (age <= 17.0d) {
                fatLow = 9.0d;
                fatHigh = 23.0d;
            } else if (age < 40.0d) {
                fatLow = 11.0d;
                fatHigh = 22.0d;
            } else if (age < 60.0d) {
                fatLow = 12.0d;
                fatHigh = 23.0d;
            } else {
                fatLow = 14.0d;
                fatHigh = 25.0d;
            }
        } else if (age <= 6.0d) {
            fatLow = 8.0d;
            fatHigh = 25.0d;
        } else if (age == 7.0d) {
            fatLow = 9.0d;
            fatHigh = 25.0d;
        } else if (age == 8.0d) {
            fatLow = 10.0d;
            fatHigh = 26.0d;
        } else if (age == 9.0d) {
            fatLow = 10.0d;
            fatHigh = 28.0d;
        } else if (age == 10.0d) {
            fatLow = 11.0d;
            fatHigh = 29.0d;
        } else if (age == 11.0d) {
            fatLow = 13.0d;
            fatHigh = 31.0d;
        } else if (age == 12.0d) {
            fatLow = 14.0d;
            fatHigh = 32.0d;
        } else if (age == 13.0d) {
            fatLow = 15.0d;
            fatHigh = 34.0d;
        } else if (age == 14.0d) {
            fatLow = 17.0d;
            fatHigh = 35.0d;
        } else if (age == 15.0d) {
            fatLow = 18.0d;
            fatHigh = 36.0d;
        } else if (age == 16.0d) {
            fatLow = 19.0d;
            fatHigh = 37.0d;
        } else if (age == 17.0d) {
            fatLow = 20.0d;
            fatHigh = 37.0d;
        } else if (age <= 39.0d) {
            fatLow = 21.0d;
            fatHigh = 35.0d;
        } else if (age <= 59.0d) {
            fatLow = 22.0d;
            fatHigh = 36.0d;
        } else {
            fatLow = 23.0d;
            fatHigh = 37.0d;
        }
        int fatLevel;
        // Below fatLow is level 1, from fatLow up to but excluding fatHigh is level 2, and at or
        // above fatHigh is level 3.
        if (fatRate < fatLow) {
            fatLevel = 1;
        } else if (fatRate < fatHigh) {
            fatLevel = 2;
        } else {
            fatLevel = 3;
        }
        double height = this.height;
        double muscleLow;
        double muscleHigh;
        // The bounds repeat buildMuscleMassRange values with <= edges and are compared against
        // computeWaterMass; a value equal to muscleHigh still counts as level 2.
        if (isFemale()) {
            if (height <= 160.0d) {
                muscleLow = 38.5d;
                muscleHigh = 46.5d;
            } else if (height <= 169.0d) {
                muscleLow = 44.0d;
                muscleHigh = 52.400000000000006d;
            } else {
                muscleLow = 49.4d;
                muscleHigh = 59.4d;
            }
        } else if (height <= 150.0d) {
            muscleLow = 29.099999999999998d;
            muscleHigh = 34.699999999999996d;
        } else if (height <= 159.0d) {
            muscleLow = 32.900000000000006d;
            muscleHigh = 37.5d;
        } else {
            muscleLow = 36.5d;
            muscleHigh = 42.5d;
        }
        int muscleLevel;
        if (computeWaterMass < muscleLow) {
            muscleLevel = 1;
        } else if (computeWaterMass <= muscleHigh) {
            muscleLevel = 2;
        } else {
            muscleLevel = 3;
        }
        // Example: fat level 2 with muscle level 3 selects the athletic shape, and fat level 3
        // with muscle level 1 selects hidden fat.
        return (fatLevel == 1 && muscleLevel == 1) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER : (fatLevel == 1 && muscleLevel == 2) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN : (fatLevel == 1 && muscleLevel == 3) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT : (fatLevel == 2 && muscleLevel == 1) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM : (fatLevel == 2 && muscleLevel == 2) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT : (fatLevel == 2 && muscleLevel == 3) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC : (fatLevel == 3 && muscleLevel == 1) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT : (fatLevel == 3 && muscleLevel == 2) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY : (fatLevel == 3 && muscleLevel == 3) ? ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY : ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
    }

    @Override
    public double[] buildStandardWeightRange() {
        double base;
        double factor;
        if (isFemale()) {
            // The base weight is (height - 80) * 0.7 when isFemale() is true and (height - 70) *
            // 0.6 otherwise. Edges sit at -20, -10, +10 and +20 percent, then 1.5 times the top.
            // Example: height 170 in the latter case gives base 60 and {0, 48, 54, 66, 72, 108},
            // with small float rounding.
            base = this.height - 80.0d;
            factor = 0.7f;
        } else {
            base = this.height - 70.0d;
            factor = 0.6f;
        }
        double d = base * factor;
        double wideMargin = 0.2f * d;
        double narrowMargin = 0.1f * d;
        double upper = d + wideMargin;
        return new double[]{0.0d, d - wideMargin, d - narrowMargin, narrowMargin + d, upper, 1.5d * upper};
    }

    @Override
    public double[] buildStandardBmiRange() {
        // Delegates to getBmiStandardRange, so an override of that method also changes this
        // result.
        return getBmiStandardRange();
    }

    @Override
    public double[] buildHealthyWeightRange() {
        // Delegates to buildStandardWeightRange, so both return equal arrays for the same state.
        return buildStandardWeightRange();
    }

    @Override
    public double[] buildAgeBandRange() {
        double[] standardFatRange = getStandardFatRange();
        // Wraps the four getStandardFatRange percentages with a leading 1 and a trailing 1.5 times
        // the last; bands {21, 28, 35, 40} give {1, 21, 28, 35, 40, 60}.
        return new double[]{1.0d, standardFatRange[0], standardFatRange[1], standardFatRange[2], standardFatRange[3], 1.5d * standardFatRange[3]};
    }

    @Override
    public int getUnsetCountN() {
        // Linear in weight, height and age with different coefficients by gender, truncated toward
        // zero by the int cast. Example: weight 60, height 165 and age 30 in the isFemale() branch
        // give 822 + 66 + 825 - 204 = 1509.
        return (int) (isFemale() ? ((13.7d * this.weight) + 66.0d) + (5.0d * this.height) - 6.8d * ((double) this.age) : ((9.6d * this.weight) + 655.0d + (1.7d * this.height)) - 4.7d * ((double) this.age));
    }

    @Override
    public double getUnsetMetricD() {
        // Example: height 170, weight 60 and age 30 give 1.396 + 50.745 + 5.94 - 0.27 = 57.81;
        // getUnsetMetricJ turns this into a share of weight.
        return 1.396d + (0.597d * this.height / 2.0d) + (0.099d * this.weight) - (0.009d * ((double) this.age));
    }
}
