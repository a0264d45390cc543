package com.besthealth.BhBodyCompositionAllBodyTwoLegs50KHz;

/**
 * Stand-in for the common part of BH's (Best Health) native 50 kHz body-composition algorithm:
 * the inputs, the results and the input check. The native analysis is not served, so after the
 * input check getBodyComposition answers the library's own impedance-failure status and leaves
 * the results at 0.
 */
abstract class BHBodyComposition50KHz {
    public int bhAge, bhSex, bhPeopleType;
    public double bhHeightCm;
    public float bhWeightKg;
    public float bhBodyFatRate, bhBodyFatKg, bhMuscleRate, bhMuscleKg, bhWaterRate, bhBoneKg, bhProteinRate;
    public float bhSkeletalMuscleKg, bhIdealWeightKg;
    public int bhBodyScore, bhBodyAge, bhBMR, bhVFAL, bhBodyType;
    public float bhBMIListUnderOrNormal, bhBMIListNormalOrOver, bhBMIListOverOrObese, bhBMRListUnderOrStandard;
    public float bhBodyFatRateListUnderFatOrStandardMinus, bhBodyFatRateListStandardMinusOrStandardPlus;
    public float bhBodyFatRateListStandardPlusOrOverFat, bhBodyFatRateListOverFatOrObese;
    public float bhBodyFatSubCutRateListUnderOrStandard, bhBodyFatSubCutRateListStandardOrOver;
    public float bhBoneKgListUnderOrStandard, bhBoneKgListStandardOrExcellent;
    public float bhMuscleKgListUnderOrStandard, bhMuscleKgListStandardOrExcellent;
    public float bhProteinRateListUnderOrStandard, bhProteinRateListStandardOrExcellent;
    public float bhSkeletalMuscleKgListUnderOrStandard, bhSkeletalMuscleKgListStandardOrExcellent;
    public float bhWaterRateListUnderOrStandard, bhWaterRateListStandardOrExcellent;
    public float bhVFALListStandardOrAlert, bhVFALListAlertOrDanger;

    /**
     * 0 ok; 1 age outside 6-99, 2 height outside 90-220 cm, 3 weight outside 10-200 kg, 4 sex
     * not 0/1, 5 people type not 0/1, 6 impedance not analysed (always, the native part being
     * absent).
     */
    public int getBodyComposition() {
        if (bhAge < 6 || bhAge > 99) {
            return 1;
        }
        if (bhHeightCm < 90 || bhHeightCm > 220) {
            return 2;
        }
        if (bhWeightKg < 10 || bhWeightKg > 200) {
            return 3;
        }
        if (bhSex != 0 && bhSex != 1) {
            return 4;
        }
        return bhPeopleType == 0 || bhPeopleType == 1 ? 6 : 5;
    }
}
