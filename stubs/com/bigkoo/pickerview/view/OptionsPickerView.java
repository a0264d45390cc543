// Stand-in for Android-PickerView's OptionsPickerView: up to three lists and their positions.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] current = new int[3];
    private List<T> items1;
    private List<T> items2;
    private List<T> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        listener = builder.listener;
        System.arraycopy(builder.selected, 0, current, 0, 3);
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** Independent lists; the positions are kept within the new sizes. */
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
        current[0] = clamp(option1, items1);
        current[1] = clamp(option2, items2);
        current[2] = clamp(option3, items3);
    }

    private static int clamp(int position, List<?> items) {
        return items == null ? 0 : Math.max(0, Math.min(position, items.size() - 1));
    }

    /** Reports the current positions to the select listener. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(current[0], current[1], current[2], null);
        }
    }
}
