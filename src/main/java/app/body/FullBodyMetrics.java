/*
 * Estimates body-composition figures from the inherited height, age, weight and impedance, plus
 * computeBmi and isFemale, using separate female and male regression formulas. It also supplies
 * reference ranges banded by sex, age, height or weight. The estimates feed each other: getFatRate
 * is used by getUnsetMetricA, getUnsetMetricC, getUnsetMetricE, computeWaterMass and
 * getUnsetCountV, getUnsetMetricD by getUnsetMetricA and getUnsetMetricE, and getUnsetMetricE by
 * computeWaterMass, so each call recomputes its whole chain from the current fields. Two range
 * builders rescale percentage tables by weight. Most estimates return a negative sentinel instead
 * of a value when age is outside 10..99.
 */
package app.body;

public class FullBodyMetrics extends BodyCompositionCalculator3 {
    /**
     * Single shared instance, created by the first getInstance call and returned to every later
     * caller.
     */
    public static FullBodyMetrics instance15;

    public static FullBodyMetrics getInstance() {
        if (null == instance15) {
            instance15 = new FullBodyMetrics();
        }

        return instance15;
    }

    @Override
    public double getUnsetMetricA() {
        // An age outside 10..99 returns -10000 at once, before a fat-rate or getUnsetMetricD
        // sentinel could enter the formula below.
        if (age < 10 || age > 99) {
            return -10000.0d;
        }
        double bmi = computeBmi();
        double bodyFatRateF = getFatRate();
        double bodyFatRateC = getUnsetMetricD();
        double doubleB;
        if (isFemale()) {
            doubleB = -101.0612d + 0.411d * height - 0.0633d * age - 0.2347d * weight
                    - 0.0035d * impedance - 0.0845d * bmi + 0.5728d * bodyFatRateF + 1.1204d * bodyFatRateC;
        } else {
            doubleB = 40.2015d + 0.0366d * height - 0.0191d * age - 0.0033d * weight - 0.0046d * impedance
                    + 0.0856d * bmi - 0.708d * bodyFatRateF - 0.1548d * bodyFatRateC;
        }

        // Only negative results are raised, and to 0.5 rather than 0; there is no upper bound.
        if (doubleB < 0) {
            doubleB = 0.5d;
        }
        return doubleB;
    }

    @Override
    public double getUnsetMetricC() {
        double fatRate = getFatRate();
        // getFatRate returns exactly -100000000 when age is outside 10..99; this method has no age
        // check of its own and maps that case to -1.
        if (fatRate == -100000000d) {
            return -1d;
        }

        double visceralFat;
        if (isFemale()) {
            // A cubic in the fat rate: a female rate of 20 gives 0.9515 + 15.24 + 3.68 - 1.6 =
            // 18.2715, which already lies inside the 3..42 clamp below.
            visceralFat = 0.9515d + 0.762d * fatRate + 0.0092d * fatRate * fatRate - 0.0002d * fatRate * fatRate * fatRate;
        } else {
            visceralFat = -0.3412d + 1.0746d * fatRate - 0.0014d * fatRate * fatRate - 0.0001d * fatRate * fatRate * fatRate;
        }
        if (visceralFat < 3.0d) {
            visceralFat = 3.0d;
        } else if (visceralFat > 42.0d) {
            visceralFat = 42.0d;
        }
        return visceralFat;
    }

    /**
     * Turns the percentage bands of buildAgeBandRange into kilograms for the current weight: a
     * 30-year-old female at 70 kg turns {5,10,16,21,26,39} into roughly
     * {3.5,7,11.2,14.7,18.2,27.3}.
     */
    @Override
    public double[] buildBodyFatRange() {
        double[] ageBand = buildAgeBandRange();
        double[] fatLimitRange = new double[ageBand.length];
        for (int i = 0; i < ageBand.length; i++) {
            fatLimitRange[i] = ageBand[i] * weight / 100;
        }
        return fatLimitRange;
    }

