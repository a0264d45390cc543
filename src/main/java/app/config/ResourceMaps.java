package app.config;

import com.quanolin.qingqing.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Per report metric (its type label): the unit its value is stored in, its icon and its name.
 * A type without an entry gets null, which the lists read as "not a shown metric".
 */
public final class ResourceMaps {
    /** Type label to unit: "kg" (shown in the profile's weight unit), "%", "kcal" or "" (none). */
    public static final Map<String, String> METRIC_UNITS;
    /** Type label to icon resource (the tree has one shared metric icon). */
    public static final Map<String, Integer> STRING_RES_IDS;
    /** Type label to name string resource. */
    public static final Map<String, Integer> STRING_RES_IDS_ALT;

    static {
        Map<String, String> units = new HashMap<>();
        Map<String, Integer> names = new HashMap<>();
        put(units, names, "weight", "kg", R.string.rds_weight);
        put(units, names, "bmi", "", R.string.rds_bmi);
        put(units, names, "fat_content", "%", R.string.rds_body_fat_rate);
        put(units, names, "fat_weight", "kg", R.string.rds_body_fat_weight);
        put(units, names, "fat_free_mass", "kg", R.string.rds_fat_free_mass);
        put(units, names, "muscle_content", "%", R.string.rds_muscle_ratio);
        put(units, names, "muscle_weight", "kg", R.string.rds_muscle_quantity);
        put(units, names, "skeletal_muscle_ratio", "%", R.string.rds_skeletal_muscle_ratio);
        put(units, names, "skeletal_muscle_weight", "kg", R.string.rds_skeletal_muscle_quantity);
        put(units, names, "subcutaneous_fat", "%", R.string.rds_subcutaneous_fat);
        put(units, names, "visceral_fat_content", "", R.string.rds_visceral_fat);
        put(units, names, "water_content", "%", R.string.rds_water_rate);
        put(units, names, "water_weight", "kg", R.string.rds_water_quantity);
        put(units, names, "protein", "%", R.string.rds_protein_rate);
        put(units, names, "protein_weight", "kg", R.string.rds_protein_quantity);
        put(units, names, "bone_content", "kg", R.string.bone_content);
        put(units, names, "body_age", "", R.string.rds_body_age);
        put(units, names, "calorie", "kcal", R.string.rds_basal_metabolism);
        put(units, names, "desirable_weight", "kg", R.string.rds_ideal_body_wight);
        put(units, names, "weight_to_control", "kg", R.string.modulesWeightToControl_desc);
        put(units, names, "fat_to_control", "kg", R.string.modulesFatToControl_desc);
        put(units, names, "muscle_to_control", "kg", R.string.modulesMuscleToControl_desc);
        put(units, names, "burn_fat_ratio", "", R.string.unitOfBurnFatRatio);
        put(units, names, "score", "", R.string.up_result_score_general);
        // Categories (an index into a list of texts), not amounts.
        put(units, names, "body_shape", "", R.string.user_type);
        put(units, names, "state_of_nutrition", "", R.string.state);
        Map<String, Integer> icons = new HashMap<>();
        for (String type : names.keySet()) {
            icons.put(type, R.mipmap.ic_body_level);
        }
        METRIC_UNITS = Collections.unmodifiableMap(units);
        STRING_RES_IDS = Collections.unmodifiableMap(icons);
        STRING_RES_IDS_ALT = Collections.unmodifiableMap(names);
    }

    private ResourceMaps() {
    }

    private static void put(Map<String, String> units, Map<String, Integer> names, String type, String unit, int name) {
        units.put(type, unit);
        names.put(type, name);
    }
}
