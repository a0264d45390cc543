/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * model3.WeighingRecord: the accessors that class defines.
 */
package io.realm;

import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

public interface model3_WeighingRecordRealmProxyInterface {
    void realmSet$basalMetabolism(double basalMetabolism);
    void realmSet$waterPercent(float waterPercent);
    void realmSet$height(float height);
    void realmSet$skeletalMuscle(double skeletalMuscle);
    void realmSet$bodyAge(float bodyAge);
    float realmGet$bodyScore();
    void realmSet$waist(float waist);
    void realmSet$armMuscle(float armMuscle);
    void realmSet$targetWeight(float targetWeight);
    void realmSet$visceralFat(double visceralFat);
    void realmSet$bmiValue(double bmiValue);
    float realmGet$waist();
    float realmGet$visceralLevel();
    float realmGet$waterPercent();
    double realmGet$visceralFat();
    float realmGet$targetWeight();
    void realmSet$bonePercent(float bonePercent);
    double realmGet$basalMetabolism();
    float realmGet$idealWeight();
    float realmGet$armMuscle();
    double realmGet$proteinMass();
    void realmSet$pulse(int pulse);
    float realmGet$bodyAge();
    float realmGet$stepCount();
    void realmSet$muscleMass(double muscleMass);
    void realmSet$subcutaneousFat(float subcutaneousFat);
    void realmSet$bodyScore(float bodyScore);
    void realmSet$impedance(double impedance);
    void realmSet$idealWeight(float idealWeight);
    double realmGet$fatMass();
    void realmSet$waterMass(double waterMass);
    double realmGet$score();
    float realmGet$bodyFatPercent();
    void realmSet$weight(double weight);
    void realmSet$bodyFatPercent(float bodyFatPercent);
    double realmGet$bmiValue();
    void realmSet$kcalIntake(float kcalIntake);
    double realmGet$weight();
    void realmSet$stepCount(float stepCount);
    double realmGet$heartRate();
    float realmGet$proteinPercent();
    double realmGet$impedance();
    float realmGet$bonePercent();
    void realmSet$boneMass(double boneMass);
    float realmGet$trunkMass();
    double realmGet$boneMass();
    void realmSet$fatMass(double fatMass);
    double realmGet$skeletalMuscle();
    float realmGet$height();
    void realmSet$hipCircumference(float hipCircumference);
    int realmGet$age();
    float realmGet$fatFreeMass();
    void realmSet$musclePercent(float musclePercent);
    void realmSet$score(double score);
    void realmSet$chestCircumference(float chestCircumference);
    float realmGet$kcalIntake();
    void realmSet$proteinPercent(float proteinPercent);
    ReportEntity realmGet$report();
    void realmSet$report(ReportEntity report);
    void realmSet$age(int age);
    void realmSet$proteinMass(double proteinMass);
    float realmGet$musclePercent();
    void realmSet$legMass(float legMass);
    float realmGet$hipCircumference();
    void realmSet$trunkMass(float trunkMass);
    void realmSet$visceralLevel(float visceralLevel);
    void realmSet$heartRate(double heartRate);
    void realmSet$fatFreeMass(float fatFreeMass);
    double realmGet$muscleMass();
    float realmGet$subcutaneousFat();
    int realmGet$pulse();
    float realmGet$legMass();
    float realmGet$chestCircumference();
    double realmGet$waterMass();
}
