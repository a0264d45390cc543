/*
 * Records, per id, which of five body-index measures are enabled: body age, body content age,
 * fat-free mass, protein and subcutaneous fat, each a boolean. It is a Realm model keyed by id,
 * mapped from JSON by Gson and Parcelable. Public accessors forward to the Value methods of the
 * Realm interface. The Parcel writer and reader also use those methods, so a proxy's overrides
 * stay in the path.
 */
package com.quanolin.qingqing.core.models.entities.user;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.BuyBodyIndexEntityRealmInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class BuyBodyIndexEntity implements RealmModel, Parcelable, BuyBodyIndexEntityRealmInterface
{

    /**
     * Primary key: Realm holds at most one record per id value.
     */
    @PrimaryKey

    @SerializedName("id")

    private String id;

    @SerializedName("body_age")

    private boolean bodyAge;

    @SerializedName("body_content_age")

    private boolean bodyContentAge;

    @SerializedName("fat_free_mass")

    private boolean fatFreeMass;

    @SerializedName("protein")

    private boolean protein;

    @SerializedName("subcutaneous_fat")
    private boolean subcutaneousFat;

    public BuyBodyIndexEntity() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isBodyAge() {
        return isBodyAgeValue();
    }

    public void setBodyAge(boolean bodyAge) {
        setBodyAgeValue(bodyAge);
    }

    public boolean isBodyContentAge() {
        return isBodyContentAgeValue();
    }

    public void setBodyContentAge(boolean bodyContentAge) {
        setBodyContentAgeValue(bodyContentAge);
    }

    public boolean isFatFreeMass() {
        return isFatFreeMassValue();
    }

    public void setFatFreeMass(boolean fatFreeMass) {
        setFatFreeMassValue(fatFreeMass);
    }

    public boolean isProtein() {
        return isProteinValue();
    }

    public void setProtein(boolean protein) {
        setProteinValue(protein);
    }

    public boolean isSubcutaneousFat() {
        return isSubcutaneousFatValue();
    }

    public void setSubcutaneousFat (boolean subcutaneousFat) {
        setSubcutaneousFatValue(subcutaneousFat);
    }

    public String getId() {
        return getIdValue();
    }

    public void setId(String id) {
        setIdValue(id);
    }

    /**
     * Only the Value methods read or write the fields; the public getters, the setters and the
     * parceling code all reach the data through them.
     */
    @Override
    public String getIdValue() {
        return id;
    }

    @Override
    public void setIdValue(String id) {
        this.id = id;
    }

    @Override
    public boolean isBodyAgeValue() {
        return bodyAge;
    }

    @Override
    public void setBodyAgeValue(boolean bodyAge) {
        this.bodyAge = bodyAge;
    }

    @Override
    public boolean isBodyContentAgeValue() {
        return bodyContentAge;
    }

    @Override
    public void setBodyContentAgeValue(boolean bodyContentAge) {
        this.bodyContentAge = bodyContentAge;
    }

    @Override
    public boolean isFatFreeMassValue() {
        return fatFreeMass;
    }

    @Override
    public void setFatFreeMassValue(boolean fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }

    @Override
    public boolean isProteinValue() {
        return protein;
    }

    @Override
    public void setProteinValue(boolean protein) {
        this.protein = protein;
    }

    @Override
    public boolean isSubcutaneousFatValue() {
        return subcutaneousFat;
    }

    @Override
    public void setSubcutaneousFatValue(boolean subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getIdValue());
        parcel.writeByte(isBodyAgeValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isBodyContentAgeValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isFatFreeMassValue() ? (byte)1 : (byte) 0);
        parcel.writeByte(isProteinValue() ? (byte) 1 : (byte)0 );
        parcel.writeByte(isSubcutaneousFatValue() ?(byte) 1 :(byte) 0 );
    }

    /**
     * Reads the id and then the five flag bytes in the order they were written; a nonzero byte
     * becomes true. Reordering either side alone would swap flag values.
     */
    public BuyBodyIndexEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setIdValue(in.readString());
        setBodyAgeValue(in.readByte() != 0);
        setBodyContentAgeValue(in.readByte()!=0);
        setFatFreeMassValue(in.readByte() != 0);
        setProteinValue(in.readByte() != 0);
        setSubcutaneousFatValue(in.readByte() !=0);
    }

    /**
     * Android uses this to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BuyBodyIndexEntity> CREATOR = new Creator<BuyBodyIndexEntity>() {
        @Override
        public BuyBodyIndexEntity createFromParcel(Parcel source) {
            return new BuyBodyIndexEntity(source);
        }

        @Override
        public BuyBodyIndexEntity[] newArray(int size) {
            return new BuyBodyIndexEntity[size];
        }
    };
}
