package model;

/** Stand-in for the CalvoVex body-fat library's input: height cm, weight kg, age, resistance ohm, sex. */
public class BodyModel {
    public double height;
    public double weight;
    public int age;
    public int resistance;
    public int sex;

    public BodyModel(double height, double weight, int age, int resistance, int sex) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.resistance = resistance;
        this.sex = sex;
    }
}
