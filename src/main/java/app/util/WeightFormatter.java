package app.util;

/** Turns a formatted weight into the words spoken after weighing. */
public final class WeightFormatter {
    private WeightFormatter() {
    }

    /**
     * value is a weight formatted from valueUnit into the unit code unit (0 kg, 1 lb, 2 st,
     * 3 st:lb). A kg weight in st:lb ("10:5.2") carries its own unit names, "10 stone 5.2 pounds",
     * because the spoken text adds no unit name for code 3; other values are returned unchanged.
     */
    public static String format(String value, String valueUnit, int unit) {
        if (value == null || unit != 3 || !"kg".equals(valueUnit) || !value.contains(":")) {
            return value;
        }
        String[] parts = value.split(":", 2);
        boolean chinese = LocaleUtils.isChinese();
        return parts[0] + " " + (chinese ? "英石" : "stone") + " " + parts[1] + " " + (chinese ? "磅" : "pounds");
    }
}
