package com.besthealth.BhBodyCompositionAllBodyTwoLegs50KHz;

/** Stand-in for BH's four-electrode (two legs) 50 kHz algorithm; see BHBodyComposition50KHz. */
public class BHTwoLegs50KHz extends BHBodyComposition50KHz {
    public int bhZTwoLegsEnCode, bhZTwoLegsDeCode;
}
