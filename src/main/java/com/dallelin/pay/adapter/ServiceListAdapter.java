/*
 * Lists services as rows with a photo, title, price and unit. At construction it works out, once,
 * a photo height that keeps the photo's width-to-height proportion across the screen width less
 * padding. getView reuses the ViewHolder kept in a recycled row's tag, or inflates item_service
 * and stores a new one. It then writes the item's texts and starts the image load.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务推荐列表适配器
 *
 */
public class ServiceListAdapter extends BaseAdapter {
	private static final String TAG = "ServiceListAdapter";
	private List<ServiceList.DataBean> items;
	private LayoutInflater inflater = null;
	/**
	 * Set in pixels by calculateImageHeight, which the constructor calls.
	 */
	private float imageHeight;
	private Context context;
	private boolean showExtra;
	private boolean smallPadding;

	public ServiceListAdapter(Context context, ArrayList<ServiceList.DataBean> items, boolean showExtra, boolean smallPadding) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.showExtra = showExtra;
		this.smallPadding = smallPadding;
		// Must come after smallPadding is assigned, since calculateImageHeight reads that field to
		// pick the padding.
		calculateImageHeight(context);
	}

	/**
	 * 解析出服务列表页中图片的高度
	 */
	private void calculateImageHeight(Context context) {
		//获取手机宽度
		float mobileWidth = context.getResources().getDisplayMetrics().widthPixels;
		//左右边距 50
		float padding50 = context.getResources().getDimension(R.dimen.service_padding_left_50);
		float paddingValue = smallPadding ? context.getResources().getDimension(R.dimen.service_padding_left_16) : padding50;

		//图片宽度 620
		float imageWidth = context.getResources().getDimension(R.dimen.service_width_620);

		//图片高度 290
		float irageHeight = context.getResources().getDimension(R.dimen.service_height_290);
		// Example: a 1080 px wide screen with 50 px padding on each side and a 620 by 290 photo
		// gives (1080 - 100) * 290 / 620 ≈ 458.4 px.
		imageHeight = (mobileWidth - 2 * paddingValue) * irageHeight / imageWidth;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		final ViewHolder viewHolder;
		//复用已创建的convertView，把控件绑定在viewHolder对象上，减少findViewById的查找次数
		if (view == null) {
			view = inflater.inflate(R.layout.item_service, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder); //上面绑定好了ButterKnife
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		//把数据填充到viewHolder的控件上
		ServiceList.DataBean serviceInfo = items.get(position);
		viewHolder.tvServiceServicename.setText(serviceInfo.getTitle());
		// For price 99 this shows "￥99/".
		viewHolder.tvServiceUnitPrice.setText("￥"+serviceInfo.getPrice()+"/");
		viewHolder.tvServiceCompany.setText(serviceInfo.getUnit());
		String imgUrls = serviceInfo.getImgUrl();

		// The image view is checked along with the URL, and no load is started for this row when
		// the URL is null.
		if (viewHolder.imgServicePhoto != null && imgUrls != null) {
			ImageLoaderHelper.displayImage(R.drawable.icon_default, viewHolder.imgServicePhoto, imgUrls);
		}
		return view;
	}


	/**
	 * ViewHolder模式.
	 *
	 */
	static class ViewHolder {
		@Bind(R.id.img_service_photo)
		ImageView imgServicePhoto;
		@Bind(R.id.tv_service_servicename)
		TextView tvServiceServicename;
		@Bind(R.id.tv_service_unit_price)
		TextView tvServiceUnitPrice;
		@Bind(R.id.tv_service_company)
		TextView tvServiceCompany;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
