/*
 * Computes body-composition readings and their reference ranges for one weighing. enableLMode
 * hands sex, age, height, weight and resistance to the CSBiasAPI v235 routine. It keeps the
 * returned data block in biasData and maps the routine's result onto the error code of the
 * inherited result. Getters that read biasData need enableLMode to have run first. The range
 * builders return bound tables, fixed or banded by height, age or weight, some converted between
 * percentages and kilograms with toAbsolute and toPercent. level sorts a value into band 1, 2 or
 * 3, and getUnsetBodyShape crosses the fat and muscle bands into a shape.
 */
package app.body;

import chipsea.bias.v235.CSBiasAPI;

import com.quanolin.vtble.LogUtil;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class BodyCompositionCalc2 extends BodyCompositionCalculator {

    /**
     * Created lazily on the first getInstance call; every later caller gets this same object, so
     * biasData holds the data of the latest enableLMode call.
     */
    public static BodyCompositionCalc2 instance18 = null;
    /**
     * Output block of the last cs_bias_v235 call; null until enableLMode runs, and only computeBmi
     * checks for that, so the other getters that read it throw NullPointerException before then.
     */
    public CSBiasAPI.CSBiasDataV235 biasData;

    /**
     * Turns percentage-of-weight bounds into kilograms, one element at a time into a new array of
     * the same length: weight 70 and 20 give 14.0.
     */
    private double[] toAbsolute(double[] values){
        double[] converted = new double[values.length];
        for(int i=0;i<values.length;i++){
            converted[i]=weight*values[i]/100.0;
        }
        return converted;
    }

    public static BodyCompositionCalc2 getInstance(){
        if(instance18==null){
            instance18 = new BodyCompositionCalc2();
        }
        return instance18;
    }

    /**
     * Places the fat rate against indexes 1 and 2 of the age band table; for a woman of 30 those
     * are 10.0 and 21.0, so a rate of 25 gives band 3.
     */
    private int getBodyFatLevel(){
        double lEa = buildAgeBandRange()[1];
        double mEa = buildAgeBandRange()[2];
        return level(getFatRate(), lEa, mEa);
    }

    /**
     * Places the SLM value returned by computeWaterMass against the low and high bounds of the
     * height-based muscle mass table, giving 1, 2 or 3.
     */
    private int getMuscleLevel() {
        double lEa = buildMuscleMassRange()[1];
        double mEa = buildMuscleMassRange()[2];
        return level(computeWaterMass(), lEa, mEa);
    }

    @Override
    public double getUnsetMetricA() {
        return biasData.PP;
    }

    @Override
    public double getUnsetMetricB() {
        // SMM as a percentage of weight: 28 of 70 gives 40.0.
        return getUnsetMetricI()/weight*100.0;
    }

    /**
     * Classifier of Values
     * @param value
     * @param sEa small of average
     * @param lEa Large of average
     */
    public final int level(double value, double sEa, double lEa){
        int level;
        // Both bounds fall in band 2: with 21 and 26, a value of 20 gives 1, 21 and 26 give 2, and
        // 26.1 gives 3. A NaN value fails both tests and lands in 3.
        if(value < sEa){
            level = 1;
        }else if(value <= lEa){
            level = 2;
        }else{
            level = 3;
        }
        return level;
    }

    /**
     * Inverse of toAbsolute: kilogram bounds become percentages of weight, 14 of 70 giving 20.0;
     * with weight zero the doubles come out as Infinity or NaN rather than throwing.
     */
    public final double[] toPercent(double[] values){
        double[] converted = new double[values.length];
        for(int i=0;i<values.length;i++){
            converted[i]=100*values[i]/weight;
        }
        return converted;
    }

    @Override
    public BodyCompositionCalc2 enableLMode(ScaleUserInfo userInfo, double weight, double resistance) {
        super.enableLMode(userInfo, weight, resistance);
        int sex;
        // Gender codes 0 and 2 both become library sex 1; every other code becomes 0.
        switch (userInfo.getGender()) {
            case 0:
            case 2:
                sex = 1;
                break;
            default:
                sex = 0;
                break;
        }
        // Weight and resistance go in as tenths, truncated by the int cast, so 65.37 becomes 653;
        // age is truncated to a whole number the same way.
        CSBiasAPI.CSBiasV235Resp csBiasV235Resp = CSBiasAPI.cs_bias_v235(
                0, sex, (int) userInfo.getAge(), userInfo.getHeight(), (int) (weight * 10), (int) (resistance * 10), 2018);
        // biasData is replaced even when the result is an error, so the getters then read whatever
        // that response carries.
        biasData = csBiasV235Resp.data;
        int errorType = csBiasV235Resp.result;
        LogUtil.log("errorType", "" + errorType);
        // Results -6, -5 to -3, -2 and 0 map to error codes 4008, 4006, 4013 and 0; any other
        // result leaves the existing error code as it was.
        switch (errorType) {
            case -6:
                this.result.setErrorCode(4008);
                break;
            case -5:
            case -4:
            case -3:
                this.result.setErrorCode(4006);
                break;
            case -2:
                this.result.setErrorCode(4013);
                break;
            case 0:
                this.result.setErrorCode(0);
                break;
        }
        // Returns itself so calls can be chained.
        return this;
    }

    // Method of Muscle Mass
    @Override
    public double[] buildMuscleMassRange(){
        double[] unit;
        // Female bands split at heights 160 and 170, male bands at 150 and 160; the fourth bound
        // is 1.5 times the third, so a woman of 165 gets {0, 44.0, 52.4, 78.6}.
        if(this.isFemale()){
            double sEa;
            double lEa;
            if(this.height<160){
                sEa = 38.5;
                lEa = 46.5;
            }else if(this.height<=170){
                sEa = 44.0;
                lEa = 52.4;
            }else{
                sEa = 49.4;
                lEa = 59.4;
            }
            unit=new double[]{0.0,sEa,lEa,1.5*lEa,};
        }else{
            double sEa;
            double lEa;
            if(this.height<150){
                sEa = 21.9;
                lEa = 34.7;

            }else if(this.height<=160){
                sEa = 32.9;
                lEa = 37.5;
            }else{
                sEa = 36.5;
                lEa = 42.5;
            }
            unit= new double[]{0.0,sEa,lEa,1.5*lEa,};
        }
        return unit;
    }

    @Override
    public double getUnsetMetricD() {
        return biasData.BWP;
    }

    @Override
    public double[] getBmiStandardRange() {
        return new double[]{0.0,18.5, 24.0,28.0,42.0};
    }

    @Override
    public int getUnsetCountB() {
        return biasData.SBC;
    }

    @Override
    public double[] buildBodyWaterRange(){
        // Skeletal percentages scaled to kilograms: weight 70 gives {0, 11.2, 14.0, 21.0}.
        return toAbsolute(buildSkeletalMassRange());
    }

    @Override
    public double[] buildStandardWeightRange() {
        double[] units = getBmiStandardRange();
        double[] newUnits = new double[units.length];
        for(int i=0;i<units.length;i++){
            // Each BMI bound times height squared over 10000, a centimetre height giving square
            // metres: at 170, 18.5 becomes 53.465 and 24.0 becomes 69.36.
            newUnits[i]=units[i]*this.height*this.height/10000.0;
        }
        return newUnits;
    }

    @Override
    public double getUnsetMetricE() {
        return biasData.BMC;
    }

    @Override
    public double computeFatMass() {
        // Weight times the fat percentage: 70 at 20 gives 14.0.
        return weight*getFatRate()/100.0;
    }

    @Override
    public double computeWaterMass() {
        return biasData.SLM;
    }

    // Method of Basic Metabolic Rate
    @Override
    public double[] buildBmrRange(){
        double sEa;
        double lEa;
        if(this.isFemale()){
            if(this.age<=29){
                sEa=1550.0;
            }else if(this.age<=49){
                sEa=1500.0;
            }else if(this.age<=69){
                sEa=1350;
            }else{
                sEa = 1220;
            }
        }else{
            if(this.age<=29){
                sEa = 1210.0;

            }else if(this.age<=49){
                sEa = 1170.0;
            }else if(this.age<=69){
                sEa = 1110.0;
            }else{
                sEa = 1010.0;
            }
        }
        // The upper bound is half again the age-band lower bound, so a man of 35 gets {0, 1170.0,
        // 1755.0}.
        lEa=1.5*sEa;
        return new double[]{0.0,sEa,lEa,};
    }

    @Override
    public double getUnsetMetricH() {
        // PP scaled by weight over 100: PP 10 at weight 70 gives 7.0.
        return getUnsetMetricA()*weight/100.0;
    }

    @Override
    public double[] buildProteinRange(){
        double[] unit;
        // Same height bands and 1.5 factor as buildMuscleMassRange; a man of 155 gets {0, 18.9,
        // 23.7, about 35.55}.
        if(this.isFemale()){
            double sEa;
            double lEa;
            if(this.height<160){
                sEa = 21.2;
                lEa = 26.599999999999998;
            }else if(this.height<=170){
                sEa = 24.799999999999997;
                lEa = 34.6;
            }else{
                sEa = 29.599999999999998;
                lEa = 43.199999999999996;
            }
            unit=new double[]{0.0,sEa,lEa,1.5*lEa,};
        }else{
            double sEa;
            double lEa;
            if(this.height<150){
                sEa = 16.0;
                lEa = 20.6;

            }else if(this.height<=160){
                sEa = 18.900000000000002;
                lEa = 23.7;
            }else{
                sEa = 22.1;
                lEa = 30.299999999999997;
            }
            unit= new double[]{0.0,sEa,lEa,1.5*lEa,};
        }
        return unit;
    }

    @Override
    public double getUnsetMetricI() {
        return biasData.SMM;
    }

    @Override
    public double[] buildVisceralFatRange(){
        double[] unit;
        // Bounds depend on weight, not height; female bands split at 60 and 75, male bands at 45
        // and 60, and each upper bound is 1.5 times the lower.
        if(this.isFemale()){
            if(this.weight<=60){
                unit=new double[]{0.0,2.5,3.75,};
            }else if(this.weight<=75){
                unit=new double[]{0.0,2.9,4.35,};
            }else{
                unit=new double[]{0.0,3.2,4.800000000000001,};
            }
        }else{
            if(this.weight<=45){
                unit=new double[]{0.0,1.8,2.7,};
            }else if(this.weight<=60){
                unit=new double[]{0.0,2.2,3.3000000000000003,};
            }else{
                unit=new double[]{0.0,2.5,3.75,};
            }
        }
        return unit;
    }

    @Override
    public double getUnsetMetricJ() {
        // BWP scaled to kilograms in the same way getUnsetMetricH scales PP.
        return biasData.BWP*weight/100.0;
    }

    @Override
    public int getUnsetCountK() {
        return biasData.MA;
    }

    @Override
    public double getUnsetMetricL() {
        // The sign of WC is flipped before returning.
        return -biasData.WC;
    }

    @Override
    public double[] buildMuscleRatioRange() {
        // Percentage bounds of buildProteinRangeB converted to kilograms: a man weighing 80 gets
        // {0, 36.0, 48.0, 72.0}.
        return toAbsolute(buildProteinRangeB());
    }

    @Override
    public double computeBmi() {
       // The only getter that tolerates a missing block; it falls back to the inherited BMI.
       if(biasData==null){
           return super.computeBmi();
       }
       return biasData.BMI;
    }

    @Override
    public int getUnsetCountN() {
        return biasData.BMR;
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        int bf = getBodyFatLevel();
        int mm = getMuscleLevel();
        // The fat band picks the row and the muscle band the column: low fat with high muscle is
        // WELL_BUILT, high fat with low muscle is HIDDEN_FAT.
        if(1==bf){
            if(1==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
            }else if(2==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
            }else{
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
            }
        }else if(2==bf){
            if(1==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
            }else if(2==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
            }else{
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
            }
        }else{
            if(1==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
            }else if(2==mm){
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
            }else{
                return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
            }
        }
    }

    @Override
    public double getStandardWeightValue() {
        return biasData.SBW;
    }

    @Override
    public double getUnsetMetricQ() {
        // Weight minus computeFatMass: 70 at 20 percent fat gives 56.0.
        return weight - computeFatMass();
    }

    @Override
    public double[] buildAgeBandRange() {
        // Five bounds per sex, in age bands up to 39, up to 59 and above; the last bound is 1.5
        // times the one before it.
        if (this.isFemale()) {
            if (this.age <= 39) {
                return new double[]{0.0,10.0, 21.0, 26.0, 39.0};
            }else if (this.age <= 59) {
                return new double[]{0.0, 11.0, 22.0, 27.0, 40.5};
            }else{
                return new double[]{0.0, 13.0, 24.0, 29.0, 43.5};
            }
        } else {
            if (this.age <= 39) {
                return new double[]{0.0,20.0,34.0,39.0,58.5};
            }else if (this.age <= 59) {
                return new double[]{0.0, 21.0, 35.0, 40.0, 60.0};
            }else {
                return new double[]{0.0,22.0,36.0,41.0,61.5};
            }
        }
    }

    @Override
    public double getUnsetMetricR() {
        double FC = biasData.FC;
        // FC is clamped to zero or below: any positive value returns 0.
        return FC>0?0:FC;
    }

    @Override
    public double[] buildLeanMassRange() {
        // Muscle mass kilograms as percentages of weight: a woman of 165 weighing 60 gets middle
        // bounds near 73.3 and 87.3.
        return toPercent(buildMuscleMassRange());
    }

    @Override
    public double getIdealWeight(){
        // Same value as getStandardWeightValue, the library SBW.
        return getStandardWeightValue();
    }

    @Override
    public double[] buildSkeletalMassRange(){
        return new double[]{0.0,16.0,20.0,30.0};
    }

    @Override
    public double[] buildMetabolicRange() {
        return toPercent(buildProteinRange());
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        // Relative excess over SBW: SBW 60 and weight 70 give about 0.167, which is OVERWEIGHT.
        // Each test is strict, so exactly -0.1 is NORMAL and exactly 0.1 is OVERWEIGHT. With SBW
        // zero and a positive weight the ratio is Infinity, which ends in SEVERE.
        double obesity = (weight-getStandardWeightValue())/getStandardWeightValue();
        ScaleInfo.ObesityLevel obesityLevel;
        if(obesity<-0.1){
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        }else if(obesity<0.1){
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        }else if(obesity<0.2){
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        }else if(obesity<0.3){
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        }else if(obesity<0.5){
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        }else{
            obesityLevel = ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        }
        return obesityLevel;
    }

    @Override
    public double[] buildProteinRangeB(){
        // Fixed percentage bounds chosen by sex only; the last bound is 1.5 times the one before.
        if(isFemale()){
            return new double[]{0.0,55.0,65.0,97.5};
        }else{
            return new double[]{0.0,45.0,60.0,90.0};
        }
    }


    @Override
    public int getUnsetCountV() {
        // The cast truncates VFR toward zero.
        return (int) biasData.VFR;
    }

    @Override
    public double getUnsetMetricW() {
        double MC = biasData.MC;
        // MC is clamped to zero or above.
        return MC<0?0:MC;
    }

    @Override
    public int[] getScoreThresholds() {
        // Fixed thresholds that do not depend on the user.
        return new int[]{0,60,75,85,100};
    }

    @Override
    public double getFatRate() {
        return biasData.BFP;
    }

    @Override
    public double[] getScoreLevels() {
        // Fixed levels; the last, 21.75, is 1.5 times 14.5.
        return new double[]{0.0, 4.5, 9.5, 14.5, 21.75};
    }

    @Override
    public double getMuscleRate() {
        // SLM, which computeWaterMass returns unchanged, as a percentage of weight: 52 of 70 gives
        // about 74.3.
        return biasData.SLM/weight*100;
    }
}
