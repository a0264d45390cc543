/*
 * Grades body-composition readings into numbered levels against built-in thresholds, overriding
 * BodyCompositionCalculator and used through a lazily created shared instance. Each grading method
 * first hands the entity to the superclass version when entity.hasRangeValues() is true. Otherwise
 * it picks thresholds from gender, age, height or weight, finds the level, and computes a signed
 * diff that stays zero for some levels. The result is packed into a CalcResult with a text
 * resource found through buildKey and getStringResId, plus an array of band edges that starts at 0
 * and usually ends at 1.5 times the top threshold. Some methods read the inherited impedance and
 * gender fields, so the current values of those fields shape the result. buildResultForIndicator
 * takes the superclass result and sets card colors and texts on it according to the entity's type
 * label.
 */
package app.body.composition;

import com.quanolin.qingqing.R;

import app.util.AppUtils;
import logging.Logger;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

public class DefaultWeighingStandard extends BodyCompositionCalculator {
    /**
     * Holds the shared object made by getInstance; because it is public and non-final it can also
     * be assigned directly, and getInstance returns whatever non-null value it holds.
     */
    public static DefaultWeighingStandard instance;
    /**
     * Synchronized on the class, so concurrent first calls still construct only one object; every
     * later call returns the stored one.
     */
    public static synchronized DefaultWeighingStandard getInstance() {
        if (instance == null) instance = new DefaultWeighingStandard();
        return instance;
    }

