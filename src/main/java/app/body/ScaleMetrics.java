/*
 * Turns one person's inherited weight, height, age and gender values into body-composition
 * figures, grade enums and reference ranges by overriding the hooks of BodyCompositionCalculator,
 * and is reached through one lazily created shared instance. Nothing is cached: each getter
 * recomputes from those fields, so the fields must hold the current person's values before any
 * getter is read. Most results build on getFatRate, which feeds computeFatMass and
 * computeWaterMass, and these in turn feed the muscle, shape and derived-mass methods. Every range
 * and level array here except getScoreRanges ends with 1.5 times its previous entry.
 * getUnsetCountB scores BMI and fat rate against two of those bounds through interpolateScore.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.Scale.ScaleUserInfo;

public class ScaleMetrics extends BodyCompositionCalculator {

   /**
    * Holds the shared instance handed out by getInstance; it is null until the first call.
    */
   public static ScaleMetrics instance9;

   /**
    * Creates the instance on the first call and returns that same object on every later call;
    * because instance9 is public, assigning it elsewhere changes what later calls return.
    */
   public static ScaleMetrics getInstance() {
      if (instance9 == null) {
         instance9 = new ScaleMetrics();
      }
      return instance9;
   }

   // ─────────────────────────────────────────────────────────────────────────
   // 核心公式
   // ─────────────────────────────────────────────────────────────────────────

   @Override
   public ScaleInfo parseMeasurement(ScaleUserInfo userInfo, double primaryValue, double secondaryValue, double tertiaryValue, String adcBin) {
      // Passes every argument unchanged to the inherited implementation, so this override adds no
      // behavior of its own.
      return super.parseMeasurement(userInfo, primaryValue, secondaryValue, tertiaryValue, adcBin);
   }

   /**
    * Scales computeWaterMass by a float literal of 0.35; getUnsetMetricH then takes this value as
    * a percentage of weight.
    */
   @Override
   public double getUnsetMetricA() {
      return 0.35f * computeWaterMass();
   }

   /**
    * Expresses computeWaterMass as a percentage of weight and then scales it by 0.68, so it equals
    * getUnsetMetricI divided by weight, times 100. A weight of 0 makes the double division yield
    * NaN or infinity instead of throwing.
    */
   @Override
   public double getUnsetMetricB() {
      return computeWaterMass() / weight * 100 * 0.68f;
   }

   /**
    * Subtracts 0.4 per unit of getUnsetCountV from the fat rate. For example, a fat rate of 17.1
    * and a count of 2 give 16.3. The count is at least 1, so the result is always at least 0.4
    * below the fat rate.
    */
   @Override
   public double getUnsetMetricC() {
      return getFatRate() - 0.4f * getUnsetCountV();
   }

   /**
    * Linear in height, weight and age: height 175, weight 70 and age 30 give 52.2375 + 1.396 +
    * 6.93 - 0.27 ≈ 60.29. getUnsetMetricJ applies this value as a percentage of weight.
    */
   @Override
   public double getUnsetMetricD() {
      return height * 0.597 / 2 + 1.396 + weight * 0.099 - age * 0.009;
   }

   /**
    * Averages two equally weighted scores. The first is BMI against 18.5 and 24 from
    * getBmiStandardRange; the second is fat rate against entries 1 and 2 of buildAgeBandRange,
    * which are the two lowest bounds of getScoreRanges. Both scores come from interpolateScore and
    * lie in 10..100, so the rounded result does too. For example, scores of 95.64 and 75 average
    * to 85.32, which rounds to 85.
    */
   @Override
   public int getUnsetCountB() {
      double base = interpolateScore(pickRange(getBmiStandardRange(), 1, 2), computeBmi()) * 0.5
              + interpolateScore(pickRange(buildAgeBandRange(), 1, 2), getFatRate()) * 0.5;
      if (base > 100.0) base = 100.0;
      if (base < 0.0) base = 0.0;
      return (int) Math.round(base);
   }

   /**
    * With BMI 22, age 30, the non-female coefficients (8 and 290000) and weight 70: (190 × 1445 +
    * 1000 × 18800 − 290000) / 40000 × 70 / 11000 ≈ 2.99. The value grows with BMI and weight and
    * shrinks with age; computeWaterMass subtracts it and getUnsetMetricQ adds it back.
    */
   @Override
   public double getUnsetMetricE() {
      final boolean female = isFemale();
      return ((computeBmi() * 10.0 - 30.0) * 1445.0
              + (1000.0 - (age - 30.0) * (female ? 5 : 8)) * 18800.0
              - (female ? 320000 : 290000)) / 4.0E4 * weight / 1.1E4;
   }

   /**
    * The fat rate is a percentage, so a rate of 17.1 at weight 70 gives 11.97.
    */
   @Override
   public double computeFatMass() {
      return getFatRate() * weight / 100.0;
   }

   /**
    * Returns what remains of weight after fat mass and getUnsetMetricE, for example 70 − 11.97 −
    * 2.99 ≈ 55.04. It is not clamped and goes negative when those two exceed weight.
    * getMuscleRate, the shape grade, getUnsetMetricW and several derived masses all build on it,
    * so a change to getFatRate or getUnsetMetricE shifts them all.
    */
   @Override
   public double computeWaterMass() {
      return weight - getFatRate() * weight / 100.0 - getUnsetMetricE();
   }

   /**
    * Treats getUnsetMetricA as a percentage of weight, so the result is proportional to weight
    * times computeWaterMass.
    */
   @Override
   public double getUnsetMetricH() {
      return getUnsetMetricA() * weight / 100.0;
   }

   /**
    * Uses the same 0.68 float factor as getUnsetMetricB, but keeps the result as a mass rather
    * than a share of weight.
    */
   @Override
   public double getUnsetMetricI() {
      return computeWaterMass() * 0.68f;
   }

   /**
    * With getUnsetMetricD at 60.29 and weight 70, this gives about 42.2.
    */
   @Override
   public double getUnsetMetricJ() {
      return getUnsetMetricD() * weight / 100.0;
   }

   /**
    * Adding getUnsetMetricE back cancels its subtraction in computeWaterMass, so the result equals
    * weight minus computeFatMass.
    */
   @Override
   public double getUnsetMetricQ() {
      return computeWaterMass() + getUnsetMetricE();
   }

   /**
    * All intermediates are doubles; only the final int cast truncates, toward zero. Example with
    * weight 70, height 175, age 30 and fat mass 11.97: tmpValue ≈ 32.03, tmpValue2 ≈ 59.53, and
    * tmpValue3 ≈ 1.86 + 59.85 = 61.71. The final expression gives 21 + 9.26 = 30.26, which is
    * returned as 30.
    */
   @Override
   public int getUnsetCountK() {
      double tmpValue = weight * 0.444 * height * 0.663 * 88.83 / 10000;
      double fatMass = computeFatMass();
      double tmpValue2 = (1 - fatMass / 80.0) * weight;
      double tmpValue3 = tmpValue2 / tmpValue + fatMass / 0.2f;
      return (int) (age * 0.7 + tmpValue3 * 0.3 / 2);
   }

   /**
    * Linear in weight, height and age, with one coefficient set per sex, truncated by the cast.
    * For example, female, weight 60, height 165 and age 30 give 822 + 66 + 825 − 204 = 1509.
    */
   @Override
   public int getUnsetCountN() {
      if (isFemale()) {
         return (int) (13.7 * weight + 66 + 5 * height - 6.8 * age);
      } else {
         return (int) (9.6 * weight + 655 + 1.7 * height - 4.7 * age);
      }
   }

   /**
    * Positive above getIdealWeight and negative below it, in the same units as weight.
    */
   @Override
   public double getUnsetMetricL() {
      return weight - getIdealWeight();
   }

   /**
    * Grades the percentage deviation from getIdealWeight, and each band includes its upper bound,
    * so exactly 15.0 still counts as NORMAL. For example, non-female height 180 gives an ideal
    * weight of 64.8; at weight 80 the deviation is 15.2 / 64.8 × 100 ≈ 23.46, so the method
    * returns OVERWEIGHT.
    */
   @Override
   public ScaleInfo.ObesityLevel computeObesityLevel() {
      double proportion = (weight - getIdealWeight()) / getIdealWeight() * 100.0;
      if (proportion < -15.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_LIGHT;
      } else if (proportion <= 15.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_NORMAL;
      } else if (proportion <= 32.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_OVERWEIGHT;
      } else if (proportion <= 52.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MILD;
      } else if (proportion <= 74.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_MODERATE;
      } else if (proportion > 74.0) {
         return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_SEVERE;

      }
      // Reached only when proportion is NaN, because every other double satisfies one of the
      // comparisons above.
      return ScaleInfo.ObesityLevel.VT_OBESITY_LEVEL_INVALID;
   }

   // Fat mass above the age-based reference share of the weight, never negative.
   @Override
   public double getUnsetMetricR() {
      double backup = computeFatMass();
      double u;
      double f = 0;
      // The float factors are reference percentages of weight chosen by sex and age. Female ages
      // 16 and 17 use the same 15.9 as ages up to 13, and non-female ages 16 through 39 all share
      // 27.9.
      if (isFemale()) {
         if (age <= 13) {
            u = weight * 15.9f;
         } else if (age == 14 || age == 15) {
            u = weight * 14.9f;
         } else if (age == 16 || age == 17) {
            u = weight * 15.9f;
         } else if (age <= 39) {
            u = weight * 16.9f;
         } else if (age <= 59) {
            u = weight * 17.9f;
         } else {
            u = weight * 19.9f;
         }
      } else {
         if (age <= 6) {
            u = weight * 15.9f;
         } else if (age == 7) {
            u = weight * 16.9f;
         } else if (age == 8) {
            u = weight * 17.9f;
         } else if (age == 9) {
            u = weight * 18.9f;
         } else if (age == 10) {
            u = weight * 19.9f;
         } else if (age == 11) {
            u = weight * 21.9f;
         } else if (age == 12) {
            u = weight * 22.9f;
         } else if (age == 13) {
            u = weight * 24.9f;
         } else if (age == 14) {
            u = weight * 25.9f;
         } else if (age == 15) {
            u = weight * 26.9f;
         } else if (age == 16) {
            u = weight * 27.9f;
         } else if (age == 17) {
            u = weight * 27.9f;
         } else if (age <= 39) {
            u = weight * 27.9f;
         } else if (age <= 59) {
            u = weight * 28.9f;
         } else {
            u = weight * 29.9f;
         }
      }
      // Dividing by 100 turns the percentage product into a reference mass. For example, female,
      // age 30 and weight 60 give 60 × 16.9 / 100 ≈ 10.14, so a fat mass of 15 returns about 4.86.
      f = backup - u / 100.0;
      if (f < 0) {
         return 0;
      }
      return f;
   }

   /**
    * Returns 0 at once when getFatRate is exactly 0. Otherwise it returns only zero or a negative
    * value: how far computeWaterMass falls short of a height- and sex-based share of weight.
    */
   @Override
   public double getUnsetMetricW() {
      if (getFatRate() == 0) {
         return 0;
      }
      // Here these numbers are percentages of weight, whereas getUnsetBodyShape and
      // buildMuscleMassRange use them as absolute bounds. Each height band includes its upper end
      // here, as in getUnsetBodyShape.
      double muscleRate = isFemale() ? (height <= 160 ? 38.5 : (height <= 169 ? 44 : 49.4f)) : (height <= 150 ? 29.1f : (height <= 159 ? 32.9f : 36.5));
      double u = computeWaterMass() - (muscleRate * weight / 100.0);

      // Example for female, height 165, weight 60: the reference is 26.4. A computeWaterMass of 20
      // returns −6.4, while 40 exceeds the reference and returns 0.
      if (u > 0) {
         return 0;
      }
      return u;
   }

   /**
    * Linear in computeBmi and age, lowered by 10.8 when gender is even, because (gender + 1) % 2
    * is then 1. Values below 0 are clamped to 0 before gender 2 or 3 divides by 1.07. Example at
    * BMI 22 and age 30: gender 1 gives 26.4 + 6.9 − 5.4 = 27.9, gender 0 gives 17.1, gender 2
    * gives ≈ 15.98, and gender 3 gives ≈ 26.07.
    */
   @Override
   public double getFatRate() {
      int sexFactor = (gender + 1) % 2;
      double fatRate = computeBmi() * 1.2f + age * 0.23 - sexFactor * 10.8 - 5.4;
      if (fatRate < 0.0) {
         fatRate = 0.0;
      }
      return gender == 2 || gender == 3 ? fatRate / 1.07 : fatRate;
   }

   /**
    * Reports computeWaterMass as a percentage of weight; for example, 55.04 out of 70 gives about
    * 78.6.
    */
   @Override
   public double getMuscleRate() {
      return computeWaterMass() / weight * 100.0;
   }

   // ─────────────────────────────────────────────────────────────────────────
   // 外观级别
   // ─────────────────────────────────────────────────────────────────────────

   @Override
   public ScaleInfo.BodyShape getUnsetBodyShape() {
      // bzfz: fat-rate grade, myfz: muscle grade (1 low, 2 standard, 3 high)
      Integer bzfz = null;
      Integer myfz = null;
      double tzl = getFatRate();
      double height2 = height;
      double s2 = computeWaterMass();
      // Each sex-and-age band has a low cut and a high cut: below the low cut is grade 1, below
      // the high cut is grade 2, anything else is grade 3. For whole-number ages these cuts equal
      // entries 0 and 2 of getScoreRanges, so the two tables must change together. For example,
      // female age 30 with a fat rate of 20 lies between 11 and 22 and gets grade 2.
      if (isFemale()) {
         if (age <= 7) {
            if (tzl < 7) {
               bzfz = 1;
            } else if (tzl < 25) {
               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if (age <= 11) {
            if (tzl < 7) {
               bzfz = 1;
            } else if (tzl < 26) {
               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age <= 14) {
            if (tzl < 7) {
               bzfz = 1;
            } else if (tzl < 25) {
               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if (age <= 16) {
            if (tzl < 8) {
               bzfz = 1;
            } else if (tzl < 24) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age <= 17) {
            if (tzl < 9) {

               bzfz = 1;
            } else if (tzl < 23) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age < 40) {
            if (tzl < 11) {

               bzfz = 1;
            } else if (tzl < 22) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age < 60) {
            if (tzl < 12) {

               bzfz = 1;
            } else if (tzl < 23) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else {
            if (tzl < 14) {

               bzfz = 1;
            } else if (tzl < 25) {
               bzfz = 2;
            } else {
               bzfz = 3;
            }
         }
      } else {
         if (age <= 6) {
            if (tzl < 8) {
               bzfz = 1;
            } else if (tzl < 25) {

               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if (age == 7) {
            if (tzl < 9) {

               bzfz = 1;
            } else if (tzl < 25) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 8) {
            if (tzl < 10) {

               bzfz = 1;
            } else if (tzl < 26) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 9) {
            if (tzl < 10) {
               bzfz = 1;
            } else if (tzl < 28) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 10) {
            if (tzl < 11) {

               bzfz = 1;
            } else if (tzl < 29) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 11) {
            if (tzl < 13) {
               bzfz = 1;
            } else if (tzl < 31) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 12) {
            if (tzl < 14) {
               bzfz = 1;
            } else if (tzl < 32) {
               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 13) {
            if (tzl < 15) {

               bzfz = 1;
            } else if (tzl < 34) {
               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 14) {
            if (tzl < 17) {
               bzfz = 1;
            } else if (tzl < 35) {
               bzfz = 2;

            } else {
               bzfz = 3;
            }
         } else if (age == 15) {
            if (tzl < 18) {
               bzfz = 1;

            } else if (tzl < 36) {

               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if (age == 16) {
            if (tzl < 19) {

               bzfz = 1;
            } else if (tzl < 37) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else if (age == 17) {
            if (tzl < 20) {

               bzfz = 1;
            } else if (tzl < 37) {

               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if ((age >= 18) && (age <= 39)) {
            if (tzl < 21) {

               bzfz = 1;
            } else if (tzl < 35) {

               bzfz = 2;
            } else {
               bzfz = 3;
            }
         } else if (age <= 59) {
            if (tzl < 22) {

               bzfz = 1;
            } else if (tzl < 36) {

               bzfz = 2;
            } else {

               bzfz = 3;
            }
         } else {
            if (tzl < 23) {
               bzfz = 1;
            } else if (tzl < 37) {

               bzfz = 2;
            } else {
               bzfz = 3;
            }

         }

      }

      // A value below the low bound is grade 1, up to and including the high bound is grade 2, and
      // above it is grade 3. Height bands here use <=, while buildMuscleMassRange uses <, so a
      // boundary height such as exactly 160 can land in different bands in the two methods. For
      // example, female height 165 with computeWaterMass 45 gets grade 2.
      if (isFemale()) {
         if (height2 <= 160) {
            if (s2 < 38.5) {

               myfz = 1;
            } else if (s2 <= 46.5) {

               myfz = 2;
            } else {

               myfz = 3;
            }
         } else if (height2 <= 169) {
            if (s2 < 44) {

               myfz = 1;
            } else if (s2 <= 52.400000000000006) {

               myfz = 2;
            } else {
               myfz = 3;
            }
         } else {
            if (s2 < 49.4) {

               myfz = 1;
            } else if (s2 <= 59.4) {

               myfz = 2;
            } else {
               myfz = 3;
            }
         }
      } else {
         if (height2 <= 150) {
            if (s2 < 29.099999999999998) {

               myfz = 1;
            } else if (s2 <= 34.699999999999996) {

               myfz = 2;
            } else {

               myfz = 3;
            }
         } else if (height2 <= 159) {
            if (s2 < 32.900000000000006) {

               myfz = 1;
            } else if (s2 <= 37.5) {

               myfz = 2;
            } else {
               myfz = 3;
            }
         } else {
            if (s2 < 36.5) {

               myfz = 1;
            } else if (s2 <= 42.5) {
               myfz = 2;
            } else {
               myfz = 3;
            }
         }

      }

      // The fat grade picks the row and the muscle grade the column, and each Integer is unboxed
      // here. For example, grades 2 and 2 give FIT, and grades 3 and 1 give HIDDEN_FAT.
      if (bzfz == 1 && myfz == 1)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLENDER;
      else if (bzfz == 1 && myfz == 2)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_LEAN;
      else if (bzfz == 1 && myfz == 3)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_WELL_BUILT;
      else if (bzfz == 2 && myfz == 1)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_SLIM;
      else if (bzfz == 2 && myfz == 2)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_FIT;
      else if (bzfz == 2 && myfz == 3)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_ATHLETIC;
      else if (bzfz == 3 && myfz == 1)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_HIDDEN_FAT;
      else if (bzfz == 3 && myfz == 2)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_CHUBBY;
      else if (bzfz == 3 && myfz == 3)
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_BEEFY;
      else
         return ScaleInfo.BodyShape.VT_BODY_SHAPE_ERROR;


   }

   /**
    * Combines BMI, fat rate and age with sex-specific constants and floors the result at 1.
    * Non-female example with BMI 22, fat rate 17.1 and age 30: 22 × 100 × 17.1 × 7 + 45000 − 80000
    * = 228340. Divided by 100000 that gives 2.2834; no adjustment applies and it rounds to 2. A
    * negative intermediate gives sfd 0, which the floor then raises to 1.
    */
   @Override
   public int getUnsetCountV() {
      double sfd;
      int subtractCoeff = isFemale() ? 60000 : 80000;
      double mulA = isFemale() ? 10 : 7;
      double tmpValue = computeBmi() * 100 * getFatRate() * mulA + age * 1500 - subtractCoeff;
      if (tmpValue >= 0) {
         sfd = tmpValue / 100000.0;
      } else {
         sfd = 0;
      }
      double fatRate = getFatRate();
      double rem = 10.0 * fatRate - sfd * 10.0;
      // Applies only to fat rates above 25.6, and rem is ten times the gap between fat rate and
      // sfd. A gap of 0 to 1 lowers sfd by 1. A negative gap, where sfd exceeds the fat rate,
      // replaces sfd with fat rate minus 1. A gap above 1 leaves sfd unchanged.
      if (!(fatRate <= 25.6)) {
         if (rem >= 0 && rem <= 10) {
            sfd = sfd - 1;
         } else if (!(rem > 10)) {
            sfd = fatRate - 1;
         }
      }
      int mod = (int) Math.round(sfd);
      if (mod < 1) {
         mod = 1;
      }
      return mod;
   }

   // ─────────────────────────────────────────────────────────────────────────
   // 健康判断
   // ─────────────────────────────────────────────────────────────────────────

   @Override
   public ScaleInfo.NutritionState getUnsetNutritionState() {
      // Each cut includes its upper bound, so a BMI of exactly 24 is NORMAL and 24.01 is
      // OVERNUTRITION.
      double bmi = computeBmi();
      if (bmi <= 16) {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERELY_MALNUTRITION;
      } else if (bmi <= 17.5) {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MODERATE_MALNUTRITION;
      } else if (bmi <= 18.5) {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_MALNUTRITION;
      } else if (bmi <= 24) {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_NORMAL;
      } else if (bmi <= 28) {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_OVERNUTRITION;
      } else {
         return ScaleInfo.NutritionState.VT_NUTRITRUE_STATE_SEVERLY_OVERNUTRITION;
      }
   }


   // ─────────────────────────────────────────────────────────────────────────
   // 范围计算
   // ─────────────────────────────────────────────────────────────────────────

   @Override
   public double getIdealWeight() {
      // Height is divided by 100 twice before scaling by the sex factor. For example, female
      // height 170 gives 22.8 × 1.7 × 1.7 ≈ 65.89. getUnsetMetricL and computeObesityLevel both
      // measure against this value.
      double factor = isFemale() ? 22.8 : 20.0;
      return factor * height * height / 10000.0;
   }

   /**
    * Returns six entries around a centre that grows with height: 0, the centre −20%, −10%, +10%,
    * +20%, and 1.5 times the +20% entry. For example, female height 160 has centre 0.7 × 80 = 56,
    * giving {0, 44.8, 50.4, 61.6, 67.2, 100.8}. At heights of 80 or less (female) or 70 or less
    * (otherwise), the centre is zero or negative and the entries no longer ascend.
    */
   @Override
   public double[] buildStandardWeightRange() {
      double widthValue;
      double heightDelta;
      if (isFemale()) {
         widthValue = 0.70f * (height - 80);
         heightDelta = 0.20f * widthValue;
      } else {
         widthValue = 0.60f * (height - 70);
         heightDelta = 0.20f * widthValue;
      }
      double deltaB = 0.10f * widthValue;
      return new double[]{0, widthValue - heightDelta, widthValue - deltaB, widthValue + deltaB, widthValue + heightDelta, 1.5f * (widthValue + heightDelta)};
   }

   /**
    * Same layout as buildStandardWeightRange, but the height offset is 5 lower. Each centre is
    * therefore larger by 3.5 for females or 3 otherwise, so female height 160 gives a centre of
    * 59.5.
    */
   @Override
   public double[] buildHealthyWeightRange() {
      double widthValue;
      double heightDelta;
      if (isFemale()) {
         widthValue = 0.70f * (height - 75);
         heightDelta = 0.20f * widthValue;
      } else {
         widthValue = 0.60f * (height - 65);
         heightDelta = 0.20f * widthValue;
      }
      double deltaB = 0.10f * widthValue;
      return new double[]{0, widthValue - heightDelta, widthValue - deltaB, widthValue + deltaB, widthValue + heightDelta, 1.5f * (widthValue + heightDelta)};

   }

   /**
    * Turns percentage bounds into masses: {0, lower share of weight, upper share, 1.5 × upper}.
    * Every age branch assigns 55 and 65 for females and 45 and 60 otherwise, so a female at weight
    * 60 gets {0, 33, 39, 58.5}.
    */
   @Override
   public double[] buildMuscleRatioRange() {
      double muscleRate, upperRate;
      if (age < 6) {
         muscleRate = isFemale() ? 55f : 45f;
         upperRate = isFemale() ? 65f : 60f;
      } else if (age > 80) {
         muscleRate = isFemale() ? 55f : 45f;
         upperRate = isFemale() ? 65f : 60f;
      } else {
         muscleRate = isFemale() ? 55f : 45f;
         upperRate = isFemale() ? 65f : 60f;
      }
      double upperMass = weight * upperRate / 100.0;
      return new double[]{0, weight * muscleRate / 100.0, upperMass, 1.5f * upperMass};
   }

   /**
    * Converts the four getScoreRanges bounds into masses and prepends 1% of weight. For example,
    * female, age 30 and weight 60 give {0.6, 6.6, 10.2, 13.2, 16.2, 24.3}.
    */
   @Override
   public double[] buildBodyFatRange() {
      double[] scoreRange = getScoreRanges();
      return new double[]{1 * weight / 100.0, scoreRange[0] * weight / 100.0, scoreRange[1] * weight / 100.0, scoreRange[2] * weight / 100.0, scoreRange[3] * weight / 100.0, 1.5f * (scoreRange[3] * weight / 100.0)};
   }

   /**
    * Same layout kept in percentages, {1, the four getScoreRanges bounds, 1.5 × the last};
    * getUnsetCountB reads entries 1 and 2.
    */
   @Override
   public double[] buildAgeBandRange() {
      double[] scoreRange = getScoreRanges();
      return new double[]{1f, scoreRange[0], scoreRange[1], scoreRange[2], scoreRange[3], 1.5f * scoreRange[3]};
   }

   /**
    * Absolute bounds per sex and height band: the same numbers that the shape grade compares
    * computeWaterMass against, but chosen with a strict < on height.
    */
   @Override
   public double[] buildMuscleMassRange() {
      double muscleLow, muscleHigh;
      if (isFemale()) {
         if (height < 160) {
            muscleLow = 38.5;
            muscleHigh = 46.5;
         } else if (height < 170) {
            muscleLow = 44.0;
            muscleHigh = 52.400000000000006;
         } else {
            muscleLow = 49.4;
            muscleHigh = 59.4;
         }
      } else {
         if (height < 150) {
            muscleLow = 29.099999999999998;
            muscleHigh = 34.699999999999996;
         } else if (height < 160) {
            muscleLow = 32.900000000000006;
            muscleHigh = 37.5;
         } else {
            muscleLow = 36.5;
            muscleHigh = 42.5;
         }
      }
      return new double[]{0, muscleLow, muscleHigh, 1.5f * muscleHigh};
   }


   /**
    * Uses the same height bands, but re-expresses the bounds as percentages of weight, so they
    * shrink as weight rises. For example, female height 165 and weight 60 give 44 / 60 × 100 ≈
    * 73.3 and 52.4 / 60 × 100 ≈ 87.3.
    */
   @Override
   public double[] buildLeanMassRange() {
      double muscleLow, muscleHigh;
      if (isFemale()) {
         if (height < 160) {
            muscleLow = 38.5f;
            muscleHigh = 46.5f;
         } else if (height < 170) {
            muscleLow = 44f;
            muscleHigh = 52.4f;
         } else {
            muscleLow = 49.4f;
            muscleHigh = 59.4f;
         }
      } else {
         if (height < 150) {
            muscleLow = 29.1f;
            muscleHigh = 34.7f;
         } else if (height < 160) {
            muscleLow = 32.9f;
            muscleHigh = 37.5f;
         } else {
            muscleLow = 36.5f;
            muscleHigh = 42.5f;
         }
      }
      return new double[]{0, muscleLow / weight * 100f, muscleHigh / weight * 100f, 1.5f * (muscleHigh / weight * 100f)};
   }

   /**
    * The bounds are 16–18% of weight for females and 14–16% otherwise; for example, a female at
    * weight 60 gets {0, 9.6, 10.8, 16.2}.
    */
   @Override
   public double[] buildBodyWaterRange() {
      double bwBodyWaterMin, bwBodyWaterMax;
      if (isFemale()) {
         bwBodyWaterMin = 0.16 * weight;
         bwBodyWaterMax = 0.18 * weight;
      } else {
         bwBodyWaterMin = 0.14 * weight;
         bwBodyWaterMax = 0.16 * weight;
      }
      return new double[]{0, bwBodyWaterMin, bwBodyWaterMax, 1.5f * bwBodyWaterMax};
   }

   /**
    * Scales percentage bounds to weight; for example, a female at weight 60 gets {0, 29.4, 35.4,
    * 53.1}.
    */
   @Override
   public double[] buildProteinRange() {
      double proteinLow, proteinHigh;
      if (isFemale()) {
         proteinLow = 49f;
         proteinHigh = 59f;
      } else {
         proteinLow = 40f;
         proteinHigh = 50f;
      }
      double weightRatio = weight / 100.0;
      double proteinFatBase = proteinHigh * weightRatio;
      return new double[]{0, proteinLow * weightRatio, proteinFatBase, 1.5f * proteinFatBase};
   }

   /**
    * Every age branch assigns the same percentages used in buildMuscleRatioRange, returned
    * unscaled, so the result depends only on sex.
    */
   @Override
   public double[] buildProteinRangeB() {
      double proteinLow, proteinHigh;
      if (age < 6) {
         proteinLow = isFemale() ? 55f : 45f;
         proteinHigh = isFemale() ? 65f : 60f;
      } else if (age > 80) {
         proteinLow = isFemale() ? 55f : 45f;
         proteinHigh = isFemale() ? 65f : 60f;
      } else {
         proteinLow = isFemale() ? 55f : 45f;
         proteinHigh = isFemale() ? 65f : 60f;
      }
      return new double[]{0, proteinLow, proteinHigh, 1.5f * proteinHigh};
   }

   /**
    * Bands are picked by weight rather than height. The middle band includes both ends: 60 to 75
    * for females and 45 to 60 otherwise.
    */
   @Override
   public double[] buildVisceralFatRange() {
      double visceralLow, visceralHigh;
      if (isFemale()) {
         if (weight < 60) {
            visceralLow = 2.3;
            visceralHigh = 2.7;
         } else if (weight <= 75) {
            visceralLow = 2.6999999999999997;
            visceralHigh = 3.1;
         } else {
            visceralLow = 3.0;
            visceralHigh = 3.4000000000000004;
         }
      } else {
         if (weight < 45) {
            visceralLow = 1.6;
            visceralHigh = 2.0;
         } else if (weight <= 60) {
            visceralLow = 2.0;
            visceralHigh = 2.4000000000000004;
         } else {
            visceralLow = 2.3;
            visceralHigh = 2.7;
         }
      }
      return new double[]{0, visceralLow, visceralHigh, 1.5f * visceralHigh};
   }

   /**
    * A fixed pair per sex, with a floor of 0 and a top entry of 1.5 × the upper value.
    */
   @Override
   public double[] getLevelThresholds() {
      double fatLow, fatHigh;
      if (isFemale()) {
         fatLow = 8.6;
         fatHigh = 16.7;
      } else {
         fatLow = 18.5;
         fatHigh = 26.7;
      }
      return new double[]{0, fatLow, fatHigh, 1.5 * fatHigh};
   }

   /**
    * A fixed table that does not depend on the person's values.
    */
   @Override
   public double[] getScoreLevels() {
      return new double[]{1, 5, 10, 15, 22.5};
   }

   /**
    * A constant per sex; the top entry is 1.5 × 18 = 27 for females or 1.5 × 16 = 24 otherwise.
    */
   @Override
   public double[] buildSkeletalMassRange() {
      double stringA, stringB, stringC;
      if (isFemale()) {
         stringA = 16.0;
         stringB = 18.0;
         stringC = 1.5f * stringB;
      } else {
         stringA = 14.0;
         stringB = 16.0;
         stringC = 1.5f * stringB;
      }
      return new double[]{0, stringA, stringB, stringC};
   }

   /**
    * Multiplies weight by a per-unit factor chosen by age band (under 18, under 30, under 50,
    * otherwise) and sex. For example, non-female age 25 and weight 70 give 23.6 × 70 ≈ 1652,
    * returned as {0, 1652, 2478}.
    */
   @Override
   public double[] buildBmrRange() {
      double bmrWeight;
      if (age < 18) {
         bmrWeight = isFemale() ? 26.0f * weight : 25.6f * weight;
      } else {
         if (age < 30) {
            bmrWeight = isFemale() ? 24.0f * weight : 23.6f * weight;
         } else {
            if (age < 50) {
               bmrWeight = isFemale() ? 22.3f * weight : 21.7f * weight;
            } else {
               bmrWeight = isFemale() ? 21.5f * weight : 20.7f * weight;
            }
         }
      }
      return new double[]{0, bmrWeight, 1.5f * bmrWeight};
   }

   /**
    * Uses the same per-sex numbers as the percentages in buildProteinRange, left unscaled.
    */
   @Override
   public double[] buildMetabolicRange() {
      double metabolicLow, metabolicHigh;
      if (isFemale()) {
         metabolicLow = 49.0;
         metabolicHigh = 59.0;
      } else {
         metabolicLow = 40.0;
         metabolicHigh = 50.0;
      }
      return new double[]{0, metabolicLow, metabolicHigh, 1.5 * metabolicHigh};
   }

   /**
    * Entries 1 and 2 (18.5 and 24) are the bounds that getUnsetCountB scores BMI against.
    */
   @Override
   public double[] getBmiStandardRange() {
      return new double[]{0, 18.5, 24, 28, 42};
   }

   /**
    * Its upper cuts differ from getBmiStandardRange (25, 30 and 45 against 24, 28 and 42), and
    * neither method calls the other.
    */
   @Override
   public double[] buildStandardBmiRange() {
      double stringA = 0;
      double stringB = 18.5;
      double stringC = 25;
      double stringD = 30;
      double stringE = 45;
      return new double[]{stringA, stringB, stringC, stringD, stringE};
   }

   // ─────────────────────────────────────────────────────────────────────────
   // 内部工具方法
   // ─────────────────────────────────────────────────────────────────────────

   // Scores a value against a two-element range; the result is clamped to 10..100.
   public final double interpolateScore(double[] range, double value) {
      double anchor = range[0];
      double reference = 0.0;
      int base;
      int span;
      // At or below range[0], the score runs from 84 at range[0] down to 50 at a value of 0, since
      // the reference is 0.
      if (value <= anchor) {
         base = 50;
         span = 34;
      } else {
         anchor = range[1];
         // Strictly between the bounds, the anchor is half the sum of all entries, which is the
         // midpoint for a two-entry range. The score peaks at 100 there and falls to 84 at
         // range[0]. For example, {18.5, 24} with value 22 gives 84 + (1 − 0.75 / 2.75) × 16 ≈
         // 95.64.
         if (value < anchor) {
            for (int index = 0; index < range.length; index++) {
               reference += range[index];
            }
            anchor = reference / 2.0;
            reference = range[0];
            base = 84;
            span = 16;
         } else {
            // At or above range[1], the score is 84 at range[1] and falls by 54 over each range[1]
            // of distance. For example, value 28 against 24 gives 30 + (1 − 4 / 24) × 54 = 75.
            base = 30;
            span = 54;
         }
      }
      double score = base + (1.0 - Math.abs(anchor - value) / Math.abs(anchor - reference)) * span;
      if (score > 100.0) {
         score = 100.0;
      }
      return score < 10.0 ? 10.0 : score;
   }

   /**
    * Copies the two chosen entries into a new array; an index past the end throws
    * ArrayIndexOutOfBoundsException.
    */
   public final double[] pickRange(double[] values, int first, int second) {
      return new double[]{values[first], values[second]};
   }

   // Age- and sex-dependent fat-rate band bounds.
   public double[] getScoreRanges() {
      // Returns four ascending fat-rate bounds per sex and age, read by buildBodyFatRange and
      // buildAgeBandRange. Entries 0 and 2 must stay equal to the fat-grade cuts in
      // getUnsetBodyShape.
      if (age <= 6) {
         return isFemale() ? new double[]{7, 16, 25, 30} : new double[]{8, 16, 25, 29};
      } else if (age == 7) {
         return isFemale() ? new double[]{7, 16, 25, 30} : new double[]{9, 17, 25, 30};
      } else if (age == 8) {
         return isFemale() ? new double[]{7, 16, 26, 30} : new double[]{10, 18, 26, 31};
      } else if (age == 9) {
         return isFemale() ? new double[]{7, 16, 26, 30} : new double[]{10, 19, 28, 32};
      } else if (age == 10) {
         return isFemale() ? new double[]{7, 16, 26, 30} : new double[]{11, 20, 29, 33};
      } else if (age == 11) {
         return isFemale() ? new double[]{7, 16, 26, 30} : new double[]{13, 22, 31, 35};
      } else if (age == 12) {
         return isFemale() ? new double[]{7, 16, 25, 30} : new double[]{14, 23, 32, 36};
      } else if (age == 13) {
         return isFemale() ? new double[]{7, 16, 25, 30} : new double[]{15, 25, 34, 38};
      } else if (age == 14) {
         return isFemale() ? new double[]{7, 15, 25, 29} : new double[]{17, 26, 35, 39};
      } else if (age == 15) {
         return isFemale() ? new double[]{8, 15, 24, 29} : new double[]{18, 27, 36, 40};
      } else if (age == 16) {
         return isFemale() ? new double[]{8, 16, 24, 28} : new double[]{19, 28, 37, 41};
      } else if (age == 17) {
         return isFemale() ? new double[]{9, 16, 23, 28} : new double[]{20, 28, 37, 41};
      } else if (age <= 39) {
         return isFemale() ? new double[]{11, 17, 22, 27} : new double[]{21, 28, 35, 40};
      } else if (age <= 59) {
         return isFemale() ? new double[]{12, 18, 23, 28} : new double[]{22, 29, 36, 41};
      } else {
         return isFemale() ? new double[]{14, 20, 25, 30} : new double[]{23, 30, 37, 42};
      }
   }

}
