/*
 * Shows a two-column picker: the left list holds groups that each carry a list of cities, and the
 * right list shows the cities of the highlighted group. Each adapter keeps its own highlighted
 * position, while mainSelected and deputySelected keep the last pair confirmed by a right-hand
 * click. Clicking a left row only changes the highlighting and reloads the right list. Clicking a
 * right row confirms the pair and reports the city id together with the group and city names
 * joined. setCityListData() loads the data, and setSelectedItem() or refreshDeputyList() restore
 * the confirmed pair on both lists.
 */
package com.dallelin.pay.widget.expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.CityFilter.CityGroup;
import com.dallelin.pay.callback.response.CityFilter.CityInfo2;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级联动列表视图
 */
public class CityFilterView extends LinearLayout implements Expandable {

	private static final String TAG = CityFilterView.class.getSimpleName();

	private Context context;
	private OnCityValueListener listener;

	private ListView mainListView;
	private ListView deputyListView;
	private SelectableListAdapter mainAdapter = null;
	private SelectableListAdapter deputyAdapter = null;

	/**
	 * Confirmed positions, starting at 0; they are written only when a right-hand row is clicked
	 * with a listener set, or reset by setCityListData().
	 */
	private int mainSelected = 0;
	private int deputySelected = 0;

	public CityFilterView(Context context) {
		super(context);
		init(context);
	}

