package com.quanolin.qingqing.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices in yuan with two decimals and '.' as decimal point, e.g. 9.8 gives "9.80". */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double price) {
        return formatPrice(price);
    }
}
