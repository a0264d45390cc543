package model3;

import a4.c_2;

/**
 * Holds one value, which reads 0.0 until set because a primitive field cannot be null.
 */
public class CurrentReading {
    @c_2(value = "current")
    private double current;

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }
}
