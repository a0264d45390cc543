/*
 * Rates a muscle reading against fixed tables when the reading carries no range values of its own,
 * and otherwise defers to the inherited calculation. Both overrides choose a pair of bounds from
 * the sex code and either age or height, pass it to judgeLevel, and wrap the resulting level in a
 * CalcResult with a resource id looked up from a key built from that level. One shared instance is
 * created lazily by getInstance.
 */
package app.body.composition;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

public class MuscleStandardRule extends BodyCompositionCalculator {

    public static MuscleStandardRule sInstance;

    /**
     * Synchronized so that concurrent first calls cannot each create an instance.
     */
    public synchronized static MuscleStandardRule getInstance() {
        if (sInstance == null) {
            sInstance = new MuscleStandardRule();
        }
        return sInstance;
    }

    @Override
    public CalcResult getMuscleResult(int year, int sex, ReportDataEntity data, double height) {
        if (data.hasRangeValues()) {
            return super.getMuscleResult(year, sex, data, height);
        }

        double weight = data.getValueAmount();

        LevelResult result;
        if (sex == 0) {
            // Age bands are half-open: up to 39 uses the first pair, 40 to 59 the second, 60 and
            // up the third; sex code 0 at age 45 gets 69.9 and 79.0.
            if (year < 40) {
                result = judgeLevel(weight, 72.9, 82.0, 0);
            } else if (year < 60) {
                result = judgeLevel(weight, 69.9, 79.0, 0);
            } else {
                result = judgeLevel(weight, 66.9, 77.0, 0);
            }

        } else {
            if (year < 40) {
                result = judgeLevel(weight, 67.9, 77.0, 0);
            } else if (year < 60) {
                result = judgeLevel(weight, 64.9, 75.0, 0);
            } else {
                result = judgeLevel(weight, 61.9, 72.0, 0);
            }
        }
        // Level 3 shares the text key of level 2, while the CalcResult below still carries level 3
        // itself.
        String tp = buildKey("muscle", null, null, result.getLevel() == 3 ? 2 : result.getLevel());
        return new CalcResult(getStringResId(tp), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);

    }

    @Override
    public CalcResult getMuscleWeightResult(int year, int sex, ReportDataEntity data, double weight, int feat, double height) {
        if (data.hasRangeValues()) {
            return super.getMuscleWeightResult(year, sex, data, weight, feat, height);
        }

        double d = data.getValueAmount();

        LevelResult result;
        if (sex == 0) {
            // Only height picks the band here, and year and the weight argument are not used; sex
            // code 0 at height 165 falls in the middle band and gets 44.0 and 52.4.
            if (height < 160) {
                result = judgeLevel(d, 38.5, 46.5, feat);
            } else if (height < 170) {
                result = judgeLevel(d, 44.0, 52.4, feat);
            } else {
                result = judgeLevel(d, 49.4, 59.4, feat);
            }
        } else {
            if (height < 150) {
                result = judgeLevel(d, 21.9, 34.7, feat);
            } else if (height < 160) {
                result = judgeLevel(d, 32.9, 37.5, feat);
            } else {
                result = judgeLevel(d, 36.5, 42.5, feat);
            }
        }
        String tp = buildKey("muscle_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel());
        return new CalcResult(getStringResId(tp), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }
}
