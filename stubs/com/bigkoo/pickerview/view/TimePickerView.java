// Stand-in for Android-PickerView's TimePickerView: the chosen date within the range.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private Calendar date;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        listener = builder.listener;
        start = builder.startDate;
        end = builder.endDate;
        setDate(builder.date);
    }

    /** Selects a date (null: now), kept within the range. */
    public void setDate(Calendar date) {
        Calendar d = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (start != null && d.before(start)) {
            d = (Calendar) start.clone();
        } else if (end != null && d.after(end)) {
            d = (Calendar) end.clone();
        }
        this.date = d;
    }

    /** Reports the selected date to the select listener. */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), null);
        }
    }
}
