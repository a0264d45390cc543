/*
 * Grades body-composition readings into numbered levels, each with a score and interval
 * boundaries, and wraps every result in a CalcResult whose message id comes from a key built from
 * the metric name and level. Most methods pick bounds from the gender code (0 versus any other
 * value) and an age bracket, then pass them to an inherited judge helper; the weight-based
 * variants multiply their fraction bounds by weightKg. Skeletal muscle ratio, subcutaneous fat,
 * visceral fat, weight, BMI and body age grade inline, and most of these score the signed distance
 * past a cutoff. The two localized methods run a base method and then replace only its message id.
 * Weight and BMI cutoffs depend on LocaleUtils.isChinese, and getInstance serves one shared
 * instance.
 */
package app.body.composition;

import app.util.LocaleUtils;

import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

/**
 * 身体成分标准公式
 */
public class StandardBodyComposition extends BodyCompositionCalculator {
    /**
     * Lazily created shared instance returned by getInstance. It is public and not final, so other
     * code can replace it.
     */
    public static StandardBodyComposition instance2 = null;

    /**
     * Synchronized so that two threads making the first call at the same time cannot both see null
     * and build separate instances.
     */
    public static synchronized StandardBodyComposition getInstance() {
        if (instance2 == null) {
            instance2 = new StandardBodyComposition();
        }
        return instance2;
    }

