/*
 * Converts weights between kilograms, jin, pounds and stone, returning either doubles or "st:lb"
 * strings. For pound results, the offKg code picks the method: a few codes use even-tenth rounding
 * or a 2.2046 factor rounded to tenths, and every other code uses a fixed-point 144480/65536 ratio
 * with truncation. The stone:pound helpers count whole hundredths or tenths of a pound, so
 * splitting a weight into stone and leftover pounds is exact integer arithmetic.
 */
package com.quanolin.vtble;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VTComUtils {

    /**
     * 单位换算：千克额转斤
     *
     * @param kg
     * @return
     */
    public static double kg2Jin(double kg, int scale) {
        double d = kg * 2.0;
        return d;
    }

    /**
     * 单位换算：千克额转斤
     *
     * @param kg
     * @return
     */
    public static double kg2Jin(double kg, int scale, int offKg) {
        double d = kg * 2.0;
        // Passing d through String.valueOf rounds its decimal text rather than its binary
        // expansion; e.g. 1.2345 kg at scale 2 gives 2.469, which rounds half-up to 2.47.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d)).setScale(scale, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 单位换算：千克换磅
     *
     * @param kg
     * @return
     */
    public static double kg2Lb(double kg, int scale, int offKg) {

        // Codes 30, 16, 14 and 6 ignore scale and always return one decimal, while codes 41, 40,
        // 42, 46 and 47 round to tenths first and then apply scale.
        if (offKg == 30 || offKg == 16 || offKg == 14
                || offKg == 6) {

            return kg2Lb3(kg);
        } else if (offKg == 41 || offKg == 40 || offKg == 42
                || offKg == 46 || offKg == 47) {

            return kg2Lb4(kg, scale);
        }
        // 以百分之一千克为整数单位，按 144480/65536 换算
        double d = new BigDecimal(String.valueOf(kg)).multiply(new BigDecimal("100")).longValue()
                * 144480L / 65536L / 100.0;


        // Example: 70 kg is 7000 hundredths, and 7000 times 144480 divided by 65536 in long
        // arithmetic gives 15432, so 154.32; scale 1 then truncates this to 154.3.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d)).
                setScale(scale, RoundingMode.DOWN);

        return bigDecimal.doubleValue();
    }

    /**
     * kg转lb，结果取偶数的十分位
     *
     * @param kg
     * @return
     */
    private static double kg2Lb3(double kg) {
        double d = kg * 2.204;

        // Truncates to whole tenths and raises an odd count by one; e.g. 62.5 kg gives 137.75 lb,
        // which is 1377 tenths, odd, so 1378, or 137.8.
        d = (int) (d * 10);
        if (d % 2 != 0) {
            d = d + 1;
        }

        BigDecimal bigDecimal = new BigDecimal(d / 10 + "").setScale(1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * kg转lb，按 2.2046 换算并四舍五入
     *
     * @param kg
     * @param scale
     * @return
     */
    private static double kg2Lb4(double kg, int scale) {
        double d = kg * 100;
        d = (d * 22046) / 10000;
        // Adding 5 before dropping a digit rounds hundredths of a pound half-up to tenths; e.g. 70
        // kg gives 15432.2, then 15437.2, then 1543, so 154.3.
        d += 5;
        d = (int) (d / 10);

        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d / 10)).setScale(scale, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    private static double kg2Lbs(double kg) {
        double d = kg * 10;
        d = (d * 22046) / 1000;
        d += 5;
        // The mask clears the lowest bit, which lowers an odd tenths count to the even value below
        // it.
        int value = ((int) d) / 10 & 0xFFFE;

        return value / 10.0;
    }

    /**
     * 单位换算：千克换英石
     *
     * @param kg
     * @return
     */
    public static double kg2St(double kg, int scale) {

        double st = kg * LB_PER_KG / 14.0;
        return st;
    }

    /**
     * 单位换算：千克换英石磅（stone：lb）
     *
     * @param kg
     * @return
     */
    public static String kg2Stlb(double kg, int offKg) {
        if (offKg == 41 || offKg == 40 || offKg == 42 || offKg == 46 || offKg == 47) {

            return kg2Stlb2(kg);
        }
        // slb counts hundredths of a pound, with 1400 to the stone; e.g. 75 kg gives 16534, which
        // is 11 st with 1134 left over, printed as 11:11.3 with the hundredths truncated.
        int kg100 = (int) (kg * 100);
        long slb = kg100 * 144480L / 65536L;
        int st = (int) (slb / 1400);
        int lb = (int) (slb % 1400);
        int lb10 = lb / 10;
        int p = lb10 / 10;
        int g = lb10 % 10;
        return String.format("%d:%d.%d", st, p, g);
    }

    private static String kg2Stlb2(double kg) {

        double d = kg * 100;
        d = (d * 22046) / 10000;
        d += 5;
        d = (int) (d / 10);
        // Here d counts tenths of a pound, with 140 to the stone; 75 kg gives 1653, so 11 st and
        // 113 tenths, printed 11:11.3, while a remainder of 110 tenths prints as 11:11.
        int st = (int) (d / 140);
        int lb = (int) (d - (st * 140));
        int lb10 = lb % 10;
        if (lb10 == 0) {
            return String.format("%d:%d", st, lb / 10);
        } else {
            return String.format("%d:%d.%d", st, lb / 10, lb10);
        }
    }

    /**
     * 单位换算：磅换千克
     *
     * @param lb
     * @return
     */
    public static double lb2Kg(double lb, int scale) {
        double d = lb / LB_PER_KG;
        return d;
    }

    /**
     * 单位换算：磅换英石
     *
     * @param lb
     * @return
     */
    public static double lb2St(double lb, int scale) {
        return lb / 14.0;
    }

    /**
     * 单位换算：英石换千克
     *
     * @param st
     * @return
     */
    public static double st2Kg(double st, int scale) {
        return st2Lb(st, 0xAA) / LB_PER_KG;
    }

    /**
     * 单位换算：英石换磅
     *
     * @param st
     * @return
     */
    public static double st2Lb(double st, int scale) {
        return st * 14.0;
    }

    /**
     * 单位换算：英石磅（stone：lb）换千克
     *
     * @param stlb
     * @param scale
     * @return
     */
    public static double stlb2Kg(String stlb, int scale) {
        // The input needs a ':' and two numeric parts, otherwise indexing or parsing throws; a
        // negative stone part subtracts the pounds, so -1:3 becomes -17 lb before it is divided by
        // LB_PER_KG.
        String[] split = stlb.split(":");

        double st = Double.valueOf(split[0]);
        double lb = Double.valueOf(split[1]);
        double kg = st * 14.0;
        if (st >= 0) {
            kg += lb;
        } else {
            kg -= lb;
        }

        return kg / LB_PER_KG;
    }

    /**
     * 单位换算：斤转千克
     *
     * @param jin
     * @return
     */
    public static double jin2Kg(double jin, int scale) {
        double d = jin / 2.0;
        return d;
    }


    /**
     * 英石磅计算差值
     *
     * @param stlb1
     * @param stlb2
     * @return
     */
    public static String getStlbDiff(String stlb1, String stlb2, boolean abs) {
        String[] split = stlb1.split(":");
        // Each value becomes total pounds after any "st" text is stripped from the pound part;
        // e.g. 11:11.3 and 10:2 give 165.3 and 142.
        double d1 = Integer.parseInt(split[0]) * 14 + Double.valueOf(split[1].replace("st", ""));
        split = stlb2.split(":");
        double d2 = Integer.parseInt(split[0]) * 14 + Double.valueOf(split[1].replace("st", ""));

        // The absolute gap is split into whole stone and pounds rounded to one decimal, and the
        // minus sign appears only when the first value is smaller and abs is false; the example
        // gives 1:9.3.
        double clb = Math.abs(d1 - d2);
        int st = (int) (clb / 14);
        clb = clb - st * 14;
        String clb1Str = new BigDecimal(clb + "").setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        return (d1 < d2 && !abs ? "-" : "") + st + ":" + clb1Str;
    }

    /**
     * 1磅 = 0.45359237 公斤
     */
    public static final double LB_PER_KG = 2.204622622;

    /** Rounds half-up to the given decimals, e.g. (6.75, 1) gives 6.8; NaN and infinities pass. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** A copy of values with the entry at index replaced; the input array is left as it was. */
    public static double[] replace(double[] values, int index, double value) {
        double[] copy = values.clone();
        // An index outside the array throws ArrayIndexOutOfBoundsException here, after the clone.
        copy[index] = value;
        return copy;
    }

    public static void write(String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
    }
}
