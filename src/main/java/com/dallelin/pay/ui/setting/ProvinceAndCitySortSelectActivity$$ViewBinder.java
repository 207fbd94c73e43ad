/*
 * Binds the seven views that the region picker uses to its fields: the search box, the sorted
 * list, the letter pop-up text, the side letter bar, the title, the hot-city grid and the grid's
 * container. bind looks up each view by id and casts it to the field's type. unbind nulls the same
 * fields so the activity stops holding the views.
 */
package com.dallelin.pay.ui.setting;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.view.sortlistview.ClearEditText;
import com.dallelin.pay.view.sortlistview.SideBar;

public class ProvinceAndCitySortSelectActivity$$ViewBinder<T extends ProvinceAndCitySortSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    // dialog is a TextView, not a dialog; the activity passes it to the side bar, which shows the
    // touched letter in it.
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    target.txtCenterTitle = finder.castView(view, R.id.txtCenterTitle, "field 'txtCenterTitle'");
    view = finder.findRequiredView(source, R.id.gv_hot_citys, "field 'gvHotCitys'");
    target.gvHotCitys = finder.castView(view, R.id.gv_hot_citys, "field 'gvHotCitys'");
    view = finder.findRequiredView(source, R.id.rl_hot_city, "field 'mRlHotCity'");
    target.mRlHotCity = finder.castView(view, R.id.rl_hot_city, "field 'mRlHotCity'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added there needs a matching line here.
    target.mClearEditText = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.txtCenterTitle = null;
    target.gvHotCitys = null;
    target.mRlHotCity = null;
  }
}
