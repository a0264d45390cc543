package com.quanolin.vtble.Scale;

/**
 * The user a reading is computed for. Gender codes: 0 male, 1 female, 2 athletic male, 3 athletic
 * female, 4 baby boy, 5 baby girl; a baby's age is its months / 100 (0 to 0.42).
 */
public class ScaleUserInfo {
    private final double age;
    private final double height;
    private final int gender;

    public enum Gender {
        MALE(0), FEMALE(1), ATHELETE_MALE(2), ATHELETE_FEMALE(3);
        public final int nativeInt;

        Gender(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** Age in years, height in cm. */
    public ScaleUserInfo(double age, double height, int gender) {
        this.age = age;
        this.height = height;
        this.gender = gender;
    }

    public double getAge() {
        return age;
    }

    public double getHeight() {
        return height;
    }

    public int getGender() {
        return gender;
    }

    public boolean isBaby() {
        return gender == 4 || gender == 5;
    }
}