    @Override
    public CalcResult getMuscleResult(int age, int gender, ReportDataEntity reportData, double heightCm) {
        LevelResult result;
        // Gender 0 and every other gender value take separate bound pairs, each split at age 19.
        // For example, gender 0 aged 30 grades against 25 to 55, with precision 0 passed.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 30, 75, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 25, 55, 0);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 25, 65, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 20, 55, 0);
            }
        }
        // The message key maps level 3 onto level 2's text, while the returned level stays 3.
        // Every judgeLevel-based method in this class uses the same mapping.
        return new CalcResult(getStringResId(buildKey("muscle", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getLocalizedMuscleResult(int age, int gender, ReportDataEntity reportData, double heightCm) {
        // Reuses the muscle grading unchanged and replaces only the message id. The new key uses
        // the report's type label and gender with the unmapped level, so level 3 gets its own text
        // here.
        CalcResult result = getMuscleResult(age, gender, reportData, heightCm);
        result.setMsgId(getStringResId(buildKey(reportData.getTypeLabel(), null, gender, result.getLevel())));
        return result;
    }

    @Override
    public CalcResult getMuscleWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision, double heightCm) {
        LevelResult result;
        // Each bound is the matching muscle percentage bound divided by 100 and multiplied by
        // weightKg, and precision is forwarded. For example, 60 kg for an adult of gender 0 gives
        // 15 to 33 kg.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.3, weightKg * 0.75, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.25, weightKg * 0.55, precision);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.25, weightKg * 0.65, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.20, weightKg * 0.55, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("muscle_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getProteinResult(int age, int gender, ReportDataEntity reportData) {
        LevelResult result;
        // Each protein percentage bound equals the matching fraction in getProteinWeightResult
        // times 100, so the two tables must change together to stay aligned.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 10.75, 46.875, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 15.625, 34.375, 0);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 15.625, 40.625, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 12.5, 34.375, 0);
            }
        }
        return new CalcResult(getStringResId(buildKey("protein", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getProteinWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision) {
        LevelResult result;
        // Example: 50 kg, gender 0, age 16 gives 5.375 to 23.4375 kg.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.1075, weightKg * 0.46875, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.15625, weightKg * 0.34375, precision);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.15625, weightKg * 0.40625, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 0.125 * weightKg, weightKg * 0.34375, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("protein_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getSkeletalMuscleRatioResult(int gender, ReportDataEntity reportData) {
        // Grades inline instead of through judgeLevel. Below the lower cutoff, the score is the
        // negative distance from it; for example, 45 with gender 0 gives level 1 and -4. The upper
        // cutoff is inclusive in level 2, and above it level 3 carries a score of 0.
        int level;
        double badScore;
        double[] ranges;
        if (gender == 0) {
            if (reportData.getValueAmount() < 49) {
                level = 1;
                badScore = reportData.getValueAmount() - 49;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else if (reportData.getValueAmount() <= 59) {
                level = 2;
                badScore = 0;
            } else {
                level = 3;
                badScore = 0;
            }
            // The last boundary is 1.5 times the upper cutoff: 59 gives 88.5 here, and 50 gives 75
            // on the other branch.
            ranges = new double[]{0, 49, 59, 88.5};
        } else {
            if (reportData.getValueAmount() < 40) {
                level = 1;
                badScore = reportData.getValueAmount() - 40;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else if (reportData.getValueAmount() <= 50) {
                level = 2;
                badScore = 0;
            } else {
                level = 3;
                badScore = 0;
            }
            ranges = new double[]{0, 40, 50, 75};
        }
        LevelResult result = new LevelResult(level, badScore, ranges);
        // Applies the same level 3 to level 2 message mapping as elsewhere, written with the
        // comparison inverted.
        return new CalcResult(getStringResId(buildKey("skeletal_muscle_ratio", null, null, result.getLevel() != 3 ? result.getLevel() : 2)), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getSkeletalMuscleWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision) {
        LevelResult result;
        // Skeletal muscle weight bounds are fixed fractions of weightKg. For example, an adult of
        // gender 0 at 70 kg grades against 12.425 to 27.335 kg.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.213, weightKg * 0.5325, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.1775, weightKg * 0.3905, precision);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.1775, weightKg * 0.4615, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 0.142 * weightKg, weightKg * 0.3905, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("skeletal_muscle_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getSubcutaneousFatResult(ReportDataEntity reportData) {
        int level;
        double badScore;
        double[] ranges;
        // Uses one band for everyone, with no age or gender input. Below 10 is level 1 with a
        // negative score, 10 up to but not including 15 is level 2, and 15 or more is level 3,
        // scored as the excess over 15. At exactly 15 the excess is 0, which becomes 0.1 so the
        // reading still carries a nonzero score. A reading of 18 gives level 3 and a score of 3.
        if (reportData.getValueAmount() < 10) {
            level = 1;
            badScore = reportData.getValueAmount() - 10;
            if (badScore == 0) {
                badScore = 0.1;
            }
        } else if (reportData.getValueAmount() < 15) {
            level = 2;
            badScore = 0;
        } else {
            level = 3;
            badScore = reportData.getValueAmount() - 15;
            if (badScore == 0) {
                badScore = 0.1;
            }
        }
        // The top boundary 22.5 is 1.5 times the upper cutoff of 15.
        ranges = new double[]{0, 10, 15, 22.5};
        // The level goes into the message key unchanged, so level 3 has its own text, unlike the
        // judgeLevel-based methods.
        return new CalcResult(getStringResId(buildKey("subcutaneous_fat", null, null, level)), level, badScore, true, ranges, 3, false);
    }

    @Override
    public CalcResult getVisceralFatResult(ReportDataEntity reportData) {
        int level;
        double badScore;
        double[] ranges;
        // Unlike subcutaneous fat, level 1 scores 0, and level 2 already scores the distance above
        // 10, with exactly 10 turned into 0.1. Level 3 scores the distance above 15, not above 10.
        // So 12 gives level 2 and a score of 2, while 16 gives level 3 and a score of 1.
        if (reportData.getValueAmount() < 10) {
            level = 1;
            badScore = 0;
        } else if (reportData.getValueAmount() < 15) {
            level = 2;
            badScore = reportData.getValueAmount() - 10;
            if (badScore == 0) {
                badScore = 0.1;
            }
        } else {
            level = 3;
            badScore = reportData.getValueAmount() - 15;
            if (badScore == 0) {
                badScore = 0.1;
            }
        }
        ranges = new double[]{0, 10, 15, 22.5};
        return new CalcResult(getStringResId(buildKey("visceral_fat", null, null, level)), level, badScore, true, ranges, 3, false);
    }

    @Override
    public CalcResult getWaterResult(int age, int gender, ReportDataEntity reportData) {
        LevelResult result;
        // Water percentage uses five age brackets split at 19, 31, 41 and 61. Within a gender,
        // each older bracket lowers both bounds by 0.5.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 57, 62, 0);
            } else if (age < 31) {
                result = judgeLevel(reportData.getValueAmount(), 56.5, 61.5, 0);
            } else if (age < 41) {
                result = judgeLevel(reportData.getValueAmount(), 56, 61, 0);
            } else if (age < 61) {
                result = judgeLevel(reportData.getValueAmount(), 55.5, 60.5, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 55, 60, 0);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), 54, 60, 0);
            } else if (age < 31) {
                result = judgeLevel(reportData.getValueAmount(), 53.5, 59.5, 0);
            } else if (age < 41) {
                result = judgeLevel(reportData.getValueAmount(), 53, 59, 0);
            } else if (age < 61) {
                result = judgeLevel(reportData.getValueAmount(), 52.5, 58.5, 0);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 52, 58, 0);
            }
        }
        return new CalcResult(getStringResId(buildKey("water", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getWaterWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision) {
        LevelResult result;
        // Each fraction is the matching getWaterResult bound divided by 100. For example, 60 kg, a
        // nonzero gender and age 35 give 31.8 to 35.4 kg.
        if (gender == 0) {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.57, weightKg * 0.62, precision);
            } else if (age < 31) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.565, weightKg * 0.615, precision);
            } else if (age < 41) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.56, weightKg * 0.61, precision);
            } else if (age < 61) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.555, weightKg * 0.605, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.55, weightKg * 0.6, precision);
            }
        } else {
            if (age < 19) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.54, weightKg * 0.6, precision);
            } else if (age < 31) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.535, weightKg * 0.595, precision);
            } else if (age < 41) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.53, weightKg * 0.59, precision);
            } else if (age < 61) {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.525, weightKg * 0.585, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), weightKg * 0.52, weightKg * 0.58, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("water_weight", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getWeightResult(ReportDataEntity reportData, double heightCm, int precision) {
        // heightCm is reassigned to metres, so from here on it holds height in metres despite its
        // name. Both cutoffs are BMI limits multiplied by height squared.
        heightCm = heightCm / 100;
        double p1 = 18.5 * Math.pow(heightCm, 2);
        // The Chinese locale uses 24 as the upper multiplier and other locales use 25. At 170 cm,
        // height squared is 2.89, so p1 is 53.465 kg and p2 is 69.36 kg in the Chinese locale, or
        // 72.25 kg otherwise.
        double p2 = ((LocaleUtils.isChinese() ? 24 : 25)) * Math.pow(heightCm, 2);
        int level;
        double badScore;
        double[] ranges;
        if (reportData.getValueAmount() < p1) {
            level = 1;
            badScore = reportData.getValueAmount() - p1;
            if (badScore == 0) {
                badScore = 0.1;
            }
        } else if (reportData.getValueAmount() < p2) {
            level = 2;
            badScore = 0;
        } else {
            level = 3;
            // A weight exactly at p2 falls into level 3 with a difference of 0, which becomes 0.1.
            badScore = reportData.getValueAmount() - p2;
            if (badScore == 0) {
                badScore = 0.1;
            }
        }
        // The top boundary is 1.5 times p2, about 104.04 kg at 170 cm in the Chinese locale.
        ranges = new double[]{0, p1, p2, 1.5 * p2};
        return new CalcResult(getStringResId(buildKey("weight", null, null, level)), level, badScore, true, ranges, 3, false);
    }

    @Override
    public CalcResult getBmiResult(int age, int gender, ReportDataEntity reportData) {
        int level;
        double badScore;
        double[] ranges;
        // Four levels with locale-dependent cutoffs: 18.5, 24 and 28 for the Chinese locale, and
        // 18.5, 25 and 30 otherwise.
        if (LocaleUtils.isChinese()) {
            if (reportData.getValueAmount() < 18.5) {
                level = 1;
                badScore = reportData.getValueAmount() - 18.5;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else if (reportData.getValueAmount() < 24) {
                level = 2;
                badScore = 0;
            } else if (reportData.getValueAmount() < 28) {
                level = 3;
                // Levels 3 and 4 both measure the score from 23.9 rather than from the level 3
                // cutoff of 24. So a BMI of 24 already scores about 0.1, and a BMI of 26 scores
                // about 2.1.
                badScore = reportData.getValueAmount() - 23.9;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else {
                level = 4;
                badScore = reportData.getValueAmount() - 23.9;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            }
            ranges = new double[]{0, 18.5, 24, 28, 42};
        } else {
            if (reportData.getValueAmount() < 18.5) {
                level = 1;
                badScore = reportData.getValueAmount() - 18.5;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else if (reportData.getValueAmount() < 25) {
                level = 2;
                badScore = 0;
            } else if (reportData.getValueAmount() < 30) {
                level = 3;
                // The non-Chinese branch measures from 24.9 in the same way, just below its cutoff
                // of 25.
                badScore = reportData.getValueAmount() - 24.9;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            } else {
                level = 4;
                badScore = reportData.getValueAmount() - 24.9;
                if (badScore == 0) {
                    badScore = 0.1;
                }
            }
            // The top boundary is 1.5 times the level 4 cutoff: 30 gives 45 here, and 28 gives 42
            // on the Chinese branch.
            ranges = new double[]{0, 18.5, 25, 30, 45};
        }
        // Unlike most metrics, the key includes age and gender, and 4 is passed, matching the four
        // intervals in ranges.
        return new CalcResult(getStringResId(buildKey("bmi", age, gender, level)), level, badScore, true, ranges, 4, false);
    }

    @Override
    public CalcResult getBodyAgeResult(int age, ReportDataEntity reportData) {
        int level;
        double badScore = 0;
        double[] ranges;
        // There are only two levels: a body age at or below the actual age is level 1, anything
        // higher is level 2, and the score is always 0.
        if (reportData.getValueAmount() <= age) {
            level = 1;
        } else {
            level = 2;
        }
        // age * 1.5f is computed in float and then widened. For example, age 40 gives ranges of 0,
        // 40 and 60.
        ranges = new double[]{0, age, age * 1.5f};
        // This result passes false where most others pass true, and passes 2 to match its two
        // intervals.
        return new CalcResult(getStringResId(buildKey("body_age", null, null, level)), level, badScore, false, ranges, 2, false);
    }

    @Override
    public CalcResult getBoneResult(double age, int gender, ReportDataEntity reportData, int precision) {
        LevelResult result;
        // Age arrives as a double here. Gender 0 splits at 60 and 75, other genders split at 45
        // and 60, and precision is forwarded even though these bounds are not scaled by weight.
        if (gender == 0) {
            if (age < 60) {
                result = judgeLevel(reportData.getValueAmount(), 0.5, 4.5, precision);
            } else if (age < 75) {
                result = judgeLevel(reportData.getValueAmount(), 2, 6, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 2.5, 7.5, precision);
            }
        } else {
            if (age < 45) {
                result = judgeLevel(reportData.getValueAmount(), 0.5, 3, precision);
            } else if (age < 60) {
                result = judgeLevel(reportData.getValueAmount(), 1.8, 4.2, precision);
            } else {
                result = judgeLevel(reportData.getValueAmount(), 2, 6.5, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("bone", null, null, result.getLevel() == 3 ? 2 : result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 3, false);
    }

    @Override
    public CalcResult getCaloriesResult(int age, int gender, ReportDataEntity reportData) {
        LevelResult result;
        // Each bracket supplies one threshold to judgeTwoLevels, and the age splits at 19, 30, 50
        // and 70 differ from the other metrics. The level goes into the key without mapping, and 2
        // is passed.
        if (gender == 0) {
            if (age < 19) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1620);
            } else if (age < 30) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1560);
            } else if (age < 50) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1561);
            } else if (age < 70) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1501);
            } else {
                result = judgeTwoLevels(reportData.getValueAmount(), 1398);
            }
        } else {
            if (age < 19) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1265);
            } else if (age < 30) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1298);
            } else if (age < 50) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1302);
            } else if (age < 70) {
                result = judgeTwoLevels(reportData.getValueAmount(), 1242);
            } else {
                result = judgeTwoLevels(reportData.getValueAmount(), 1035);
            }
        }
        return new CalcResult(getStringResId(buildKey("calories", null, null, result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 2, false);
    }

    @Override
    public CalcResult getFatResult(int age, int gender, ReportDataEntity reportData) {
        LevelResult result;
        // Each bracket passes three cutoffs to judgeFourLevels. For example, gender 0 aged 35
        // grades against 10, 21 and 26.
        if (gender == 0) {
            if (age < 19) {
                result = judgeFourLevels(reportData.getValueAmount(), 9, 20, 25, 0);
            } else if (age < 41) {
                result = judgeFourLevels(reportData.getValueAmount(), 10, 21, 26, 0);
            } else if (age < 61) {
                result = judgeFourLevels(reportData.getValueAmount(), 11, 22, 27, 0);
            } else {
                result = judgeFourLevels(reportData.getValueAmount(), 13, 24, 29, 0);
            }
        } else {
            if (age < 19) {
                result = judgeFourLevels(reportData.getValueAmount(), 19, 33, 38, 0);
            } else if (age < 41) {
                result = judgeFourLevels(reportData.getValueAmount(), 20, 34, 39, 0);
            } else if (age < 61) {
                result = judgeFourLevels(reportData.getValueAmount(), 21, 35, 40, 0);
            } else {
                result = judgeFourLevels(reportData.getValueAmount(), 22, 36, 41, 0);
            }
        }
        // The key includes age and gender, as in the BMI result.
        return new CalcResult(getStringResId(buildKey("fat", age, gender, result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 4, false);
    }

    @Override
    public CalcResult getLocalizedSegmentFatResult(int age, int gender, ReportDataEntity reportData) {
        // Follows the same pattern as getLocalizedMuscleResult: it reuses the fat grading and
        // swaps only the message id, keyed by type label and gender.
        CalcResult result = getFatResult(age, gender, reportData);
        result.setMsgId(getStringResId(buildKey(reportData.getTypeLabel(), null, gender, result.getLevel())));
        return result;
    }

    @Override
    public CalcResult getFatFreeMassResult(int age, int gender, double weightKg, ReportDataEntity reportData, int precision) {
        LevelResult result;
        // The bounds run from high to low for judgeDescendingLevels, all as fractions of weightKg.
        // For example, 70 kg, gender 0, age 25 gives about 61.32, 57.4 and 53.9.
        if (gender == 0) {
            if (age < 19) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.88, weightKg * 0.83, weightKg * 0.78, precision);
            } else if (age < 31) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.876, weightKg * 0.8200000000000001, weightKg * 0.77, precision);
            } else if (age < 41) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.87, weightKg * 0.8160000000000001, weightKg * 0.77, precision);
            } else if (age < 61) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.866, weightKg * 0.81, weightKg * 0.766, precision);
            } else {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.86, weightKg * 0.806, weightKg * 0.76, precision);
            }
        } else {
            if (age < 19) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.85, weightKg * 0.78, weightKg * 0.736, precision);
            } else if (age < 31) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.846, weightKg * 0.77, weightKg * 0.73, precision);
            } else if (age < 41) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.84, weightKg * 0.766, weightKg * 0.726, precision);
            } else if (age < 61) {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.836, weightKg * 0.76, weightKg * 0.72, precision);
            } else {
                result = judgeDescendingLevels(reportData.getValueAmount(), weightKg * 0.83, weightKg * 0.756, weightKg * 0.716, precision);
            }
        }
        // This result passes false for the flag that most others set to true.
        return new CalcResult(getStringResId(buildKey("fat_free_mass", null, null, result.getLevel())), result.getLevel(), result.getStandard(), false, result.getRanges(), 4, false);
    }

    @Override
    public CalcResult getFatWeightResult(int age, int gender, ReportDataEntity reportData, double weightKg, int precision) {
        LevelResult result;
        // Each fraction is the matching getFatResult cutoff divided by 100, so the two tables must
        // change together. For example, 80 kg, gender 0, age 50 gives 8.8, 17.6 and 21.6 kg.
        if (gender == 0) {
            if (age < 19) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.09, weightKg * 0.2, weightKg * 0.25, precision);
            } else if (age < 41) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.1, weightKg * 0.21, weightKg * 0.26, precision);
            } else if (age < 61) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.11, weightKg * 0.22, weightKg * 0.27, precision);
            } else {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.13, weightKg * 0.24, weightKg * 0.29, precision);
            }
        } else {
            if (age < 19) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.19, weightKg * 0.33, weightKg * 0.38, precision);
            } else if (age < 41) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.2, weightKg * 0.34, weightKg * 0.39, precision);
            } else if (age < 61) {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.21, weightKg * 0.35, weightKg * 0.4, precision);
            } else {
                result = judgeFourLevels(reportData.getValueAmount(), weightKg * 0.22, weightKg * 0.36, weightKg * 0.41, precision);
            }
        }
        return new CalcResult(getStringResId(buildKey("fat_weight", age, gender, result.getLevel())), result.getLevel(), result.getStandard(), true, result.getRanges(), 4, false);
    }
}
