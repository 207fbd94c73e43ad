/*
 * Wraps an OptionsPickerView around a PickerData. The helper feeds the data and saved positions
 * into the view. When the user confirms, it records the new positions in the PickerData and passes
 * the chosen items, not just indexes, to an OptionsSelectListener. The view is built in the
 * constructor, the setters and show act on it until release drops it, and after release every call
 * except onOptionsSelect does nothing.
 */
package com.dallelin.pay.refactor.picker;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dallelin.pay.network.entity.ProvinceBean;

/**
 * 选择器帮助类
 */

public class PickerHelper<T extends ProvinceBean> implements OptionsPickerView.OnOptionsSelectListener{
    private OptionsPickerView picker = null;
    private Context context = null;
    private String title = null;
    private PickerData<T> pickerData = null;
    private OptionsSelectListener<T> listener = null;

    private PickerHelper(){

    }

    /**
     * The listener parameter is a raw type, so any OptionsSelectListener is accepted without a
     * type check against T.
     */
    public PickerHelper(Context context, String title, PickerData<T> pickerData, OptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.pickerData = pickerData;
        this.listener = listener;
        // Building the view here means a helper is ready to show once constructed. Data and
        // selection are applied only when pickerData is non-null, while the title and listener are
        // always set.
        initPicker();
    }

    private void initPicker(){
        picker = new OptionsPickerView<>(context);
        if(pickerData != null){
            // 设置数据
            picker.setPicker(pickerData.getOptions1Items(), pickerData.getOptions2Items(), pickerData.getOptions3Items(), true);
            // 设置选中项
            picker.setSelectOptions(pickerData.getPosition1(), pickerData.getPosition2(), pickerData.getPosition3());
            // 设置是否循环滚动
            picker.setCyclic(false, false, false);
        }
        // 设置标题
        picker.setTitle(title);
        // 设置监听事件
        picker.setOnoptionsSelectListener(this);
    }

    public void setTitle(String title){
        if(picker != null){
            picker.setTitle(title);
        }
    }

    public void setCyclic(boolean option1, boolean option2, boolean option3){
        if(picker != null){
            picker.setCyclic(option1, option2, option3);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3){
        if(picker != null){
            picker.setSelectOptions(option1, option2, option3);
        }
    }

    public void show(){
        if(picker != null){
            // If pickerData is null the stored positions are skipped.
            if(pickerData != null){
                // Reapplying the stored positions before each show reopens the picker at the last
                // confirmed choice rather than the initial one.
                picker.setSelectOptions(pickerData.getPosition1(), pickerData.getPosition2(), pickerData.getPosition3());
            }
            picker.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        if(listener != null && pickerData != null){
            try {
                // Positions are stored first so that the next show starts from this selection,
                // even if the listener throws.
                pickerData.setPosition1(options1);
                pickerData.setPosition2(options2);
                pickerData.setPosition3(options3);
                T data1 = pickerData.getItems1(options1);
                T data2 = pickerData.getItems2(options1, options2);
                // Each item lookup returns null on a bad index. With no third column, data3 is
                // null and options3 is whatever the view reports.
                T data3 = pickerData.getItems3(options1, options2, options3);
                listener.onOptionsSelect(data1,options1,data2,options2,data3,options3);
            } catch (Exception e) {
                // An exception from the listener is printed and swallowed, so it never reaches the
                // picker view.
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放资源
     */
    public void release(){
        // Nulling the view makes later setTitle, setCyclic, setSelectOptions and show silent
        // no-ops. The PickerData is also released, which clears lists shared with whoever built
        // it.
        picker = null;
        if(pickerData !=null){
            pickerData.release();
            pickerData = null;
        }
        listener = null;
    }

    public interface OptionsSelectListener<T extends ProvinceBean>{
        void onOptionsSelect(T options1Data, int options1, T options2Data, int options2, T options3Data, int options3);
    }
}