	public CityFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.merge_list_view_secondary_linkage, this, true);

		mainListView = (ListView) findViewById(R.id.main_list_view);
		deputyListView = (ListView) findViewById(R.id.deputy_list_view);

		// 主数据
		mainAdapter = new SelectableListAdapter<CityGroup>(this.context, new ArrayList<CityGroup>(),
				R.layout.item_filter_select) {

			@Override
			public void convert(EasyLVHolder viewHolder, final int position, final CityGroup item) {
				final LinearLayout itemLayout = viewHolder.getView(R.id.ll_item);
				final TextView valueView = viewHolder.getView(R.id.tv_value);
				valueView.setText(item.getProvince_name());

				// The highlighted left row gets a grey background and accent text; every other row
				// gets both reset, since a row view can be rebound at a different position.
				if (mainAdapter.getSelectItem() == position) {
					itemLayout.setBackgroundResource(R.drawable.drawable_bg_f2f2f2);
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.color_subtopic));
				} else {
					itemLayout.setBackgroundResource(R.drawable.drawable_bg_ffffff);
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.text_color_2b2b2b));
				}

				itemLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mainAdapter.setSelectItem(position);
						mainAdapter.notifyDataSetChanged();
						// Returning to the confirmed group restores its confirmed city highlight,
						// while any other group shows its cities with no highlight (-1).
						// deputyAdapter is created later in init() but is read here only on click,
						// after init() has finished.
						if (position == mainSelected)
							deputyAdapter.setSelectItem(deputySelected);
						else
							deputyAdapter.setSelectItem(-1);
						deputyAdapter.setList(item.getCties());
						deputyAdapter.notifyDataSetChanged();
					}
				});
			}
		};
		mainListView.setAdapter(mainAdapter);

		// 辅数据
		deputyAdapter = new SelectableListAdapter<CityInfo2>(this.context, new ArrayList<CityInfo2>(),
				R.layout.item_filter_select) {

			@Override
			public void convert(EasyLVHolder viewHolder, final int position, final CityInfo2 item) {
				final LinearLayout itemLayout = viewHolder.getView(R.id.ll_item);
				final TextView valueView = viewHolder.getView(R.id.tv_value);
				valueView.setText(item.getCity_name());

				// Every right-hand row keeps the grey background; only the text colour marks the
				// highlighted city.
				itemLayout.setBackgroundResource(R.drawable.drawable_bg_f2f2f2);
				if (deputyAdapter.getSelectItem() == position) {
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.color_subtopic));
				} else {
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.text_color_2b2b2b));
				}

				itemLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no listener registered, the click does nothing, not even a
						// highlight.
						if (null != listener) {
							deputyAdapter.setSelectItem(position);
							deputyAdapter.notifyDataSetChanged();
							// Names are read after the new highlight is set, so the reported text
							// is the highlighted group name followed directly by the clicked city
							// name, with no separator; the confirmed positions are then updated to
							// match.
							String mainValue = getMainAdapterValue();
							String deputyValue = getDeputyAdapterValue();
							mainSelected = mainAdapter.getSelectItem();
							deputySelected = deputyAdapter.getSelectItem();
							listener.getValue(item.getId(), mainValue+deputyValue);
						}
					}
				});
			}
		};
		deputyListView.setAdapter(deputyAdapter);
	}

	/**
	 * 获取主adapter被选中的值
	 */
	public String getMainAdapterValue() {
		if (mainAdapter == null) {
			return "";
		}
		CityGroup filter = null;
		// A highlight of -1 means nothing is selected and gives an empty string without looking up
		// an item.
		if (mainAdapter.getSelectItem() != -1) {
			filter = (CityGroup) mainAdapter.getItem(mainAdapter.getSelectItem());
		}
		return (filter != null) ? filter.getProvince_name() : "";
	}

	/**
	 * 获取辅adapter被选中的值
	 */
	public String getDeputyAdapterValue() {
		if (deputyAdapter == null) {
			return "";
		}
		CityInfo2 filter = null;
		if (deputyAdapter.getSelectItem() != -1) {
			filter = (CityInfo2) deputyAdapter.getItem(deputyAdapter.getSelectItem());
		}
		return (filter != null) ? filter.getCity_name() : "";
	}

	/**
	 * 设置选中Item
	 */
	public void setSelectedItem() {
		// Restores both highlights from the confirmed positions and scrolls each list to them,
		// dropping any left-hand highlight that was not confirmed.
		mainAdapter.setSelectItem(mainSelected);
		mainAdapter.notifyDataSetChanged();
		deputyAdapter.setSelectItem(deputySelected);
		deputyAdapter.notifyDataSetChanged();
		setDefaultSelect(mainSelected, deputySelected);
	}

	/**
	 * 刷新辅adapter数据
	 */
	public void refreshDeputyList(){
		// Does nothing when the left list is null or empty; otherwise it reloads the confirmed
		// group's cities before restoring the highlights.
		List<CityGroup> list = mainAdapter.getList();
		if (null != list && list.size() > 0) {
			deputyAdapter.setList(list.get(mainSelected).getCties());
			setSelectedItem();
		}
	}
	
	/**
	 * 设置二级列表展示数据
	 */
	public void setCityListData(List<CityGroup> list) {
		mainAdapter.setList(list);
		// A saved province position beyond the new list falls back to the first entry.
		if (mainSelected >= list.size()) {
			// For example, a confirmed position of 5 with a new list of 3 groups resets both
			// positions to 0; an empty list resets them too.
			mainSelected = 0;
			deputySelected = 0;
		}
		// An empty list clears the right column; otherwise the right column shows the confirmed
		// group's cities, and setSelectedItem() then reapplies the confirmed highlights and scroll
		// positions.
		if (list.isEmpty())
			deputyAdapter.setList(new ArrayList<CityInfo2>());
		else
			deputyAdapter.setList(list.get(mainSelected).getCties());
		setSelectedItem();
	}

	/**
	 * 设置默认选中项
	 */
	public void setDefaultSelect(int mainPosition, int deputyPosition) {
		// Only scrolls each list to the given positions; highlighting is left to the adapters.
		mainListView.setSelection(mainPosition);
		deputyListView.setSelection(deputyPosition);
	}

	/**
	 * 点击选项时触发的事件
	 */
	public void setOnSelectListener(OnCityValueListener listener) {
		this.listener = listener;
	}

	public interface OnCityValueListener {
		public void getValue(int id, String value);
	}

	/**
	 * Both Expandable methods are empty here, so showing or hiding this view runs no code of its
	 * own.
	 */
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
