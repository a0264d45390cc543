// Stand-in for Google Fit's FitnessOptions: the data types and access an app asks Google Fit for.
package com.google.android.gms.fitness;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    /** Data type name (e.g. "com.google.weight") to access. */
    private final Map<String, Integer> access;

    private FitnessOptions(Map<String, Integer> access) {
        this.access = access;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Integer> access = new LinkedHashMap<>();

        public Builder addDataType(String dataType, int accessType) {
            access.put(dataType, accessType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(access);
        }
    }
}
