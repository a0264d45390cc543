/*
 * Replaces the base estimates with regression formulas in height, age, weight, impedance divided
 * by 1000, and a reciprocal-BMI term, and logs each impedance check through LogUtil. Only
 * getFatRate bounds its result, and only from below at 0; the other estimates come back unclamped.
 * A zero BMI makes each reciprocal term infinite.
 */
package app.body;

import com.quanolin.vtble.LogUtil;

/**
 * Formula variant that marks an out-of-range impedance invalid (shoes on). The overrides below
 * compute from the base fields height, age, weight and impedance.
 */
public class ShoeCorrectedMetrics extends BodyCompositionCalculator3 {
	/**
	 * Single shared instance, created by the first getInstance call.
	 */
	public static ShoeCorrectedMetrics instance14;

	public static ShoeCorrectedMetrics getInstance() {
		if (null == instance14) {
			instance14 = new ShoeCorrectedMetrics();
		}

		return instance14;
	}

	/**
	 * An impedance outside 300..4000 means the user is standing on the scale with shoes. The base
	 * parse resets its flag to this check at the start of each reading, which then ends with 4008.
	 */
	@Override
	public boolean isImpedanceOutOfRange(double impedance) {
		// Both limits are exclusive, so 300 and 4000 themselves count as in range.
		boolean onShoes = impedance < 300 || impedance > 4000;
		LogUtil.log("SICTYCalc", "isOnShoes: " + onShoes);
		return onShoes;
	}

	/**
	 * The female and male results differ only in their six coefficients. Impedance enters scaled
	 * down by 1000, and BMI through a reciprocal.
	 */
	@Override
	public double getUnsetMetricD() {
		double bmi = computeBmi();
		double ageValue = age;
		double coefficient1;
		double coefficient2;
		if (isFemale()) {
			coefficient1 = 0.0835d;
			coefficient2 = 0.0888d;
			double coefficient3 = 0.0086d;
			double coefficient4 = 0.0141d;
			double factor5 = 19.0424d;
			return height * coefficient1 + factor5 - ageValue * coefficient2
					- weight * coefficient3 - (impedance * coefficient4) / 1000.0d + 491.1694d / bmi;
		}

		coefficient1 = 0.1492d;
		coefficient2 = 0.1118d;
		double coefficient3 = 0.0045d;
		double coefficient4 = 0.017d;
		double factor5 = 8.6017d;
		return height * coefficient1 + factor5 - ageValue * coefficient2
				- weight * coefficient3 - (impedance * coefficient4) / 1000.0d + 406.9141d / bmi;
	}

	@Override
	public double getUnsetMetricE() {
		double bmi = computeBmi();
		if (isFemale()) {
			return height * 0.0245 + 1.5458 - age * 0.0063 + weight * 0.0644 - (impedance * 0.0002) / 1000.0
					+ 1.2573 / bmi;
		}
		return height * 0.032 + 0.8935 - age * 0.0064 + weight * 0.0445 - (impedance * 0.0029) / 1000.0
				- 17.995 / bmi;
	}

	@Override
	public int getUnsetCountN() {
		// The int cast truncates toward zero, so a formula value of 1450.9 becomes 1450.
		int count = isFemale() ?
				(int)(height * 5.746 + 75.0176 - (double)age * 7.8251 + weight * 15.762)
				: (int)(height * 2.3919 + 889.2632 - (double)age * 6.3097 + weight * 12.9041);
		return count;
	}

	/**
	 * No age check and no upper bound: a negative estimate is floored to 0, not to the 5 used by
	 * FullBodyMetrics.
	 */
	@Override
	public double getFatRate() {
		double impedance1000;
		double heightWeight;
		double bmi = computeBmi();
		boolean female = isFemale();
		double intercept;
		double bmiFactor;
		double impedance1000Factor;
		double constant;
		if (female) {
			heightWeight = 0.113;
			bmiFactor = 0.1204;
			impedance1000Factor = 0.0113;
			impedance1000 = 0.0191;
			constant = 664.217;
			intercept = 74.2077;
		} else {
			heightWeight = 0.201;
			bmiFactor = 0.1515;
			impedance1000Factor = 0.0061;
			impedance1000 = 0.0232;
			constant = 551.2267;
			intercept = 88.1858;
		}
		double result = intercept - heightWeight * height + bmiFactor * (double) age
				+ impedance1000Factor * weight + impedance1000 * impedance / 1000.0d - constant / bmi;
		double adjusted = result > 0.0 ? result : 0.0;
		return adjusted;
	}

	/**
	 * The female formula adds the impedance term and the male formula subtracts it. Height also
	 * changes sign: it is subtracted for females and added for males.
	 */
	@Override
	public double getMuscleRate() {
		double bmi = computeBmi();
		double heightA;
		double ageA;
		double weightA;
		double impedanceA;
		double constantA;
		if (isFemale()) {
			heightA = 0.1129;
			ageA = 0.1403;
			weightA = 0.0112;
			impedanceA = 7.0E-4;
			constantA = 439.5602;
			return 49.7124 - height * heightA - (double) age * ageA
					- weight * weightA + (impedance * impedanceA) / 1000.0d + constantA / bmi;
		} else {
			heightA = 0.0723;
			ageA = 0.1798;
			weightA = 0.0624;
			impedanceA = 0.0154;
			constantA = 108.6855;
			return 28.4579 + height * heightA - (double) age * ageA
					- weight * weightA - (impedance * impedanceA) / 1000.0d + constantA / bmi;
		}
	}
}
