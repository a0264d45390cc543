package com.quanolin.qingqing.model;

/** A way to pay: its name and icon resources. */
public class PayMethod {
    private final int nameRes;
    private final int iconRes;

    public PayMethod(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
