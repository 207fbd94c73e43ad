// Stands in for bigkoo Android-PickerView's OptionsPickerView: up to three wheels of options (the
// second and third following the one before when linked), reporting the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            if (wheels[i] == null) {
                wheels[i] = addWheel();
            }
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel(1);
                refreshWheel(2);
            }
        });
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshWheel(2);
                }
            });
        }
        setValues(wheels[0], options1Items);
        refreshWheel(1);
        refreshWheel(2);
    }

    /** Puts into wheel 1 or 2 the items that belong to the current choice of the wheels before it. */
    private void refreshWheel(int index) {
        if (wheels[index] == null) {
            return;
        }
        int i1 = linkage ? wheels[0].getValue() : 0;
        if (index == 1) {
            setValues(wheels[1], itemAt(options2Items, i1));
        } else {
            int i2 = linkage ? wheels[1].getValue() : 0;
            setValues(wheels[2], itemAt(itemAt(options3Items, i1), i2));
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static void setValues(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // The displayed values must never be shorter than the current range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2) {
        setCyclic(cyclic1, cyclic2, cyclic2);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        boolean[] cyclic = {cyclic1, cyclic2, cyclic3};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setWrapSelectorWheel(cyclic[i]);
            }
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(Math.min(options[i], wheels[i].getMaxValue()));
                if (i < 2) {
                    refreshWheel(i + 1);
                }
            }
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onSubmit() {
        if (listener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheels[0].getValue(),
                wheels[1] != null ? wheels[1].getValue() : 0,
                wheels[2] != null ? wheels[2].getValue() : 0);
    }
}
