/*
 * Re-grades muscle percentage and muscle weight against bounds chosen by gender and height band,
 * and leaves every other metric to the inherited BodyCompositionCalculator behaviour. Each
 * override first checks whether the report entity carries its own range values. If it does, the
 * call goes to the superclass unchanged. Otherwise the override picks a lower and an upper bound,
 * grades the reading with the inherited judgeLevel, and wraps the outcome in a CalcResult.
 * getInstance hands out one shared instance.
 */
package app.body.composition;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

/**
 * 身体成分公式
 * 肌肉和肌肉重量按身高区分标准
 */
public class AlternateBodyComposition extends BodyCompositionCalculator {
    public static AlternateBodyComposition instance3 = null;

    public static synchronized AlternateBodyComposition getInstance() {
        if (instance3 == null) {
            instance3 = new AlternateBodyComposition();
        }
        return instance3;
    }

    @Override
    public CalcResult getMuscleResult(int age, int gender, ReportDataEntity reportData, double heightCm) {
        if (reportData.hasRangeValues()) {
            return super.getMuscleResult(age, gender, reportData, heightCm);
        }
        LevelResult result;
        // Gender 0 uses height cutoffs of 160 and 170 cm, and any other gender value uses 150 and
        // 160 cm. For example, a height of 165 cm with gender 0 grades against 44 to 52.4.
        if (gender == 0) {
            if (heightCm < 160) {
                result = judgeLevel(reportData.getValueAmount(), 38.5, 46.5, 0);
            } else if (heightCm < 170) {
                result = judgeLevel(reportData.getValueAmount(), 44, 52.4, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 49.4, 59.4, 0);
            }
        } else {
            if (heightCm < 150) {
                result = judgeLevel(reportData.getValueAmount(), 21.9, 34.7, 0);
            } else if (heightCm < 160) {
                result = judgeLevel(reportData.getValueAmount(), 32.9, 37.5, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 36.5, 42.5, 0);
            }
        }
        // The message key maps level 3 onto level 2's text, so readings above the band share that
        // text, while the level returned in the result stays 3.
        return new CalcResult(getStringResId(buildKey("muscle", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getMuscleWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision, double heightCm) {
        if (reportData.hasRangeValues()) {
            return super.getMuscleWeightResult(age, gender, reportData, weightKg, precision, heightCm);
        }
        LevelResult result;
        // Uses the same height bands as the percentage method, with each bound taken as that
        // percentage of weightKg. For example, 70 kg at 165 cm with gender 0 gives 30.8 to 36.68.
        if (gender == 0) {
            if (heightCm < 160) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.385, weightKg * 0.465, precision);
            } else if (heightCm < 170) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.44, weightKg * 0.524, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.494, weightKg * 0.594, precision);
            }
        } else {
            if (heightCm < 150) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.219, weightKg * 0.347, precision);
            } else if (heightCm < 160) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.329, weightKg * 0.375, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.365, weightKg * 0.425, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("muscle_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }
}
