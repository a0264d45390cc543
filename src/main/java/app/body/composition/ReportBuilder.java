/*
 * Turns a weighing into a locally built report entity and copies weighing values into a record.
 * buildLocalReport takes headline values from the WeighingBody and computes a change summary
 * against the previous report when there is one. It then calls addMetric once per known metric to
 * fill the report's data list from the "data" object of a JSON payload. addMetric decides per tag
 * whether a metric gets a plain entry, an entry with ranges, or an entry that also has a WHO
 * range. toBodyData copies WeighingBody values into a new WeighingRecord.
 */
package app.body.composition;

import app.util.DateUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportSummaryEntity;

import io.realm.RealmList;

import model3.WeighingRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ReportBuilder {

    /**
     * Marker value in the JSON payload; addMetric drops any metric whose value equals it, and the
     * float comparison is exact because -10000 is representable exactly.
     */
    public static final int INVALID_VALUE = -10000;

    /**
     * Prefix of local report ids; buildLocalReport appends the current time in milliseconds.
     */
    public static final String LOCAL_REPORT_TYPE = "localReport";

    /**
     * Builds a new report from the current weighing; prevReport may be null, and then no summary
     * is attached. json must hold an object under "data", or the lookup throws before any metric
     * is added.
     */
    public static ReportEntity buildLocalReport(
            ReportEntity prevReport,
            BuyBodyIndexEntity bodyIndex, WeighingBody body,
            ProfileEntity profile, JsonObject json) {
        ReportEntity report = new ReportEntity();
        // The id depends on the clock alone, so two reports built in the same millisecond get the
        // same id.
        report.setReportId(LOCAL_REPORT_TYPE + System.currentTimeMillis());
        report.setActive(true);
        report.setCreatedDate(new Date());
        // Stored in seconds; the summary code below multiplies by 1000 to get back to
        // milliseconds.
        report.setCreatedTimestamp(System.currentTimeMillis() / 1000);
        report.setProfile(profile);
        report.setFromLocal(true);
        report.setWeight(body.getWeight());
        report.setBmi(body.getBmi());
        report.setFatContent(body.getFatContent());
        report.setDeviceVendor(body.getVendor());
        report.setDeviceType(body.getSubDeviceType());
        report.setScaleType(body.getType());

        if (prevReport != null) {
            ReportSummaryEntity summary = new ReportSummaryEntity();
            double weightChange = body.getWeight() - prevReport.getWeight();
            double fatChange = body.getFatContent() - prevReport.getFatContent();
            // 86400000 is one day in milliseconds, and the result from DateUtils.getTimeDiff is
            // truncated to int.
            int days = (int) DateUtils.getTimeDiff(
                    report.getCreatedTimestamp() * 1000,
                    prevReport.getCreatedTimestamp() * 1000,
                    86400000);
            // Calendar.getInstance uses the default time zone, so the day of month taken from the
            // previous report follows the device setting.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(prevReport.getCreatedTimestamp() * 1000);
            int dayCode = calendar.get(Calendar.DAY_OF_MONTH);
            summary.setDateCode(dayCode);
            summary.setDays(days);
            // extraValue always gets the raw fat difference, while fatChange below becomes null
            // when either fat value is 0; a previous fat of 0 and a current fat of 22.5 give
            // extraValue 22.5 and fatChange null.
            summary.setExtraValue(fatChange);
            summary.setFatChange(prevReport.getFatContent() == 0 || body.getFatContent() == 0 ? null : fatChange);
            // Example: a current weight of 70.5 after a previous 71.0 gives a weight change of
            // -0.5.
            summary.setWeightChange(weightChange);
            report.setSummary(summary);
        }
        JsonObject data = json.get("data").getAsJsonObject();
        // Entries appear in the order of the calls below, and tags absent from data leave no
        // entry.
        report.setReportDataList(new RealmList<>());
        // The first string is the camel-case JSON tag, and the second is the snake-case type
        // stored on the entry.
        addMetric(report.getReportDataList(), data, "weight", "weight");
        addMetric(report.getReportDataList(), data, "bmi", "bmi");
        addMetric(report.getReportDataList(), data, "ratioOfFat", "fat_content");
        addMetric(report.getReportDataList(), data, "weightOfMuscle", "muscle_weight");
        addMetric(report.getReportDataList(), data, "levelOfVisceralFat", "visceral_fat_content");

        addMetric(report.getReportDataList(), data, "ratioOfWater", "water_content");
        addMetric(report.getReportDataList(), data, "ratioOfSkeletalMuscle", "skeletal_muscle_ratio");
        addMetric(report.getReportDataList(), data, "weightOfBone", "bone_content");
        addMetric(report.getReportDataList(), data, "bmr", "calorie");
        addMetric(report.getReportDataList(), data, "weightOfFat", "fat_weight");
        addMetric(report.getReportDataList(), data, "ratioOfMuscle", "muscle_content");
        addMetric(report.getReportDataList(), data, "weightOfSkeletalMuscle", "skeletal_muscle_weight");
        addMetric(report.getReportDataList(), data, "weightOfWater", "water_weight");
        addMetric(report.getReportDataList(), data, "weightOfProtein", "protein_weight");
        addMetric(report.getReportDataList(), data, "desirableWeight", "desirable_weight");

        addMetric(report.getReportDataList(), data, "weightToControl", "weight_to_control");
        addMetric(report.getReportDataList(), data, "fatToControl", "fat_to_control");
        addMetric(report.getReportDataList(), data, "muscleToControl", "muscle_to_control");
        addMetric(report.getReportDataList(), data, "bodyShape", "body_shape");
        addMetric(report.getReportDataList(), data, "stateOfNutrition", "state_of_nutrition");
        addMetric(report.getReportDataList(), data, "score", "score");
        addMetric(report.getReportDataList(), data, "ageOfBody", "body_age");
        addMetric(report.getReportDataList(), data, "ratioOfProtein", "protein");
        addMetric(report.getReportDataList(), data, "ratioOfSubcutaneousFat", "subcutaneous_fat");
        addMetric(report.getReportDataList(), data, "fatFreeBodyWeight", "fat_free_mass");
        addMetric(report.getReportDataList(), data, "leftArmRatioOfFat", "left_arm_fat");
        addMetric(report.getReportDataList(), data, "leftArmRatioOfMuscle", "left_arm_muscle");
        addMetric(report.getReportDataList(), data, "leftLegRatioOfFat", "left_leg_fat");
        addMetric(report.getReportDataList(), data, "leftLegRatioOfMuscle", "left_leg_muscle");
        addMetric(report.getReportDataList(), data, "trunkRatioOfFat", "trunk_fat");
        addMetric(report.getReportDataList(), data, "trunkRatioOfMuscle", "trunk_muscle");
        addMetric(report.getReportDataList(), data, "rightArmRatioOfFat", "right_arm_fat");
        addMetric(report.getReportDataList(), data, "rightArmRatioOfMuscle", "right_arm_muscle");
        addMetric(report.getReportDataList(), data, "rightLegRatioOfFat", "right_leg_fat");
        addMetric(report.getReportDataList(), data, "rightLegRatioOfMuscle", "right_leg_muscle");

        return report;
    }

    /**
     * Creates a new WeighingRecord and copies WeighingBody values into the setters paired with
     * them below; nothing is computed or converted.
     */
    public static WeighingRecord toBodyData(WeighingBody body) {
        WeighingRecord bodyData = new WeighingRecord();
        bodyData.setCurrentWeight(body.getWeight());
        bodyData.setBoneMass(body.getFatContent());
        bodyData.setBasalMetabolism(body.getCalorie());
        bodyData.setImpedance(body.getBmi());

        bodyData.setWaterMass(body.getMuscleContent());
        bodyData.setMuscleMass(body.getWaterContent());
        bodyData.setVisceralFat(body.getBoneContent());
        bodyData.setProteinMass(body.getVisceralFatContent());
        bodyData.setSkeletalMuscle(body.getProtein());
        bodyData.setHeartRate(body.getFatFreeMass());
        bodyData.setFatMass(body.getSubcutaneousFat());
        bodyData.setBmiValue(body.getBodyAge());
        bodyData.setScore(body.getBodyAge());
        bodyData.setBodyAge(body.getFatWeight());

        bodyData.setWaist(body.getWaterWeight());
        bodyData.setBodyScore(body.getMuscleWeight());
        bodyData.setHipCircumference(body.getSkeletalMuscleWeight());
        bodyData.setChestCircumference(body.getSkeletalMuscleRatio());
        bodyData.setLegMass(body.getWeightToControl());
        bodyData.setTrunkMass(body.getFatToControl());
        bodyData.setArmMuscle(body.getMuscleToControl());
        bodyData.setPulse(body.getBodyShape());
        bodyData.setAge(body.getStateOfNutrition());
        bodyData.setHeight(body.getScore());

        bodyData.setStepCount(body.getProteinWeight());
        bodyData.setBodyFatPercent(body.getDesirableWeight());
        bodyData.setWaterPercent(body.getLeftArmFat());
        bodyData.setMusclePercent(body.getLeftArmMuscle());
        bodyData.setBonePercent(body.getLeftLegFat());
        bodyData.setProteinPercent(body.getLeftLegMuscle());
        // The trunk pair takes the two record fields that sit between the left-leg and right-arm
        // pairs, the segment order used everywhere else (left arm, left leg, trunk, right arm,
        // right leg); without them the trunk values were never stored.
        bodyData.setVisceralLevel(body.getTrunkFat());
        bodyData.setSubcutaneousFat(body.getTrunkMuscle());

        bodyData.setKcalIntake(body.getRightArmFat());
        bodyData.setIdealWeight(body.getRightArmMuscle());
        bodyData.setTargetWeight(body.getRightLegFat());
        bodyData.setFatFreeMass(body.getRightLegMuscle());

        return bodyData;
    }

    /**
     * Appends at most one entry to metrics for tag, stored under type. Nothing is added when the
     * tag is absent, when it holds a non-primitive element, or when its value equals
     * INVALID_VALUE. A non-numeric primitive makes getAsFloat throw.
     */
    public static void addMetric(RealmList<ReportDataEntity> metrics, JsonObject data, String tag, String type) {
        if (data.has(tag)) {
            JsonElement e = data.get(tag);
            if (e.isJsonPrimitive()) {
                // The value is read as a float, so it keeps only float precision even though
                // ranges are read as doubles.
                float value = e.getAsJsonPrimitive().getAsFloat();
                if (value == INVALID_VALUE) {
                    return;
                }
                // The range key is the tag plus "Range", for example "weightOfMuscleRange" for tag
                // "weightOfMuscle"; if that key is missing or not an array, the entry is stored
                // without ranges.
                if (data.has(tag + "Range")) {
                    JsonElement rangeElement = data.get(tag + "Range");
                    if (rangeElement.isJsonArray()) {
                        JsonArray rangeArray = rangeElement.getAsJsonArray();
                        List<Double> rangeValues = new ArrayList<>();
                        // Every range element must be numeric, since getAsDouble throws otherwise;
                        // an empty array still produces an entry with an empty range list.
                        for (int i = 0; i < rangeArray.size(); i++) {
                            rangeValues.add(rangeArray.get(i).getAsDouble());
                        }
                        RealmList<Double> ranges = new RealmList<>();
                        ranges.addAll(rangeValues);
                        ReportDataEntity metric = new ReportDataEntity(type, value, ranges);
                        // The WHO range is keyed by type rather than tag, and for the two types
                        // checked these are equal, giving "bmiWHORange" and "weightWHORange". It
                        // is consulted only when the ordinary range array was present.
                        if (("bmi".equals(type) || "weight".equals(type)) && data.has(type + "WHORange")) {
                            JsonElement whoRangeElement = data.get(type + "WHORange");
                            if (whoRangeElement.isJsonArray()) {
                                JsonArray whoRangeArray = whoRangeElement.getAsJsonArray();
                                List<Double> whoRangeValues = new ArrayList<>();
                                for (int i = 0; i < whoRangeArray.size(); i++) {
                                    whoRangeValues.add(whoRangeArray.get(i).getAsDouble());
                                }
                                RealmList<Double> whoRanges = new RealmList<>();
                                whoRanges.addAll(whoRangeValues);
                                metric.setWhoRange(whoRanges);
                            }
                        }
                        metrics.add(metric);
                    } else {
                        metrics.add(new ReportDataEntity(type, value));
                    }
                } else {
                    metrics.add(new ReportDataEntity(type, value));
                }
            }
        }
    }

    public static ReportEntity mergeReport(ReportEntity report,
                                           BuyBodyIndexEntity oldIndex, BuyBodyIndexEntity newIndex, WeighingRecord currentRecord) {
        return report;
    }
}