    @Override
    public CalcResult getMuscleResult(int age, int gender, ReportDataEntity entity, double height) {
        // When the entity carries its own ranges, the superclass grading is used unchanged; every
        // grading override here begins with this same delegation.
        if (entity.hasRangeValues()) return super.getMuscleResult(age, gender, entity, height);
        // Scales the reading by the inherited impedance field so it can be compared with the
        // thresholds below; a value of 70 with impedance 60 gives 42.
        double valueByImpedance = impedance * entity.getValueAmount() / 100;
        double level1; double level2;
        // Gender 0 uses the first table and any other value uses the second; height bands are
        // half-open, so a height of exactly 160 falls in the middle band for gender 0.
        if (gender == 0) {
            if (height < 160) { level1 = 38.5d; level2 = 46.5d; }
            else if (height < 170) { level1 = 44.0d; level2 = 52.400000000000006d; }
            else { level1 = 49.4d; level2 = 59.4d; }
        } else {
            if (height < 150) { level1 = 29.099999999999998d; level2 = 34.699999999999996d; }
            else if (height < 160) { level1 = 32.900000000000006d; level2 = 37.5d; }
            else { level1 = 36.5d; level2 = 42.5d; }
        }
        // Converts both thresholds back into the reading's own units so that the band edges and
        // diff match the raw value; impedance 60 and level1 44 give about 73.33, and an impedance
        // of 0 makes both results infinite.
        double percent1 = level1 / impedance * 100; double percent2 = level2 / impedance * 100;
        int level; double diff = 0.0d;
        // Continuing the example (gender 0, height 165, thresholds 44 and about 52.4), 42 < 44
        // gives level 1 and diff = 70 − 73.33 ≈ −3.33; diff stays 0 for levels 2 and 3, and a
        // value exactly on level2 counts as level 3.
        if (valueByImpedance < level1) { level = 1; diff = entity.getValueAmount() - percent1; }
        else if (valueByImpedance < level2) level = 2;
        else level = 3;
        // the text of level 3 is the one of level 2
        CalcResult r = new CalcResult(getStringResId(buildKey("muscle", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0, percent1, percent2, 1.5 * percent2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getMuscleWeightResult(int age, int gender, ReportDataEntity entity,
                                            double weight, int weightLevel, double height) {
        if (entity.hasRangeValues()) return super.getMuscleWeightResult(age, gender, entity, weight, weightLevel, height);
        // Same height and gender table as getMuscleResult, but the thresholds are compared with
        // the raw reading, without impedance scaling.
        double level1; double level2;
        if (gender == 0) {
            if (height < 160) { level1 = 38.5d; level2 = 46.5d; }
            else if (height < 170) { level1 = 44.0d; level2 = 52.400000000000006d; }
            else { level1 = 49.4d; level2 = 59.4d; }
        } else {
            if (height < 150) { level1 = 29.099999999999998d; level2 = 34.699999999999996d; }
            else if (height < 160) { level1 = 32.900000000000006d; level2 = 37.5d; }
            else { level1 = 36.5d; level2 = 42.5d; }
        }
        int level; double diff = 0.0d;
        // The upper test is strict, so a reading equal to level2 is level 3, which is still shown
        // with the level 2 text key; only level 1 gets a diff, for example 40 against 44 gives −4.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() < level2) level = 2;
        else level = 3;
        // Band edges are the raw thresholds, with 1.5 × level2 as the upper end; level2 59.4 gives
        // 89.1.
        CalcResult r = new CalcResult(getStringResId(buildKey("muscle_weight", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getProteinResult(int age, int gender, ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getProteinResult(age, gender, entity);
        double level1; double level2;
        // The thresholds do not depend on age: they are 16 and 18 for gender 0 and 14 and 16
        // otherwise.
        if (gender == 0) { level1 = 16d; level2 = 18d; }
        else { level1 = 14d; level2 = 16d; }
        int level; double diff = 0.0d;
        // Unlike the muscle checks, the upper test is inclusive, so a reading of exactly level2
        // stays level 2; a reading of 15 for gender 0 is level 1 with diff −1.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() <= level2) level = 2;
        else level = 3;
        CalcResult r = new CalcResult(getStringResId(buildKey("protein", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getProteinWeightResult(int age, int gender, ReportDataEntity entity, double weight, int weightLevel) {
        if (entity.hasRangeValues()) return super.getProteinWeightResult(age, gender, entity, weight, weightLevel);
        double level1; double level2;
        // The thresholds are fractions of body weight; for gender 0 at weight 70 they are 11.2 and
        // 12.6, while a weight of 0 makes both zero, so any positive reading is level 3.
        if (gender == 0) { level1 = 0.16 * weight; level2 = 0.18 * weight; }
        else { level1 = 0.14 * weight; level2 = 0.16 * weight; }
        int level; double diff = 0.0d;
        // With the 11.2 and 12.6 limits, a reading of 10 is level 1 with diff −1.2, and 12.6
        // itself is still level 2.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() <= level2) level = 2;
        else level = 3;
        CalcResult r = new CalcResult(getStringResId(buildKey("protein_weight", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getVisceralFatResult(ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getVisceralFatResult(entity);
        int level; double diff = 0.0d;
        // Bands are up to 4, above 4 to 9, above 9 to 14, and above 14. Levels 3 and 4 measure
        // diff from 9, so 12 gives level 3 with diff 3, while levels 1 and 2 keep a diff of 0.
        if (entity.getValueAmount() <= 4) level = 1;
        else if (entity.getValueAmount() <= 9) level = 2;
        else if (entity.getValueAmount() <= 14) { level = 3; diff = entity.getValueAmount() - 9; }
        else { level = 4; diff = entity.getValueAmount() - 9; }
        // Each of the four levels has its own text key, and the band edges are fixed, with 21 as
        // the upper end instead of a multiple of the top threshold.
        CalcResult r = new CalcResult(getStringResId(buildKey("visceral_fat_kaisuo", null, null, level)), level, diff, true,
                new double[]{0d, 4d, 9d, 14d, 21d}, 4, false);
        return r;
    }

    @Override
    public CalcResult getWaterResult(int age, int gender, ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getWaterResult(age, gender, entity);
        int level; double diff = 0.0d; double level1; double level2;
        // All three age branches assign the same numbers, so only gender changes the result: 55
        // and 65 for gender 0, and 45 and 60 otherwise.
        if (age < 6) {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        } else if (age <= 80) {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        } else {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        }
        // The upper bound is inclusive, so a reading of 65 for gender 0 is level 2; level 3
        // readings are shown with the level 2 text.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() <= level2) level = 2;
        else level = 3;
        // Logs the reading, the chosen level and both thresholds on every call that uses the
        // built-in grading.
        Logger.log("water value %s, level %s, level1 %s, level2 %s", entity.getValueAmount(), level, level1, level2);
        CalcResult r = new CalcResult(getStringResId(buildKey("water", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0d, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getWaterWeightResult(int age, int gender, ReportDataEntity entity, double weight, int weightLevel) {
        if (entity.hasRangeValues()) return super.getWaterWeightResult(age, gender, entity, weight, weightLevel);
        int level; double diff = 0.0d; double level1; double level2;
        if (age < 6) {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        } else if (age <= 80) {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        } else {
            level1 = 45d; if (gender == 0) level1 = 55d;
            level2 = 60d; if (gender == 0) level2 = 65d;
        }
        // Turns the percentage thresholds into amounts of the given weight; for gender 0 at weight
        // 70 the limits become 38.5 and 45.5, so a reading of 40 is level 2.
        level1 = level1 * weight / 100; level2 = level2 * weight / 100;
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() <= level2) level = 2;
        else level = 3;
        Logger.log("water value %s, level %s, level1 %s, level2 %s", entity.getValueAmount(), level, level1, level2);
        CalcResult r = new CalcResult(getStringResId(buildKey("water_weight", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0d, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult getWeightResult(ReportDataEntity entity, double height, int age) {
        if (entity.hasRangeValues()) return super.getWeightResult(entity, height, age);
        int level; double diff = 0.0d;
        double standWeight; double weightGap;
        // This gender is the inherited field, since the method takes no gender parameter. The
        // standard weight depends on height, with a 20% gap; gender 0 at height 175 gives 66.5 and
        // a gap of 13.3.
        if (gender == 0) { standWeight = 0.7d * (height - 80); weightGap = 0.2 * standWeight; }
        else { standWeight = 0.6 * (height - 70); weightGap = 0.2 * standWeight; }
        // Four edges split the readings into five levels; for the example above they are 53.2,
        // 59.85, 73.15 and 79.8.
        double r20 = standWeight - weightGap;
        double r10 = standWeight - weightGap / 2;
        double r20a = standWeight + weightGap / 2;
        double r30 = standWeight + weightGap;
        // Every level except 3 reports its diff from the standard weight, not from a band edge, so
        // 76 is level 4 with diff 9.5; level 3 is closed at both ends, while the outer tests are
        // strict.
        if (entity.getValueAmount() < r20) { level = 1; diff = entity.getValueAmount() - standWeight; }
        else if (entity.getValueAmount() < r10) { level = 2; diff = entity.getValueAmount() - standWeight; }
        else if (entity.getValueAmount() <= r20a) level = 3;
        else if (entity.getValueAmount() < r30) { level = 4; diff = entity.getValueAmount() - standWeight; }
        else { level = 5; diff = entity.getValueAmount() - standWeight; }
        // Each of the five levels has its own text key, and the band edges are extended to 1.5 ×
        // r30.
        CalcResult r = new CalcResult(getStringResId(buildKey("weight_kaisuo", null, null, level)), level, diff, true,
                new double[]{0d, r20, r10, r20a, r30, 1.5 * r30}, 5, false);
        return r;
    }

    // four fat percentage thresholds for the given gender and age
    public final double[] fatThresholds(int gender, int age) {
        // Ages 6 and below share one row, each age from 7 to 17 has its own row, and then come
        // 18–39, 40–59 and 60 and over; negative ages fall into the first row. Gender 0 takes the
        // first value of each pair, and any other gender takes the second.
        double level1; double level2; double level3; double level4;
        if (age <= 6) { level1 = gender == 0 ? 7 : 8; level2 = gender == 0 ? 16 : 16; level3 = gender == 0 ? 25 : 25; level4 = gender == 0 ? 30 : 29; }
        else if (age == 7) { level1 = gender == 0 ? 7 : 9; level2 = gender == 0 ? 16 : 17; level3 = gender == 0 ? 25 : 25; level4 = gender == 0 ? 30 : 30; }
        else if (age == 8) { level1 = gender == 0 ? 7 : 10; level2 = gender == 0 ? 16 : 18; level3 = gender == 0 ? 26 : 26; level4 = gender == 0 ? 30 : 31; }
        else if (age == 9) { level1 = gender == 0 ? 7 : 10; level2 = gender == 0 ? 16 : 19; level3 = gender == 0 ? 26 : 28; level4 = gender == 0 ? 30 : 32; }
        else if (age == 10) { level1 = gender == 0 ? 7 : 11; level2 = gender == 0 ? 16 : 20; level3 = gender == 0 ? 26 : 29; level4 = gender == 0 ? 30 : 33; }
        else if (age == 11) { level1 = gender == 0 ? 7 : 13; level2 = gender == 0 ? 16 : 22; level3 = gender == 0 ? 26 : 31; level4 = gender == 0 ? 30 : 35; }
        else if (age == 12) { level1 = gender == 0 ? 7 : 14; level2 = gender == 0 ? 16 : 23; level3 = gender == 0 ? 25 : 32; level4 = gender == 0 ? 30 : 36; }
        else if (age == 13) { level1 = gender == 0 ? 7 : 15; level2 = gender == 0 ? 16 : 25; level3 = gender == 0 ? 25 : 34; level4 = gender == 0 ? 30 : 38; }
        else if (age == 14) { level1 = gender == 0 ? 7 : 17; level2 = gender == 0 ? 15 : 26; level3 = gender == 0 ? 25 : 35; level4 = gender == 0 ? 29 : 39; }
        else if (age == 15) { level1 = gender == 0 ? 8 : 18; level2 = gender == 0 ? 15 : 27; level3 = gender == 0 ? 24 : 36; level4 = gender == 0 ? 29 : 40; }
        else if (age == 16) { level1 = gender == 0 ? 8 : 19; level2 = gender == 0 ? 16 : 28; level3 = gender == 0 ? 24 : 37; level4 = gender == 0 ? 28 : 41; }
        else if (age == 17) { level1 = gender == 0 ? 9 : 20; level2 = gender == 0 ? 16 : 28; level3 = gender == 0 ? 23 : 37; level4 = gender == 0 ? 28 : 41; }
        else if (age <= 39) { level1 = gender == 0 ? 11 : 21; level2 = gender == 0 ? 17 : 28; level3 = gender == 0 ? 22 : 35; level4 = gender == 0 ? 27 : 40; }
        else if (age <= 59) { level1 = gender == 0 ? 12 : 22; level2 = gender == 0 ? 18 : 29; level3 = gender == 0 ? 23 : 36; level4 = gender == 0 ? 28 : 41; }
        else { level1 = gender == 0 ? 14 : 23; level2 = gender == 0 ? 20 : 30; level3 = gender == 0 ? 25 : 37; level4 = gender == 0 ? 30 : 42; }
        // Callers read the four values in order as ascending edges; gender 0 at age 30 returns 11,
        // 17, 22 and 27.
        return new double[]{level1, level2, level3, level4};
    }

    @Override
    public CalcResult getBmiResult(int age, int gender, ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getBmiResult(age, gender, entity);
        int level; double diff = 0.0d;
        // The thresholds ignore age and gender. Levels 3 and 4 measure diff from 24.9 while the
        // level 2 band ends at 25, so 27 gives level 3 with a diff of about 2.1.
        if (entity.getValueAmount() < 18.5) { level = 1; diff = entity.getValueAmount() - 18.5; }
        else if (entity.getValueAmount() < 25) level = 2;
        else if (entity.getValueAmount() < 30) { level = 3; diff = entity.getValueAmount() - 24.9; }
        else { level = 4; diff = entity.getValueAmount() - 24.9; }
        // Only this method and the two fat methods pass age and gender into buildKey, so their
        // text can vary with them even where the thresholds do not.
        CalcResult r = new CalcResult(getStringResId(buildKey("bmi", age, gender, level)), level, diff, true,
                new double[]{0d, 18.5, 25d, 30d, 45d}, 4, false);
        return r;
    }

    @Override
    public CalcResult getBoneResult(double weight, int gender, ReportDataEntity entity, int age) {
        if (entity.hasRangeValues()) return super.getBoneResult(weight, gender, entity, age);
        double level1; double level2;
        // The weight bands are below 60, 60 to 75 inclusive and above 75 for gender 0, and below
        // 45, 45 to 60 inclusive and above 60 otherwise; gender 1 at weight 50 uses 2.0 and about
        // 2.4.
        if (gender == 0) {
            if (weight < 60) { level1 = 2.3d; level2 = 2.7d; }
            else if (weight <= 75) { level1 = 2.6999999999999997d; level2 = 3.1d; }
            else { level1 = 3.0d; level2 = 3.4000000000000004d; }
        } else {
            if (weight < 45) { level1 = 1.6d; level2 = 2.0d; }
            else if (weight <= 60) { level1 = 2.0d; level2 = 2.4000000000000004d; }
            else { level1 = 2.3d; level2 = 2.7d; }
        }
        int level; double diff = 0.0d;
        // The upper test is inclusive, as in the protein checks; only level 1 has a diff, so 1.8
        // against 2.0 gives −0.2.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() <= level2) level = 2;
        else level = 3;
        CalcResult r = new CalcResult(getStringResId(buildKey("bone", null, null, level != 3 ? level : 2)), level, diff, true,
                new double[]{0d, level1, level2, 1.5 * level2}, 3, false);
        return r;
    }

    @Override
    public CalcResult buildResultForIndicator(ReportDataEntity entity, int age, int gender, double someNumber, double height, int kgLb) {
        // The superclass builds the result first; this method only replaces card colors and texts
        // for the listed labels and returns the result for any other label unchanged. A null type
        // label would throw NullPointerException in the string switch.
        CalcResult r = super.buildResultForIndicator(entity, age, gender, someNumber, height, kgLb);
        switch (entity.getTypeLabel()) {
            case "weight":
                // Five colors match the five weight levels, and they are applied only when the
                // built-in thresholds were used.
                if (!entity.hasRangeValues()) {
                    String[] texts = AppUtils.getAppContext().getResources().getStringArray(R.array.array_29);
                    r.setCardColorIds(new int[]{R.color.color_343, R.color.color_344, R.color.color_345, R.color.color_346, R.color.color_347});
                    r.setCardTexts(texts);
                }
                break;
            // Both fat labels share one five-color palette, shifted by one color from the weight
            // palette.
            case "fat_weight":
            case "fat_content":
                if (!entity.hasRangeValues()) {
                    String[] texts = AppUtils.getAppContext().getResources().getStringArray(R.array.array_10);
                    r.setCardColorIds(new int[]{R.color.color_344, R.color.color_345, R.color.color_346, R.color.color_347, R.color.color_348});
                    r.setCardTexts(texts);
                }
                break;
            // Unlike the other cases, the water palette is applied even when the entity has its
            // own ranges; its three colors match the three water levels.
            case "water_content":
            case "water_weight":
                String[] texts = AppUtils.getAppContext().getResources().getStringArray(R.array.array_25);
                r.setCardColorIds(new int[]{R.color.color_340, R.color.color_341, R.color.color_342});
                r.setCardTexts(texts);
                break;
            // Four colors match the four visceral levels, again only for the built-in grading.
            case "visceral_fat_content":
                if (!entity.hasRangeValues()) {
                    String[] textsV = AppUtils.getAppContext().getResources().getStringArray(R.array.array_23);
                    r.setCardColorIds(new int[]{R.color.color_345, R.color.color_346, R.color.color_347, R.color.color_348});
                    r.setCardTexts(textsV);
                }
                break;
        }
        return r;
    }

    @Override
    public CalcResult getCaloriesResult(int age, int gender, ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getCaloriesResult(age, gender, entity);
        int level; double diff = 0.0d; double level1;
        // The threshold is the inherited impedance field times a factor that depends on age and
        // gender; from age 50 on, both branches use 21.5 or 20.7. Age 25, gender 1 and impedance
        // 60 give 1416.
        if (age < 18) {
            level1 = impedance * (gender == 0 ? 26 : 25.6);
        } else if (age < 30) {
            level1 = impedance * (gender == 0 ? 24 : 23.6);
        } else if (age < 50) {
            level1 = impedance * (gender == 0 ? 22.3 : 21.7);
        } else if (age < 70) {
            level1 = gender == 0 ? impedance * 21.5 : impedance * 20.7;
        } else {
            level1 = gender == 0 ? impedance * 21.5 : impedance * 20.7;
        }
        // There are only two levels: a reading below the threshold is level 1 with a negative
        // diff, and anything else is level 2, so the band array has three edges.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else level = 2;
        CalcResult r = new CalcResult(getStringResId(buildKey("calories", null, null, level)), level, diff, true,
                new double[]{0d, level1, 1.5 * level1}, 2, false);
        return r;
    }

    @Override
    public CalcResult getFatResult(int age, int gender, ReportDataEntity entity) {
        if (entity.hasRangeValues()) return super.getFatResult(age, gender, entity);
        // The thresholds are the percentages from fatThresholds; gender 0 at age 30 gives 11, 17,
        // 22 and 27.
        double[] ranges = fatThresholds(gender, age);
        double level1 = ranges[0]; double level2 = ranges[1]; double level3 = ranges[2]; double level4 = ranges[3];
        int level; double diff = 0.0D;
        // All tests are strict. Levels 3 to 5 measure diff from the second threshold, so 20 gives
        // level 3 with diff 3; level 1 measures from the first threshold, and level 2 keeps a diff
        // of 0.
        if (entity.getValueAmount() < level1) { level = 1; diff = entity.getValueAmount() - level1; }
        else if (entity.getValueAmount() < level2) level = 2;
        else if (entity.getValueAmount() < level3) { level = 3; diff = entity.getValueAmount() - level2; }
        else if (entity.getValueAmount() < level4) { level = 4; diff = entity.getValueAmount() - level2; }
        else { level = 5; diff = entity.getValueAmount() - level2; }
        CalcResult r = new CalcResult(getStringResId(buildKey("fat_kaisuo", age, gender, level)), level, diff, true,
                new double[]{0d, level1, level2, level3, level4, 1.5 * level4}, 5, false);
        return r;
    }

    @Override
    public CalcResult getFatWeightResult(int age, int gender, ReportDataEntity entity, double weight, int weightLevel) {
        if (entity.hasRangeValues()) return super.getFatWeightResult(age, gender, entity, weight, weightLevel);
        double[] ranges = fatThresholds(gender, age);
        // Divides the percentages by 100 and then scales them by weight; for gender 0, age 30 and
        // weight 80 the limits are 8.8, 13.6, 17.6 and 21.6.
        double level1 = ranges[0] / 100; double level2 = ranges[1] / 100; double level3 = ranges[2] / 100; double level4 = ranges[3] / 100;
        int level; double diff = 0.0d;
        double l1 = level1 * weight; double l2 = level2 * weight; double l3 = level3 * weight; double l4 = level4 * weight;
        // Applies the same grading as getFatResult to amounts instead of percentages; with the
        // limits above, 16 is level 3 with diff 2.4.
        if (entity.getValueAmount() < l1) { level = 1; diff = entity.getValueAmount() - l1; }
        else if (entity.getValueAmount() < l2) level = 2;
        else if (entity.getValueAmount() < l3) { level = 3; diff = entity.getValueAmount() - l2; }
        else if (entity.getValueAmount() < l4) { level = 4; diff = entity.getValueAmount() - l2; }
        else { level = 5; diff = entity.getValueAmount() - l2; }
        // The band array uses the weight-scaled limits, topped by 1.5 × l4, which is 32.4 in the
        // example.
        CalcResult r = new CalcResult(getStringResId(buildKey("fat_weight_kaisuo", age, gender, level)), level, diff, true,
                new double[]{0d, l1, l2, l3, l4, 1.5 * l4}, 5, false);
        return r;
    }
}
