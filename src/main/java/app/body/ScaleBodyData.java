/*
 * Turns one measurement frame of bytes into body-composition figures. enableByteArgsMode copies
 * the frame into rawData as unsigned values and sets the invalid flag and result error code. The
 * metric getters then read big-endian 16-bit byte pairs, mostly scaled by one tenth, and combine
 * them with the weight, height, age and gender inherited from BodyCompositionCalculator.
 * enableByteArgsMode must run before any getter that reads rawData, because rawData stays null
 * until then. getInstance hands out one shared instance, so each new frame replaces the previous
 * one for every caller.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class ScaleBodyData extends BodyCompositionCalculator{

    /**
     * Set again on every enableByteArgsMode call. While true, the getters that read rawData
     * directly return 0, and anything built on getFatRate or getMuscleRate sees 0 as well.
     */
    public boolean invalid = false;

    /**
     * Shared instance that getInstance creates lazily; because the field is public and static it
     * can also be replaced directly.
     */
    public static ScaleBodyData instance17;


    public static ScaleBodyData getInstance() {
        // Reads the field once into a local, then creates and stores an instance only if none
        // exists yet.
        ScaleBodyData tmp = instance17;
        if(tmp == null){
            tmp = new ScaleBodyData();
            instance17 = tmp;
        }
        return tmp;
    }

    /*原始数据*/
    public int[] rawData;

    @Override
    public double getFatRate() {
        // Bytes 6 and 7 form a big-endian value in tenths: 0x00, 0xE1 gives 225, returned as 22.5.
        double temp = (((rawData[6] * 256 + rawData[7]) /10.0));
        return invalid? 0.0 : temp;
    }

    @Override
    public double getMuscleRate() {
        // Bytes 12 and 13 in tenths: 0x01, 0x90 gives 400, returned as 40.0.
        double temp = ((rawData[12] * 256 + rawData[13]) /10.0);
        return invalid? 0.0 : temp;
    }

    @Override
    public double getUnsetMetricA() {
        //肌肉量+因子
        double eleTemp = (rawData[12] * 256 + rawData[13])/10.0 * 0.625;
        return invalid? 0.0 : eleTemp;
    }

    @Override
    public double getUnsetMetricC() {
        // Fat rate minus raw byte 14, which getUnsetCountV also reads; e.g. 22.5 − 20 = 2.5.
        double eleTemp = getFatRate() - rawData[14];
        return invalid? 0.0 : eleTemp;
    }

    @Override
    public ScaleBodyData enableByteArgsMode(ScaleUserInfo userInfo, byte[] data) {
        // Sized to the frame; the getters index up to 16, so frames shorter than 17 bytes fail on
        // those getters, and frames shorter than 8 bytes already fail at the validity check below.
        rawData = new int[data.length];
        for (int i = 0 ;i < data.length; i ++) {
            // Masking with 0xff turns Java's signed bytes into 0..255, so 0xFF reads as 255 rather
            // than −1.
            rawData[i] = data[i] & 0xff;
        }

        // rawData is filled before this call, so any getter reached from the superclass during it
        // reads the new frame rather than the previous one.
        super.enableByteArgsMode(userInfo, data);

        // 0xFF in either fat rate byte marks the measurement as invalid
        if ((rawData[6] == 255) || (rawData[7] == 255)){
            this.invalid = true;
            result.setErrorCode(4009);
        } else {
            this.invalid = false;
            result.setErrorCode(0);
        }

        return this;
    }

    @Override
    public double computeFatMass() {
        // Fat mass is weight times the fat-rate percentage: 70 × 22.5 / 100 = 15.75. It is 0 when
        // invalid because getFatRate is 0.
        return weight * getFatRate() /100;
    }

    @Override
    public double computeWaterMass() {
        // Weight times the muscle-rate percentage: 60 × 20 / 100 = 12.0.
        return weight * getMuscleRate() /100;
    }

    @Override
    public double getUnsetMetricI() {
        // 0.71f is a float literal widened to double, so the factor is approximately 0.71, not
        // exactly 0.71.
        return computeWaterMass() * 0.71f;
    }

    @Override
    public double getUnsetMetricJ() {
        // Weight times the byte-8/9 value taken as a percentage: 70 with 15.0 gives 10.5.
        return weight * getUnsetMetricD() /100;
    }

    @Override
    public int getUnsetCountK() {
        // The basal figure is truncated toward zero by the int cast; when invalid the method
        // returns 0 without computing it.
        int base = invalid? 0 : (int)calcBasalMetabolism( getFatRate() );
        return base;
    }

    @Override
    public double getUnsetMetricL() {
        //公式是 体重-理想体重
        return weight - getIdealWeight();
    }

    @Override
    public int getUnsetCountN() {
        // Bytes 15 and 16 form a big-endian integer without scaling: 0x05, 0xDC gives 1500.
        int eleTemp = (rawData[15] * 256 + rawData[16]);
        return invalid? 0 : eleTemp;
    }

    @Override
    public ScaleInfo.BodyShape getUnsetBodyShape() {
        ScaleInfo.BodyShape bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;

        int body_shape_row_num = 0; //行
        int body_shape_line_num = 0;//列

        //判断是否偏胖
        double fat_rate = getFatRate();
        double muscle_rate = getMuscleRate();

        if (isFemale() == true) ///女生
        {
            if(age <= 18)///<=18岁
            {
                if(fat_rate < 9)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 21) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else if(age <= 40)///<=40岁
            {
                if(fat_rate < 10)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 21) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else if(age <= 60)///<=60岁
            {
                if(fat_rate < 11)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 22) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else///>60岁
            {
                if(fat_rate < 13)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 24) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
        }
        else///男生
        {
            if(age <= 18)///<=18岁
            {
                if(fat_rate < 19)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 33) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else if(age <= 40)///<=40岁
            {
                if(fat_rate < 20)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 34) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else if(age <= 60)///<=60岁
            {
                if(fat_rate < 21)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 35) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
            else///>60岁
            {
                if(fat_rate < 22)
                {
                    body_shape_row_num = 1;
                } else if(fat_rate <= 36) {
                    body_shape_row_num = 2;
                } else {
                    body_shape_row_num = 3;
                }
            }
        }

        //判断是否偏瘦
        if (isFemale() == true) ///女生
        {
            if(age <= 18)///<=18岁
            {
                if(muscle_rate < 30)
                {
                    body_shape_line_num = 1;
                } else if(muscle_rate <= 75) {
                    body_shape_line_num = 2;
                } else {
                    body_shape_line_num = 3;
                }
            }
            else///>18岁
            {
                if(muscle_rate < 25)
                {
                    body_shape_line_num = 1;
                } else if(muscle_rate <= 55) {
                    body_shape_line_num = 2;
                } else {
                    body_shape_line_num = 3;
                }
            }
        }
        else///男生
        {
            if(age <= 18)///<=18岁
            {
                if(muscle_rate < 25)
                {
                    body_shape_line_num = 1;
                } else if(muscle_rate <= 65) {
                    body_shape_line_num = 2;
                } else {
                    body_shape_line_num = 3;
                }
            }
            else///>18岁
            {
                if(muscle_rate < 20)
                {
                    body_shape_line_num = 1;
                } else if(muscle_rate <= 55) {
                    body_shape_line_num = 2;
                } else {
                    body_shape_line_num = 3;
                }
            }
        }

        // The row and column pick one cell of a 3×3 grid. Example: male aged 30 with fat 22.5 (row
        // 2, since 20 ≤ 22.5 ≤ 34) and muscle 40 (column 2, since 20 ≤ 40 ≤ 55) gives FIT.
        if(body_shape_row_num == 1 && body_shape_line_num == 1)	{
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
        }
        else if(body_shape_row_num == 1 && body_shape_line_num == 2)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
        }
        else if(body_shape_row_num == 1 && body_shape_line_num == 3)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
        }
        else if(body_shape_row_num == 2 && body_shape_line_num == 1)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
        }
        else if(body_shape_row_num == 2 && body_shape_line_num == 2)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
        }
        else if(body_shape_row_num == 2 && body_shape_line_num == 3)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
        }
        else if(body_shape_row_num == 3 && body_shape_line_num == 1)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
        }
        else if(body_shape_row_num == 3 && body_shape_line_num == 2)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
        }
        else if(body_shape_row_num == 3 && body_shape_line_num == 3)
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
        }
        else
        {
            bodyShape = ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;
        }

        return bodyShape;
    }

    @Override
    public double getUnsetMetricQ() {
        // Weight without the fat share: 70 × (1 − 22.5/100) = 54.25.
        double eleTemp = weight * (1 - getFatRate() /100);
        return invalid? 0.0 : eleTemp;
    }

    @Override
    public double getUnsetMetricR() {
        double ideal_fat_rate = 0;//标准体脂率
        double ideal_fat = 0.0f;//标准脂肪
        double ne_fat = 0.0f;//需要减少的脂肪

        // The target fat rate depends on isFemale and an age bracket. Ages under 10 match none of
        // the bracketed tests and fall through to the oldest bracket's value.
        if(isFemale()) ///女生
         {
            if((age >= 10) && (age <= 17)) ///10~17岁
             {
                ideal_fat_rate = 17;
             }
            else if((age > 17) && (age <= 30)) ///18~30岁
             {
                ideal_fat_rate = 18;
             }
            else if((age > 30) && (age <= 40)) ///31~40岁
             {
                ideal_fat_rate = 18.4f;
             }
            else if((age > 40) && (age <= 60)) ///41~60岁
             {
                ideal_fat_rate = 19;
             }
            else
             {
                ideal_fat_rate = 19.4f;
             }
         }
        else
         {
            if((age >= 10) && (age <= 17)) ///10~17岁
             {
                ideal_fat_rate = 22;
             }
            else if((age > 17) && (age <= 30)) ///18~30岁
             {
                ideal_fat_rate = 23;
             }
            else if((age > 30) && (age <= 40)) ///31~40岁
             {
                ideal_fat_rate = 23.4f;
             }
            else if((age > 40) && (age <= 60)) ///41~60岁
             {
                ideal_fat_rate = 24;
             }
            else
             {
                ideal_fat_rate = 24.4f;
             }
         }
        ideal_fat = weight * ideal_fat_rate / 100;
        // Excess fat is actual fat mass minus the target. Example: a male aged 25 at 70 with fat
        // 22.5 has a target of 16.1 against an actual 15.75. The result is −0.35, which is clamped
        // to 0 below, so the method never returns a negative value.
        ne_fat = computeFatMass() - ideal_fat;

        if(ne_fat < 0)
        {
            ne_fat = 0;
        }

        return ne_fat;
    }

    @Override
    public double getIdealWeight() {
        // The reference BMI depends on isFemale: 22.8 when true, otherwise 20. Height is squared
        // and divided by 10000, so a height of 170 gives 22.8 × 2.89 ≈ 65.89, or 57.8 with 20.
        double standardBmi = isFemale()? 22.8f : 20;
        double idealWeight =  standardBmi * height * height / 10000;
        return idealWeight;
    }

    @Override
    public ScaleInfo.ObesityLevel computeObesityLevel() {
        //公式是 (体重-理想体重)/理想体重 * 100
        double deviation = ((weight - getIdealWeight()) / getIdealWeight()) * 100;
        if(deviation < -15) { //偏瘦
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
        } else if(deviation <= 15) { //正常
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
        } else if(deviation <= 32) { //偏胖
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
        } else if(deviation <= 52) { //轻度肥胖
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
        } else if(deviation <= 74) { //中度肥胖
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
        } else if(deviation > 74) { //重度肥胖
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;
        } else {
            // Only a NaN deviation fails every comparison above, which happens when both weight
            // and ideal weight are 0.
            return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
        }
    }

    @Override
    public double getUnsetMetricE() {
        // Bytes 10 and 11 in tenths, returned as 0 when the frame is invalid.
        double ele_fat_remove_value = (rawData[10] * 256 + rawData[11]) /10.0;

        return invalid? 0.0 : ele_fat_remove_value;
    }

    @Override
    public double getUnsetMetricD() {
        // Bytes 8 and 9 in tenths; getUnsetMetricJ turns this into a weight share.
        double ele_protein_value = (rawData[8] * 256 + rawData[9]) /10.0;

        return invalid? 0.0 : ele_protein_value;
    }

    @Override
    public double getUnsetMetricH() {
        // Returns a fixed −10000 for every frame and reads nothing from rawData.
        return -10000;
    }

    /**
     * 根据BMI和体脂率计算身体得分，范围10~100
     */
    @Override
    public int getUnsetCountB() {
        double bmi = computeBmi();
        double bmiStandard;
        double bmiBound;
        double bmiBase;
        double bmiRange;
        // Each BMI band has a centre (standard), an edge (bound), a floor score (base) and a span
        // (range). The score falls linearly as BMI moves from the centre toward the edge.
        if(bmi <= 18.5)
        {
            bmiStandard = 18.5;
            bmiBound = 0;
            bmiBase = 50;
            bmiRange = 34;
        }
        else if(bmi < 25)
        {
            bmiStandard = 22;
            bmiBound = 18.5;
            bmiBase = 84;
            bmiRange = 16;
        }
        else
        {
            bmiStandard = 25;
            bmiBound = 0;
            bmiBase = 30;
            bmiRange = 54;
        }
        // Example: BMI 20 uses the middle band, so 84 + (1 − 2/3.5) × 16 ≈ 90.86. BMI 17 uses the
        // low band with bound 0, so 50 + (1 − 1.5/18.5) × 34 ≈ 81.24.
        double bmiScore = bmiBase + (1 - Math.abs(bmiStandard - bmi) / Math.abs(bmiStandard - bmiBound)) * bmiRange;

        double fat_rate = getFatRate();
        double fatStandard;
        double fatBound = 0;
        double fatBase;
        double fatRange;
        // Ages under 10 fail this test and are scored by the next (age ≤ 30) bracket.
        if((age >= 10) && (age <= 17)) ///10~17岁
        {
            if(fat_rate <= 12.1)
            {
                fatStandard = 12.1f;
                fatBase = 50;
                fatRange = 34;
            } else if(fat_rate < 17) {
                fatStandard = 14.5;
                fatBound = 17;
                fatBase = 84;
                fatRange = 16;
            } else {
                fatStandard = 17;
                fatBase = 30;
                fatRange = 54;
            }
        }
        else if(age <= 30)
        {
            if(fat_rate <= 12.5)
            {
                fatStandard = 12.5;
                fatBase = 50;
                fatRange = 34;
            } else if(fat_rate < 18) {
                fatStandard = 15;
                fatBound = 18;
                fatBase = 84;
                fatRange = 16;
            } else {
                fatStandard = 18;
                fatBase = 30;
                fatRange = 54;
            }
        }
        else if(age <= 40)
        {
            if(fat_rate <= 13.1)
            {
                fatStandard = 13.1f;
                fatBase = 50;
                fatRange = 34;
            } else if(fat_rate < 18.4) {
                fatStandard = 15.5;
                fatBound = 18.4f;
                fatBase = 84;
                fatRange = 16;
            } else {
                fatStandard = 18.4f;
                fatBase = 30;
                fatRange = 54;
            }
        }
        else if(age <= 60)
        {
            if(fat_rate <= 13.5)
            {
                fatStandard = 13.5;
                fatBase = 50;
                fatRange = 34;
            } else if(fat_rate < 19) {
                fatStandard = 16;
                fatBound = 19;
                fatBase = 84;
                fatRange = 16;
            } else {
                fatStandard = 19;
                fatBase = 30;
                fatRange = 54;
            }
        }
        else
        {
            if(fat_rate <= 14.1)
            {
                fatStandard = 14.1f;
                fatBase = 50;
                fatRange = 34;
            } else if(fat_rate < 19.4) {
                fatStandard = 16.5;
                fatBound = 19.4f;
                fatBase = 84;
                fatRange = 16;
            } else {
                fatStandard = 19.4f;
                fatBase = 30;
                fatRange = 54;
            }
        }
        // Example: age 25 with fat 22.5 uses the high band (standard 18, bound 0), so 30 + (1 −
        // 4.5/18) × 54 = 70.5.
        double fatScore = fatBase + (1 - Math.abs(fatStandard - fat_rate) / Math.abs(fatStandard - fatBound)) * fatRange;

        // The BMI and fat scores are averaged with equal weight. Then the total is clamped to
        // 10..100 and truncated: 90.86 and 70.5 give 80.68, returned as 80.
        double score = bmiScore * 0.5 + fatScore * 0.5;
        if(score > 100)
        {
            score = 100;
        }
        return (int) (score < 10 ? 10 : score);
    }

    @Override
    public ScaleInfo.NutritionState getUnsetNutritionState() {
        double bmi = computeBmi();
        // Bands are checked from the lowest BMI upward, so each upper bound is inclusive. BMI 24.2
        // misses ≤24 and lands in the ≤28 OVERNUTRITION band.
        if(bmi <= 16) //重度营养不良
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
        }
        else if(bmi <= 17.5) //中度营养不良
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
        }
        else if(bmi <= 18.5) //轻度营养不良
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
        }
        else if(bmi <= 24) //正常范围
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
        }
        else if(bmi <= 28) //普通超重
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
        }
        else ///肥胖
        {
            return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
        }
    }


    @Override
    public double getUnsetMetricW() {
        double max_value = 0;

        // The reference amount is a share of weight picked by isFemale and age under 18: 0.3 or
        // 0.25 when isFemale is true, 0.25 or 0.2 otherwise.
        if(isFemale()) /// 女生
        {
            if(age < 18) ///<= 17岁
            {
                max_value = weight * 0.3f;
            }
            else
            {
                max_value = weight * 0.25;
            }
        }
        else
        {
            double ele = weight * 0.2f;
            if(age < 18) ///<= 17岁
            {
                ele = weight * 0.25;
            }
            max_value = ele;
        }

        double last_water_value = computeWaterMass();
        // Returns the shortfall as a negative number, or 0 when there is none. Example: isFemale
        // true, adult, weight 60 gives a reference of 15; a computeWaterMass of 12 returns −3.
        if(last_water_value < max_value)
        {
            return last_water_value - max_value;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public int getUnsetCountV() {
        int ele_value = rawData[14];

        if(invalid) {
            ele_value = 0;
        }

        // Raw byte 14 is returned as is, but never below 1; an invalid frame therefore yields 1,
        // not 0.
        return ele_value < 1? 1 : ele_value;
    }

    /**
     * 计算基础代谢
     * @param bodyFat 体脂率
     * @return 基础代谢
     */
    public double calcBasalMetabolism(double bodyFat) {
        // Lean mass is weight minus its fat share; getUnsetCountK passes getFatRate as bodyFat.
        double leanBodyMass = weight * (1-bodyFat / 100);

        double coef, fatCoef, factor;
        // Gender codes 1 and 0 each get their own constants. Any other code gets fixed placeholder
        // coefficients, so the result then depends only on age.
        switch (gender) {
            case 1:
                coef = (28.746 - (leanBodyMass  / calcBodySurfaceArea(weight, height))) / 0.0320f;
                fatCoef = (bodyFat - 21.99) / 0.097;
                factor = 0.1000f;
                break;
            case 0:
                coef = (34.668 - (leanBodyMass  / calcBodySurfaceArea(weight, height))) / 0.1000f;
                fatCoef = (bodyFat - 10.74) / 0.2589;
                factor = 0.2000f;
                break;
            default:
                coef = 0.1;
                fatCoef = 0.1;
                factor = 0.2;
                break;
        }

        // The result blends age, weighted by (1 − factor), with the mean of the two gender
        // coefficients, weighted by factor.
        double calBasalMetabolism = (1-factor) * age  + factor * (coef + fatCoef) / 2.0;
        return calBasalMetabolism;
    }

    /**
     * 计算体表面积
     * @param weight 体重
     * @param height 身高
     * @return 体表面积
     */
    public double calcBodySurfaceArea(double weight, double height) {
        double a = 88.83;                         //系数            88.83
        double b = 0.663;                         //体重系数        0.663
        double c = 0.444;                         //身高系数        0.444

        // Weight is raised to c (0.444) and height to b (0.663), then scaled by a/10000. Example:
        // 70 and 170 give 6.595 × 30.11 × 88.83 / 10000 ≈ 1.764.
        return (double) (a * (Math.pow(weight, c) * Math.pow(height, b)) / 10000);
    }

}