    /**
     * Returns four bounds: a 0 floor, then three thresholds chosen by height band, the last always
     * 1.5 times the third. Female bands split at 160 and 170 and male bands at 150 and 160, and a
     * height equal to a split value falls in the upper band.
     */
    @Override
    public double[] buildMuscleMassRange() {
        double femaleStandard = 0d;
        double femaleModerate = 0d;
        double femaleAthletic = 0d;
        double maleStandard = 0d;
        double maleModerate = 0d;
        double maleAthletic = 0d;
        if (isFemale()) {
            if (height < 160) {
                femaleStandard = 38.5d;
                femaleModerate = 46.5d;
                femaleAthletic = femaleModerate * 1.5d;
            } else if (height < 170) {
                femaleStandard = 44d;
                femaleModerate = 52.4d;
                femaleAthletic = femaleModerate * 1.5d;
            } else {
                femaleStandard = 49.4d;
                femaleModerate = 59.4d;
                femaleAthletic = femaleModerate * 1.5d;
            }
            return new double[]{0, femaleStandard, femaleModerate, femaleAthletic};
        } else {
            if (height < 150) {
                maleStandard = 21.9d;
                maleModerate = 34.7d;
                maleAthletic = maleModerate * 1.5d;
            } else if (height < 160) {
                maleStandard = 32.9d;
                maleModerate = 37.5d;
                maleAthletic = maleModerate * 1.5d;
            } else {
                maleStandard = 36.5d;
                maleModerate = 42.5d;
                maleAthletic = maleModerate * 1.5d;
            }
            return new double[]{0, maleStandard, maleModerate, maleAthletic};
        }
    }

    /**
     * Unclamped estimate whose -100000000 sentinel matches getFatRate's; getUnsetMetricA and
     * getUnsetMetricE pass the same age check before calling it, so the sentinel never enters
     * their formulas.
     */
    @Override
    public double getUnsetMetricD() {
        if (age < 10 || age > 99) {
            return -100000000d;
        }

        double bmi = computeBmi();
        double skeletalMetric;
        // The weight·age/height and height·age/weight² terms divide by the inputs, so a zero
        // height or weight gives an infinite or NaN result in double arithmetic.
        if (isFemale()) {
            skeletalMetric = 54.4588d + 0.1051d * height - 0.705d * age - 0.1254d * weight
                    - 0.009d * impedance - 0.1459d  * bmi + 0.9319d * weight * age / height
                    + 9.2069d * height * age / weight / weight;
        } else {
            skeletalMetric = 42.3525d + 0.122d * height - 0.4089d * age - 0.1293d * weight
                    - 0.0089d * impedance - 0.0484d  * bmi + 0.5081d * weight * age / height
                    + 5.7155d * height * age / weight / weight;
        }

        return skeletalMetric;
    }

    /**
     * Only the female formula uses getUnsetMetricD and the fat rate; the male formula uses BMI and
     * the two ratio terms instead, though both values are computed for either sex. The result is
     * kept within 1..4.
     */
    @Override
    public double getUnsetMetricE() {
        if (age < 10 || age > 99) {
            return -10000.0d;
        }

        double skeletalDocile;
        double bmi = computeBmi();
        double bodyFatRateF = getFatRate();
        double skeletalMassMetricD = getUnsetMetricD();
        if (isFemale()) {
            skeletalDocile = -4.9235d + 0.0067d * height + 0.0131d * age + 0.0324d * weight
                    + 0.0033d * impedance + 0.0419d * skeletalMassMetricD - 0.0008d * bodyFatRateF;
        } else {
            skeletalDocile = -6.2108d + 0.0308d * height + 0.0302d * age + 0.0109d * weight
                    + 0.0023d * impedance + 0.0832d * bmi - 0.0575d * weight * age / height
                    - 0.2696d * height * age / weight / weight;
        }

        if (skeletalDocile < 1) {
            skeletalDocile = 1d;
        } else if (skeletalDocile > 4) {
            skeletalDocile = 4d;
        }
        return skeletalDocile;
    }

    /**
     * Lean share of the weight minus getUnsetMetricE, capped at 70 with no lower bound: 60 kg at a
     * rate of 25 with getUnsetMetricE of 2.5 gives 60·75/100 − 2.5 = 42.5.
     */
    @Override
    public double computeWaterMass() {
        if (age < 10 || age > 99) {
            return -10000.0d;
        }

        double bodyFatRate = getFatRate();
        double proteinMetric = getUnsetMetricE();
        double waterTotal;
        // a fat rate of 45 or more is replaced by 10
        if (isFemale()) {
            // In this class getFatRate clamps at 45, so this test fires only for a rate that hit
            // that ceiling; the male branch repeats the same steps.
            if (bodyFatRate >= 45) {
                bodyFatRate = 10;
            }
            waterTotal = weight * (100 - bodyFatRate) / 100 - proteinMetric;
            if (waterTotal > 70) {
                waterTotal = 70;
            }
        } else {
            if (bodyFatRate >= 45) {
                bodyFatRate = 10;
            }
            waterTotal = weight * (100 - bodyFatRate) / 100 - proteinMetric;
            if (waterTotal > 70) {
                waterTotal = 70;
            }
        }
        return waterTotal;
    }

