package app.dataset;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.quanolin.qingqing.R;

import java.util.List;

import color.ColorUtils;

/**
 * The line of one trend metric (type, e.g. "weight") in the current skin's white. The typeface and
 * the profile's weight unit are for value labels, which the trend charts do not draw.
 */
public class TrendDataSet extends LineDataSet {
    private final String type;

    public TrendDataSet(List<Entry> entries, Context context, Typeface typeface, String type, int weightUnit) {
        super(entries, type);
        this.type = type;
        int color = ColorUtils.getColor(context, R.color.white);
        setColor(color);
        setCircleColor(color);
        setLineWidth(2f);
    }

    public String getType() {
        return type;
    }
}
