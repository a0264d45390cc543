/*
 * Checks, under Robolectric, what BodyCompositionCalculator returns for each scale model id: the
 * BMI and fat-burning zone for every routed model, the fat formulas per model family, values read
 * from a scale packet, and the error codes of failed checks and vendor libraries. It also checks a
 * weight-only reading and the model code looked up from a stored preference key. Every reading
 * goes through the read helper, which makes the calls in the SDK's order.
 */
package app.body;

import static org.junit.Assert.assertEquals;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-model calculators, for a man of 30 at 175 cm and 70 kg (BMI 22.86) unless said. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionCalculatorTest {
    /**
     * All three users are 30 years old and 175 cm tall; the third argument (0, 1 or 2 here, 4 for
     * the infant below) is what separates them.
     */
    private static final ScaleUserInfo MAN = new ScaleUserInfo(30, 175, 0);
    private static final ScaleUserInfo WOMAN = new ScaleUserInfo(30, 175, 1);
    private static final ScaleUserInfo ATHLETE = new ScaleUserInfo(30, 175, 2);
    private static final double UNSET = ScaleInfo.UNSET;

    /** One reading the way the SDK takes it: the model's own entry, then the parse. */
    private static ScaleInfo read(int model, ScaleUserInfo user, double weight, double impedance, byte[] packet) {
        BodyCompositionCalculator calc = BodyCompositionCalculator.forModelId(model);
        // The impedance is truncated to an int for the int-argument mode, so 500.7 would go in as
        // 500. Model 1004 gets that value in all six of its impedance slots.
        int z = (int) impedance;
        if (model == 1004) {
            calc.enableIntArgsMode(user, weight, z, z, z, z, z, z, false);
        } else if (model == 1009 || model == 1016) {
            calc.enableByteArgsMode(user, packet);
        } else if (model == 1019) {
            calc.enableKMode(user, weight, impedance);
        } else if (model == 1020) {
            calc.enableLMode(user, weight, impedance);
        }
        // Models with no branch above go straight to parseMeasurement; the trailing 0 and empty
        // string are the same for every reading here.
        return calc.parseMeasurement(user, weight, impedance, 0, "");
    }

    private static ScaleInfo read(int model, ScaleUserInfo user, double weight, double impedance) {
        // Models that ignore the packet get a zero-filled 20-byte array.
        return read(model, user, weight, impedance, new byte[20]);
    }

    @Test
    public void everyRoutedModelGivesBmiAndTheFatBurningZone() {
        int[] models = {1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1011, 1012, 1013, 1014, 1015,
                1016, 1018, 1019, 1020, 1021};
        for (int model : models) {
            ScaleInfo info = read(model, MAN, 70, 500);
            // 70 / 1.75² = 70 / 3.0625 ≈ 22.857, which is within 0.005 of 22.86. The zone bounds
            // 114 and 152 equal 0.6 and 0.8 of 190, that is, 220 minus the age of 30.
            assertEquals("model " + model, 22.86, info.bmi, 0.005);
            assertEquals(114, info.rateOfBurnFat.first);
            assertEquals(152, info.rateOfBurnFat.second);
        }
    }

    @Test
    public void deurenbergFamilyTakesFatFromBmiAgeAndSex() {
        // 1.2 BMI + 0.23 age - 10.8 sex - 5.4, sex 1 for men
        for (int model : new int[]{1002, 1014, 1015, 1021}) {
            // For the man, 1.2 × 22.857 + 0.23 × 30 − 10.8 − 5.4 = 27.43 + 6.9 − 16.2 ≈ 18.13. For
            // the woman, with sex 0, it is 34.33 − 5.4 ≈ 28.93.
            assertEquals(18.13, read(model, MAN, 70, 500).ratioOfFat, 0.005);
            assertEquals(28.93, read(model, WOMAN, 70, 500).ratioOfFat, 0.005);
        }
        // Model 1002 divides the athlete's fat share by 1.07 (≈ 16.94), while 1015 leaves it at
        // the man's 18.13.
        assertEquals(18.13 / 1.07, read(1002, ATHLETE, 70, 500).ratioOfFat, 0.005);
        assertEquals(18.13, read(1015, ATHLETE, 70, 500).ratioOfFat, 0.005);
        ScaleInfo info = read(1002, MAN, 70, 500);
        assertEquals(0, info.getErrorCode());
        assertEquals(1696, info.bmr); // Harris-Benedict for men
        assertEquals(77.61, info.ratioOfMuscle, 0.005);
        assertEquals(ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT.nativeInt, info.bodyShape);
        // Model 1015 must keep 1002's muscle share and give protein as 0.35 of it, about 27.16.
        ScaleInfo swapped = read(1015, MAN, 70, 500);
        assertEquals(77.61, swapped.ratioOfMuscle, 0.005);
        assertEquals(77.61 * 0.35, swapped.ratioOfProtein, 0.005);
    }

    @Test
    public void fatToControlAtSeventeenStartsAtTheAgeTablesStandardShare() {
        // The standard fat share for women is 28 from 16 to 39 (the ratio table), taken as 27.9 percent
        ScaleUserInfo girl = new ScaleUserInfo(17, 175, 1);
        for (int model : new int[]{1002, 1014, 1015, 1021}) {
            ScaleInfo info = read(model, girl, 80, 500);
            // 80 × 0.279 = 22.32 kg, so fatToControl must equal the fat mass minus 22.32.
            assertEquals("model " + model, info.weightOfFat - 80 * 0.279, info.fatToControl, 0.005);
        }
    }

    @Test
    public void fatMassRangeIsTheFatRateRangeOfTheWeight() {
        // This test uses age 65; each of the bounds at indexes 1 to 3 must match 70 × share / 100
        // to within 0.05 kg.
        ScaleInfo info = read(1000, new ScaleUserInfo(65, 175, 0), 70, 500);
        for (int i = 1; i <= 3; i++) {
            assertEquals(70 * info.ratioOfFatRange[i] / 100, info.weightOfFatRange[i], 0.05);
        }
    }

    @Test
    public void bmiOnlyPairDiffersByTheFactor108() {
        double plain = read(1001, MAN, 70, 500).ratioOfFat;
        ScaleInfo info = read(1013, MAN, 70, 500);
        assertEquals(15.97, info.ratioOfFat, 0.005);
        // 15.97 / 1.08 ≈ 14.79, which is the share expected from model 1001. The water and muscle
        // masses are their shares of the 70 kg.
        assertEquals(plain * 1.08, info.ratioOfFat, 0.005);
        assertEquals(70 * info.ratioOfWater / 100, info.weightOfWater, 0.005);
        assertEquals(70 * info.ratioOfMuscle / 100, info.weightOfMuscle, 0.005);
    }

    @Test
    public void impedanceModelsUseTheImpedance() {
        assertEquals(19.17, read(1011, MAN, 70, 500).ratioOfFat, 0.005);
        assertEquals(18.66, read(1012, MAN, 70, 500).ratioOfFat, 0.005);
        assertEquals(17.95, read(1006, MAN, 70, 500).ratioOfFat, 0.005);
        assertEquals(29.79, read(1008, MAN, 70, 500).ratioOfFat, 0.005);
        // Raising the impedance from 400 to 600 must raise model 1011's fat share.
        double low = read(1011, MAN, 70, 400).ratioOfFat;
        double high = read(1011, MAN, 70, 600).ratioOfFat;
        assertEquals(true, high > low);
        // On shoes: an impedance outside 300..4000 is invalid
        assertEquals(4008, read(1008, MAN, 70, 200).getErrorCode());
        assertEquals(0, read(1008, MAN, 70, 500).getErrorCode());
    }

    @Test
    public void packetModelsReadTheScalesOwnValues() {
        byte[] packet = new byte[20];
        byte[] values = {0, (byte) 0xB5, 2, 0x58, 2, 0x1C, 6, (byte) 0xA0, 0, 0x46, 0x1E};
        // The values start at packet index 7, leaving bytes 0 to 6 zero. Setting index 6 to 0xFF
        // below turns the same packet into error 4009 for model 1016.
        System.arraycopy(values, 0, packet, 7, values.length);
        ScaleInfo info = read(1009, MAN, 70, 500, packet);
        assertEquals(18.1, info.ratioOfFat, 1e-9);
        assertEquals(60.0, info.ratioOfWater, 1e-9);
        assertEquals(54.0, info.weightOfMuscle, 1e-9);
        // The packet model must give the same BMR of 1696 as the Deurenberg reading of this user.
        assertEquals(1696, info.bmr);
        assertEquals(7, info.levelOfVisceralFat);
        assertEquals(3.0, info.weightOfBone, 1e-9);
        packet[6] = (byte) 0xFF;
        assertEquals(4009, read(1016, MAN, 70, 500, packet).getErrorCode());
    }

    @Test
    public void vendorLibrariesAnswerTheirFailureStatus() {
        for (int model : new int[]{1004, 1019, 1020}) {
            ScaleInfo info = read(model, MAN, 70, 500);
            // In this test environment each of the three vendor-library models answers 4008 and
            // leaves the fat share UNSET.
            assertEquals("model " + model, 4008, info.getErrorCode());
            assertEquals(UNSET, info.ratioOfFat, 0);
        }
        // An out-of-range weight, 250 kg for 1004 and 8 kg for 1020, gives 4013 instead.
        assertEquals(4013, read(1004, MAN, 250, 500).getErrorCode());
        assertEquals(4013, read(1020, MAN, 8, 500).getErrorCode());
    }

    @Test
    public void modelsWithoutTheirOwnClassGetTheBaseComputation() {
        for (int model : new int[]{1000, 1003, 1005, 1007, 1018}) {
            ScaleInfo info = read(model, MAN, 70, 500);
            assertEquals(0, info.getErrorCode());
            assertEquals(UNSET, info.ratioOfFat, 0);
            // These models pass the checks and fill the ranges (56.5 at index 1 of the water
            // range) but compute no fat share.
            assertEquals(56.5, info.ratioOfWaterRange[1], 0);
        }
    }

    @Test
    public void checksSetTheErrorCodes() {
        // A null user gives 4004, zero impedance 4008, 20 kg 4013 and a height of 300 cm 4006. The
        // reading of 179 kg at 150 cm (BMI ≈ 79.6) gives 4007.
        assertEquals(4004, read(1002, null, 70, 500).getErrorCode());
        assertEquals(4008, read(1002, MAN, 70, 0).getErrorCode());
        assertEquals(4013, read(1002, MAN, 20, 500).getErrorCode());
        assertEquals(4006, read(1002, new ScaleUserInfo(30, 300, 0), 70, 500).getErrorCode());
        assertEquals(4007, read(1002, new ScaleUserInfo(30, 150, 0), 179, 500).getErrorCode());
        // An 8-year-old at 130 cm and 28 kg gets a BMI of 28 / 1.69 ≈ 16.57 without error, but no
        // fat share.
        ScaleInfo child = read(1002, new ScaleUserInfo(8, 130, 0), 28, 500);
        assertEquals(0, child.getErrorCode());
        assertEquals(16.57, child.bmi, 0.005);
        assertEquals(UNSET, child.ratioOfFat, 0);
        ScaleInfo baby = read(1002, new ScaleUserInfo(0.3, 60, 4), 6, 500);
        // For the user with code 4, at 0.3 years, 60 cm and 6 kg, the BMI is expected as exactly
        // 15.0 rather than 6 / 0.36 ≈ 16.67. A 1-year-old at 75 cm gives 4006.
        assertEquals(15.0, baby.bmi, 0);
        assertEquals(4006, read(1002, new ScaleUserInfo(1, 75, 4), 9, 500).getErrorCode());
    }

    @Test
    public void weightOnlyReadingGradesTheWeight() {
        ScaleInfo info = BodyCompositionCalculator.forModelId(1002).parseQuickMeasurement(MAN, 70, "");
        assertEquals(1, info.type);
        assertEquals(22.86, info.bmi, 0.005);
        // 22.8 × 3.0625 = 69.825 kg, the weight at BMI 22.8 for 1.75 m. Type 1 marks the
        // weight-only reading, which computes no fat share.
        assertEquals(22.8 * 1.75 * 1.75, info.idealWeight, 0.01);
        assertEquals(98, info.score);
        assertEquals(UNSET, info.ratioOfFat, 0);
    }

    @Test
    public void storedModelKeyGivesTheModelCode() {
        // commit writes synchronously, so the value is in place before readStoredModel reads it.
        // The stored "5" maps to 1007, and a key with no stored value gives -10000.
        RuntimeEnvironment.getApplication().getSharedPreferences("vtblesp", 0).edit().putString("scale", "5").commit();
        assertEquals(1007, BodyCompositionCalculator.readStoredModel(RuntimeEnvironment.getApplication(), "scale"));
        assertEquals(-10000, BodyCompositionCalculator.readStoredModel(RuntimeEnvironment.getApplication(), "none"));
    }
}
