package chipsea.bias.v235;

/**
 * Stand-in for Chipsea's native body-fat library (bias v2.35). The native analysis is not served,
 * so cs_bias_v235 checks its inputs and then answers the library's own impedance-failure status
 * (-6); a failed analysis carries no data record.
 */
public final class CSBiasAPI {
    private CSBiasAPI() {
    }

    /** One analysis: the status (0 ok, -2 weight, -3 age, -4 height, -5 sex, -6 impedance) and data. */
    public static class CSBiasV235Resp {
        public int result;
        public CSBiasDataV235 data;
    }

    /** Fat %, muscle kg, protein %, skeletal kg, water %, bone kg, controls, BMI, BMR, visceral, age, score, standard weight. */
    public static class CSBiasDataV235 {
        public double BFP, SLM, PP, SMM, BWP, BMC, WC, FC, MC, BMI, VFR, SBW;
        public int BMR, MA, SBC;
    }

    /**
     * @param sex 1 male, 0 female; weight and resistance in tenths (kg, ohm); height in cm.
     */
    public static CSBiasV235Resp cs_bias_v235(int userType, int sex, int age, double height, int weight,
                                               int resistance, int algorithmYear) {
        CSBiasV235Resp resp = new CSBiasV235Resp();
        if (weight < 100 || weight > 2000) {
            resp.result = -2;
        } else if (age < 6 || age > 99) {
            resp.result = -3;
        } else if (height < 90 || height > 220) {
            resp.result = -4;
        } else if (sex != 0 && sex != 1) {
            resp.result = -5;
        } else {
            resp.result = -6;
        }
        return resp;
    }
}
