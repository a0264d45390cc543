/*
 * Stand-in for the accessor interface Realm's annotation processor generates for
 * model3.WeighingRecord: the accessors that class defines.
 */
package io.realm;

import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

public interface I1_2 {
    void A(double basalMetabolism);
    void B(float waterPercent);
    void C(float height);
    void D(double skeletalMuscle);
    void E(float bodyAge);
    float F();
    void G(float waist);
    void H(float armMuscle);
    void I(float targetWeight);
    void J(double visceralFat);
    void K(double bmiValue);
    float L();
    float M();
    float N();
    double O();
    float P();
    void Q(float bonePercent);
    double R();
    float T();
    float U();
    double V();
    void W(int pulse);
    float X();
    float Y();
    void Z(double muscleMass);
    void a0(float subcutaneousFat);
    void b0(float bodyScore);
    void c(double impedance);
    void c0(float idealWeight);
    double d();
    void d0(double waterMass);
    double e();
    float e0();
    void f(double weight);
    void f0(float bodyFatPercent);
    double g();
    void g0(float kcalIntake);
    double h();
    void h0(float stepCount);
    double i();
    float i0();
    double j();
    float j0();
    void k(double boneMass);
    float k0();
    double l();
    void l0(double fatMass);
    double m();
    float m0();
    void n(float hipCircumference);
    int n0();
    float o();
    void o0(float musclePercent);
    void p(double score);
    void p0(float chestCircumference);
    float q();
    void q0(float proteinPercent);
    ReportEntity r();
    void s(ReportEntity report);
    void s0(int age);
    void t(double proteinMass);
    float t0();
    void u(float legMass);
    float u0();
    void v(float trunkMass);
    void v0(float visceralLevel);
    void w(double heartRate);
    void w0(float fatFreeMass);
    double x();
    float x0();
    int y();
    float y0();
    float z();
    double z0();
}
