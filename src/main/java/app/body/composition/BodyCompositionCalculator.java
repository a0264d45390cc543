/*
 * Converts weights between kilograms, pounds, stone, st:lb and 斤 and formats them with unit
 * labels, converts heights between centimetres and feet and inches, and grades each
 * body-composition indicator of a weighing report into a numbered level. buildResultForIndicator
 * switches on an entry's type label and calls one per-indicator method. That method places the
 * entry's value among the boundaries from getDisplayValues, works out a signed gap from a chosen
 * boundary, and builds a CalcResult whose message id comes from buildKey and getStringResId.
 * buildResultForIndicator then adds the title, card texts and card colours that fit the card
 * count. Entries without range values go to the static delegate, which getInstance assigns on
 * every call, so getInstance has to run before any grading.
 */
package app.body.composition;

import logging.Logger;
import app.util.AppUtils;
import app.util.LocaleUtils;
import app.util.NumberFormatUtil;
import app.util.UserHelper;

import android.text.TextUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.vtble.VTComUtils;

import java.util.Arrays;

/**
 * 体成分标准报告，是最基本的判定策略
 * 所有指标都在此封装判定逻辑
 * 报告指标如何判定，请参考 buildResultForIndicator
 */
public class BodyCompositionCalculator {
    /**
     * Stretches the top bound into a final display edge in judgeLevel, judgeTwoLevels,
     * judgeDescendingLevels and judgeFourLevels; an upper bound of 24 gives an edge of 36.
     */
    public static final float RANGE_FACTOR = 1.5f;

    /**
     * buildResultForIndicator compares card counts, not graded levels, against LEVEL_3, LEVEL_4
     * and LEVEL_5 to pick text arrays and colour sets.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;

    // 用户性别常量
    public static final int MALE = 0;
    /**
     * buildKey does not compare against these constants: it writes man_ for gender 0 and woman_
     * for any other non-null gender, including 2.
     */
    public static final int FEMALE = 1;
    public static final int LITTLE_MAN = 2;

    /**
     * A stone is 14 lb, so KG_PER_STONE equals 14 / LB_PER_KG: 14 / 2.20462262 ≈ 6.35029.
     */
    public static final double KG_PER_STONE = 6.35029318;
    public static final double LB_PER_KG = 2.20462262; // 1kg = 2.20462262lb
    /**
     * Float counterparts of the two doubles above, rounded to float precision.
     */
    public static final float KG_PER_STONE_F = 6.350293f;
    public static final float LB_PER_KG_F = 2.2046225f;

    // 单位类型: 0 千克, 1 磅, 2 英石, 3 st:lb, 其他 斤
    public static String getUnitName(int unit) {
        // Unit codes run 0 kilogram, 1 pound, 2 stone, 3 st:lb; code 3 gets an empty name, as in
        // getUnitLabel, because st:lb values are shown as a combined "st:lb" string.
        switch (unit) {
            case 0:
                return LocaleUtils.isChinese() ? "千克" : "kilogram";
            case 1:
                return LocaleUtils.isChinese() ? "磅" : "pound";
            case 2:
                return LocaleUtils.isChinese() ? "英石" : "stone";
            case 3:
                return "";
            default:
                // Any code outside 0 to 3 gives 斤 in a Chinese locale; otherwise the ternary that
                // follows sees a non-Chinese locale and returns "kilogram".
                if (LocaleUtils.isChinese()) {
                    return "斤";
                }
                return LocaleUtils.isChinese() ? "千克" : "kilogram";
        }
    }

    /**
     * 千克值转换为 st:lb 并拆分
     *
     * @param kg
     * @return
     */
    public static String[] kgToStoneParts(double kg) {
        // The scale's sub type, read from the user's last setting, is passed to
        // VTComUtils.kg2Stlb; splitting on ':' yields stone and pound parts, or a single element
        // if the returned text has no colon.
        int scale = UserHelper.getLastSubType();
        String s[] = VTComUtils.kg2Stlb(kg, scale).split(":");
        return s;
    }

    /**
     * Unlike kgToStoneParts this keeps the joined st:lb text; every formatter here returns it
     * directly when unit type 3 is asked for on a kilogram value, skipping their decimal and scale
     * arguments.
     */
    public static String kgToStoneString(double kg) {
        int scale = UserHelper.getLastSubType();
        String stlb = VTComUtils.kg2Stlb(kg, scale);
        return stlb;
    }