    /**
     * Three values: 0, an age-banded sedentary figure, and 1.5 times it. The bands end at 29, 49
     * and 69 inclusive, and 1.5f is exact, so 1550 gives 2325.
     */
    @Override
    public double[] buildBmrRange() {
        double sedentary = 0d;
        double moderate = 0d;
        if (isFemale()) {
            if (age <= 29) {
                sedentary = 1550;
            } else if (age <= 49) {
                sedentary = 1500;
            } else if (age <= 69) {
                sedentary = 1350;
            } else {
                sedentary = 1220;
            }
            moderate = 1.5f * sedentary;
        } else {
            if (age <= 29) {
                sedentary = 1210;
            } else if (age <= 49) {
                sedentary = 1170;
            } else if (age <= 69) {
                sedentary = 1110;
            } else {
                sedentary = 1010;
            }
            moderate = 1.5f * sedentary;
        }
        return new double[]{0, sedentary, moderate};
    }

    /**
     * Same four-slot layout as buildMuscleMassRange, but here the middle height band includes its
     * upper limit, 170 for females and 160 for males.
     */
    @Override
    public double[] buildProteinRange() {
        double sedentary = 0d;
        double moderate = 0d;
        double intense = 0d;
        if (isFemale()) {
            if (height < 160) {
                sedentary = 21.2d;
                moderate = 26.599999999999998d;
                intense = 1.5d * moderate;
            } else if (height <= 170) {
                sedentary = 24.799999999999997d;
                moderate = 34.6d;
                intense = 1.5d * moderate;
            } else {
                sedentary = 29.599999999999998d;
                moderate = 43.199999999999996d;
                intense = 1.5d * moderate;
            }
            return new double[]{0, sedentary, moderate, intense};
        } else {
            if (height < 150) {
                sedentary = 16d;
                moderate = 20.6d;
                intense = 1.5d * moderate;
            } else if (height <= 160) {
                sedentary = 18.900000000000002d;
                moderate = 23.7d;
                intense = 1.5d * moderate;
            } else {
                sedentary = 22.1d;
                moderate = 30.299999999999997d;
                intense = 1.5d * moderate;
            }
            return new double[]{0, sedentary, moderate, intense};
        }
    }

    /**
     * Bands on weight rather than height: under 60, 60..75 and above 75 for females, and under 45,
     * 45..60 and above 60 for males. Each ends with 1.5 times the moderate value.
     */
    @Override
    public double[] buildVisceralFatRange() {
        double standard = 0d;
        double moderate = 0d;
        double athletic = 0d;
        if (isFemale()) {
            if (weight < 60) {
                standard = 2.3d;
                moderate = 2.7d;
                athletic = 1.5d * moderate;
            } else if (weight <= 75) {
                standard = 2.6999999999999997d;
                moderate = 3.1d;
                athletic = 1.5d * moderate;
            } else {
                standard = 3d;
                moderate = 3.4000000000000004d;
                athletic = 1.5d * moderate;
            }
            return new double[]{0, standard, moderate, athletic};
        } else {
            if (weight < 45) {
                standard = 1.6d;
                moderate = 2d;
                athletic = 1.5d * moderate;
            } else if (weight <= 60) {
                standard = 2d;
                moderate = 2.4000000000000004d;
                athletic = 1.5d * moderate;
            } else {
                standard = 2.3d;
                moderate = 2.7d;
                athletic = 1.5d * moderate;
            }
            return new double[]{0, standard, moderate, athletic};
        }
    }

    /**
     * Converts the percentages of buildProteinRangeB to kilograms: a female at 60 kg turns
     * {0,55,65,97.5} into {0,33,39,58.5}.
     */
    @Override
    public double[] buildMuscleRatioRange() {
        double[] proteinRangeB = buildProteinRangeB();
        double[] outputMuscleRange = new double[proteinRangeB.length];
        for (int i = 0; i < proteinRangeB.length; i++) {
            outputMuscleRange[i] = proteinRangeB[i] * weight / 100d;
        }
        return outputMuscleRange;
    }

    /**
     * Linear in weight, height and age and truncated toward zero by the int cast: a female of 60
     * kg, height 165 and age 30 gives roughly 822 + 825 − 204 + 66 = 1509. Unlike most estimates
     * here, it makes no age check.
     */
    @Override
    public int getUnsetCountN() {
        return isFemale() ?
                (int)(13.7d * weight + 5d * height - 6.8d * age + 66d)
                : (int)(9.6d * weight + 1.8d * height - 4.7d * age + 655d);
    }

