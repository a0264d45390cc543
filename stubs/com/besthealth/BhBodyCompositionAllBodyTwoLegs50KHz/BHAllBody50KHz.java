package com.besthealth.BhBodyCompositionAllBodyTwoLegs50KHz;

/**
 * Stand-in for BH's eight-electrode (whole body) 50 kHz algorithm with its segment results; see
 * BHBodyComposition50KHz.
 */
public class BHAllBody50KHz extends BHBodyComposition50KHz {
    public int bhZLeftBodyEnCode, bhZLeftArmEnCode, bhZRightArmEnCode, bhZLeftLegEnCode, bhZRightLegEnCode;
    public int bhZLeftBodyDeCode, bhZLeftArmDeCode, bhZRightArmDeCode, bhZLeftLegDeCode, bhZRightLegDeCode;
    public float bhBodyFatRateLeftArm, bhBodyFatRateRightArm, bhBodyFatRateLeftLeg, bhBodyFatRateRightLeg;
    public float bhBodyFatRateTrunk, bhBodyFatKgTrunk;
    public float bhMuscleRateLeftArm, bhMuscleRateRightArm, bhMuscleRateLeftLeg, bhMuscleRateRightLeg;
    public float bhMuscleRateTrunk, bhMuscleKgTrunk;
}
