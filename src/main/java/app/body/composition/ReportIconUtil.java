package app.body.composition;

import app.util.LocaleUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public final class ReportIconUtil {

    /**
     * Maps report type codes to string resource IDs. Several codes share one ID: 5 and 14, and 7,
     * 8 and 51.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<Integer, Integer> iconResIds = new HashMap<>();

    static {
        iconResIds.put(0, 2131887370);
        iconResIds.put(1, 2131887375);
        iconResIds.put(2, 2131887378);
        iconResIds.put(3, 2131887381);
        iconResIds.put(5, 2131887387);
        iconResIds.put(14, 2131887387);
        iconResIds.put(7, 2131887388);
        iconResIds.put(8, 2131887388);
        iconResIds.put(51, 2131887388);
        iconResIds.put(11, 2131887371);
        iconResIds.put(13, 2131887372);
        iconResIds.put(15, 2131887373);
        iconResIds.put(19, 2131887374);
        iconResIds.put(20, 2131887376);
        iconResIds.put(30, 2131887379);
        iconResIds.put(32, 2131887380);
        iconResIds.put(41, 2131887382);
        iconResIds.put(42, 2131887383);
        iconResIds.put(45, 2131887384);
        iconResIds.put(49, 2131887385);
        iconResIds.put(53, 2131887386);
        iconResIds.put(87, 2131887389);
        iconResIds.put(254, 2131887377);
    }

    /**
     * Unmapped types, including the alert types 56, 57 and 93, yield an empty string rather than
     * an exception.
     */
    public static String getTypeText(Context context, int type) {
        Integer resId = iconResIds.get(type);
        return resId == null ? "" : context.getString(resId);
    }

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

    public static boolean isWeightType(int type) {
        return type == 7
                || type == 8;
    }

    /**
     * Types 0, 5 and 14 are both body and basic types; 45 is a body type only.
     */
    public static boolean isBodyType(int type) {
        return type == 0
                || type == 5
                || type == 14
                || type == 45;
    }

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

    /**
     * Each shown case sets visibility explicitly, so a view hidden earlier by the default branch
     * becomes visible again. Types 0, 2 and 3 have text but no icon here.
     */
    public static void setIconForType(ImageView iconView, int type) {
        switch (type) {
            case 1:
                iconView.setImageResource(2131689746);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 14:
                iconView.setImageResource(2131689741);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 45:
                iconView.setImageResource(2131689738);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 8:
                iconView.setImageResource(2131689743);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 20:
                iconView.setImageResource(2131689744);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 11:
                iconView.setImageResource(2131689745);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 57:
                iconView.setImageResource(2131689737);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 56:
                iconView.setImageResource(2131689747);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 49:
                iconView.setImageResource(2131689742);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 87:
                iconView.setImageResource(2131689739);
                iconView.setVisibility(View.VISIBLE);
                break;


            default:
                // INVISIBLE keeps the icon's layout space, unlike GONE.
                iconView.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
