// Stand-in for Android-PickerView's TimePickerView: the chosen date within the range, on year,
// month and day wheels (the fields every caller shows).
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH};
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
        // Without a start date the library offers years from 1900, and without an end date up to
        // 2100; this stub offers 100 years either side of the selected year instead.
        int firstYear = start != null ? start.get(Calendar.YEAR) : d.get(Calendar.YEAR) - 100;
        int lastYear = end != null ? end.get(Calendar.YEAR) : d.get(Calendar.YEAR) + 100;
        List<List<String>> wheels = Arrays.asList(numbers(firstYear, lastYear), numbers(1, 12),
                numbers(1, d.getActualMaximum(Calendar.DAY_OF_MONTH)));
        int[] rows = {d.get(Calendar.YEAR) - firstYear, d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH) - 1};
        drawWheels(wheels, rows, (wheel, row) -> {
            Calendar turned = (Calendar) this.date.clone();
            int day = wheel == 2 ? row + 1 : turned.get(Calendar.DAY_OF_MONTH);
            turned.set(Calendar.DAY_OF_MONTH, 1);
            if (wheel < 2) {
                turned.set(FIELDS[wheel], wheel == 0 ? firstYear + row : row);
            }
            turned.set(Calendar.DAY_OF_MONTH, Math.min(day, turned.getActualMaximum(Calendar.DAY_OF_MONTH)));
            setDate(turned);
        });
    }

    private static List<String> numbers(int from, int to) {
        List<String> numbers = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            numbers.add(String.valueOf(n));
        }
        return numbers;
    }

    /** Reports the selected date to the select listener. */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), null);
        }
    }
}
