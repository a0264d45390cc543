/*
 * Holds one body-composition weighing result as a Realm model: plain measurement fields, a linked
 * report object, and a public getter and setter for every field. On a plain instance each
 * realmGet$/realmSet$ method only returns or assigns its own field, so the value passed to a
 * setter is the value the matching getter gives back. The setters do no checks, and each one
 * writes a single field. Related values such as fatMass and bodyFatPercent, or bmiValue and weight
 * with height, are never derived from one another here. Numeric fields start at zero and report
 * starts at null until something sets them.
 */
package model3;

import io.realm.annotations.RealmClass;

import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.model3_WeighingRecordRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

/**
 * Each public getter and setter goes through a realmGet$/realmSet$ accessor instead of touching
 * its field. An override of those accessors therefore sees every read and write, and direct field
 * access would skip it.
 */
@RealmClass
public class WeighingRecord implements RealmModel, model3_WeighingRecordRealmProxyInterface {
    /**
     * The percentages and levels in this first block are float, while most mass and rate fields
     * below are double. A float setter will not accept a double argument without an explicit cast,
     * for example setBodyFatPercent((float) 22.5) or setBodyFatPercent(22.5f).
     */
    public float bodyFatPercent;
    public float waterPercent;
    public float musclePercent;
    public float bonePercent;
    public float proteinPercent;
    /**
     * visceralLevel (float) and the visceralFat field further down (double) are two separate
     * fields, and setting one leaves the other unchanged.
     */
    public float visceralLevel;
    public float subcutaneousFat;
    public float kcalIntake;
    /**
     * idealWeight and targetWeight are separate float fields, and neither is tied to the double
     * weight field that getCurrentWeight() reads.
     */
    public float idealWeight;
    public float targetWeight;
    public float fatFreeMass;
    /**
     * The only reference-typed field. It stays null until setReport is called, so callers of
     * getReport() must handle null.
     */
    public ReportEntity report;
    /**
     * This field is exposed as getCurrentWeight/setCurrentWeight, through realmGet$weight() and
     * realmSet$weight(). There is no getWeight or setWeight.
     */
    public double weight;
    /**
     * Stored exactly as given; nothing in this class turns impedance into any of the mass or
     * percent values.
     */
    public double impedance;
    public double boneMass;
    public double basalMetabolism;
    public double muscleMass;
    public double waterMass;
    public double proteinMass;
    public double visceralFat;
    public double skeletalMuscle;
    public double heartRate;
    /**
     * Independent of the float bodyFatPercent: setFatMass(18.0) leaves bodyFatPercent as it was,
     * so callers that need both to agree must set both.
     */
    public double fatMass;
    /**
     * Not computed from weight and height here. It reads 0.0 until setBmiValue is called, even
     * when weight and height are already set.
     */
    public double bmiValue;
    /**
     * score (double) and bodyScore (float) are separate fields with separate accessor pairs:
     * realmGet$score()/realmSet$score() and realmGet$bodyScore()/realmSet$bodyScore().
     */
    public double score;
    public float bodyAge;
    public float waist;
    public float bodyScore;
    public float hipCircumference;
    public float chestCircumference;
    public float legMass;
    public float trunkMass;
    public float armMuscle;
    /**
     * pulse is an int kept apart from the double heartRate. setPulse takes a whole number, and no
     * value passes between the two fields.
     */
    public int pulse;
    /**
     * No range check: setAge(-1) is stored, and getAge() then returns -1.
     */
    public int age;
    public float height;
    /**
     * A float holds whole numbers exactly only up to 16,777,216. Above that, neighbouring step
     * counts can read back as the same value.
     */
    public float stepCount;

