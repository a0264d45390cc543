/*
 * Computes a body composition report from one measurement by calling native formulas and storing
 * every result in public fields of the same object. A caller fills a BodyModel, calls calculate,
 * and checks the returned status before reading the fields. calculate first asks the native input
 * check for a status, then picks one of four parallel formula sets by the model's sex value. It
 * runs them in a fixed order, in which later formulas take the masses and rates produced earlier.
 * The library is loaded once per class, and every native call sits behind the LOADED flag, so no
 * native call is attempted when the load failed.
 */
package com.calvovex.fat;

import androidx.annotation.NonNull;

import model.BodyModel;

/**
 * Results live in public mutable fields that calculate overwrites in place. A new instance reads
 * 0.0 for every measure and 0 for every code until a call returns 0. Nothing clears the fields
 * afterwards, so a failing call leaves earlier values in place, apart from bmi on the fallback
 * path. calculate writes without synchronization, so one instance serves one calculation at a
 * time.
 */
public class BodyResult {

    /**
     * Each rate field is produced from its matching mass field and the model weight in the same
     * branch. After a status of 0, a mass and its rate therefore come from the same call.
     */
    public double
            bodyScore,//身体评分
            boneKg,//骨量
            muscleRate,//肌肉率
            muscleKg,//肌肉重量(肌肉量)
            muscleKgControl,//肌肉控制
            proteinRate,//蛋白质率
            proteinKg,//蛋白重量
            waterRate,//水分率
            waterKg,//水分重量
            bodyFatKgRate,//身体脂肪率
            bodyFatKg,//身体脂肪重量(脂肪量)
            bodyFatKgControl,//身体脂肪控制
            subcutaneousFatRate,//皮下脂肪率
            subcutaneousFatKg,//皮下脂肪重量
            skeletalMuscleKg,//骨骼肌重量
            basalMetabolicRate,//基础代谢率
            bodyAge,//身体年龄
            bmi,//BMI
            standWeight,//标准体重
            noFatStandWeight,//去脂标准体重
            visceralFatIndex,//内脏脂肪指数
            skeletalMuscleRate;//骨骼肌率

    //编码
    public int
            bodyFatType,//脂肪类型
            muscleType,//肌肉类型
            bodyType;//身体类型

    /**
     * Loaded once, when the class is initialized. The native library is not served with the app
     * in every build; without it calculate answers 5, the input check's resistance failure,
     * instead of failing with UnsatisfiedLinkError.
     */
    private static final boolean LOADED = loadLibrary();

    /**
     * Runs during static initialization, so the first use of the class pays the load cost, and a
     * failed load is remembered for as long as the class stays loaded. Only UnsatisfiedLinkError
     * is caught; any other error thrown by the load escapes as a failure of class initialization.
     */
    private static boolean loadLibrary() {
        try {
            // The JVM maps this bare name to a platform file name, which on Android is lib plus
            // the name plus .so, searched in the app's native library directories.
            System.loadLibrary("CalvoVex_BodyFat");
            return true;
        } catch (UnsatisfiedLinkError e) {
            // Swallowing the error is what lets calculate avoid native calls later; the reason for
            // the failure is not kept.
            return false;
        }
    }

