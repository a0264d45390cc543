package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's TitleBarStyle; 0 means "not set, use the default colour". */
public class TitleBarStyle {
    private int titleTextColor;

    public int getTitleTextColor() {
        return titleTextColor;
    }
}
