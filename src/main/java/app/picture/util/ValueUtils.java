/*
 * Provides small static checks on int arrays, ints, colors and strings. It also builds a tint
 * color filter from a color resource and counts the placeholders in a format string that end in a
 * digit.
 */
package app.picture.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import color.ColorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用值判断工具类
 */
public class ValueUtils {

    /**
     * Zero marks an unset color, so fully transparent black (0x00000000) also reads as unset.
     */
    public static final int NONE = 0;

    /**
     * 判断整数数组是否非空
     */
    public static boolean isNotEmpty(int[] array) {
        return array != null && array.length > 0;
    }

    /**
     * 判断整数是否为正数
     */
    public static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * 判断整数是否非零
     */
    public static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * 判断颜色是否已设置（0 表示未设置）
     */
    public static boolean isValidColor(int color) {
        return color != NONE;
    }

    /**
     * 判断字符串是否有内容
     */
    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 创建颜色滤镜
     *
     * @param context 上下文
     * @param colorResId 颜色资源 ID
     * @return 颜色滤镜
     */
    public static ColorFilter createTintFilter(Context context, int colorResId) {
        int color = ColorUtils.getColor(context, colorResId);
        // SRC_ATOP paints the color only over pixels the source already draws, so the drawable
        // keeps its alpha shape.
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP);
    }

    /**
     * 计算格式化字符串中的占位符数量
     *
     * @param format 格式化字符串
     * @return 占位符数量
     */
    public static int countFormatArgs(String format) {
        // A match is a '%' followed by non-'%' characters ending in a digit. So "%1$s and %2$d"
        // counts 2 and "%.2f" counts 1, but a bare "%s" or "%d" counts 0.
        Matcher matcher = Pattern.compile("%[^%]*\\d")
                .matcher(format);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
