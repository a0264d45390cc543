package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's SelectMainStyle; 0 means "not set, use the default colour". */
public class SelectMainStyle {
    private int statusBarColor;
    private boolean darkStatusBarBlack;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public boolean isDarkStatusBarBlack() {
        return darkStatusBarBlack;
    }
}
