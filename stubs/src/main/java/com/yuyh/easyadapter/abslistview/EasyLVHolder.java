// Stands in for yuyh EasyAdapter's abslistview.EasyLVHolder: the row view of an EasyLVAdapter with
// its child views looked up once by id.
package com.yuyh.easyadapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class EasyLVHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    EasyLVHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public EasyLVHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
