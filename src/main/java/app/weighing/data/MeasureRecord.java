/*
 * Holds one stored body-composition measurement, which Gson maps from and to JSON. Each field's
 * SerializedName equals its own name, so renaming a Java field leaves the wire key unchanged.
 * Fields are plain mutable state with one getter and one setter each, and there are no checks or
 * derived values. The nested member object is deserialized by Gson into the profile type. The
 * class has only the implicit no-arg constructor and no initializers, so a key missing from the
 * JSON leaves a number at 0.0, the flag at false and a string or the member at null.
 */
package app.weighing.data;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

public class MeasureRecord {

    /**
     * Identifier kept as text exactly as received; nothing here checks its format or uniqueness.
     */
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * Read through isActive rather than a get-prefixed getter; an absent key reads as false, the
     * same as an explicit false.
     */
    @com.google.gson.annotations.SerializedName("active")
    private boolean active;

    /**
     * The doubles here accept any JSON number, including fractions and negatives, and no range is
     * enforced. A stored 0.0 cannot be told apart from a key the JSON left out.
     */
    @com.google.gson.annotations.SerializedName("bmi")
    private double bmi;

    @com.google.gson.annotations.SerializedName("bodyAge")
    private double bodyAge;

    @com.google.gson.annotations.SerializedName("bodyContentAge")
    private double bodyContentAge;

    @com.google.gson.annotations.SerializedName("boneContent")
    private double boneContent;

    @com.google.gson.annotations.SerializedName("calorie")
    private double calorie;

    /**
     * Creation time stays a raw string with no parsing or time-zone handling here, so callers that
     * sort or compare records by it must parse it themselves.
     */
    @com.google.gson.annotations.SerializedName("created")
    private String created;

    @com.google.gson.annotations.SerializedName("fatContent")
    private double fatContent;

    @com.google.gson.annotations.SerializedName("fatFreeMass")
    private double fatFreeMass;

    /**
     * Nested JSON object turned into a profile entity by Gson; null when the key is absent or set
     * to JSON null.
     */
    @com.google.gson.annotations.SerializedName("member")
    private ProfileEntity member;

    @com.google.gson.annotations.SerializedName("muscleContent")
    private double muscleContent;

    @com.google.gson.annotations.SerializedName("protein")
    private double protein;

    @com.google.gson.annotations.SerializedName("subcutaneousFat")
    private double subcutaneousFat;

    @com.google.gson.annotations.SerializedName("visceralFatContent")
    private double visceralFatContent;

    @com.google.gson.annotations.SerializedName("waterContent")
    private double waterContent;

    @com.google.gson.annotations.SerializedName("weight")
    private double weight;

    /**
     * Setters store the value as given, with no validation, so a later serialization emits exactly
     * what was set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMember(ProfileEntity member) {
        this.member = member;
    }

    public void setMuscleContent(double muscleContent) {
        this.muscleContent = muscleContent;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public void setSubcutaneousFat(double subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    public void setVisceralFatContent(double visceralFatContent) {
        this.visceralFatContent = visceralFatContent;
    }

    public void setWaterContent(double waterContent) {
        this.waterContent = waterContent;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyAge() {
        return bodyAge;
    }

    public double getBodyContentAge() {
        return bodyContentAge;
    }

    public double getBoneContent() {
        return boneContent;
    }

    public double getCalorie() {
        return calorie;
    }

    public String getCreated() {
        return created;
    }

    public double getFatContent() {
        return fatContent;
    }

    public double getFatFreeMass() {
        return fatFreeMass;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored profile reference, not a copy.
     */
    public ProfileEntity getMember() {
        return member;
    }

    public double getMuscleContent() {
        return muscleContent;
    }

    public double getProtein() {
        return protein;
    }

    public double getSubcutaneousFat() {
        return subcutaneousFat;
    }

    public double getVisceralFatContent() {
        return visceralFatContent;
    }

    public double getWaterContent() {
        return waterContent;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBodyAge(double bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyContentAge(double bodyContentAge) {
        this.bodyContentAge = bodyContentAge;
    }

    public void setBoneContent(double boneContent) {
        this.boneContent = boneContent;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFatContent(double fatContent) {
        this.fatContent = fatContent;
    }

    public void setFatFreeMass(double fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }
}
