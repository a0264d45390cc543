/*
 * Classifies integer report type codes. It maps codes to string resources for their labels,
 * answers category questions through fixed sets of codes, and sets an icon on an ImageView for the
 * codes that have one. The table, the predicates and the switch are independent, so a code can
 * belong to a category without having a label or an icon; for example 93 is an alert type with
 * neither.
 */
package app.body.composition;

import com.quanolin.qingqing.R;

import app.util.LocaleUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public final class ReportIconUtil {

    /**
     * Keyed by type code, and several codes share one string, such as 5 and 14, or 7, 8 and 51;
     * the static block fills it once when the class loads.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, Integer> iconResIds = new HashMap<>();

    static {
        iconResIds.put(0, R.string.string_50a);
        iconResIds.put(1, R.string.string_50f);
        iconResIds.put(2, R.string.string_512);
        iconResIds.put(3, R.string.string_515);
        iconResIds.put(5, R.string.string_51b);
        iconResIds.put(14, R.string.string_51b);
        iconResIds.put(7, R.string.string_51c);
        iconResIds.put(8, R.string.string_51c);
        iconResIds.put(51, R.string.string_51c);
        iconResIds.put(11, R.string.string_50b);
        iconResIds.put(13, R.string.string_50c);
        iconResIds.put(15, R.string.string_50d);
        iconResIds.put(19, R.string.string_50e);
        iconResIds.put(20, R.string.string_510);
        iconResIds.put(30, R.string.string_513);
        iconResIds.put(32, R.string.string_514);
        iconResIds.put(41, R.string.string_516);
        iconResIds.put(42, R.string.string_517);
        iconResIds.put(45, R.string.string_518);
        iconResIds.put(49, R.string.string_519);
        iconResIds.put(53, R.string.string_51a);
        iconResIds.put(87, R.string.string_51d);
        iconResIds.put(254, R.string.string_511);
    }

    /**
     * Returns an empty string, not null, for codes missing from the table, such as the alert codes
     * 56, 57 and 93.
     */
    public static String getTypeText(Context context, int type) {
        Integer resId = iconResIds.get(type);
        return resId == null ? "" : context.getString(resId);
    }

    /**
     * Codes 15 and 254 both have labels in the table but no icon case, so setIconForType hides the
     * icon for them.
     */
    public static boolean isSpecialType(int type) {
        return type == 15
                || type == 254;
    }

    public static boolean isAlertType(int type) {
        return type == 56
                || type == 57
                || type == 87
                || type == 93;
    }

    /**
     * 7 and 8 share one label and one icon.
     */
    public static boolean isWeightType(int type) {
        return type == 7
                || type == 8;
    }

    public static boolean isBodyType(int type) {
        return type == 0
                || type == 5
                || type == 14
                || type == 45;
    }

    /**
     * Same codes as isBodyType except 45.
     */
    public static boolean isBasicType(int type) {
        return type == 0
                || type == 5
                || type == 14;
    }

    /**
     * Shown only when the locale check passes; type 51 is never shown.
     */
    public static boolean isDisplayed(int type) {
        return LocaleUtils.isChinese()
                && type != 51;
    }

    public static void setIconForType(ImageView iconView, int type) {
        // Codes without a case, including 0, 2, 3 and 51, fall to default and are hidden.
        switch (type) {
            case 1:
                iconView.setImageResource(R.mipmap.mipmap_112);
                // Visibility is set in each branch because the default branch may have hidden this
                // same view for an earlier type.
                iconView.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 14:
                iconView.setImageResource(R.mipmap.mipmap_10d);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 45:
                iconView.setImageResource(R.mipmap.mipmap_10a);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 8:
                iconView.setImageResource(R.mipmap.mipmap_10f);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 20:
                iconView.setImageResource(R.mipmap.mipmap_110);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 11:
                iconView.setImageResource(R.mipmap.mipmap_111);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 57:
                iconView.setImageResource(R.mipmap.mipmap_109);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 56:
                iconView.setImageResource(R.mipmap.mipmap_113);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 49:
                iconView.setImageResource(R.mipmap.mipmap_10e);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 87:
                iconView.setImageResource(R.mipmap.mipmap_10b);
                iconView.setVisibility(View.VISIBLE);
                break;


            default:
                // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
                iconView.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
