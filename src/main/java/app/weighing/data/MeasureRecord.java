package app.weighing.data;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

/**
 * Unlike MeasureResponse, no field here has an absent marker. Every double starts at 0.0 and
 * active at false, so a value left out reads the same as a measured zero or an inactive record.
 */
public class MeasureRecord {

    @a4.c_2("id")
    private String id;

    @a4.c_2("active")
    private boolean active;

    @a4.c_2("bmi")
    private double bmi;

    @a4.c_2("bodyAge")
    private double bodyAge;

    @a4.c_2("bodyContentAge")
    private double bodyContentAge;

    @a4.c_2("boneContent")
    private double boneContent;

    @a4.c_2("calorie")
    private double calorie;

    /**
     * Kept as text and never parsed here. Comparing two created values as strings orders them by
     * characters, not by time.
     */
    @a4.c_2("created")
    private String created;

    @a4.c_2("fatContent")
    private double fatContent;

    @a4.c_2("fatFreeMass")
    private double fatFreeMass;

    /**
     * Stays null unless set. The ProfileEntity is held by reference, so changes made through it
     * elsewhere are seen here.
     */
    @a4.c_2("member")
    private ProfileEntity member;

    @a4.c_2("muscleContent")
    private double muscleContent;

    @a4.c_2("protein")
    private double protein;

    @a4.c_2("subcutaneousFat")
    private double subcutaneousFat;

    @a4.c_2("visceralFatContent")
    private double visceralFatContent;

    @a4.c_2("waterContent")
    private double waterContent;

    @a4.c_2("weight")
    private double weight;

    /**
     * Setters store values unchanged. No range or sign check is made, so negative or NaN readings
     * pass through to the getters.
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
