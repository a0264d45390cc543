package model3;

import io.realm.annotations.RealmClass;

import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.I1_2;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

/**
 * Each public getter and setter goes through a short-named accessor instead of touching its field.
 * An override of those accessors therefore sees every read and write, and direct field access
 * would skip it.
 */
@RealmClass
public class WeighingRecord implements RealmModel, I1_2 {
    /**
     * Every numeric field reads 0 until set. Some are float and some double, so callers holding a
     * double must cast before using the float setters.
     */
    public float bodyFatPercent;
    public float waterPercent;
    public float musclePercent;
    public float bonePercent;
    public float proteinPercent;
    public float visceralLevel;
    public float subcutaneousFat;
    public float kcalIntake;
    public float idealWeight;
    public float targetWeight;
    public float fatFreeMass;
    /**
     * This is the only reference field. It stays null until setReport runs, so callers of
     * getReport must allow for null.
     */
    public ReportEntity report;
    /**
     * This field is exposed as getCurrentWeight/setCurrentWeight, through h() and f(). There is no
     * getWeight or setWeight.
     */
    public double weight;
    public double impedance;
    public double boneMass;
    public double basalMetabolism;
    public double muscleMass;
    public double waterMass;
    public double proteinMass;
    public double visceralFat;
    public double skeletalMuscle;
    /**
     * heartRate is a double but pulse is an int. They are separate fields and setting one never
     * changes the other.
     */
    public double heartRate;
    public double fatMass;
    public double bmiValue;
    /**
     * score (double) and bodyScore (float) are separate fields with separate accessor pairs:
     * e()/p() and F()/b0().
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
    public int pulse;
    public int age;
    public float height;
    public float stepCount;

    /**
     * The constructor sets no field, so a new instance has every number at 0 and report null.
     */
    public WeighingRecord() {
        // A managed Realm proxy needs its object context set up on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * This interface accessor writes the field directly. The public setter calls it, so any
     * override here also catches setBasalMetabolism.
     */
    @Override
    public void A(double basalMetabolism) {
        this.basalMetabolism = basalMetabolism;
    }

    /**
     * Reads through e() instead of the field, so it returns whatever an override of e() supplies.
     */
    public double getScore() {
        return this.e();
    }

    /**
     * Takes a float because bodyScore is a float. It does not touch score.
     */
    public void setBodyScore(float bodyScore) {
        this.b0(bodyScore);
    }

    @Override
    public void B(float waterPercent) {
        this.waterPercent = waterPercent;
    }

    public int getPulse() {
        return this.y();
    }

    public void setSkeletalMuscle(double skeletalMuscle) {
        this.D(skeletalMuscle);
    }

    @Override
    public void C(float height) {
        this.height = height;
    }

    public double getVisceralFat() {
        return this.O();
    }

    public void setStepCount(float stepCount) {
        this.h0(stepCount);
    }

    @Override
    public void D(double skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public double getBasalMetabolism() {
        return this.R();
    }

    public void setReport(ReportEntity report) {
        this.s(report);
    }

    @Override
    public void E(float bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getBodyFatPercent() {
        return this.e0();
    }

    public void setKcalIntake(float kcalIntake) {
        this.g0(kcalIntake);
    }

    /**
     * This is the read side for bodyScore and is used by getBodyScore.
     */
    @Override
    public float F() {
        return this.bodyScore;
    }

    public double getBoneMass() {
        return this.l();
    }

    public void setIdealWeight(float idealWeight) {
        this.c0(idealWeight);
    }

    @Override
    public void G(float waist) {
        this.waist = waist;
    }

    public double getHeartRate() {
        return this.i();
    }

    public void setTargetWeight(float targetWeight) {
        this.I(targetWeight);
    }

    @Override
    public void H(float armMuscle) {
        this.armMuscle = armMuscle;
    }

    public float getTrunkMass() {
        return this.k0();
    }

    public void setFatFreeMass(float fatFreeMass) {
        this.w0(fatFreeMass);
    }

    @Override
    public void I(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public float getBodyAge() {
        return this.X();
    }

    public void setHeight(float height) {
        this.C(height);
    }

    @Override
    public void J(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public float getWaterPercent() {
        return this.N();
    }

    public void setChestCircumference(float chestCircumference) {
        this.p0(chestCircumference);
    }

    @Override
    public void K(double bmiValue) {
        this.bmiValue = bmiValue;
    }

    public float getMusclePercent() {
        return this.t0();
    }

    public void setHipCircumference(float hipCircumference) {
        this.n(hipCircumference);
    }

    @Override
    public float L() {
        return this.waist;
    }

    public float getBonePercent() {
        return this.j0();
    }

    /**
     * The value is stored as given. Age is an int, with no range check and no conversion.
     */
    public void setAge(int age) {
        this.s0(age);
    }

    @Override
    public float M() {
        return this.visceralLevel;
    }

    public float getProteinPercent() {
        return this.i0();
    }

    public void setFatMass(double fatMass) {
        this.l0(fatMass);
    }

    @Override
    public float N() {
        return this.waterPercent;
    }

    public double getWaterMass() {
        return this.z0();
    }

    public void setVisceralLevel(float visceralLevel) {
        this.v0(visceralLevel);
    }

    @Override
    public double O() {
        return this.visceralFat;
    }

    public float getArmMuscle() {
        return this.U();
    }

    public void setSubcutaneousFat(float subcutaneousFat) {
        this.a0(subcutaneousFat);
    }

    @Override
    public float P() {
        return this.targetWeight;
    }

    public float getBodyScore() {
        return this.F();
    }

    public void setProteinMass(double proteinMass) {
        this.t(proteinMass);
    }

    @Override
    public void Q(float bonePercent) {
        this.bonePercent = bonePercent;
    }

    public double getSkeletalMuscle() {
        return this.m();
    }

    public void setMuscleMass(double muscleMass) {
        this.Z(muscleMass);
    }

    @Override
    public double R() {
        return this.basalMetabolism;
    }

    public float getStepCount() {
        return this.Y();
    }

    public void setWaist(float waist) {
        this.G(waist);
    }

    /**
     * Returns null if no report was ever set.
     */
    public ReportEntity getReport() {
        return this.r();
    }

    /**
     * Stores into the field named weight through f(). getCurrentWeight returns it through h().
     */
    public void setCurrentWeight(double weight) {
        this.f(weight);
    }

    @Override
    public float T() {
        return this.idealWeight;
    }

    public float getKcalIntake() {
        return this.q();
    }

    public void setLegMass(float legMass) {
        this.u(legMass);
    }

    @Override
    public float U() {
        return this.armMuscle;
    }

    public float getIdealWeight() {
        return this.T();
    }

    @Override
    public double V() {
        return this.proteinMass;
    }

    public float getTargetWeight() {
        return this.P();
    }

    @Override
    public void W(int pulse) {
        this.pulse = pulse;
    }

    public float getFatFreeMass() {
        return this.o();
    }

    @Override
    public float X() {
        return this.bodyAge;
    }

    public float getHeight() {
        return this.m0();
    }

    @Override
    public float Y() {
        return this.stepCount;
    }

    public float getChestCircumference() {
        return this.z();
    }

    @Override
    public void Z(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public float getHipCircumference() {
        return this.u0();
    }

    public double getImpedance() {
        return this.j();
    }

    @Override
    public void a0(float subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    public int getAge() {
        return this.n0();
    }

    public double getBmiValue() {
        return this.g();
    }

    @Override
    public void b0(float bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getFatMass() {
        return this.d();
    }

    @Override
    public void c(double impedance) {
        this.impedance = impedance;
    }

    @Override
    public void c0(float idealWeight) {
        this.idealWeight = idealWeight;
    }

    public float getVisceralLevel() {
        return this.M();
    }

    @Override
    public double d() {
        return this.fatMass;
    }

    @Override
    public void d0(double waterMass) {
        this.waterMass = waterMass;
    }

    public float getSubcutaneousFat() {
        return this.x0();
    }

    @Override
    public double e() {
        return this.score;
    }

    @Override
    public float e0() {
        return this.bodyFatPercent;
    }

    public double getProteinMass() {
        return this.V();
    }

    /**
     * weight is written only here, and the public setter for it is setCurrentWeight.
     */
    @Override
    public void f(double weight) {
        this.weight = weight;
    }

    @Override
    public void f0(float bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public double getMuscleMass() {
        return this.x();
    }

    @Override
    public double g() {
        return this.bmiValue;
    }

    @Override
    public void g0(float kcalIntake) {
        this.kcalIntake = kcalIntake;
    }

    public float getWaist() {
        return this.L();
    }

    /**
     * weight is read only here, and the public getter for it is getCurrentWeight.
     */
    @Override
    public double h() {
        return this.weight;
    }

    @Override
    public void h0(float stepCount) {
        this.stepCount = stepCount;
    }

    public double getCurrentWeight() {
        return this.h();
    }

    @Override
    public double i() {
        return this.heartRate;
    }

    @Override
    public float i0() {
        return this.proteinPercent;
    }

    public float getLegMass() {
        return this.y0();
    }

    @Override
    public double j() {
        return this.impedance;
    }

    @Override
    public float j0() {
        return this.bonePercent;
    }

    public void setImpedance(double impedance) {
        this.c(impedance);
    }

    @Override
    public void k(double boneMass) {
        this.boneMass = boneMass;
    }

    @Override
    public float k0() {
        return this.trunkMass;
    }

    public void setBmiValue(double bmiValue) {
        this.K(bmiValue);
    }

    @Override
    public double l() {
        return this.boneMass;
    }

    @Override
    public void l0(double fatMass) {
        this.fatMass = fatMass;
    }

    public void setScore(double score) {
        this.p(score);
    }

    @Override
    public double m() {
        return this.skeletalMuscle;
    }

    @Override
    public float m0() {
        return this.height;
    }

    public void setPulse(int pulse) {
        this.W(pulse);
    }

    @Override
    public void n(float hipCircumference) {
        this.hipCircumference = hipCircumference;
    }

    @Override
    public int n0() {
        return this.age;
    }

    public void setVisceralFat(double visceralFat) {
        this.J(visceralFat);
    }

    @Override
    public float o() {
        return this.fatFreeMass;
    }

    @Override
    public void o0(float musclePercent) {
        this.musclePercent = musclePercent;
    }

    public void setBasalMetabolism(double basalMetabolism) {
        this.A(basalMetabolism);
    }

    @Override
    public void p(double score) {
        this.score = score;
    }

    @Override
    public void p0(float chestCircumference) {
        this.chestCircumference = chestCircumference;
    }

    public void setBodyFatPercent(float bodyFatPercent) {
        this.f0(bodyFatPercent);
    }

    @Override
    public float q() {
        return this.kcalIntake;
    }

    @Override
    public void q0(float proteinPercent) {
        this.proteinPercent = proteinPercent;
    }

    public void setBoneMass(double boneMass) {
        this.k(boneMass);
    }

    @Override
    public ReportEntity r() {
        return this.report;
    }

    public void setHeartRate(double heartRate) {
        this.w(heartRate);
    }

    @Override
    public void s(ReportEntity report) {
        this.report = report;
    }

    @Override
    public void s0(int age) {
        this.age = age;
    }

    public void setTrunkMass(float trunkMass) {
        this.v(trunkMass);
    }

    @Override
    public void t(double proteinMass) {
        this.proteinMass = proteinMass;
    }

    @Override
    public float t0() {
        return this.musclePercent;
    }

    public void setBodyAge(float bodyAge) {
        this.E(bodyAge);
    }

    @Override
    public void u(float legMass) {
        this.legMass = legMass;
    }

    @Override
    public float u0() {
        return this.hipCircumference;
    }

    public void setWaterPercent(float waterPercent) {
        this.B(waterPercent);
    }

    @Override
    public void v(float trunkMass) {
        this.trunkMass = trunkMass;
    }

    @Override
    public void v0(float visceralLevel) {
        this.visceralLevel = visceralLevel;
    }

    public void setMusclePercent(float musclePercent) {
        this.o0(musclePercent);
    }

    @Override
    public void w(double heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public void w0(float fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }

    public void setBonePercent(float bonePercent) {
        this.Q(bonePercent);
    }

    @Override
    public double x() {
        return this.muscleMass;
    }

    @Override
    public float x0() {
        return this.subcutaneousFat;
    }

    public void setProteinPercent(float proteinPercent) {
        this.q0(proteinPercent);
    }

    @Override
    public int y() {
        return this.pulse;
    }

    @Override
    public float y0() {
        return this.legMass;
    }

    public void setWaterMass(double waterMass) {
        this.d0(waterMass);
    }

    @Override
    public float z() {
        return this.chestCircumference;
    }

    @Override
    public double z0() {
        return this.waterMass;
    }

    public void setArmMuscle(float armMuscle) {
        this.H(armMuscle);
    }
}
