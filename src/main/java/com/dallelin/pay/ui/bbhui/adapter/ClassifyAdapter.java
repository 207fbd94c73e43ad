/*
 * RecyclerView adapter that renders one item_classify row per category in its list: an icon, a
 * title built from the colorCode value as HTML, and a grid of subcategories. Each row's grid gets
 * a fresh TagAdapter over that category's subcategories. Tapping a grid cell opens
 * CardsListActivity for the tapped subcategory. The context passed in is used to inflate rows,
 * build TagAdapters and start that activity, and it is cast to BaseActivity on a tap.
 */
package com.dallelin.pay.ui.bbhui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.network.entity.CardClassifyData;
import com.dallelin.pay.network.entity.SubCategory;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.card.TagAdapter;
import com.dallelin.pay.ui.industry.CardsListActivity;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    private List<CardClassifyData.DataBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public ClassifyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Uses the given list itself, not a copy. The one-argument constructor starts from an empty
     * list instead.
     */
    public ClassifyAdapter(Context context, List<CardClassifyData.DataBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public List<CardClassifyData.DataBean> getList() {
        return list;
    }

    public void setList(List<CardClassifyData.DataBean> list) {
        this.list = list;
    }

    @Override
    public ClassifyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassifyAdapter.ViewHolder holder, int position) {
        CardClassifyData.DataBean dataBean = list.get(position);
        String iconUrl = dataBean.getIcon();
        // An icon is requested only when the holder has an image view and the bean has a URL.
        // R.drawable.shijie is passed to ImageLoaderHelper along with that URL.
        if (holder.imageTag!=null && iconUrl!=null) {
            ImageLoaderHelper.displayImage(R.drawable.shijie, holder.imageTag, iconUrl);
        }
        String colorCode = dataBean.getColorCode();
        // colorCode is parsed as HTML markup. A null value here is rendered as empty text.
        holder.textTag.setText(Html.fromHtml(colorCode != null ? colorCode : ""));
        // A new TagAdapter is built on every bind, so a recycled row's grid shows the current
        // category's subcategories.
        TagAdapter adapter1 = new TagAdapter(context, dataBean.getSubCategory());
        holder.myGridView.setAdapter(adapter1);

        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the grid cell's, not the row's. The cell's item is cast to
                // SubCategory, and its id and sub name are sent to CardsListActivity as the "id"
                // and "title" extras.
                SubCategory item = (SubCategory) parent.getItemAtPosition(position);
                Intent intent=new Intent((BaseActivity)context,CardsListActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("title",item.getSubName());
                ((BaseActivity)context).startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_tag)
        ImageView imageTag;
        @Bind(R.id.text_tag)
        TextView textTag;
        @Bind(R.id.my_grid_view)
        MyGridView myGridView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