    //计算函数接口,返回值为状态编码,0正常
    public int calculate(@NonNull BodyModel parsedBodyModel) {

        // With the library loaded, a null model fails here with NullPointerException on the first
        // field read, before any native code runs. The status from this check is returned unchanged at the end, so
        // callers see the native code's own values, and 0 is the only one that lets the formulas
        // run.
        int statusCode = !LOADED ? 5 : native_input_check_code(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance, parsedBodyModel.sex);
        // Every one of the four branches writes all 22 double fields and all 3 int codes, so after
        // a status of 0 no field holds a value from an earlier call.
        if (statusCode == 0) {
            // The sex value picks one of four formula sets with the same call order: 2 selects the
            // male _A entries, and any value other than 0, 1 or 2, negative ones included, falls
            // to the female _A entries.
            if (parsedBodyModel.sex == 0) {//性别:0男性,1女性
                // Bone mass is computed first because the muscle formula takes it as an input.
                // Muscle in turn feeds the water, protein, skeletal muscle, body fat and basal
                // metabolism steps below.
                this.boneKg = native_bone_kg_male(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.muscleKg = native_muscle_kg_male(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance, this.boneKg);
                // Water needs both muscle and bone, and protein on the next line needs water, so
                // these two lines cannot move above the muscle line or swap with each other.
                this.waterKg = native_water_kg_male(this.muscleKg, this.boneKg, parsedBodyModel.weight);
                this.proteinKg = native_pronata_kg_male(this.muscleKg, this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleKg = native_skeletal_muscle_kg_male(this.muscleKg);
                // Body fat mass comes from weight, muscle and bone. It must be set before the
                // subcutaneous fat, fat-free standard weight and body fat rate steps, which read
                // it.
                this.bodyFatKg = native_body_fat_kg_male(parsedBodyModel.weight, this.muscleKg, this.boneKg);
                this.subcutaneousFatKg = native_bodyfat_subcut_male(this.bodyFatKg);
                // Basal metabolism takes muscle mass alone. It is read later by both the body
                // score and the body age, so it has to stay above both.
                this.basalMetabolicRate = native_bmr_male(muscleKg);
                // This call and the next two take only the model's own inputs, not earlier
                // results, so their position in the branch does not affect their values.
                this.visceralFatIndex = native_if_male(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age);
                this.bmi = native_bmi_male(parsedBodyModel.height, parsedBodyModel.weight);
                this.standWeight = native_standweigh_male(parsedBodyModel.height);
                this.noFatStandWeight = native_nofatstandweigh_male(parsedBodyModel.weight, this.bodyFatKg);
                // The body score reads both bmi and basalMetabolicRate from the fields set above
                // in this branch. Moving it higher would feed it values left over from a previous
                // call.
                this.bodyScore = native_bodyscore_male(bmi, this.basalMetabolicRate);
                native_bone_kg_rate_male(this.boneKg, parsedBodyModel.weight);
                // Each rate step takes a mass written above plus the model weight, so every mass
                // must be final before this point.
                this.muscleRate = native_muscle_kg_rate_male(this.muscleKg, parsedBodyModel.weight);
                this.proteinRate = native_pronata_kg_rate_male(this.proteinKg, parsedBodyModel.weight);
                this.waterRate = native_water_kg_rate_male(this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleRate = native_skeletal_muscle_kg_rate_rate_male(this.skeletalMuscleKg, parsedBodyModel.weight);
                // The fat rate also takes age and resistance, not just mass and weight. It must
                // come before body age, the fat control and the fat type, which all read it.
                this.bodyFatKgRate = native_body_fat_kg_rate_male(this.bodyFatKg, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.bodyAge = native_body_age_male(this.bodyFatKgRate, parsedBodyModel.age, this.basalMetabolicRate, parsedBodyModel.resistance);
                this.subcutaneousFatRate = native_bodyfat_subcut_rate_male(this.subcutaneousFatKg, parsedBodyModel.weight);
                // The two control values are computed from rates rather than masses, so they
                // follow the rate steps: muscleKgControl reads muscleRate, and bodyFatKgControl
                // reads bodyFatKgRate.
                this.muscleKgControl = native_muscle_kg_control_male(this.muscleRate, parsedBodyModel.weight);
                this.bodyFatKgControl = native_bodyfat_kg_control_male(this.bodyFatKgRate, parsedBodyModel.weight);
                // The type codes come last. The fat type uses age and the fat rate, and the muscle
                // type uses the muscle rate. bodyType combines the two codes just written, so its
                // line must stay after both.
                this.bodyFatType = native_body_fat_type_male(parsedBodyModel.age, bodyFatKgRate);
                this.muscleType = native_muscle_type_male(muscleRate);
                this.bodyType = native_body_type_male(this.bodyFatType, this.muscleType);
            } else if (parsedBodyModel.sex == 1) {
                this.boneKg = native_bone_kg_female(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.muscleKg = native_muscle_kg_female(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance, this.boneKg);
                this.waterKg = native_water_kg_female(this.muscleKg, this.boneKg, parsedBodyModel.weight);
                this.proteinKg = native_pronata_kg_female(this.muscleKg, this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleKg = native_skeletal_muscle_kg_female(this.muscleKg);
                this.bodyFatKg = native_body_fat_kg_female(parsedBodyModel.weight, this.muscleKg, this.boneKg);
                this.subcutaneousFatKg = native_bodyfat_subcut_female(this.bodyFatKg);
                this.basalMetabolicRate = native_bmr_female(this.muscleKg);
                this.visceralFatIndex = native_if_female(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age);
                this.bmi = native_bmi_female(parsedBodyModel.height, parsedBodyModel.weight);
                this.standWeight = native_standweigh_female(parsedBodyModel.height);
                this.noFatStandWeight = native_nofatstandweigh_female(parsedBodyModel.weight, this.bodyFatKg);
                this.bodyScore = native_bodyscore_female(this.bmi, this.basalMetabolicRate);
                native_bone_kg_rate_female(this.boneKg, parsedBodyModel.weight);
                this.muscleRate = native_muscle_kg_rate_female(this.muscleKg, parsedBodyModel.weight);
                this.proteinRate = native_pronata_kg_rate_female(this.proteinKg, parsedBodyModel.weight);
                this.waterRate = native_water_kg_rate_female(this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleRate = native_skeletal_muscle_kg_rate_rate_female(this.skeletalMuscleKg, parsedBodyModel.weight);
                this.bodyFatKgRate = native_body_fat_kg_rate_female(this.bodyFatKg, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.bodyAge = native_body_age_female(this.bodyFatKgRate, parsedBodyModel.age, this.basalMetabolicRate, parsedBodyModel.resistance);
                this.subcutaneousFatRate = native_bodyfat_subcut_rate_female(this.subcutaneousFatKg, parsedBodyModel.weight);
                this.muscleKgControl = native_muscle_kg_control_female(this.muscleRate, parsedBodyModel.weight);
                this.bodyFatKgControl = native_bodyfat_kg_control_female(this.bodyFatKgRate, parsedBodyModel.weight);
                this.bodyFatType = native_body_fat_type_female(parsedBodyModel.age, bodyFatKgRate);
                this.muscleType = native_muscle_type_female(muscleRate);
                this.bodyType = native_body_type_female(this.bodyFatType, this.muscleType);
            } else if (parsedBodyModel.sex == 2) {
                this.boneKg = native_bone_kg_male_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.muscleKg = native_muscle_kg_male_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance, this.boneKg);
                this.waterKg = native_water_kg_male_A(this.muscleKg, this.boneKg, parsedBodyModel.weight);
                this.proteinKg = native_pronata_kg_male_A(this.muscleKg, this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleKg = native_skeletal_muscle_kg_male_A(this.muscleKg);
                this.bodyFatKg = native_body_fat_kg_male_A(parsedBodyModel.weight, this.muscleKg, this.boneKg);
                this.subcutaneousFatKg = native_bodyfat_subcut_male_A(this.bodyFatKg);
                this.basalMetabolicRate = native_bmr_male_A(this.muscleKg);
                this.visceralFatIndex = native_if_male_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age);
                this.bmi = native_bmi_male_A(parsedBodyModel.height, parsedBodyModel.weight);
                this.standWeight = native_standweigh_male_A(parsedBodyModel.height);
                this.noFatStandWeight = native_nofatstandweigh_male_A(parsedBodyModel.weight, this.bodyFatKg);
                this.bodyScore = native_bodyscore_male_A(this.bmi, this.basalMetabolicRate);
                native_bone_kg_rate_male_A(this.boneKg, parsedBodyModel.weight);
                this.muscleRate = native_muscle_kg_rate_male_A(this.muscleKg, parsedBodyModel.weight);
                this.proteinRate = native_pronata_kg_rate_male_A(this.proteinKg, parsedBodyModel.weight);
                this.waterRate = native_water_kg_rate_male_A(this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleRate = native_skeletal_muscle_kg_rate_rate_male_A(this.skeletalMuscleKg, parsedBodyModel.weight);
                this.bodyFatKgRate = native_body_fat_kg_rate_male_A(this.bodyFatKg, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.bodyAge = native_body_age_male_A(this.bodyFatKgRate, parsedBodyModel.age, this.basalMetabolicRate, parsedBodyModel.resistance);
                this.subcutaneousFatRate = native_bodyfat_subcut_rate_male_A(this.subcutaneousFatKg, parsedBodyModel.weight);
                this.muscleKgControl = native_muscle_kg_control_male_A(this.muscleRate, parsedBodyModel.weight);
                this.bodyFatKgControl = native_bodyfat_kg_control_male_A(this.bodyFatKgRate, parsedBodyModel.weight);
                this.bodyFatType = native_body_fat_type_male_A(parsedBodyModel.age, bodyFatKgRate);
                this.muscleType = native_muscle_type_male_A(muscleRate);
                this.bodyType = native_body_type_male_A(this.bodyFatType, this.muscleType);
            } else {
                this.boneKg = native_bone_kg_female_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.muscleKg = native_muscle_kg_female_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance, this.boneKg);
                this.waterKg = native_water_kg_female_A(this.muscleKg, this.boneKg, parsedBodyModel.weight);
                this.proteinKg = native_pronata_kg_female_A(this.muscleKg, this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleKg = native_skeletal_muscle_kg_female_A(this.muscleKg);
                this.bodyFatKg = native_body_fat_kg_female_A(parsedBodyModel.weight, this.muscleKg, this.boneKg);
                this.subcutaneousFatKg = native_bodyfat_subcut_female_A(this.bodyFatKg);
                this.basalMetabolicRate = native_bmr_female_A(this.muscleKg);
                this.visceralFatIndex = native_if_female_A(parsedBodyModel.height, parsedBodyModel.weight, parsedBodyModel.age);
                this.bmi = native_bmi_female_A(parsedBodyModel.height, parsedBodyModel.weight);
                this.standWeight = native_standweigh_female_A(parsedBodyModel.height);
                this.noFatStandWeight = native_nofatstandweigh_female_A(parsedBodyModel.weight, this.bodyFatKg);
                this.bodyScore = native_bodyscore_female_A(this.bmi, this.basalMetabolicRate);
                native_bone_kg_rate_female_A(this.boneKg, parsedBodyModel.weight);
                this.muscleRate = native_muscle_kg_rate_female_A(this.muscleKg, parsedBodyModel.weight);
                this.proteinRate = native_pronata_kg_rate_female_A(this.proteinKg, parsedBodyModel.weight);
                this.waterRate = native_water_kg_rate_female_A(this.waterKg, parsedBodyModel.weight);
                this.skeletalMuscleRate = native_skeletal_muscle_kg_rate_rate_female_A(this.skeletalMuscleKg, parsedBodyModel.weight);
                this.bodyFatKgRate = native_body_fat_kg_rate_female_A(this.bodyFatKg, parsedBodyModel.weight, parsedBodyModel.age, parsedBodyModel.resistance);
                this.bodyAge = native_body_age_female_A(this.bodyFatKgRate, parsedBodyModel.age, this.basalMetabolicRate, parsedBodyModel.resistance);
                this.subcutaneousFatRate = native_bodyfat_subcut_rate_female_A(this.subcutaneousFatKg, parsedBodyModel.weight);
                this.muscleKgControl = native_muscle_kg_control_female_A(this.muscleRate, parsedBodyModel.weight);
                this.bodyFatKgControl = native_bodyfat_kg_control_female_A(this.bodyFatKgRate, parsedBodyModel.weight);
                this.bodyFatType = native_body_fat_type_female_A(parsedBodyModel.age, bodyFatKgRate);
                this.muscleType = native_muscle_type_female_A(muscleRate);
                this.bodyType = native_body_type_female_A(this.bodyFatType, this.muscleType);
            }
        } else if (LOADED && statusCode != 1 && statusCode != 3) {
            // Only height and weight are passed, so this fallback value does not depend on the
            // model's age, resistance or sex.
            this.bmi = native_bmi_female(parsedBodyModel.height, parsedBodyModel.weight);
        }
        // A missing library and a native status of 5 produce the same return value. The only
        // visible difference is that the loaded case also refreshes bmi.
        return statusCode;
    }

    //计算函数
    private native double native_bmi_female(double height, double weight);

    private native double native_bmi_male(double height, double weight);

    private native double native_bmi_female_A(double height, double weight);

    private native double native_bmi_male_A(double height, double weight);

    /**
     * The basal metabolism entries take muscle mass as their only argument. calculate passes the
     * muscleKg field set earlier in the same branch.
     */
    private native double native_bmr_female(double muscleKg);

    private native double native_bmr_male(double muscleKg);

    private native double native_bmr_female_A(double muscleKg);

    private native double native_bmr_male_A(double muscleKg);

    private native double native_bodyfat_subcut_female(double bodyFatKg);

    private native double native_bodyfat_subcut_male(double bodyFatKg);

    private native double native_bodyfat_subcut_female_A(double bodyFatKg);

    private native double native_bodyfat_subcut_male_A(double bodyFatKg);

    /**
     * Body age takes two earlier results, the fat rate and the metabolism value, together with the
     * model's raw age and resistance.
     */
    private native double native_body_age_female(double bodyFatKgRate, int age, double basalMetabolicRate, int resistance);

    private native double native_body_age_male(double bodyFatKgRate, int age, double basalMetabolicRate, int resistance);

    private native double native_body_age_female_A(double bodyFatKgRate, int age, double basalMetabolicRate, int resistance);

    private native double native_body_age_male_A(double bodyFatKgRate, int age, double basalMetabolicRate, int resistance);

    private native double native_body_fat_kg_female(double weight, double muscleKg, double boneKg);

    private native double native_body_fat_kg_male(double weight, double muscleKg, double boneKg);

    private native double native_body_fat_kg_female_A(double weight, double muscleKg, double boneKg);

    private native double native_body_fat_kg_male_A(double weight, double muscleKg, double boneKg);

    private native double native_body_fat_kg_rate_female(double bodyFatKg, double weight, int age, int resistance);

    private native double native_body_fat_kg_rate_male(double bodyFatKg, double weight, int age, int resistance);

    private native double native_body_fat_kg_rate_female_A(double bodyFatKg, double weight, int age, int resistance);

    private native double native_body_fat_kg_rate_male_A(double bodyFatKg, double weight, int age, int resistance);

    private native double native_bone_kg_male(double height, double weight, int age, int resistance);

    private native double native_bone_kg_female(double height, double weight, int age, int resistance);

    private native double native_bone_kg_male_A(double height, double weight, int age, int resistance);

    private native double native_bone_kg_female_A(double height, double weight, int age, int resistance);

    private native double native_bone_kg_rate_female(double boneKg, double weight);

    private native double native_bone_kg_rate_male(double boneKg, double weight);

    private native double native_bone_kg_rate_female_A(double boneKg, double weight);

    private native double native_bone_kg_rate_male_A(double boneKg, double weight);

    /**
     * The body score entries take bmi and basal metabolism, both produced earlier in the same
     * branch.
     */
    private native double native_bodyscore_female(double bmi, double basalMetabolicRate);

    private native double native_bodyscore_male(double bmi, double basalMetabolicRate);

    private native double native_bodyscore_female_A(double bmi, double basalMetabolicRate);

    private native double native_bodyscore_male_A(double bmi, double basalMetabolicRate);

    /**
     * The native_if entries take only height, weight and age, and calculate stores their result in
     * visceralFatIndex.
     */
    private native double native_if_male(double height, double weight, int age);

    private native double native_if_female(double height, double weight, int age);

    private native double native_if_male_A(double height, double weight, int age);

    private native double native_if_female_A(double height, double weight, int age);

    /**
     * Returns the status that gates the whole calculation. calculate passes sex through without
     * checking it, so which sex values count as valid is decided in native code, not in Java.
     */
    private native int native_input_check_code(double height, double weight, int age, int resistance, int sex);

    /**
     * Muscle mass is the one formula that takes all four raw inputs together with an earlier
     * result, so boneKg must already hold the value from the same branch.
     */
    private native double native_muscle_kg_female(double height, double weight, int age, int resistance, double boneKg);

    private native double native_muscle_kg_male(double height, double weight, int age, int resistance, double boneKg);

    private native double native_muscle_kg_female_A(double height, double weight, int age, int resistance, double boneKg);

    private native double native_muscle_kg_male_A(double height, double weight, int age, int resistance, double boneKg);

    private native double native_muscle_kg_rate_female(double muscleKg, double weight);

    private native double native_muscle_kg_rate_male(double muscleKg, double weight);

    private native double native_muscle_kg_rate_female_A(double muscleKg, double weight);

    private native double native_muscle_kg_rate_male_A(double muscleKg, double weight);

    private native double native_nofatstandweigh_female(double weight, double bodyFatKg);

    private native double native_nofatstandweigh_male(double weight, double bodyFatKg);

    private native double native_nofatstandweigh_female_A(double weight, double bodyFatKg);

    private native double native_nofatstandweigh_male_A(double weight, double bodyFatKg);

    /**
     * The protein entries take muscle, water and weight, so both the muscle and water steps must
     * precede them.
     */
    private native double native_pronata_kg_male(double muscleKg, double waterKg, double weight);

    private native double native_pronata_kg_female(double muscleKg, double waterKg, double weight);

    private native double native_pronata_kg_male_A(double muscleKg, double waterKg, double weight);

    private native double native_pronata_kg_female_A(double muscleKg, double waterKg, double weight);

    private native double native_pronata_kg_rate_female(double proteinKg, double weight);

    private native double native_pronata_kg_rate_male(double proteinKg, double weight);

    private native double native_pronata_kg_rate_female_A(double proteinKg, double weight);

    private native double native_pronata_kg_rate_male_A(double proteinKg, double weight);

    private native double native_bodyfat_subcut_rate_female(double subcutaneousFatKg, double weight);

    private native double native_bodyfat_subcut_rate_male(double subcutaneousFatKg, double weight);

    private native double native_bodyfat_subcut_rate_female_A(double subcutaneousFatKg, double weight);

    private native double native_bodyfat_subcut_rate_male_A(double subcutaneousFatKg, double weight);

    /**
     * Skeletal muscle mass is derived from muscle mass alone, and its rate later pairs it with the
     * model weight.
     */
    private native double native_skeletal_muscle_kg_female(double muscleKg);

    private native double native_skeletal_muscle_kg_male(double muscleKg);

    private native double native_skeletal_muscle_kg_female_A(double muscleKg);

    private native double native_skeletal_muscle_kg_male_A(double muscleKg);

    private native double native_skeletal_muscle_kg_rate_rate_female(double skeletalMuscleKg, double weight);

    private native double native_skeletal_muscle_kg_rate_rate_male(double skeletalMuscleKg, double weight);

    private native double native_skeletal_muscle_kg_rate_rate_female_A(double skeletalMuscleKg, double weight);

    private native double native_skeletal_muscle_kg_rate_rate_male_A(double skeletalMuscleKg, double weight);

    /**
     * Standard weight takes height alone, so two models with equal height and the same formula set
     * receive the same argument.
     */
    private native double native_standweigh_female(double height);

    private native double native_standweigh_male(double height);

    private native double native_standweigh_female_A(double height);

    private native double native_standweigh_male_A(double height);

    private native double native_water_kg_female(double muscleKg, double boneKg, double weight);

    private native double native_water_kg_male(double muscleKg, double boneKg, double weight);

    private native double native_water_kg_female_A(double muscleKg, double boneKg, double weight);

    private native double native_water_kg_male_A(double muscleKg, double boneKg, double weight);

    private native double native_water_kg_rate_female(double waterKg, double weight);

    private native double native_water_kg_rate_male(double waterKg, double weight);

    private native double native_water_kg_rate_female_A(double waterKg, double weight);

    private native double native_water_kg_rate_male_A(double waterKg, double weight);

    /**
     * The control entries take a rate plus the model weight, which is why calculate calls them
     * after the rate steps.
     */
    private native double native_bodyfat_kg_control_female(double bodyFatKgRate, double weight);

    private native double native_bodyfat_kg_control_male(double bodyFatKgRate, double weight);

    private native double native_bodyfat_kg_control_female_A(double bodyFatKgRate, double weight);

    private native double native_bodyfat_kg_control_male_A(double bodyFatKgRate, double weight);

    private native double native_muscle_kg_control_female(double muscleRate, double weight);

    private native double native_muscle_kg_control_male(double muscleRate, double weight);

    private native double native_muscle_kg_control_female_A(double muscleRate, double weight);

    private native double native_muscle_kg_control_male_A(double muscleRate, double weight);

    /**
     * The type entries return int codes that are stored in bodyFatType and muscleType. The meaning
     * of each code value is set by the native library.
     */
    private native int native_body_fat_type_male(int age, double bodyFat);

    private native int native_body_fat_type_male_A(int age, double bodyFat);

    private native int native_body_fat_type_female(int age, double bodyFat);

    private native int native_body_fat_type_female_A(int age, double bodyFat);

    private native int native_muscle_type_male(double muscleRate);

    private native int native_muscle_type_male_A(double muscleRate);

    private native int native_muscle_type_female(double muscleRate);

    private native int native_muscle_type_female_A(double muscleRate);

    /**
     * Body type is derived from the two codes alone, so it takes no measurement directly; changing
     * how a fat or muscle code is produced changes bodyType too.
     */
    private native int native_body_type_male(int bodyFatType, int muscleType);

    private native int native_body_type_male_A(int bodyFatType, int muscleType);

    private native int native_body_type_female(int bodyFatType, int muscleType);

    private native int native_body_type_female_A(int bodyFatType, int muscleType);
}
