/*
 * Holds one body-composition metric: a type key, its measured value, and optional standard and WHO
 * reference ranges. Realm stores it, Gson fills it, and it travels as a Parcelable. All public
 * getters and setters route through the realmGet$/realmSet$ accessors, so a Realm proxy subclass
 * can supply managed values in place of the plain fields. getDisplayValues picks which range list
 * to show for the current locale and copies it into a double array. The flagged and level fields
 * are marked @Ignore, so Realm does not store them and the parcel methods do not carry them.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import app.body.composition.BodyCompositionCalculator;

import app.util.LocaleUtils;

import io.realm.annotations.RealmClass;
import io.realm.annotations.Ignore;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.com_quanolin_qingqing_core_models_entities_weighing_ReportDataEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 体成分 项 属性
 */
@RealmClass
public class ReportDataEntity implements RealmModel, Parcelable, Cloneable,
        com_quanolin_qingqing_core_models_entities_weighing_ReportDataEntityRealmProxyInterface {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private double value;

    @Ignore
    public boolean flagged;

    /**
     * Filled in by callers through setLevel. It stays null until then and is null again after a
     * parcel round trip.
     */
    @Ignore
    public BodyCompositionCalculator.CalcResult level;

    /**
     * 标准范围
     */
    @SerializedName("range")
    public RealmList<Double> range;
    /**
     * WHO范围
     */
    @SerializedName("WHO_range")
    public RealmList<Double> whoRange;

    /**
     * Each constructor calls realm$injectObjectContext first when this object is a Realm proxy, so
     * the proxy's context is set before any setter runs.
     */
    public ReportDataEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The float value is widened to double before it is stored, so 0.1f is kept as
     * 0.10000000149011612, not 0.1.
     */
    public ReportDataEntity(String key, float value) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTypeLabel(key);
        this.setValueAmount(value);
    }

    public ReportDataEntity(String key, float value, RealmList<Double> range) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTypeLabel(key);
        this.setValueAmount(value);
        this.setRange(range);
    }

    @Override
    public void realmSet$type(String k) {
        this.type = k;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(double v) {
        this.value = v;
    }

    @Override
    public RealmList realmGet$range() {
        return range;
    }

    @Override
    public void realmSet$range(RealmList range) {
        this.range = range;
    }

    @Override
    public RealmList realmGet$whoRange() {
        return whoRange;
    }

    @Override
    public void realmSet$whoRange(RealmList whoRange) {
        this.whoRange = whoRange;
    }

    public RealmList<Double> getRangeValues() {
        return realmGet$range();
    }

    public RealmList<Double> getWhoRangeValues() {
        return realmGet$whoRange();
    }

    public BodyCompositionCalculator.CalcResult getLevel() {
        return level;
    }

    public void setLevel(BodyCompositionCalculator.CalcResult level) {
        this.level = level;
    }

    /**
     * True only for a non-null, non-empty list; getDisplayValues relies on this check before it
     * reads elements.
     */
    public boolean hasRangeValues() {
        return realmGet$range() != null && !realmGet$range().isEmpty();
    }

    public boolean hasWhoRange() {
        return realmGet$whoRange() != null && !realmGet$whoRange().isEmpty();
    }

    public String getTypeLabel() {
        return realmGet$type();
    }

    public void setRange(RealmList<Double> range) {
        realmSet$range(range);
    }


    public void setTypeLabel(String key) {
        realmSet$type(key);
    }

    public void setWhoRange(RealmList<Double> range) {
        realmSet$whoRange(range);
    }

    public void setValueAmount(double value) {
        realmSet$value(value);
    }

    /**
     * Returns the range to draw for this metric, or an empty array when none applies. For "weight"
     * and "bmi", the WHO range is used only when the standard range is non-empty, the locale is
     * not Chinese and the WHO range is non-empty; otherwise the standard range is used. Example:
     * type "bmi", range [18.5, 24], whoRange [18.5, 25] and a non-Chinese locale give [18.5, 25].
     * The same input with an empty range gives an empty array, even though whoRange has values.
     */
    public double[] getDisplayValues() {
        if (TextUtils.equals(realmGet$type(), "weight") || TextUtils.equals(realmGet$type(), "bmi")) {
            // weight/bmi
            if (hasRangeValues()) {
                if (!LocaleUtils.isChinese() && hasWhoRange()) {
                    // WHO_range
                    double[] range = new double[realmGet$whoRange().size()];
                    for (int i = 0; i < realmGet$whoRange().size(); i++) {
                        // Each Double is unboxed into a new primitive array, so changing the
                        // result does not change the stored list.
                        range[i] = (Double) realmGet$whoRange().get(i);
                    }
                    return range;
                } else {
                    // range
                    double[] range = new double[realmGet$range().size()];
                    for (int i = 0; i < realmGet$range().size(); i++) {
                        range[i] = (Double) realmGet$range().get(i);
                    }
                    return range;
                }
            }
        } else {
            if (hasRangeValues()) {
                // range
                double[] range = new double[realmGet$range().size()];
                for (int i = 0; i < realmGet$range().size(); i++) {
                    range[i] = (Double) realmGet$range().get(i);
                }
                return range;
            }
        }
        // Reached when no applicable range list has elements; callers get a zero-length array,
        // never null.
        return new double[]{};
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    public double getValueAmount() {
        return realmGet$value();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public static final Creator<ReportDataEntity> CREATOR = new Creator<ReportDataEntity>() {
        @Override
        public ReportDataEntity createFromParcel(Parcel in) {
            return new ReportDataEntity(in);
        }

        @Override
        public ReportDataEntity[] newArray(int size) {
            return new ReportDataEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$type());
        dest.writeDouble(realmGet$value());
        // writeList stores each Double with a type tag, in list order; the Parcel constructor
        // reads both lists back in this same order.
        dest.writeList(realmGet$range());
        dest.writeList(realmGet$whoRange());
    }

    /**
     * Reads the fields in writeToParcel order. The two range lists are created empty first because
     * readList appends into an existing list, so both lists are non-null after unparceling.
     */
    public ReportDataEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTypeLabel(in.readString());
        setValueAmount(in.readDouble());
        setRange(new RealmList<>());
        in.readList(realmGet$range(), Double.class.getClassLoader());
        setWhoRange(new RealmList<>());
        in.readList(realmGet$whoRange(), Double.class.getClassLoader());
    }
}