    /**
     * Six values: a fixed floor of 5, four age-banded thresholds (bands end at 39 and 59), and 1.5
     * times the fourth. A male of 45, for example, gets {5,21,28,35,40,60}.
     */
    @Override
    public double[] buildAgeBandRange() {
        double alarmRange = 0d;
        double standard = 0d;
        double moderate = 0d;
        double healthy = 0d;
        double slim = 0d;
        if (isFemale()) {
            if (age <= 39) {
                alarmRange = 10;
                standard = 16;
                moderate = 21;
                healthy = 26;
                slim = 1.5f * healthy;
            } else if (age <= 59) {
                alarmRange = 11;
                standard = 17;
                moderate = 22;
                healthy = 27;
                slim = 1.5f * healthy;
            } else {
                alarmRange = 13;
                standard = 19;
                moderate = 24;
                healthy = 29;
                slim = 1.5f * healthy;
            }
        } else {
            if (age <= 39) {
                alarmRange = 20;
                standard = 27;
                moderate = 34;
                healthy = 39;
                slim = 1.5f * healthy;
            } else if (age <= 59) {
                alarmRange = 21;
                standard = 28;
                moderate = 35;
                healthy = 40;
                slim = 1.5f * healthy;
            } else {
                alarmRange = 22;
                standard = 29;
                moderate = 36;
                healthy = 41;
                slim = 1.5f * healthy;
            }
        }
        return new double[]{5, alarmRange, standard, moderate, healthy, slim};
    }

    @Override
    public double[] buildSkeletalMassRange() {
        double secMidFlpB = 16.0d;
        double low = 20.0d;
        double VFM = 30.0d;
        return new double[]{0.0d, secMidFlpB, low, VFM};
    }

    @Override
    public double[] getScoreLevels() {
        return new double[]{1.0d, 5.0d, 10.0d, 15.0d, 22.5d};
    }

    /**
     * An empty array, so reading any element of it throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public double[] buildMetabolicRange() {
        return new double[0];
    }

    /**
     * 1.5f widens exactly to 1.5, so the top bounds are 97.5 for females and 90 for males.
     */
    @Override
    public double[] buildProteinRangeB() {
        return isFemale() ? new double[]{0, 55d, 65d, 1.5f * 65d} : new double[]{0, 45d, 60d, 1.5f * 60d};
    }

    /**
     * Rounded to the nearest int by Math.round, then raised to at least 1; -10000 marks an age
     * outside 10..99.
     */
    @Override
    public int getUnsetCountV() {
        if (age < 10 || age > 99) {
            return -10000;
        }
        int mV;
        double bmi = computeBmi();
        double bodyFatRate = getFatRate();
        if (isFemale()) {
            mV = (int) Math.round(66.1355 - 0.5525 * height - 0.2179 * age + 0.6154 * weight
                    + 0.0096 * impedance - 0.8246 * bmi + 0.003 * weight * age
                    + 4.5822 * height * age / weight / weight + 0.1546 * bodyFatRate);
        } else {
            //          Metric V(Male) =  -8.6999 - 0.0401*Height + 0.053*Age + 0.128*Weight + 0.0029*Impedance + 0.4721*BMI - 0.0707*BodyFatRate
            mV = (int) Math.round(-8.6999 - 0.0401 * height + 0.053 * age + 0.128 * weight
                    + 0.0029 * impedance + 0.4721 * bmi - 0.0707 * bodyFatRate);
        }
        if (mV < 1) {
            mV = 1;
        }
        return mV;
    }

    /**
     * Both sexes share the form mD − height·rateB·age/weight², with rateA as the intercept inside
     * mD. The result is clamped to 5..45, so 3.2 becomes 5 and 50 becomes 45, while the -100000000
     * age sentinel returns before the clamp.
     */
    @Override
    public double getFatRate() {
        double retFatRate;
        double rateA = 0d;
        double rateB = 0d;
        double mD = 0d;
        if (age < 10 || age > 99) {
            return -100000000d;
        }

        double bmi = computeBmi();
        if (isFemale()) {
            rateA = 68.922d;
            rateB = 18.3084d;
            mD = rateA - 0.4798d * height + 1.3667d * age + 0.3283d * weight + 0.0115d * impedance
                    + 0.1543d * bmi - 1.7205d * weight * age / height;
        } else {
            rateA = 63.3576d;
            rateB = 8.1461d;
            mD = rateA - 0.49d * height + 0.9583d * age + 0.5159d * weight + 0.0115d * impedance
                    + 0.3558d * bmi - 1.5271d * weight * age / height;
        }

        retFatRate = mD - height * rateB * age / weight / weight;
        if (retFatRate < 5.0d) {
            retFatRate = 5.0d;
        } else if (retFatRate > 45.0d) {
            retFatRate = 45.0d;
        }
        return retFatRate;
    }
}
