/*
 * Holds the picker's nested option lists and the last chosen positions. options2Items is indexed
 * [province][city] and options3Items [province][city][district], matching options1Items.
 */
package com.dallelin.pay.refactor.picker;

import com.dallelin.pay.network.entity.ProvinceBean;

import java.util.ArrayList;

/**
 * 选择器数据
 */

public class PickerData<T extends ProvinceBean> {
    /**
     * All three lists and positions are set only through the public constructor or cleared by
     * release. The no-argument constructor is private.
     */
    private ArrayList<T> options1Items = null;  // 一级标题
    private ArrayList<ArrayList<T>> options2Items = null;  // 二级标题
    private ArrayList<ArrayList<ArrayList<T>>> options3Items = null;  // 三级标题

    /**
     * Positions start as the initial selection and are overwritten by PickerHelper whenever the
     * user confirms a choice.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;

    private PickerData() {
    }

    public PickerData(ArrayList<T> options1Items,
                      ArrayList<ArrayList<T>> options2Items,
                      ArrayList<ArrayList<ArrayList<T>>> options3Items,
                      int position1, int position2, int position3) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;

        this.position1 = position1;
        this.position2 = position2;
        this.position3 = position3;
    }

    public ArrayList<T> getOptions1Items() {
        return options1Items;
    }

    /**
     * Any failure, such as an index out of range or a null list after release, is caught and
     * returned as null instead of thrown.
     */
    public T getItems1(int position) {
        T item = null;
        try {
            item = options1Items.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    public ArrayList<ArrayList<T>> getOptions2Items() {
        return options2Items;
    }

    public T getItems2(int position1, int position2) {
        T item = null;
        try {
            // For example, (2, 1) returns the second city of the third province. A province with a
            // placeholder city returns the placeholder.
            item = options2Items.get(position1).get(position2);
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    public ArrayList<ArrayList<ArrayList<T>>> getOptions3Items() {
        return options3Items;
    }

    public T getItems3(int position1, int position2, int position3) {
        T item = null;
        try {
            // When options3Items is null, as PickerBeanFactory builds it, the dereference fails
            // inside the try, so this always returns null.
            item = options3Items.get(position1).get(position2).get(position3);
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    public int getPosition1() {
        return position1;
    }

    public void setPosition1(int position1) {
        this.position1 = position1;
    }

    public int getPosition2() {
        return position2;
    }

    public void setPosition2(int position2) {
        this.position2 = position2;
    }

    public int getPosition3() {
        return position3;
    }

    public void setPosition3(int position3) {
        this.position3 = position3;
    }


    /**
     * 释放资源
     */
    public void release() {
        // After release every getter returns null and the positions are back at 0, so the object
        // cannot be used for another picker.
        options1Items = null;
        options2Items = null;
        options3Items = null;

        position1 = 0;
        position2 = 0;
        position3 = 0;
    }
}
