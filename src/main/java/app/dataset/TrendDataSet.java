package app.dataset;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.quanolin.qingqing.R;

import java.util.List;

import color.ColorUtils;

/**
 * The line of one trend metric (type, e.g. "weight") in the current skin's white; weightUnit is the
 * profile's unit. The typeface is for value labels, which the trend charts do not draw.
 */
public class TrendDataSet extends LineDataSet {
    private final String type;
    private final int weightUnit;

    public TrendDataSet(List<Entry> entries, Context context, Typeface typeface, String type, int weightUnit) {
        super(entries, type);
        this.type = type;
        this.weightUnit = weightUnit;
        int color = ColorUtils.getColor(context, R.color.white);
        setColor(color);
        setCircleColor(color);
        setLineWidth(2f);
    }

    public String getType() {
        return type;
    }

    public int getWeightUnit() {
        return weightUnit;
    }
}
