/*
 * A chart MarkerView that shows the highlighted entry's value above the point. refreshContent
 * rounds the y value to two decimals. It then checks whether ResourceMaps.METRIC_UNITS maps the
 * current type to "kg". If so, it converts by targetUnit: a stone string for 3, otherwise
 * convertWeight. Any other type formats the rounded value directly. setType must be given a key of
 * that map before a point is highlighted.
 */
package com.quanolin.qingqing.widget;

import color.ColorUtils;
import app.body.composition.BodyCompositionCalculator;
import app.config.ResourceMaps;
import logging.Logger;
import app.util.DensityUtils;
import app.util.NumberFormatUtil;
import com.quanolin.qingqing.R;

import android.content.Context;
import android.widget.ImageView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图表的marker
 */
public class ChartMarkView extends MarkerView {
    public String type;
    public int targetUnit;
    /**
     * Field initializers run after the super constructor has inflated chart_mark_view, so these
     * lookups find views inside that layout.
     */
    public WeightNumberTextView valueText = (WeightNumberTextView) findViewById(R.id.id_4b5);
    public ImageView markerImage = (ImageView) findViewById(R.id.id_7e);

    public ChartMarkView(Context context) {
        super(context, R.layout.chart_mark_view);
        valueText.setTextColor(ColorUtils.getColor(context, R.color.color_24c));
    }

    /**
     * Shifting left by half the width centers the marker on the point. Shifting up by the full
     * height plus 6dp lifts it above the point.
     */
    @Override
    public MPPointF getOffset() {
        // 水平居中，显示在数据点上方
        return new MPPointF(-(getWidth() / 2), -getHeight() - DensityUtils.dp2px(6.0F));
    }

    public int getTargetUnit() {
        return targetUnit;
    }

    public String getType() {
        return type;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Going through the float's decimal string keeps the short form, so 62.345 rounds HALF_UP
        // to 62.35 instead of following the float's binary expansion.
        BigDecimal decimal = new BigDecimal("" + entry.getY());
        decimal = decimal.setScale(2, RoundingMode.HALF_UP);
        double doubleValue = decimal.doubleValue();
        String valueStr;
        if (ResourceMaps.METRIC_UNITS.get(type).equals("kg")) {
            int unit = this.targetUnit;
            // Unit 3 produces a ready-made string. Unit 1 concatenates convertWeight's raw result
            // without formatValue. Every other unit passes the converted value through
            // formatValue.
            if (unit == 3) {
                valueStr = BodyCompositionCalculator.kgToStoneString(doubleValue);
            } else if (unit == 1) {
                valueStr = "" + BodyCompositionCalculator.convertWeight(doubleValue, "kg", this.targetUnit, "");
                Logger.debug("lb valueStr: " + valueStr + " , mTargetUnit: " + this.targetUnit);
            } else {
                valueStr = NumberFormatUtil.formatValue(BodyCompositionCalculator.convertWeight(doubleValue, "kg", unit, ""));
            }
        } else {
            valueStr = NumberFormatUtil.formatValue(doubleValue);
        }
        valueText.setText(valueStr);
        // Called after the text is set, so the base MarkerView lays itself out with the new value.
        super.refreshContent(entry, highlight);
    }

    public void setTargetUnit(int targetUnit) {
        this.targetUnit = targetUnit;
    }

    public void setType(String type) {
        this.type = type;
    }
}
