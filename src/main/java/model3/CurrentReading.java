/*
 * Gson maps the JSON key current onto one double reading, which a plain getter and setter read and
 * replace.
 */
package model3;

import com.google.gson.annotations.SerializedName;

public class CurrentReading {
    @SerializedName(value = "current")
    private double current;

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }
}
