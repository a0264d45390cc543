/*
 * Carries one weighing result as a Gson-serialized request body and as a Parcelable for passing
 * between Android components: body weight plus body-composition figures such as fat, water,
 * muscle, protein, and per-limb and trunk values. Most measurements are primitive floats or ints,
 * so an unset value reads as 0 and cannot be told apart from a measured zero; only weightStatus is
 * boxed and can be null. writeToParcel and the Parcel constructor must stay in step field for
 * field. Their order differs from the declaration order, so a new field has to be placed at the
 * same point in both.
 */
package com.quanolin.qingqing.core.models.bodies.weighing;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 称重信息增加、编辑body类，用于提交称重信息。
 */
public class WeighingBody implements Parcelable {

    /**
     * Lets the framework rebuild an instance through the Parcel constructor. newArray allocates an
     * array whose slots are null.
     */
    public static final Creator<WeighingBody> CREATOR = new Creator<WeighingBody>() {
        @Override
        public WeighingBody createFromParcel(Parcel in) {
            return new WeighingBody(in);
        }

        @Override
        public WeighingBody[] newArray(int size) {
            return new WeighingBody[size];
        }
    };

    /**
     * Declared first but parcelled near the end, after vendor, so its parcel position does not
     * follow where it is declared.
     */
    @SerializedName("type")
    private int type;
    /**
     * The only double among the measurements: it is written with writeDouble and read with
     * readDouble. Switching it to float means changing both calls, or every later value is read
     * from the wrong offset.
     */
    @SerializedName("weight")
    private double weight;
    @SerializedName("bmi")
    private float bmi;
    @SerializedName("fat_content")
    private float fatContent;
    // 脂肪值
    @SerializedName("fat_weight")
    private float fatWeight;
    /**
     * Held as an int, so setCalorie takes a whole number. Its parcel slot uses writeInt and
     * readInt.
     */
    @SerializedName("calorie")
    private int calorie;
    @SerializedName("water_content")
    private float waterContent;
    // 水分值
    @SerializedName("water_weight")
    private float waterWeight;
    @SerializedName("muscle_content")
    private float muscleContent;
    // 肌肉值
    @SerializedName("muscle_weight")
    private float muscleWeight;
    /**
     * An int, unlike the float fields around it, and parcelled with writeInt. Pairing it with
     * readFloat would shift no bytes, because both are four bytes, but would reinterpret the bits
     * as a different number.
     */
    @SerializedName("visceral_fat_content")
    private int visceralFatContent;
    @SerializedName("bone_content")
    private float boneContent;
    // 骨肌量
    @SerializedName("skeletal_muscle_weight")
    private float skeletalMuscleWeight;
    // 骨肌率
    @SerializedName("skeletal_muscle_ratio")
    private float skeletalMuscleRatio;
    // 控制体重
    @SerializedName("weight_to_control")
    private float weightToControl;
    // 控制脂肪
    @SerializedName("fat_to_control")
    private float fatToControl;
    // 控制肌肉
    @SerializedName("muscle_to_control")
    private float muscleToControl;
    @SerializedName("body_shape")
    private int bodyShape;
    // 营养状态
    @SerializedName("state_of_nutrition")
    private int stateOfNutrition;
    @SerializedName("score")
    private float score;
    // 蛋白质
    @SerializedName("protein")
    private float protein;
    // 蛋白质值
    @SerializedName("protein_weight")
    private float proteinWeight;
    // 除脂体重(瘦体重)
    @SerializedName("fat_free_mass")
    private float fatFreeMass;
    // 皮下脂肪
    @SerializedName("subcutaneous_fat")
    private float subcutaneousFat;
    // 身体年龄
    @SerializedName("body_age")
    private int bodyAge;
    // 理想体重
    @SerializedName("desirable_weight")
    private float desirableWeight;
    // 左臂脂肪值
    @SerializedName("left_arm_fat")
    private float leftArmFat;
    // 左臂肌肉值
    @SerializedName("left_arm_muscle")
    private float leftArmMuscle;
    // 左腿脂肪值
    @SerializedName("left_leg_fat")
    private float leftLegFat;
    // 左腿肌肉值
    @SerializedName("left_leg_muscle")
    private float leftLegMuscle;
    // 右臂脂肪值
    @SerializedName("right_arm_fat")
    private float rightArmFat;
    // 右臂肌肉值
    @SerializedName("right_arm_muscle")
    private float rightArmMuscle;
    // 右腿脂肪值
    @SerializedName("right_leg_fat")
    private float rightLegFat;
    // 右腿肌肉值
    @SerializedName("right_leg_muscle")
    private float rightLegMuscle;
    /**
     * An int parcelled with writeInt just before type. Because both are ints, swapping their order
     * in only one of the two parcel methods raises no error at runtime and silently exchanges
     * their values.
     */
    @SerializedName("vendor")
    private int vendor;
    /**
     * subDeviceType and sn are written with writeString, which accepts null, so an unset value
     * comes back as null after unparcelling.
     */
    @SerializedName("sub_device_type")
    private String subDeviceType;
    @SerializedName("sn")
    private String sn;

