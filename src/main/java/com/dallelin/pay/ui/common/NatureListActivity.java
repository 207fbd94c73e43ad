/*
 * Shows a single-choice list of NatureBean items under a title, both taken from the intent extras.
 * Tapping a row marks it checked and posts the title, the chosen bean and the whole updated list
 * on the default EventBus inside a BundleHolderBean, then closes the screen. The caller gets the
 * choice back through that event, not through a result intent. The static helper lets a caller set
 * which bean shows as checked before opening the list again.
 */
package com.dallelin.pay.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NatureListActivity extends BaseActivity {
    private static final String TAG = NatureListActivity.class.getSimpleName();
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.list_view)
    ListView listView;

    private NatureListAdapter adapter;
    private String title = null;
    private List<NatureBean> natureBeanList = null;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_nature_list;
    }

    @Override
    protected void bindView() {
        title = getIntent().getStringExtra("TitleKey");
        // This is an unchecked cast. A missing extra leaves the list null, and initList then shows
        // an empty adapter.
        natureBeanList = (List<NatureBean>) getIntent().getSerializableExtra("NatureBeanListKey");

        showTitle();
        initList();
    }

    private void showTitle() {
        mTxtCenterTitle.setText(title);
    }

    private void initList() {
        adapter = new NatureListAdapter(this);
        listView.setAdapter(adapter);
        if (natureBeanList != null) {
            adapter.setLists(natureBeanList);
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is checked before the list is read below, so the list sent back already
                // carries the new checked flag.
                adapter.setCheckItem(position);
                NatureBean bean = (NatureBean) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("TitleKey", title);
                bundle.putSerializable("NatureBeanKey", bean);
                bundle.putSerializable("NatureBeanListKey", (Serializable) adapter.getList());
                EventBus.getDefault().post(new BundleHolderBean(bundle));
                finish();
            }
        });
    }

    /**
     * Checks each element whose id and name both equal mBean's and unchecks the rest, changing the
     * elements in place and returning the same list. A null or empty list, or a null bean, returns
     * mList untouched. Example: ids [1,2,3] with a bean of id 2 and the same name leaves only the
     * second element checked.
     */
    public static List<NatureBean> getNatureBeanList(List<NatureBean> mList, NatureBean mBean) {
        if (mList != null && mList.size() > 0 && mBean != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == mBean.getId() && mList.get(i).getName().equals(mBean.getName())) {
                    mList.get(i).setChecked(true);
                } else {
                    mList.get(i).setChecked(false);
                }
            }
        }
        return mList;
    }
}