    /**
     * On a plain WeighingRecord the instanceof test is false and the constructor does nothing.
     * Only an instance of a subclass that also implements RealmObjectProxy runs
     * realm$injectObjectContext, once per construction.
     */
    public WeighingRecord() {
        // A managed Realm proxy needs its object context set up on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every realmSet$ method in this class, this assigns only its own field, without
     * validation, so NaN or negative values are stored as passed.
     */
    @Override
    public void realmSet$basalMetabolism(double basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    /**
     * Reads through realmGet$score() instead of the field, so it returns whatever an override of
     * realmGet$score() supplies.
     */
    public double getScore() {
        return this.realmGet$score();
    }

    /**
     * Takes a float. The double score field has its own setter, setScore, so setting one leaves
     * the other unchanged.
     */
    public void setBodyScore(float bodyScore) {
        this.realmSet$bodyScore(bodyScore);
    }

    @Override
    public void realmSet$waterPercent(float waterPercent) {
        this.waterPercent = waterPercent;
    }

    public int getPulse() {
        return this.realmGet$pulse();
    }

    public void setSkeletalMuscle(double skeletalMuscle) {
        this.realmSet$skeletalMuscle(skeletalMuscle);
    }

    /**
     * height is float while weight is double, and nothing in this class combines the two.
     */
    @Override
    public void realmSet$height(float height) {
        this.height = height;
    }

    public double getVisceralFat() {
        return this.realmGet$visceralFat();
    }

    public void setStepCount(float stepCount) {
        this.realmSet$stepCount(stepCount);
    }

    @Override
    public void realmSet$skeletalMuscle(double skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public double getBasalMetabolism() {
        return this.realmGet$basalMetabolism();
    }

    /**
     * Passing null clears the link, and getReport() then returns null. Nothing here checks or
     * copies the object passed in.
     */
    public void setReport(ReportEntity report) {
        this.realmSet$report(report);
    }

    @Override
    public void realmSet$bodyAge(float bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getBodyFatPercent() {
        return this.realmGet$bodyFatPercent();
    }

    public void setKcalIntake(float kcalIntake) {
        this.realmSet$kcalIntake(kcalIntake);
    }

    /**
     * Each realmGet$ method here returns its field unchanged, so on a plain instance
     * getBodyScore() after setBodyScore(7.5f) returns 7.5f.
     */
    @Override
    public float realmGet$bodyScore() {
        return this.bodyScore;
    }

    public double getBoneMass() {
        return this.realmGet$boneMass();
    }

    public void setIdealWeight(float idealWeight) {
        this.realmSet$idealWeight(idealWeight);
    }

    @Override
    public void realmSet$waist(float waist) {
        this.waist = waist;
    }

    public double getHeartRate() {
        return this.realmGet$heartRate();
    }

    public void setTargetWeight(float targetWeight) {
        this.realmSet$targetWeight(targetWeight);
    }

    @Override
    public void realmSet$armMuscle(float armMuscle) {
        this.armMuscle = armMuscle;
    }

    /**
     * trunkMass, legMass and armMuscle are stored separately, and no total of them or check
     * against weight is made in this class.
     */
    public float getTrunkMass() {
        return this.realmGet$trunkMass();
    }

    public void setFatFreeMass(float fatFreeMass) {
        this.realmSet$fatFreeMass(fatFreeMass);
    }

    @Override
    public void realmSet$targetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public float getBodyAge() {
        return this.realmGet$bodyAge();
    }

    public void setHeight(float height) {
        this.realmSet$height(height);
    }

    @Override
    public void realmSet$visceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public float getWaterPercent() {
        return this.realmGet$waterPercent();
    }

    public void setChestCircumference(float chestCircumference) {
        this.realmSet$chestCircumference(chestCircumference);
    }

    @Override
    public void realmSet$bmiValue(double bmiValue) {
        this.bmiValue = bmiValue;
    }

    public float getMusclePercent() {
        return this.realmGet$musclePercent();
    }

    public void setHipCircumference(float hipCircumference) {
        this.realmSet$hipCircumference(hipCircumference);
    }

    @Override
    public float realmGet$waist() {
        return this.waist;
    }

    public float getBonePercent() {
        return this.realmGet$bonePercent();
    }

    /**
     * Writes the int age field only; height, bmiValue and the other fields are left untouched.
     */
    public void setAge(int age) {
        this.realmSet$age(age);
    }

    @Override
    public float realmGet$visceralLevel() {
        return this.visceralLevel;
    }

    public float getProteinPercent() {
        return this.realmGet$proteinPercent();
    }

    public void setFatMass(double fatMass) {
        this.realmSet$fatMass(fatMass);
    }

    @Override
    public float realmGet$waterPercent() {
        return this.waterPercent;
    }

    public double getWaterMass() {
        return this.realmGet$waterMass();
    }

    public void setVisceralLevel(float visceralLevel) {
        this.realmSet$visceralLevel(visceralLevel);
    }

    @Override
    public double realmGet$visceralFat() {
        return this.visceralFat;
    }

    public float getArmMuscle() {
        return this.realmGet$armMuscle();
    }

    public void setSubcutaneousFat(float subcutaneousFat) {
        this.realmSet$subcutaneousFat(subcutaneousFat);
    }

    @Override
    public float realmGet$targetWeight() {
        return this.targetWeight;
    }

    /**
     * Returns a float. Assigning it to a double widens it without error, but the value only
     * carries float precision.
     */
    public float getBodyScore() {
        return this.realmGet$bodyScore();
    }

    public void setProteinMass(double proteinMass) {
        this.realmSet$proteinMass(proteinMass);
    }

    @Override
    public void realmSet$bonePercent(float bonePercent) {
        this.bonePercent = bonePercent;
    }

    public double getSkeletalMuscle() {
        return this.realmGet$skeletalMuscle();
    }

    public void setMuscleMass(double muscleMass) {
        this.realmSet$muscleMass(muscleMass);
    }

    @Override
    public double realmGet$basalMetabolism() {
        return this.basalMetabolism;
    }

    public float getStepCount() {
        return this.realmGet$stepCount();
    }

    public void setWaist(float waist) {
        this.realmSet$waist(waist);
    }

    /**
     * On a plain instance this returns the same ReportEntity reference given to setReport, so a
     * change made through it is seen by every holder of that reference.
     */
    public ReportEntity getReport() {
        return this.realmGet$report();
    }

    /**
     * Stores into the field named weight through realmSet$weight(). getCurrentWeight returns it
     * through realmGet$weight().
     */
    public void setCurrentWeight(double weight) {
        this.realmSet$weight(weight);
    }

    @Override
    public float realmGet$idealWeight() {
        return this.idealWeight;
    }

    public float getKcalIntake() {
        return this.realmGet$kcalIntake();
    }

    public void setLegMass(float legMass) {
        this.realmSet$legMass(legMass);
    }

    @Override
    public float realmGet$armMuscle() {
        return this.armMuscle;
    }

    public float getIdealWeight() {
        return this.realmGet$idealWeight();
    }

    @Override
    public double realmGet$proteinMass() {
        return this.proteinMass;
    }

    public float getTargetWeight() {
        return this.realmGet$targetWeight();
    }

    @Override
    public void realmSet$pulse(int pulse) {
        this.pulse = pulse;
    }

    /**
     * fatFreeMass is a float field of its own, not worked out as weight minus fatMass. It reads
     * 0.0f until setFatFreeMass is called.
     */
    public float getFatFreeMass() {
        return this.realmGet$fatFreeMass();
    }

    @Override
    public float realmGet$bodyAge() {
        return this.bodyAge;
    }

    public float getHeight() {
        return this.realmGet$height();
    }

    @Override
    public float realmGet$stepCount() {
        return this.stepCount;
    }

    public float getChestCircumference() {
        return this.realmGet$chestCircumference();
    }

    @Override
    public void realmSet$muscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public float getHipCircumference() {
        return this.realmGet$hipCircumference();
    }

    public double getImpedance() {
        return this.realmGet$impedance();
    }

    @Override
    public void realmSet$subcutaneousFat(float subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    public int getAge() {
        return this.realmGet$age();
    }

    /**
     * Returns the stored bmiValue as given. For example, a record with setCurrentWeight(70) and
     * setHeight(175f) but no setBmiValue call still returns 0.0 here.
     */
    public double getBmiValue() {
        return this.realmGet$bmiValue();
    }

    @Override
    public void realmSet$bodyScore(float bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getFatMass() {
        return this.realmGet$fatMass();
    }

    @Override
    public void realmSet$impedance(double impedance) {
        this.impedance = impedance;
    }

    @Override
    public void realmSet$idealWeight(float idealWeight) {
        this.idealWeight = idealWeight;
    }

    public float getVisceralLevel() {
        return this.realmGet$visceralLevel();
    }

    @Override
    public double realmGet$fatMass() {
        return this.fatMass;
    }

    @Override
    public void realmSet$waterMass(double waterMass) {
        this.waterMass = waterMass;
    }

    public float getSubcutaneousFat() {
        return this.realmGet$subcutaneousFat();
    }

    @Override
    public double realmGet$score() {
        return this.score;
    }

    @Override
    public float realmGet$bodyFatPercent() {
        return this.bodyFatPercent;
    }

    public double getProteinMass() {
        return this.realmGet$proteinMass();
    }

    @Override
    public void realmSet$weight(double weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$bodyFatPercent(float bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public double getMuscleMass() {
        return this.realmGet$muscleMass();
    }

    @Override
    public double realmGet$bmiValue() {
        return this.bmiValue;
    }

    @Override
    public void realmSet$kcalIntake(float kcalIntake) {
        this.kcalIntake = kcalIntake;
    }

    public float getWaist() {
        return this.realmGet$waist();
    }

    @Override
    public double realmGet$weight() {
        return this.weight;
    }

    @Override
    public void realmSet$stepCount(float stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Example: after setCurrentWeight(72.4) on a plain instance, this returns 72.4, since
     * realmGet$weight() hands back the field unchanged.
     */
    public double getCurrentWeight() {
        return this.realmGet$weight();
    }

    @Override
    public double realmGet$heartRate() {
        return this.heartRate;
    }

    @Override
    public float realmGet$proteinPercent() {
        return this.proteinPercent;
    }

    public float getLegMass() {
        return this.realmGet$legMass();
    }

    @Override
    public double realmGet$impedance() {
        return this.impedance;
    }

    @Override
    public float realmGet$bonePercent() {
        return this.bonePercent;
    }

    public void setImpedance(double impedance) {
        this.realmSet$impedance(impedance);
    }

    @Override
    public void realmSet$boneMass(double boneMass) {
        this.boneMass = boneMass;
    }

    @Override
    public float realmGet$trunkMass() {
        return this.trunkMass;
    }

    public void setBmiValue(double bmiValue) {
        this.realmSet$bmiValue(bmiValue);
    }

    @Override
    public double realmGet$boneMass() {
        return this.boneMass;
    }

    @Override
    public void realmSet$fatMass(double fatMass) {
        this.fatMass = fatMass;
    }

    /**
     * Writes only the double score. A caller that wants bodyScore set too must also call
     * setBodyScore with a float.
     */
    public void setScore(double score) {
        this.realmSet$score(score);
    }

    @Override
    public double realmGet$skeletalMuscle() {
        return this.skeletalMuscle;
    }

    @Override
    public float realmGet$height() {
        return this.height;
    }

    /**
     * Accepts any int, including 0 or negative values, and does not touch heartRate.
     */
    public void setPulse(int pulse) {
        this.realmSet$pulse(pulse);
    }

    @Override
    public void realmSet$hipCircumference(float hipCircumference) {
        this.hipCircumference = hipCircumference;
    }

    @Override
    public int realmGet$age() {
        return this.age;
    }

    public void setVisceralFat(double visceralFat) {
        this.realmSet$visceralFat(visceralFat);
    }

    @Override
    public float realmGet$fatFreeMass() {
        return this.fatFreeMass;
    }

    @Override
    public void realmSet$musclePercent(float musclePercent) {
        this.musclePercent = musclePercent;
    }

    public void setBasalMetabolism(double basalMetabolism) {
        this.realmSet$basalMetabolism(basalMetabolism);
    }

    @Override
    public void realmSet$score(double score) {
        this.score = score;
    }

    @Override
    public void realmSet$chestCircumference(float chestCircumference) {
        this.chestCircumference = chestCircumference;
    }

    /**
     * bodyFatPercent is float, so a double result from a calculation must be cast before it is
     * passed here.
     */
    public void setBodyFatPercent(float bodyFatPercent) {
        this.realmSet$bodyFatPercent(bodyFatPercent);
    }

    @Override
    public float realmGet$kcalIntake() {
        return this.kcalIntake;
    }

    @Override
    public void realmSet$proteinPercent(float proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public void setBoneMass(double boneMass) {
        this.realmSet$boneMass(boneMass);
    }

    @Override
    public ReportEntity realmGet$report() {
        return this.report;
    }

    public void setHeartRate(double heartRate) {
        this.realmSet$heartRate(heartRate);
    }

    @Override
    public void realmSet$report(ReportEntity report) {
        this.report = report;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    public void setTrunkMass(float trunkMass) {
        this.realmSet$trunkMass(trunkMass);
    }

    @Override
    public void realmSet$proteinMass(double proteinMass) {
        this.proteinMass = proteinMass;
    }

    @Override
    public float realmGet$musclePercent() {
        return this.musclePercent;
    }

    /**
     * Stored as a float, so a fractional body age such as 31.5f is kept as given.
     */
    public void setBodyAge(float bodyAge) {
        this.realmSet$bodyAge(bodyAge);
    }

    @Override
    public void realmSet$legMass(float legMass) {
        this.legMass = legMass;
    }

    @Override
    public float realmGet$hipCircumference() {
        return this.hipCircumference;
    }

    public void setWaterPercent(float waterPercent) {
        this.realmSet$waterPercent(waterPercent);
    }

    @Override
    public void realmSet$trunkMass(float trunkMass) {
        this.trunkMass = trunkMass;
    }

    @Override
    public void realmSet$visceralLevel(float visceralLevel) {
        this.visceralLevel = visceralLevel;
    }

    public void setMusclePercent(float musclePercent) {
        this.realmSet$musclePercent(musclePercent);
    }

    @Override
    public void realmSet$heartRate(double heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public void realmSet$fatFreeMass(float fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }

    public void setBonePercent(float bonePercent) {
        this.realmSet$bonePercent(bonePercent);
    }

    @Override
    public double realmGet$muscleMass() {
        return this.muscleMass;
    }

    @Override
    public float realmGet$subcutaneousFat() {
        return this.subcutaneousFat;
    }

    public void setProteinPercent(float proteinPercent) {
        this.realmSet$proteinPercent(proteinPercent);
    }

    @Override
    public int realmGet$pulse() {
        return this.pulse;
    }

    @Override
    public float realmGet$legMass() {
        return this.legMass;
    }

    /**
     * waterMass (double) and waterPercent (float) are separate, and setting this one leaves
     * waterPercent as it was.
     */
    public void setWaterMass(double waterMass) {
        this.realmSet$waterMass(waterMass);
    }

    @Override
    public float realmGet$chestCircumference() {
        return this.chestCircumference;
    }

    @Override
    public double realmGet$waterMass() {
        return this.waterMass;
    }

    /**
     * armMuscle is float, while the other muscle fields, muscleMass and skeletalMuscle, are
     * double. setArmMuscle needs a float argument such as 3.2f, or a cast.
     */
    public void setArmMuscle(float armMuscle) {
        this.realmSet$armMuscle(armMuscle);
    }
}