    /**
     * Public and without a SerializedName annotation, so Gson derives its JSON name from the field
     * name under its naming policy. It is the only boxed field and is parcelled with writeValue,
     * which keeps null distinct from 0.
     */
    public Integer weightStatus;

    // 躯干脂肪
    @SerializedName("trunk_fat")
    private float trunkFat;
    // 躯干肌肉
    @SerializedName("trunk_muscle")
    private float trunkMuscle;

    /**
     * Leaves the numeric fields at 0, and the Strings and weightStatus null, until setters assign
     * them.
     */
    public WeighingBody() {
        super();
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return this.bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getFatContent() {
        return this.fatContent;
    }

    public void setFatContent(float fatContent) {
        this.fatContent = fatContent;
    }

    public float getFatWeight() {
        return this.fatWeight;
    }

    public void setFatWeight(float fatWeight) {
        this.fatWeight = fatWeight;
    }

    // 卡路里
    public int getCalorie() {
        return this.calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public float getWaterContent() {
        return this.waterContent;
    }

    public void setWaterContent(float waterContent) {
        this.waterContent = waterContent;
    }

    public float getWaterWeight() {
        return this.waterWeight;
    }

    public void setWaterWeight(float waterWeight) {
        this.waterWeight = waterWeight;
    }

    public float getMuscleContent() {
        return this.muscleContent;
    }

    public void setMuscleContent(float muscleContent) {
        this.muscleContent = muscleContent;
    }

    public float getMuscleWeight() {
        return this.muscleWeight;
    }

    public void setMuscleWeight(float muscleWeight) {
        this.muscleWeight = muscleWeight;
    }

    // 内脏脂肪等级
    public int getVisceralFatContent() {
        return this.visceralFatContent;
    }

    public void setVisceralFatContent(int visceralFatContent) {
        this.visceralFatContent = visceralFatContent;
    }

    // 骨量
    public float getBoneContent() {
        return this.boneContent;
    }

    public void setBoneContent(float boneContent) {
        this.boneContent = boneContent;
    }

    public float getSkeletalMuscleWeight() {
        return this.skeletalMuscleWeight;
    }

    public void setSkeletalMuscleWeight(float skeletalMuscleWeight) {
        this.skeletalMuscleWeight = skeletalMuscleWeight;
    }

    // 骨肌率
    public float getSkeletalMuscleRatio() {
        return this.skeletalMuscleRatio;
    }

    public void setSkeletalMuscleRatio(float skeletalMuscleRatio) {
        this.skeletalMuscleRatio = skeletalMuscleRatio;
    }

    public float getWeightToControl() {
        return this.weightToControl;
    }

    public void setWeightToControl(float weightToControl) {
        this.weightToControl = weightToControl;
    }

    public float getFatToControl() {
        return this.fatToControl;
    }

    public void setFatToControl(float fatToControl) {
        this.fatToControl = fatToControl;
    }

    public float getMuscleToControl() {
        return this.muscleToControl;
    }

    public void setMuscleToControl(float muscleToControl) {
        this.muscleToControl = muscleToControl;
    }

    public int getBodyShape() {
        return this.bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public int getStateOfNutrition() {
        return this.stateOfNutrition;
    }

    public void setStateOfNutrition(int stateOfNutrition) {
        this.stateOfNutrition = stateOfNutrition;
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getProtein() {
        return this.protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public float getProteinWeight() {
        return this.proteinWeight;
    }

    public void setProteinWeight(float proteinWeight) {
        this.proteinWeight = proteinWeight;
    }

    public float getFatFreeMass() {
        return this.fatFreeMass;
    }

    public void setFatFreeMass(float fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }

    public float getSubcutaneousFat() {
        return this.subcutaneousFat;
    }

    public void setSubcutaneousFat(float subcutaneousFat) {
        this.subcutaneousFat = subcutaneousFat;
    }

    public int getBodyAge() {
        return this.bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getDesirableWeight() {
        return this.desirableWeight;
    }

    public void setDesirableWeight(float desirableWeight) {
        this.desirableWeight = desirableWeight;
    }

    public float getLeftArmFat() {
        return this.leftArmFat;
    }

    public void setLeftArmFat(float leftArmFat) {
        this.leftArmFat = leftArmFat;
    }

    public float getLeftArmMuscle() {
        return this.leftArmMuscle;
    }

    public void setLeftArmMuscle(float leftArmMuscle) {
        this.leftArmMuscle = leftArmMuscle;
    }

    public float getLeftLegFat() {
        return this.leftLegFat;
    }

    public void setLeftLegFat(float leftLegFat) {
        this.leftLegFat = leftLegFat;
    }

    public float getLeftLegMuscle() {
        return this.leftLegMuscle;
    }

    public void setLeftLegMuscle(float leftLegMuscle) {
        this.leftLegMuscle = leftLegMuscle;
    }

    public float getRightArmFat() {
        return this.rightArmFat;
    }

    public void setRightArmFat(float rightArmFat) {
        this.rightArmFat = rightArmFat;
    }

    public float getRightArmMuscle() {
        return this.rightArmMuscle;
    }

    public void setRightArmMuscle(float rightArmMuscle) {
        this.rightArmMuscle = rightArmMuscle;
    }

    public float getRightLegFat() {
        return this.rightLegFat;
    }

    public void setRightLegFat(float rightLegFat) {
        this.rightLegFat = rightLegFat;
    }

    public float getRightLegMuscle() {
        return this.rightLegMuscle;
    }

    public void setRightLegMuscle(float rightLegMuscle) {
        this.rightLegMuscle = rightLegMuscle;
    }

    public int getVendor() {
        return this.vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getSubDeviceType() {
        return this.subDeviceType;
    }

    public void setSubDeviceType(String subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the public field, which code can also assign directly without going through
     * setWeightStatus. It is null unless something assigned it.
     */
    public Integer getWeightStatus() {
        return weightStatus;
    }

    public void setWeightStatus(Integer weightStatus) {
        this.weightStatus = weightStatus;
    }

    public float getTrunkFat() {
        return trunkFat;
    }

    public void setTrunkFat(float trunkFat) {
        this.trunkFat = trunkFat;
    }

    public float getTrunkMuscle() {
        return trunkMuscle;
    }

    public void setTrunkMuscle(float trunkMuscle) {
        this.trunkMuscle = trunkMuscle;
    }

    /**
     * Builds a one-line summary by string concatenation. subDeviceType and sn are wrapped in
     * single quotes, so a null one prints as 'null', while a null weightStatus prints as null
     * without quotes. A new field appears here only if it is appended to this chain.
     */
    @Override
    public String toString() {
        return "WeighingBody{" +
                "weight=" + weight +
                ", bmi=" + bmi +
                ", fatContent=" + fatContent +
                ", fatWeight=" + fatWeight +
                ", calorie=" + calorie +
                ", waterContent=" + waterContent +
                ", waterWeight=" + waterWeight +
                ", muscleContent=" + muscleContent +
                ", muscleWeight=" + muscleWeight +
                ", visceralFatContent=" + visceralFatContent +
                ", boneContent=" + boneContent +
                ", skeletalMuscleWeight=" + skeletalMuscleWeight +
                ", skeletalMuscleRatio=" + skeletalMuscleRatio +
                ", weightToControl=" + weightToControl +
                ", fatToControl=" + fatToControl +
                ", muscleToControl=" + muscleToControl +
                ", bodyShape=" + bodyShape +
                ", stateOfNutrition=" + stateOfNutrition +
                ", score=" + score +
                ", protein=" + protein +
                ", proteinWeight=" + proteinWeight +
                ", fatFreeMass=" + fatFreeMass +
                ", subcutaneousFat=" + subcutaneousFat +
                ", bodyAge=" + bodyAge +
                ", desirableWeight=" + desirableWeight +
                ", leftArmFat=" + leftArmFat +
                ", leftArmMuscle=" + leftArmMuscle +
                ", leftLegFat=" + leftLegFat +
                ", leftLegMuscle=" + leftLegMuscle +
                ", rightArmFat=" + rightArmFat +
                ", rightArmMuscle=" + rightArmMuscle +
                ", rightLegFat=" + rightLegFat +
                ", rightLegMuscle=" + rightLegMuscle +
                ", vendor=" + vendor +
                ", subDeviceType='" + subDeviceType + '\'' +
                ", sn='" + sn + '\'' +
                ", weightStatus=" + weightStatus +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each of the 40 fields exactly once. Apart from weightStatus, they go out as raw
     * primitives with no type tags, so the reader cannot detect a mismatch, and the Parcel
     * constructor must read the same types in the same order. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // weight goes first as an 8-byte double. Every value after it, up to the two strings, is a
        // 4-byte float or int.
        parcel.writeDouble(weight);

        parcel.writeFloat(bmi);
        parcel.writeFloat(fatContent);
        parcel.writeFloat(fatWeight);
        parcel.writeInt(calorie);
        parcel.writeFloat(waterContent);
        parcel.writeFloat(waterWeight);
        parcel.writeFloat(muscleContent);
        parcel.writeFloat(muscleWeight);
        parcel.writeInt(visceralFatContent);
        parcel.writeFloat(boneContent);
        parcel.writeFloat(skeletalMuscleWeight);
        parcel.writeFloat(skeletalMuscleRatio);

        parcel.writeFloat(weightToControl);
        parcel.writeFloat(fatToControl);
        parcel.writeFloat(muscleToControl);

        // bodyShape and stateOfNutrition are ints among floats, so their calls must stay writeInt
        // here and readInt in the constructor.
        parcel.writeInt(bodyShape);
        parcel.writeInt(stateOfNutrition);
        parcel.writeFloat(score);
        parcel.writeFloat(protein);
        parcel.writeFloat(proteinWeight);
        parcel.writeFloat(fatFreeMass);
        parcel.writeFloat(subcutaneousFat);
        parcel.writeInt(bodyAge);

        parcel.writeFloat(desirableWeight);
        parcel.writeFloat(leftArmFat);
        parcel.writeFloat(leftArmMuscle);
        parcel.writeFloat(leftLegFat);
        parcel.writeFloat(leftLegMuscle);
        parcel.writeFloat(rightArmFat);
        parcel.writeFloat(rightArmMuscle);
        parcel.writeFloat(rightLegFat);
        parcel.writeFloat(rightLegMuscle);

        // vendor and type are written here, after the per-limb values, and trunkFat and
        // trunkMuscle follow them even though they are declared after weightStatus. The
        // constructor repeats this exact sequence.
        parcel.writeInt(vendor);
        parcel.writeInt(type);
        parcel.writeFloat(trunkFat);
        parcel.writeFloat(trunkMuscle);
        parcel.writeString(subDeviceType);
        parcel.writeString(sn);

        // writeValue prefixes a type tag, so a null weightStatus is written as a null marker and
        // an Integer as its tag plus the int. A null therefore comes back as null, not 0.
        parcel.writeValue(weightStatus);
    }

    /**
     * Mirrors writeToParcel call for call. The earlier values carry no tags, so reading one
     * position out of order does not fail; it silently assigns the following bytes to the wrong
     * fields.
     */
    public WeighingBody(Parcel in) {
        weight = in.readDouble();
        bmi = in.readFloat();
        fatContent = in.readFloat();
        fatWeight = in.readFloat();
        calorie = in.readInt();
        waterContent = in.readFloat();
        waterWeight = in.readFloat();
        muscleContent = in.readFloat();
        muscleWeight = in.readFloat();
        visceralFatContent = in.readInt();
        boneContent = in.readFloat();
        skeletalMuscleWeight = in.readFloat();
        skeletalMuscleRatio = in.readFloat();

        weightToControl = in.readFloat();
        fatToControl = in.readFloat();
        muscleToControl = in.readFloat();

        bodyShape = in.readInt();
        stateOfNutrition = in.readInt();
        score = in.readFloat();
        protein = in.readFloat();
        proteinWeight = in.readFloat();
        fatFreeMass = in.readFloat();
        subcutaneousFat = in.readFloat();
        bodyAge = in.readInt();

        desirableWeight = in.readFloat();
        leftArmFat = in.readFloat();
        leftArmMuscle = in.readFloat();
        leftLegFat = in.readFloat();
        leftLegMuscle = in.readFloat();
        rightArmFat = in.readFloat();
        rightArmMuscle = in.readFloat();
        rightLegFat = in.readFloat();
        rightLegMuscle = in.readFloat();

        vendor = in.readInt();
        type = in.readInt();
        trunkFat = in.readFloat();
        trunkMuscle = in.readFloat();
        // readString returns null where writeString wrote null, so an unset subDeviceType or sn
        // stays null.
        subDeviceType = in.readString();
        sn = in.readString();

        // The cast is needed because readValue returns Object. If anything other than an Integer
        // or null sat at this position, the cast would throw ClassCastException.
        weightStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
