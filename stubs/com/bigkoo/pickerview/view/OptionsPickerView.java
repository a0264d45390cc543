// Stand-in for Android-PickerView's OptionsPickerView: up to three lists and their positions.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int[] current = new int[3];
    private List<T> items1;
    private List<T> items2;
    private List<T> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        listener = builder.listener;
        changeListener = builder.changeListener;
        System.arraycopy(builder.selected, 0, current, 0, 3);
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Independent lists; the positions are kept and read within the sizes of the lists then set. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(current[0], current[1], current[2]);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, current[1], current[2]);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, current[2]);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        current[0] = option1;
        current[1] = option2;
        current[2] = option3;
        drawWheels(Arrays.asList(texts(items1), texts(items2), texts(items3)), positions(), this::turned);
    }

    private int[] positions() {
        return new int[]{clamp(current[0], items1), clamp(current[1], items2), clamp(current[2], items3)};
    }

    /** A tap on a row turns its wheel there, and the change listener hears of it as of a scroll. */
    private void turned(int column, int row) {
        int[] at = positions();
        at[column] = row;
        setSelectOptions(at[0], at[1], at[2]);
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(at[0], at[1], at[2]);
        }
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    private static int clamp(int position, List<?> items) {
        return items == null ? 0 : Math.max(0, Math.min(position, items.size() - 1));
    }

    /** Reports the current positions to the select listener. */
    public void returnData() {
        if (listener != null) {
            int[] at = positions();
            // The view argument is always null in this stub, unlike Android-PickerView, which
            // passes the view given to show(View) when the picker was opened.
            listener.onOptionsSelect(at[0], at[1], at[2], null);
        }
    }
}
