/*
 * Shows a single list of filter items in which one row is highlighted at a time, and reports
 * clicks to a listener. Loading data through setFilterListData() replaces the items and highlights
 * the first row. When a listener is registered, a row click moves the highlight to that row and
 * passes the item's id and value to the listener. show() and hide() do nothing.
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
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends LinearLayout implements Expandable {

	private static final String TAG = CommonFilterView.class.getSimpleName();

	private Context context;
	private ListView listView;
	private OnFilterValueListener listener = null;

	private SelectableListAdapter adapter = null;

	public CommonFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CommonFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonFilterView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.merge_list_view, this, true);

		listView = (ListView) findViewById(R.id.list_view);

		adapter = new SelectableListAdapter<FilterItem>(this.context, new ArrayList<FilterItem>(),
				R.layout.item_filter_select) {

			@Override
			public void convert(EasyLVHolder viewHolder, final int position, final FilterItem item) {
				final LinearLayout itemLayout = viewHolder.getView(R.id.ll_item);
				final TextView valueView = viewHolder.getView(R.id.tv_value);
				valueView.setText(item.getValue());
				// Each bind sets both the highlighted and the normal styling, so a rebound row
				// view never keeps a stale highlight.
				if (adapter.getSelectItem() == position) {
					itemLayout.setBackgroundResource(R.drawable.drawable_bg_f2f2f2);
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.color_subtopic));
				} else {
					itemLayout.setBackgroundResource(R.drawable.drawable_bg_ffffff);
					valueView.setTextColor(this.mContext.getResources().getColor(R.color.text_color_2b2b2b));
				}
				itemLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without a listener, a click neither highlights the row nor reports
						// anything.
						if (null != listener) {
							adapter.setSelectItem(position);
							adapter.notifyDataSetChanged();
							listener.getValue(item.getId(), item.getValue());
						}
					}
				});
			}
		};
		listView.setAdapter(adapter);
	}

	/**
	 * 设置选中Item
	 */
	public void setSelectedItem(int position) {
		// Rows are restyled through notifyDataSetChanged(), because convert() compares each row's
		// position against the stored one.
		adapter.setSelectItem(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置列表展示数据
	 */
	public void setFilterListData(List<FilterItem> items) {
		adapter.setList(items);
		// The highlight resets to the first row whenever new data is loaded, even when the list is
		// empty.
		setSelectedItem(0);// 设置默认选中项
	}

	/**
	 * 点击事件处理回调
	 */
	public void setOnSelectListener(OnFilterValueListener listener) {
		this.listener = listener;
	}

	/**
	 * 过滤条件点击触发回调接口
	 */
	public interface OnFilterValueListener {
		public void getValue(int id, String value);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
