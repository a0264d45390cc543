package com.quanolin.qingqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dietitian's board of a report: the BMI value (in its grade's colour) above the grade's
 * text. Children: 0 the BMI, 1 the grade text.
 */
public class DietitianBroadView extends LinearLayout {
    private final TextView bmiText;
    private final TextView shapeText;

    public DietitianBroadView(Context context) {
        this(context, null);
    }

    public DietitianBroadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bmiText = new TextView(context);
        bmiText.setTextSize(28);
        shapeText = new TextView(context);
        addView(bmiText);
        addView(shapeText);
    }

    public void setValueTextColor(int color) {
        bmiText.setTextColor(color);
    }

    public void setBmiText(String text) {
        bmiText.setText(text);
    }

    public void setShapeText(String text) {
        shapeText.setText(text);
    }
}
