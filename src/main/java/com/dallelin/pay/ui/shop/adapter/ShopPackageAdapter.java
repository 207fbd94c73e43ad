/*
 * Supplies rows for the shop package list from a list of strings. getCount and getItem read the
 * list directly, and getItemId uses the position as the id. getView inflates the row layout only
 * when no recycled view is handed in. A new row gets a ViewHolder, whose constructor binds the
 * row's views, and the holder is stored in the view's tag. A recycled view gets its holder back
 * from that tag, so the id lookups happen once per row view rather than once per call.
 */
package com.dallelin.pay.ui.shop.adapter;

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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:商家套餐列表
 */
public class ShopPackageAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<String> items = new ArrayList<>();

    /**
     * The given list replaces the empty default, and later changes to that list are seen through
     * the same reference.
     */
    public ShopPackageAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it moves with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available. Only in that case is a row inflated and
        // a new holder created and attached.
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_package, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Recycled rows always come from this adapter, so their tag is the holder stored when
            // they were first inflated.
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }



    static


    class ViewHolder {
        @Bind(R.id.img_shop_logo)
        ImageView imgShopLogo;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_time)
        TextView tvShopTime;
        @Bind(R.id.tv_shop_price)
        TextView tvShopPrice;
        @Bind(R.id.tv_shop_old_price)
        TextView tvShopOldPrice;

        /**
         * Binding fills the five annotated fields from the row view using
         * ShopPackageAdapter$ViewHolder$$ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
