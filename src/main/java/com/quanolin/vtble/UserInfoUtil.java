package com.quanolin.vtble;

import com.quanolin.vtble.Scale.ScaleUserInfo;

/** Checks on the user sent to the scale. */
public final class UserInfoUtil {
    private UserInfoUtil() {
    }

    /**
     * True when the user cannot feed a vendor algorithm (missing age or height, or a baby
     * profile); the algorithm then runs on the default adult (20 years, 170 cm, sex 0).
     */
    public static boolean needsDefaultProfile(ScaleUserInfo user) {
        return user.getAge() <= 0 || user.getHeight() <= 0 || user.isBaby();
    }
}