    /**
     * 格式化体重值
     *
     * @param theValue
     * @param valueUnit
     * @return
     */
    public static String formatWeight(double theValue, String valueUnit, int lastUnitType, int halfcut, String scale) {

        // A kilogram value shown in unit 3 takes the st:lb path, which reads the scale sub type
        // from UserHelper rather than the scale argument; valueUnit must be non-null because
        // equals is called on it.
        if (valueUnit.equals("kg") && lastUnitType == 3) {
            return kgToStoneString(theValue);
        }
        if (valueUnit.equals("kg")) {
            // Pounds always get one decimal place, whatever halfcut says; kilogram, stone and 斤
            // use halfcut decimals.
            if (lastUnitType == 1) {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, lastUnitType, scale), 1);
            } else {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, lastUnitType, scale), halfcut);
            }
        } else {
            // convertWeight returns non-kg values unchanged, so they are only formatted by
            // formatValue.
            return NumberFormatUtil.formatValue(convertWeight(theValue, valueUnit, lastUnitType, scale));
        }

    }

    /**
     * 格式化体重值并带单位
     *
     * @param theValue
     * @param valueUnit
     * @param halfcutValue
     * @return
     */
    public static String formatWeightWithUnit(double theValue, String valueUnit, int halfcutValue, int decimalPoint, String scaleSetting) {
        // halfcutValue acts as the target unit type here: it is compared with 3 and 1 and passed
        // to convertWeight and getUnitLabel, while decimalPoint sets the decimals for non-pound
        // units.
        if (halfcutValue == 3 && valueUnit.equals("kg")) {
            return kgToStoneString(theValue);
        }
        // For kg input the label is always looked up as "kg" with the chosen unit type, e.g. type
        // 1 turns 70 kg into about 154.3 followed by the pound label.
        if (valueUnit.equals("kg")) {
            if (halfcutValue == 1) {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, halfcutValue, scaleSetting), 1) + getUnitLabel("kg", halfcutValue);
            } else {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, halfcutValue, scaleSetting), decimalPoint) + getUnitLabel("kg", halfcutValue);
            }
        } else {
            // getUnitLabel hands a non-kg unit back unchanged, so the raw unit text is appended
            // after the formatted value.
            return NumberFormatUtil.formatValue(convertWeight(theValue, valueUnit, halfcutValue, scaleSetting)) + getUnitLabel(valueUnit, halfcutValue);
        }
    }

    /**
     * 格式化体重值并带单位
     *
     * @param theValue
     * @param valueUnit
     * @param halfcutValue
     * @return
     */
    public static String formatWeightWithSuffix(double theValue, String valueUnit, int halfcutValue, String scaleSetting) {
        // halfcutValue again stands for the unit type; unlike formatWeightWithUnit, the pound
        // branch here uses formatShort for any valueUnit, not only kg.
        if (halfcutValue == 3 && valueUnit.equals("kg")) {
            return kgToStoneString(theValue);
        }
        // Non-kg values reaching this branch are not converted by convertWeight but still go
        // through formatShort and get their unit text appended.
        if (halfcutValue == 1) {
            return NumberFormatUtil.formatShort(convertWeight(theValue, valueUnit, halfcutValue, scaleSetting)) + getUnitLabel(valueUnit, halfcutValue);
        }
        return NumberFormatUtil.formatValue(convertWeight(theValue, valueUnit, halfcutValue, scaleSetting)) + getUnitLabel(valueUnit, halfcutValue);
    }

    /**
     * 仅格式化值到小数点位数
     *
     * @param theValue
     * @param valueUnit
     * @param lastUnitType
     * @param halfcut      保留小数点后几位
     * @return
     */
    public static String formatWeightValue(double theValue, String valueUnit, int lastUnitType, int halfcut, String scaleSetting) {
        // Same branching as formatWeight: st:lb for unit 3, one decimal for pounds, halfcut
        // decimals for other kilogram targets, formatValue for other units.
        if (lastUnitType == 3 && valueUnit.equals("kg")) {
            return kgToStoneString(theValue);
        }
        // halfcut only matters on this kilogram path; non-kg input ignores it.
        if (valueUnit.equals("kg")) {
            if (lastUnitType == 1) {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, lastUnitType, scaleSetting), 1);
            } else {
                return NumberFormatUtil.format(convertWeight(theValue, valueUnit, lastUnitType, scaleSetting), halfcut);
            }
        } else {
            return NumberFormatUtil.formatValue(convertWeight(theValue, valueUnit, lastUnitType, scaleSetting));
        }
    }

    /**
     * 仅格式化值，不带单位
     *
     * @param theValue
     * @param valueUnit
     * @param lastUnitType
     * @return
     */
    public static String formatWeightValueShort(double theValue, String valueUnit, int lastUnitType, String scaleSetting) {
        // Returns the number without any unit label; the pound branch is taken whenever
        // lastUnitType is 1, even for non-kg input.
        if (lastUnitType == 3 && valueUnit.equals("kg")) {
            return kgToStoneString(theValue);
        }
        if (lastUnitType == 1) {
            return NumberFormatUtil.formatShort(convertWeight(theValue, valueUnit, lastUnitType, scaleSetting));
        }
        return NumberFormatUtil.formatValue(convertWeight(theValue, valueUnit, lastUnitType, scaleSetting));
    }

    //只进行单位转换
    public static double convertWeight(double theValue, String valueUnit, int unitType, String scaleSetting) {
        int temp;
        // An empty or null scaleSetting falls back to the user's last sub type; otherwise it must
        // be an integer string, since Integer.parseInt throws NumberFormatException on other text,
        // even when the value is not in kg.
        if (TextUtils.isEmpty(scaleSetting)) {
            temp = UserHelper.getLastSubType();
        } else {
            temp = Integer.parseInt(scaleSetting);
        }

        // Only kilogram values are converted; other units return as given.
        if (valueUnit.equals("kg")) {
            switch (unitType) {
                case 1:
                    theValue = VTComUtils.kg2Lb(theValue, 1, temp);
                    break;
                case 2:
                    theValue = VTComUtils.kg2St(theValue, temp);
                    break;
                case 4:
                    // Unit 4 doubles the kilogram value in a Chinese locale, as 1 kg is 2 斤, so 60
                    // kg becomes 120; in other locales it stays kilograms, matching the kg label
                    // getUnitLabel gives unit 4 there.
                    if (LocaleUtils.isChinese()) {
                        theValue = theValue * 2;
                    }
                    break;
                default:
                    break;
            }
        }

        return theValue;
    }

    public static String getUnitLabel(String unit, int lastUnitType) {
        // Maps a kilogram value's target unit type to its label resource; type 3 gives an empty
        // label because the st:lb text already holds both units.
        if (unit.equals("kg")) {
            switch (lastUnitType) {
                case 0:
                    return AppUtils.getContext().getString(R.string.unit_kg);
                case 1:
                    return AppUtils.getContext().getString(R.string.unit_lb);
                case 2:
                    return AppUtils.getContext().getString(R.string.unit_st);
                case 3:
                    return "";
                case 4:
                    if (LocaleUtils.isChinese()) {
                        return AppUtils.getContext().getString(R.string.unit_jin);
                    } else {
                        return AppUtils.getContext().getString(R.string.unit_kg);
                    }
            }
        }
        // Reached for non-kg units and for kg with a type outside 0 to 4, so ("kg", 7) returns
        // "kg" itself.
        return unit;
    }

    public static String getUnitSuffix(String unit, int lastUnitType) {
        // Same mapping as getUnitLabel, except type 3 returns the string_508 resource instead of
        // an empty string.
        if (unit.equals("kg")) {
            switch (lastUnitType) {
                case 0:
                    return AppUtils.getContext().getString(R.string.unit_kg);
                case 1:
                    return AppUtils.getContext().getString(R.string.unit_lb);
                case 2:
                    return AppUtils.getContext().getString(R.string.unit_st);
                case 3:
                    // The only branch where getUnitSuffix and getUnitLabel differ.
                    return AppUtils.getContext().getString(R.string.string_508);
                case 4:
                    if (LocaleUtils.isChinese()) {
                        return AppUtils.getContext().getString(R.string.unit_jin);
                    } else {
                        return AppUtils.getContext().getString(R.string.unit_kg);
                    }
            }
        }
        return unit;
    }


    /**
     * 按身高计算 bmi 对应的体重范围
     *
     * @param height
     * @return
     */
    public static double[] bmiWeightRange(double height) {
        // Weight band for a BMI range at a height in centimetres: weight = BMI × metres². At 170
        // cm, 1.7² = 2.89, so the bounds are 18.5 × 2.89 = 53.465 kg and 23.9 × 2.89 = 69.071 kg,
        // or 71.961 kg with the 24.9 upper BMI.
        double range;
        double range2;
        double m = height / 100;
        range = 18.5 * Math.pow(m, 2);
        // The upper BMI is 23.9 in a Chinese locale and 24.9 elsewhere; the lower BMI of 18.5 is
        // the same in both. A height of 0 gives {0, 0}.
        if (LocaleUtils.isChinese()) {
            range2 = 23.9 * Math.pow(m, 2);
        } else {
            range2 = 24.9 * Math.pow(m, 2);
        }


        return new double[]{range, range2};
    }


    // 年龄段: young, normal, old
    public static String getAgeGroup(int age) {
        // Ages up to 18 are young, 19 to 40 normal, 41 and above old; zero and negative ages fall
        // into young. buildKey appends this group to message keys.
        if (age < 19) {
            return "young";
        }
        if (age < 41) {
            return "normal";
        }
        return "old";
    }

    /**
     * 英尺英寸转厘米
     *
     * @param feet
     * @param inch
     * @return
     */
    public static int feetInchesToCm(int feet, int inch) {
        // Total inches times 2.54, rounded to whole centimetres: 5 ft 10 in is 70 in, 177.8 cm,
        // returned as 178.
        return Math.round(2.54f * (feet * 12 + inch));
    }

    public static String formatHeightImperial(int heightCm) {
        // Feet and inches both come from one rounded inch total, so the inch part stays between 0
        // and 11: 182 cm is 71.65 in, rounded to 72, shown as 6'0".
        return cmToFeet(heightCm) + "'" + cmToRemainderInches(heightCm) + "\"";
    }

    public static int cmToFeet(int cm) {
        // Whole feet of the height rounded to the nearest inch. 178 cm is 70.08 in, giving 5 ft.
        return Math.round(cm / 2.54f) / 12;
    }

    public static int cmToRemainderInches(int cm) {
        // Inches left after whole feet, taken from the same rounded total. 178 cm gives
        // round(70.08) % 12 = 10, so formatHeightImperial shows 5'10".
        return Math.round(cm / 2.54f) % 12;
    }

    /**
     * Lazily created shared base instance, returned by getInstance for every source outside "7",
     * "9" and "12".
     */
    public static BodyCompositionCalculator instance;

    /**
     * Starts as null and is set on each getInstance call; every per-indicator method dereferences
     * it when an entry lacks range values, and getFatFreeMassResult always does.
     */
    public static StandardBodyComposition delegate;

    /**
     * 按数据来源获取判定策略实例
     */
    public static synchronized BodyCompositionCalculator getInstance(String source) {
        // delegate is assigned before the source check, so it is set even when a special source
        // returns early; synchronized keeps this assignment and the lazy creation of instance from
        // racing between threads.
        delegate = StandardBodyComposition.getInstance();
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "7":
                    return MuscleStandardRule.getInstance();
                case "9":
                    return AlternateBodyComposition.getInstance();
                case "12":
                    return DefaultWeighingStandard.getInstance();
            }
        }
        // A null or empty source, or one not listed above, lands here and gets the same shared
        // instance on every call.
        if (instance == null) {
            instance = new BodyCompositionCalculator();
        }
        return instance;
    }

    /**
     * Substituted for a gap only when the gap is exactly 0, which happens when the value equals
     * the boundary it is measured from, e.g. 1500 measured against a bound of 1500; with the
     * default of 0 the result does not change.
     */
    public double minDelta = 0; // 偏差值默认0

    /**
     * buildResultForIndicator overwrites gender, weight, age, height and impedance on every call,
     * so a shared instance keeps the last call's inputs; the grading methods in this class read
     * their parameters instead.
     */
    public int gender; // 性别：0男，1女
    public double weight; // 体重
    public int age;
    public int height;
    public double impedance;

    /**
     * Output of the judge helpers: the level, the signed gap in standard, and a boundary array
     * that starts at 0 and ends at RANGE_FACTOR times the highest bound.
     */
    public static class LevelResult {
        public int level;
        public double[] ranges;
        public double standard;

        public LevelResult(int level, double standard, double[] range) {
            this.level = level;
            this.ranges = range;
            this.standard = standard;
        }

        public int getLevel() {
            return level;
        }

        public double[] getRanges() {
            return ranges;
        }

        public double getStandard() {
            return standard;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "level=" + level +
                    ", standard=" + standard +
                    ", range=" + Arrays.toString(ranges) +
                    '}';
        }
    }

    /**
     * Graded outcome for one indicator: msgId is a string resource found by name, level starts at
     * 1, standard is the signed gap from a boundary, ranges are the boundaries, and cardCount is
     * how many bands are drawn; titles, texts, colours and icons are set afterwards by
     * buildResultForIndicator.
     */
    public static class CalcResult {

        public int msgId;
        public int level;
        public double standard;
        public double[] ranges;
        public boolean isCompareToStandard;
        public int cardCount;
        /**
         * Every CalcResult built in this class passes false for this flag.
         */
        public boolean isFuzzyFlag;


        public CalcResult(int msgId, int level, double standard, boolean isCompareToStandard, double[] ranges, int cardCount, boolean isFuzzy) {
            this.msgId = msgId;
            this.level = level;
            this.standard = standard;
            this.ranges = ranges;
            this.isCompareToStandard = isCompareToStandard;
            this.cardCount = cardCount;
            this.isFuzzyFlag = isFuzzy;
        }

        public int getCardCount() {
            return cardCount;
        }

        public String[] cardTexts;

        public String[] getCardTexts() {
            return cardTexts;
        }

        public int[] cardIconIds;

        public int[] getCardIconIds() {
            return cardIconIds;
        }

        public int[] cardColorIds;

        public int[] getCardColorIds() {
            return cardColorIds;
        }

        public int titleResId;

        public int getTitleResId() {
            return titleResId;
        }

        public int getLevel() {
            return level;
        }

        public int getMsgId() {
            return msgId;
        }

        public double[] getRanges() {
            return ranges;
        }

        public double getStandard() {
            return standard;
        }

        public boolean isCompareToStandard() {
            return isCompareToStandard;
        }

        public boolean isFuzzy() {
            return isFuzzyFlag;
        }

        public boolean hidden = false;

        public boolean isShowCard() {
            return showCard;
        }

        public boolean isCardEnabled() {
            return cardEnabled;
        }

        /**
         * Both default to true; in this class only the desirable_weight branch turns showCard off.
         */
        public boolean showCard = true;
        public boolean cardEnabled = true;

        public void setCardTexts(String[] cardTexts) {
            this.cardTexts = cardTexts;
        }

        /**
         * Setting icons also turns cardEnabled off, so the body-age and default branches end with
         * a disabled card unless setCardEnabled(true) is called after this.
         */
        public void setCardIconIds(int[] cardIconIds) {
            this.cardIconIds = cardIconIds;
            this.cardEnabled = false;
        }

        public void setCardColorIds(int[] cardColorIds) {
            this.cardColorIds = cardColorIds;
        }

        /**
         * Returns this so buildResultForIndicator can chain the title onto the result of a grading
         * method.
         */
        public CalcResult setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public void setShowCard(boolean show) {
            this.showCard = show;
        }

        public void setCardEnabled(boolean cardEnabled) {
            this.cardEnabled = cardEnabled;
        }

        @Override
        public String toString() {
            return "CalcResult{" +
                    "msgId=" + msgId +
                    ", level=" + level +
                    ", standard=" + standard +
                    ", isCompareToStandard=" + isCompareToStandard +
                    ", ranges=" + Arrays.toString(ranges) +
                    ", cardCount=" + cardCount +
                    ", isFuzzy=" + isFuzzyFlag +
                    ", isShowCard=" + showCard +
                    ", cardTexts=" + Arrays.toString(cardTexts) +
                    '}';
        }

    }

    /**
     * 拼接判定文案的字符串资源名
     *
     * @return
     */
    public static String buildKey(String prefix, Integer age, Integer gender, int level) {
        // Builds a resource name as prefix, gender, level, then an age suffix: buildKey("fat", 30,
        // 1, 3) gives "fat_woman_level_3_normal", and buildKey("calories", null, null, 2) gives
        // "calories_level_2".
        String key = prefix + "_";
        if (gender != null) {
            // Only gender 0 reads as man; any other non-null value, including 2, reads as woman.
            key += gender.intValue() == 0 ? "man_" : "woman_";
        }
        key += "level_" + level;
        // A bmi key for age 10 or under ends in _child, e.g. "bmi_man_level_2_child" for age 8; a
        // weight key with gender 4 or 5 also gets _child, and reaching that check unboxes gender,
        // so gender must be non-null there.
        if (age != null) {
            if (prefix.equals("bmi") && age <= 10) {
                key += "_child";
            } else if (prefix.equals("weight") && (gender == 4 || gender == 5)) {
                key += "_child";
            } else {
                key += "_" + getAgeGroup(age);
            }
        }
        return key;
    }

    // 按名称查找字符串资源 id
    public static int getStringResId(String keyName) {
        // Resources.getIdentifier returns 0 when no string resource has this name, so a key
        // missing from the resources leaves msgId at 0.
        return AppUtils.getContext().getResources().getIdentifier(keyName, "string", AppUtils.getContext().getPackageName());
    }

    /**
     * @param data    封装好的数据
     * @param age     年龄
     * @param gender  性别
     * @param impedance 阻抗
     * @param height  身高
     * @return
     */
    public CalcResult buildResultForIndicator(ReportDataEntity data, int age, int gender, double impedance, double weight, int height) {
        // Records the inputs in fields, grades the entry with the method for its type label, then
        // attaches title, card texts and colours chosen by the card count; data and its type label
        // must be non-null because a switch on a null String throws.
        this.gender = gender;
        this.weight = weight;
        this.age = age;
        this.height = height;
        this.impedance = impedance;
        CalcResult result = null;
        String[] cardTexts = {};
        int[] cardIconIds;
        int[] cardColorIds;

        // Labels are matched by value, so the default branch placed before desirable_weight still
        // applies only to unlisted labels; these are graded as basal metabolism.
        switch (data.getTypeLabel()) {
            case "calorie":
                result = getCaloriesResult(age, gender, data).setTitleResId(R.string.rds_basal_metabolism);
                // getCaloriesResult reports range length minus one as its card count; three cards
                // get the three-colour set and any other count the two-colour one.
                cardTexts = AppUtils.getContext().getResources().getStringArray(result.getCardCount() == 3 ? R.array.report_calc_extra : R.array.report_calc_extra_2);
                cardColorIds = result.getCardCount() == 3 ? new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple}
                        : new int[]{R.color.common_blue, R.color.common_green};
                result.setCardColorIds(cardColorIds);
                break;
            case "bmi":
                result = getBmiResult(age, gender, data).setTitleResId(R.string.rds_bmi);
                // Colours are copied from the first cardCount entries of the five-colour list, so
                // the loop needs cardCount of 5 or less; counts other than 3, 4 and 5 leave
                // cardTexts as the empty array.
                cardColorIds = new int[result.getCardCount()];
                int[] tempColorIds = {
                        R.color.common_blue,
                        R.color.common_green,
                        R.color.common_purple,
                        R.color.common_yellow,
                        R.color.common_red
                };
                if (result.getCardCount() == LEVEL_3) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bmi_lv3);
                } else if (result.getCardCount() == LEVEL_4) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bmi_lv4);
                } else if (result.getCardCount() == LEVEL_5) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bmi_lv5);
                }
                // For a four-band BMI result the colours are blue, green, purple and yellow, one
                // per card text.
                for (int i = 0; i < result.getCardCount(); i++) {
                    cardColorIds[i] = tempColorIds[i];
                }
                result.setCardColorIds(cardColorIds);
                break;
            case "weight":
                result = getWeightResult(data, weight, height).setTitleResId(R.string.rds_weight);
                // Five bands put orange before the usual four colours; a weight entry without
                // ranges has card count 0 and gets empty texts and colours.
                if (result.getCardCount() == LEVEL_5) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_weight_lv5);
                    cardColorIds = new int[]{R.color.common_orange, R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow,
                    };
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == LEVEL_4) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_weight_lv4);
                    cardColorIds = new int[]{ R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow,
                    };
                    result.setCardColorIds(cardColorIds);
                } else  if (result.getCardCount() == LEVEL_3) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_weight_lv3);
                    cardColorIds = new int[]{ R.color.common_blue, R.color.common_green, R.color.common_purple,
                    };
                    result.setCardColorIds(cardColorIds);
                } else {
                    // Covers counts other than 3 to 5, including 0 from a weight entry with no
                    // range values.
                    cardTexts = new String[]{};
                    result.setCardColorIds(new int[]{});
                }

                break;
            // Fat rate and fat weight use the same three text arrays; a count outside 3 to 5
            // leaves texts empty and colours unset.
            case "fat_content": {
                result = getFatResult(age, gender, data).setTitleResId(R.string.rds_body_fat_rate);
                if (result.getCardCount() == LEVEL_3) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv3);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple};
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == LEVEL_4) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv4);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow,};
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == LEVEL_5) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv5);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow, R.color.common_red};
                    result.setCardColorIds(cardColorIds);
                }
                break;
            }
            case "fat_weight":
                result = getFatWeightResult(age, gender, data, impedance, height).setTitleResId(R.string.rds_body_fat_weight);
                if (result.getCardCount() == LEVEL_3) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv3);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple};
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == LEVEL_4) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv4);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow,};
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == LEVEL_5) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv5);
                    cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow, R.color.common_red};
                    result.setCardColorIds(cardColorIds);
                }
                break;
            // Always shows four card texts and four colours, whatever card count the delegate
            // returns.
            case "fat_free_mass":
                result = getFatFreeMassResult(age, gender, impedance, data, height).setTitleResId(R.string.rds_fat_free_mass);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_fat_lv4);
                cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_red};
                result.setCardColorIds(cardColorIds);
                break;
            case "muscle_content":
                result = getMuscleResult(age, gender, data, weight).setTitleResId(R.string.rds_muscle_ratio);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_muscle_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "muscle_weight":
                result = getMuscleWeightResult(age, gender, data, impedance, height, weight).setTitleResId(R.string.rds_muscle_quantity);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_muscle_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "skeletal_muscle_ratio":
                result = getSkeletalMuscleRatioResult(gender, data).setTitleResId(R.string.rds_skeletal_muscle_ratio);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_muscle_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "skeletal_muscle_weight":
                result = getSkeletalMuscleWeightResult(age, gender, data, impedance, height).setTitleResId(R.string.rds_skeletal_muscle_quantity);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_muscle_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "subcutaneous_fat":
                result = getSubcutaneousFatResult(data).setTitleResId(R.string.rds_subcutaneous_fat);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_subcutaneous_fat_lv3);
                cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple};
                result.setCardColorIds(cardColorIds);
                break;
            case "visceral_fat_content":
                result = getVisceralFatResult(data).setTitleResId(R.string.rds_visceral_fat);
                // getVisceralFatResult returns 4 only on its five-boundary path, which maps to the
                // kaisuo text array; every other case uses three.
                if (result.getCardCount() == 4) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_visceral_fat_kaisuo_lv4);
                    cardColorIds = new int[]{R.color.common_green, R.color.common_purple, R.color.common_yellow,
                            R.color.common_red};
                    result.setCardColorIds(cardColorIds);
                } else {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_visceral_fat_lv3);
                    cardColorIds = new int[]{R.color.common_green, R.color.common_purple, R.color.common_yellow};
                    result.setCardColorIds(cardColorIds);
                }
                break;
            case "water_content":
                result = getWaterResult(age, gender, data).setTitleResId(R.string.rds_water_rate);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_water_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "water_weight":
                result = getWaterWeightResult(age, gender, data, impedance, height).setTitleResId(R.string.rds_water_quantity);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_water_cont_lv3);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "protein":
                result = getProteinResult(age, gender, data).setTitleResId(R.string.rds_protein_rate);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.array_17);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "protein_weight":
                result = getProteinWeightResult(age, gender, data, impedance, height).setTitleResId(R.string.rds_protein_quantity);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.array_17);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "bone_content":
                result = getBoneResult(impedance, gender, data, height).setTitleResId(R.string.bone_content);
                if (result.getCardCount() == 2) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bone_lv2);
                    cardColorIds = new int[]{R.color.color_340, R.color.color_341,};
                    result.setCardColorIds(cardColorIds);
                } else if (result.getCardCount() == 3) {
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bone_lv3);
                    cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342,};
                    result.setCardColorIds(cardColorIds);
                } else {
                    // Any card count other than 2 or 3 takes the four-band texts and colours,
                    // including the larger counts from longer boundary arrays.
                    cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_bone_lv4);
                    cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342, R.color.common_yellow,};
                    result.setCardColorIds(cardColorIds);
                }
                break;
            case "body_content_age":
            // Both labels go through the same body-age grading; the icon values are the raw
            // numbers 1 and 2, and setting them disables the card.
            case "body_age":
                result = getBodyAgeResult(age, data).setTitleResId(R.string.rds_body_age);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_body_age_lv2);
                cardIconIds = new int[]{1, 2};
                result.setCardIconIds(cardIconIds);
                cardColorIds = new int[]{R.color.common_green, R.color.common_purple,};
                result.setCardColorIds(cardColorIds);
                break;
            case "left_leg_muscle":
            case "right_leg_muscle":
            case "trunk_muscle":
            case "left_arm_muscle":
            case "right_arm_muscle":
                // Segment muscle results get no title, so titleResId stays 0; their message key is
                // rebuilt from the label and gender.
                result = getLocalizedMuscleResult(age, gender, data, weight);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_muscle_nxq_v1);
                cardColorIds = new int[]{R.color.color_340, R.color.color_341, R.color.color_342};
                result.setCardColorIds(cardColorIds);
                break;
            case "left_arm_fat":
            case "left_leg_fat":
            case "right_arm_fat":
            case "right_leg_fat":
            case "trunk_fat":
                // Segment fat results likewise carry no title and always get four colours.
                result = getLocalizedSegmentFatResult(age, gender, data);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.array_d);
                cardColorIds = new int[]{R.color.common_blue, R.color.common_green, R.color.common_purple, R.color.common_yellow,};
                result.setCardColorIds(cardColorIds);
                break;
            // Unlisted labels are graded as basal metabolism but always shown with two cards,
            // icons and a disabled card, whatever count the grading gave.
            default:
                result = getCaloriesResult(age, gender, data).setTitleResId(R.string.rds_basal_metabolism);
                cardTexts = AppUtils.getContext().getResources().getStringArray(R.array.report_calc_extra_2);
                cardIconIds = new int[]{1, 2};
                result.setCardIconIds(cardIconIds);
                cardColorIds = new int[]{R.color.common_blue, R.color.common_green};
                result.setCardColorIds(cardColorIds);
                break;
            case "desirable_weight":
                // Not graded: level 1, gap 0, no boundaries, zero cards, msgId 0, and the card
                // hidden.
                result  = new CalcResult(
                        0,
                        1,
                        0d,
                        false,
                        new double[]{},
                        0,
                        false
                );
                result.setTitleResId(R.string.rds_ideal_body_wight);
                result.setShowCard(false);
                cardTexts = new String[]{};
                break;

        }
        // Applied after the switch so every branch, including those that left cardTexts empty,
        // stores its texts on the result.
        result.setCardTexts(cardTexts);
        return result;
    }

    //description: 基础代谢
    public CalcResult getCaloriesResult(int age, int gender, ReportDataEntity data) {
        // Boundaries are laid out as n + 1 values for n bands, with index 0 as the lower display
        // edge; at least two entries are needed because range[1] is always read.
        if (!data.hasRangeValues()) {
            return delegate.getCaloriesResult(age, gender, data);
        }
        double[] range = data.getDisplayValues();
        int level = 0;
        double standard = 0;
        // Four boundaries give three levels: with {0, 1200, 1500, 2500}, 1100 is level 1 with gap
        // -100, 1300 is level 2 with gap 0, and 1600 is level 3 with gap +100.
        if (range.length == 4) {
            double level1Range = range[1];
            double normalRange = range[2];
            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
        } else {
            // Any other length uses range[1] as the only threshold: below it is level 1 with a
            // negative gap, at or above it is level 2.
            double normalRange = range[1];
            if (data.getValueAmount() < normalRange) {
                level = 1;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 2;
            }
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("calories", null, null, level)),
                level,
                standard,
                true,
                range,
                range.length - 1,
                false
        );
        return result;
    }


    /**
     * The card count is fixed at 2 whatever the boundary count, and isCompareToStandard is false,
     * unlike the other indicators.
     */
    public CalcResult getBodyAgeResult(int age, ReportDataEntity data) {
        if (!data.hasRangeValues()) {
            return delegate.getBodyAgeResult(age, data);
        }

        int level = 0;
        double standard = 0;
        int cardCount = 2;
        double[] range = data.getDisplayValues();

        // range[1] is inclusive here: with range[1] = 30, a body age of 30 is level 1 and 33 is
        // level 2 with gap +3.
        if (data.getValueAmount() <= range[1]) {
            level = 1;
        } else {
            level = 2;
            standard = data.getValueAmount() - range[1];
            standard = standard == 0 ? minDelta:standard;
        }


        CalcResult result = new CalcResult(
                getStringResId(buildKey("body_age", null, null, level)),
                level,
                standard,
                false,
                range,
                cardCount,
                false
        );
        return result;
    }


    /**
     * Lengths 3, 4 and 5 give two, three and four levels, and only level 1 carries a gap, measured
     * from range[1].
     */
    public CalcResult getBoneResult(double impedance, int gender, ReportDataEntity data, int height) {
        if (!data.hasRangeValues()) {
            return delegate.getBoneResult(impedance, gender, data,  height);
        }
        double standard = 0;
        double[] range = data.getDisplayValues();
        // 区间数量不在预期内时，等级取区间数
        int level = range.length - 1;
        // With {0, 2.5, 3.2, 5}, a value of 2.3 is level 1 with gap about -0.2, and 4.0 is level 3
        // with gap 0.
        if (range.length == 3) {
            if (data.getValueAmount() < range[1]) {
                level = 1;
                standard = data.getValueAmount() - range[1];
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 2;
            }
        } else if (range.length == 4) {
            if (data.getValueAmount() < range[1]) {
                level = 1;
                standard = data.getValueAmount() - range[1];
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < range[2]) {
                level = 2;
            } else {
                level = 3;
            }
        } else if (range.length == 5) {

            if (data.getValueAmount() < range[1]) {
                level = 1;
                standard = data.getValueAmount() - range[1];
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < range[2]) {
                level = 2;
            } else if (data.getValueAmount() < range[3]) {
                level = 3;
            } else {
                level = 4;
            }
        }

        // 等级 3 使用等级 2 的文案
        CalcResult result = new CalcResult(
                getStringResId(buildKey("bone", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                range.length - 1,
                false
        );
        return result;
    }

    /**
     * Needs at least three boundaries, since range[1] and range[2] are read; the card count is
     * fixed at 3 and only level 1 carries a gap.
     */
    public CalcResult getMuscleResult(int age, int gender, ReportDataEntity data, double weight) {
        if (!data.hasRangeValues()) {
            return delegate.getMuscleResult(age, gender, data, weight);
        }
        double[] range = data.getDisplayValues();
        int level = 0;
        double standard = 0;
        int cardCount = 3;

        // With {0, 40, 50, 70}, a value of 38 is level 1 with gap -2, 45 is level 2, and 55 is
        // level 3.
        double normalRange = range[1];
        double goodRange = range[2];
        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < goodRange) {
            level = 2;
        } else {
            level = 3;
        }

        // 等级 3 使用等级 2 的文案
        CalcResult result = new CalcResult(
                getStringResId(buildKey("muscle", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }

    /**
     * Keeps the grading of getMuscleResult, delegate path included, but swaps in a message keyed
     * by label and gender with no age part, e.g. "left_arm_muscle_woman_level_3"; level 3 keeps
     * its own key here.
     */
    public CalcResult getLocalizedMuscleResult(int age, int gender, ReportDataEntity data, double weight) {
        CalcResult result = getMuscleResult(age, gender, data, weight);
        // The gender is boxed to a non-null Integer, so the key always carries man_ or woman_.
        result.setMsgId(getStringResId(buildKey(data.getTypeLabel(), null, gender, result.getLevel())));
        return result;
    }

    public CalcResult getMuscleWeightResult(int age, int gender, ReportDataEntity data, double impedance, int height, double weight) {


            // Same three-band grading as getMuscleResult: range[1] and range[2] split the value,
            // only level 1 gets a gap, and level 3 reuses the level-2 message.
            if (!data.hasRangeValues()){
                return delegate.getMuscleWeightResult(
                        age,
                        gender,
                        data,
                        impedance,
                        height,
                        weight
                );
            }
            double[] range = data.getDisplayValues();
            double goodRange = range[2];
            double normalRange = range[1];

            int level;
            double standard = 0;
            int cardCount = 3;

            if (data.getValueAmount() < normalRange) {
                level = 1;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < goodRange) {
                level = 2;
            } else {
                level = 3;
            }

            CalcResult result = new CalcResult(
                    getStringResId(buildKey("muscle_weight", null, null, level != 3 ? level : 2)),
                    level,
                    standard,
                    true,
                    range,
                    cardCount,
                    false
            );
            return result;
        }


    /**
     * Grades with getFatResult, then rebuilds the message key from the segment label, gender and
     * level, e.g. "trunk_fat_man_level_4" for gender 0 at level 4.
     */
    public CalcResult getLocalizedSegmentFatResult(int age, int gender, ReportDataEntity data) {
        CalcResult result = getFatResult(age, gender, data);
        result.setMsgId(getStringResId(buildKey(data.getTypeLabel(), null, gender, result.getLevel())));
        return result;
    }

    // 高于标准脂肪含量处于“偏高”状态
    public CalcResult getFatResult(int age, int gender, ReportDataEntity data) {
        // The boundary count chooses the scheme: 6 entries give five levels with a fat_kaisuo key,
        // 4 give three levels, and any other length reads range[1] to range[3] for four levels, so
        // at least four entries are needed.
        if (!data.hasRangeValues()){
            return delegate.getFatResult(age, gender, data);
        }
        double[] range = data.getDisplayValues();
        int level = 0;
        double standard = 0;
        // Levels 3 to 5 all measure their gap from range[2]: with {0, 10, 20, 25, 30, 45}, 27 is
        // level 4 with gap +7 and key "fat_kaisuo_woman_level_4_normal" for a woman aged 30.
        if (range.length == 6) {
            double level1Range = range[1];
            double normalRange = range[2];
            double level3Range = range[3];
            double level4Range = range[4];

            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else if (data.getValueAmount() < level3Range) {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < level4Range) {
                level = 4;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 5;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
            return new CalcResult(
                    getStringResId(buildKey("fat_kaisuo", age, gender, level)),
                    level,
                    standard,
                    true,
                    range,
                    range.length - 1,
                    false
            );
        }
        // With {0, 10, 20, 40}, 8 is level 1 with gap -2, 15 is level 2, and 22 is level 3 with
        // gap +2.
        if (range.length == 4) {
            double level1Range = range[1];
            double normalRange = range[2];

            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }

            return new CalcResult(
                    getStringResId(buildKey("fat", age, gender, level)),
                    level,
                    standard,
                    true,
                    range,
                    range.length - 1,
                    false
            );
        }

        // Four-level fallback: both levels above range[2] keep their gap from range[2], so a value
        // of 30 with range[2] = 20 gives +10 at level 3 or 4.
        double level1Range = range[1];
        double normalRange = range[2];
        double level3Range = range[3];

        if (data.getValueAmount() < level1Range) {
            level = 1;
            standard = data.getValueAmount() - level1Range;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < normalRange) {
            level = 2;
        } else if (data.getValueAmount() < level3Range) {
            level = 3;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else {
            level = 4;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        }

        return new CalcResult(
                getStringResId(buildKey("fat", age, gender, level)),
                level,
                standard,
                true,
                range,
                range.length - 1,
                false
        );
    }


    /**
     * description: 体型指数
     *
     * @param age           年龄
     * @param gender        性别
     * @param data
     * @return
     */
    public CalcResult getBmiResult(int age, int gender, ReportDataEntity data) {

        // Other boundary counts skip every branch below: the level defaults to the last index and
        // the gap stays 0.
        if(!data.hasRangeValues()){
            return delegate.getBmiResult(age,gender, data);
        }

        double[] range = data.getDisplayValues();
        int lastIndex = range.length - 1;
        // 区间数量不在预期内时，等级取区间数
        int level = lastIndex;
        double standard = 0;
        // With {0, 18.5, 24, 40} and BMI 26, the value is above range[2], so level 3 with gap +2;
        // a man aged 35 gets key "bmi_man_level_3_normal".
        if (range.length == 4) {
            double level1Range = range[1];
            double normalRange = range[2];


            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
        } else if (range.length == 5) {

            // Five boundaries give four levels, both upper levels measured from range[2]: with {0,
            // 18.5, 24, 28, 40}, 30 is level 4 with gap +6.
            if (data.getValueAmount() < range[1]) {
                level = 1;
                standard = data.getValueAmount() - range[1];
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < range[2]) {
                level = 2;
            } else if (data.getValueAmount() < range[3]) {
                level = 3;
                standard = data.getValueAmount() - range[2];
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 4;
                standard = data.getValueAmount() - range[2];
                standard = standard == 0 ? minDelta:standard;
            }
        } else if (range.length == 6) {
            if (data.getValueAmount() < range[1]) {
                level = 1;
                standard = data.getValueAmount() - range[1];
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < range[2]) {
                level = 2;
            } else if (data.getValueAmount() < range[3]) {
                level = 3;
                standard = data.getValueAmount() - range[2];
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 4;
                standard = data.getValueAmount() - range[2];
                standard = standard == 0 ? minDelta:standard;
            }
        }

        // The age passed in makes a BMI key for age 10 or under end in _child rather than an age
        // group.
        return new CalcResult(
                getStringResId(buildKey("bmi", age, gender, level)),
                level,
                standard,
                true,
                range,
                range.length - 1,
                false
        );
    }


    /**
     * Same boundary layouts and gap rules as getFatResult, with "fat_weight_kaisuo" or
     * "fat_weight" key prefixes.
     */
    public CalcResult getFatWeightResult(int age, int gender, ReportDataEntity data, double impedance, int height) {
        if (!data.hasRangeValues()){
            return delegate.getFatWeightResult(age, gender, data, impedance, height);
        }
        double[] range = data.getDisplayValues();

        int level = 0;
        double standard = 0;
        if (range.length == 6) {
            double level1Range = range[1];
            double normalRange = range[2];
            double level3Range = range[3];
            double level4Range = range[4];

            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else if (data.getValueAmount() < level3Range) {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < level4Range) {
                level = 4;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 5;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
            return new CalcResult(
                    getStringResId(buildKey("fat_weight_kaisuo", age, gender, level)),
                    level,
                    standard,
                    true,
                    range,
                    range.length - 1,
                    false
            );
        }

        if (range.length == 4) {
            double level1Range = range[1];
            double normalRange = range[2];

            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
            return new CalcResult(
                    getStringResId(buildKey("fat_weight", age, gender, level)),
                    level,
                    standard,
                    true,
                    range,
                    range.length - 1,
                    false
            );
        }

        double level1Range = range[1];
        double normalRange = range[2];
        double level3Range = range[3];

        if (data.getValueAmount() < level1Range) {
            level = 1;
            standard = data.getValueAmount() - level1Range;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < normalRange) {
            level = 2;
        } else if (data.getValueAmount() < level3Range) {
            level = 3;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else {
            level = 4;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        }

        return new CalcResult(
                getStringResId(buildKey("fat_weight", age, gender, level)),
                level,
                standard,
                true,
                range,
                range.length - 1,
                false
        );

    }

    /**
     * 除脂体重，交由默认策略判定
     *
     * @param age      年龄
     * @param gender   性别
     * @param height   身高
     * @param impedance
     * @param data
     * @return
     */
    public CalcResult getFatFreeMassResult(int age, int gender, double impedance, ReportDataEntity data, int height) {
        // Graded by the delegate even when the entry has its own range values.
        return delegate.getFatFreeMassResult(age,gender,impedance,data,height);
    }

    public CalcResult getWaterWeightResult(int age, int gender, ReportDataEntity data, double impedance, int height) {

        // Three-band grading: only level 1 carries a gap from range[1], and level 3 reuses the
        // level-2 message.
        if (!data.hasRangeValues()){
            return delegate.getWaterWeightResult(age,gender,data,impedance,height);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        // 内容区整体显示3个分区
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("water_weight", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }

    /**
     * With {0, 16, 20, 30}, a value of 15 is level 1 with gap -1 and key "protein_level_1"; 22 is
     * level 3 but keyed "protein_level_2".
     */
    public CalcResult getProteinResult(int age, int gender, ReportDataEntity data) {
        if (!data.hasRangeValues()){
            return delegate.getProteinResult(age,gender,data);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;


        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("protein", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }


    public CalcResult getProteinWeightResult(int age, int gender, ReportDataEntity data, double impedance, int height) {

        // Same three-band pattern as getProteinResult, keyed "protein_weight".
        if (!data.hasRangeValues()){
           return delegate.getProteinWeightResult(age,gender,data,impedance,height);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("protein_weight", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );

        return result;
    }



    public CalcResult getSkeletalMuscleRatioResult(int gender, ReportDataEntity data) {
        // Has no age to pass on, so the delegate is called with gender and data only.
        if (!data.hasRangeValues()){
            return delegate.getSkeletalMuscleRatioResult(gender,data);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;

        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("skeletal_muscle_ratio", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }

    public CalcResult getSkeletalMuscleWeightResult(int age, int gender, ReportDataEntity data, double impedance, int height) {

        // Same three-band pattern as the skeletal muscle ratio, keyed "skeletal_muscle_weight".
        if (!data.hasRangeValues()){
            return delegate.getSkeletalMuscleWeightResult(age,gender,data,impedance,height);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("skeletal_muscle_weight", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }

    public CalcResult getSubcutaneousFatResult(ReportDataEntity data) {
        // Unlike the other three-band indicators, level 3 carries a gap too, measured from
        // range[2], and keeps its own level-3 key.
        if (!data.hasRangeValues()){
            return delegate.getSubcutaneousFatResult(data);
        }

        double[] range = data.getDisplayValues();

        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            // With {0, 7, 15, 30}, 18 is level 3 with gap +3.
            level = 3;
            standard = data.getValueAmount() - level3Range;
            standard = standard == 0 ? minDelta:standard;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("subcutaneous_fat", null, null, level)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }

    public CalcResult getVisceralFatResult(ReportDataEntity data) {

        // Below the first bound carries no gap here: level 1 is reported without a distance.
        if (!data.hasRangeValues()){
            return delegate.getVisceralFatResult(data);
        }

        int level = 0;

        double standard = 0;
        double[] range = data.getDisplayValues();

        // Five boundaries give four levels with a fixed card count of 4; levels 3 and 4 measure
        // from range[2], so with {0, 10, 15, 20, 30}, 22 is level 4 with gap +7.
        if (range.length == 5) {
            double normalRange = range[1];
            double level3Range = range[2];
            double level4Range = range[3];

            if (data.getValueAmount() < normalRange) {
                level = 1;
            } else if (data.getValueAmount() < level3Range) {
                level = 2;
            } else if (data.getValueAmount() < level4Range) {
                level = 3;
                standard = data.getValueAmount() - level3Range;
                standard = standard == 0 ? minDelta:standard;
            } else {
                level = 4;
                standard = data.getValueAmount() - level3Range;
                standard = standard == 0 ? minDelta:standard;
            }

            return new CalcResult(
                    getStringResId(buildKey("visceral_fat_kaisuo", null, null, level)),
                    level,
                    standard,
                    true,
                    range,
                    4,
                    false
            );
        }

        // Any other length gives three levels: level 2 measures from range[1] and level 3 from
        // range[2], so with {0, 10, 15, 30}, 12 is level 2 with gap +2.
        double normalRange = range[1];
        double level3Range = range[2];
        if (data.getValueAmount() < normalRange) {
            level = 1;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else {
            level = 3;
            standard = data.getValueAmount() - level3Range;
            standard = standard == 0 ? minDelta:standard;
        }

        return new CalcResult(
                getStringResId(buildKey("visceral_fat", null, null, level)),
                level,
                standard,
                true,
                range,
                3,
                false
        );

    }

    public CalcResult getWaterResult(int age, int gender, ReportDataEntity data) {
        // Same three-band pattern: only values below range[1] carry a gap, and level 3 reuses the
        // level-2 message "water_level_2".
        if (!data.hasRangeValues()){
            return delegate.getWaterResult(age,gender,data);
        }

        double[] range = data.getDisplayValues();


        double normalRange = range[1];
        double level3Range = range[2];

        int level;
        double standard = 0;
        int cardCount = 3;

        if (data.getValueAmount() < normalRange) {
            level = 1;
            standard = data.getValueAmount() - normalRange;
            standard = standard == 0 ? minDelta:standard;
        } else if (data.getValueAmount() < level3Range) {
            level = 2;
        } else {
            level = 3;
        }

        CalcResult result = new CalcResult(
                getStringResId(buildKey("water", null, null, level != 3 ? level : 2)),
                level,
                standard,
                true,
                range,
                cardCount,
                false
        );
        return result;
    }


    /**
     * description: 体重判定
     *
     * @param data 体重
     * @return
     */
    public CalcResult getWeightResult(ReportDataEntity data, double weight, int height) {


        // Unlike the other indicators, an entry without range values is not sent to the delegate;
        // it falls through to a fixed level-1 result with no boundaries.
        if (data.hasRangeValues()){


            double[] range = data.getDisplayValues();
            int level;
            double standard = 0;


            // Six boundaries: levels 1 and 2 carry gaps from their own upper bounds, level 3 has
            // none, and levels 4 and 5 measure from range[3]; with {0, 40, 50, 65, 75, 100}, 45 is
            // level 2 with gap -5.
            if (range.length == 6) {
                double level1Range = range[1];
                double normalRange = range[2];
                double level3Range = range[3];
                double level4Range = range[4];

                if (data.getValueAmount() < level1Range) {
                    level = 1;
                    standard = data.getValueAmount() - level1Range;
                    standard = standard == 0 ? minDelta:standard;
                } else if (data.getValueAmount() < normalRange) {
                    level = 2;
                    standard = data.getValueAmount() - normalRange;
                    standard = standard == 0 ? minDelta:standard;
                } else if (data.getValueAmount() < level3Range) {
                    level = 3;
                } else if (data.getValueAmount() < level4Range) {
                    level = 4;
                    standard = data.getValueAmount() - level3Range;
                    standard = standard == 0 ? minDelta:standard;
                } else {
                    level = 5;
                    standard = data.getValueAmount() - level3Range;
                    standard = standard == 0 ? minDelta:standard;
                }
                return new CalcResult(
                        getStringResId(buildKey("weight_kaisuo", null, null, level)),
                        level,
                        standard,
                        true,
                        range,
                        range.length - 1,
                        false
                );
            }

            // Five boundaries: level 3 measures from its upper bound range[3], so with {0, 50, 60,
            // 70, 90}, 65 is level 3 with gap -5 and 80 is level 4 with gap +10.
            if (range.length == 5) {
                double level1Range = range[1];
                double normalRange = range[2];
                double level3Range = range[3];

                if (data.getValueAmount() < level1Range) {
                    level = 1;
                    standard = data.getValueAmount() - level1Range;
                    standard = standard == 0 ? minDelta:standard;
                } else if (data.getValueAmount() < normalRange) {
                    level = 2;
                } else if (data.getValueAmount() < level3Range) {
                    level = 3;
                    standard = data.getValueAmount() - level3Range;
                    standard = standard == 0 ? minDelta:standard;
                } else {
                    level = 4;
                    standard = data.getValueAmount() - level3Range;
                    standard = standard == 0 ? minDelta:standard;
                }
                return new CalcResult(getStringResId(buildKey("weight", null, null, level)), level, standard, true, range, range.length - 1, false);

            }


            // Any other length uses range[1] and range[2] for three levels, so at least three
            // boundaries are needed.
            double level1Range = range[1];
            double normalRange = range[2];
            if (data.getValueAmount() < level1Range) {
                level = 1;
                standard = data.getValueAmount() - level1Range;
                standard = standard == 0 ? minDelta:standard;
            } else if (data.getValueAmount() < normalRange) {
                level = 2;
            } else {
                level = 3;
                standard = data.getValueAmount() - normalRange;
                standard = standard == 0 ? minDelta:standard;
            }
            return new CalcResult(getStringResId(buildKey("weight", null, null, level)), level, standard, true, range, range.length - 1, false);
        }
        // Card count 0 makes buildResultForIndicator give this result empty texts and colours.
        return new CalcResult(getStringResId(buildKey("weight", null, null, 1)), 1, 0, true, new double[]{}, 0, false);
    }

    public LevelResult judgeLevel(double value, double lowerBound, double upperBound, int type) {
        double standard;
        int level;
        // Upper bound is inclusive: with bounds 18.5 and 24, 17 is level 1 with gap -1.5, 24 is
        // level 2, and 25 is level 3 with gap 0.
        if (value < lowerBound) {
            standard = value - lowerBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 1;
        } else if (value <= upperBound) {
            standard = 0;
            level = 2;
        } else {
            standard = 0;
            level = 3;
        }
        // For those bounds the boundary array is {0, 18.5, 24, 36}.
        double maxRange = RANGE_FACTOR * upperBound;
        double[] ranges = {0, lowerBound, upperBound, maxRange};
        return new LevelResult(level, standard, ranges);
    }

    public LevelResult judgeTwoLevels(double value, double lowerBound) {
        double standard;
        int level;
        // Lower bound 1400: 1300 is level 1 with gap -100, and 1500 is level 2 with boundaries {0,
        // 1400, 2100}.
        if (value < lowerBound) {
            standard = value - lowerBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 1;
        } else {
            standard = 0;
            level = 2;
        }
        double maxRange = RANGE_FACTOR * lowerBound;
        double[] ranges = {0, lowerBound, maxRange};
        return new LevelResult(level, standard, ranges);
    }

    // 区间从高到低排列时的四级判定
    public LevelResult judgeDescendingLevels(double value, double firstBound, double secondBound, double thirdBound, int type) {
        // With bounds 20, 15 and 10, 22 is level 1 with gap +2, 17 is level 2, 12 is level 3 with
        // gap -3, and 8 is level 4 with gap -7.
        double standard;
        int level;
        if (value >= firstBound) {
            standard = value - firstBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 1;
        } else if (value >= secondBound) {
            standard = 0;
            level = 2;
        } else if (value >= thirdBound) {
            standard = value - secondBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 3;
        } else {
            standard = value - secondBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 4;
        }
        // The final edge scales the last bound, giving {0, 20, 15, 10, 15} for the example above.
        double maxRange = RANGE_FACTOR * thirdBound;
        double[] ranges = {0, firstBound, secondBound, thirdBound, maxRange};
        return new LevelResult(level, standard, ranges);
    }

    /**
     * Each bound is inclusive on the lower level: with bounds 10, 15 and 20, 10 is level 1 with
     * gap 0 replaced by minDelta, 18 is level 3 with gap +3, and 25 is level 4 with gap +10.
     */
    public LevelResult judgeFourLevels(double value, double firstBound, double secondBound, double thirdBound, int type) {
        double standard;
        int level;
        if (value <= firstBound) {
            standard = value - firstBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 1;
        } else if (value <= secondBound) {
            standard = 0;
            level = 2;
        } else if (value <= thirdBound) {
            standard = value - secondBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 3;
        } else {
            standard = value - secondBound;
            if (standard == 0) {
                standard = minDelta;
            }
            level = 4;
        }
        // For those bounds the boundary array is {0, 10, 15, 20, 30}.
        double maxRange = RANGE_FACTOR * thirdBound;
        double[] ranges = {0, firstBound, secondBound, thirdBound, maxRange};
        return new LevelResult(level, standard, ranges);
    }

    // 报告类型为 1 时返回 1，否则返回 0
    public static int getReportType(ReportEntity report) {
        // report must be non-null; every scale type other than 1, including 0, 2 and above,
        // collapses to 0, and the raw value is logged first.
        int reportType = report.getScaleType();
        Logger.debug("Report type： %d", reportType);
        if (reportType == 1) {
            return 1;
        }
        return 0;
    }
}
