package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's PictureSelectorStyle: the picker's look (library defaults). */
public class PictureSelectorStyle {
    private final SelectMainStyle selectMainStyle = new SelectMainStyle();
    private final TitleBarStyle titleBarStyle = new TitleBarStyle();

    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle;
    }

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }
}
