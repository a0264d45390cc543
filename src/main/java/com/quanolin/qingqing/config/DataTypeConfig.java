/*
 * Static lookup tables for paid report items, filled once in the static block; the three maps
 * share the same data-type keys.
 */
package com.quanolin.qingqing.config;

import com.quanolin.qingqing.R;

import java.util.HashMap;
import java.util.Map;

/** Per paid report item (a quota's data type): its icon, name and description. */
public final class DataTypeConfig {
    public static final Map<String, Integer> DATA_TYPE_ICONS = new HashMap<>();
    public static final Map<String, Integer> DATA_TYPE_NAMES = new HashMap<>();
    public static final Map<String, Integer> DATA_TYPE_DESCS = new HashMap<>();

    static {
        // A type missing here gives null from each map, which throws if unboxed to int.
        put("body_age", R.string.rds_body_age, R.string.quota_desc_body_age);
        put("body_content_age", R.string.quota_name_body_content_age, R.string.quota_desc_body_content_age);
        put("fat_free_mass", R.string.rds_fat_free_mass, R.string.quota_desc_fat_free_mass);
        put("protein", R.string.rds_protein_rate, R.string.quota_desc_protein);
        put("subcutaneous_fat", R.string.rds_subcutaneous_fat, R.string.quota_desc_subcutaneous_fat);
    }

    private DataTypeConfig() {
    }

    private static void put(String type, int name, int desc) {
        // Every type gets the same icon; only the name and description differ.
        DATA_TYPE_ICONS.put(type, R.mipmap.ic_body_level);
        DATA_TYPE_NAMES.put(type, name);
        DATA_TYPE_DESCS.put(type, desc);
    }
}
