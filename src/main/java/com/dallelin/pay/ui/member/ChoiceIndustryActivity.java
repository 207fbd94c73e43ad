/*
 * Lets the user pick interest tags from four fixed sections, preselecting the ones saved under
 * "userTag", and then saves or returns the choice. onCreate starts requestThemes, whose successful
 * reply goes through bindThemes and collectCategories to fill the four lists and their adapters.
 * initAdapters places those adapters on the flow layouts that bindView looks up.
 * collectSelectedTags turns each layout's checked indices back into plain id and name objects,
 * which the save button, the close icon and the Back key store or post. A "Tag" intent extra
 * decides between returning the result over EventBus and moving on through ticketBaseLogin.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.hhl.library.FlowTagLayout;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.TagGrowInAdapter;
import com.dallelin.pay.adapter.TagLoveLifeAdapter;
import com.dallelin.pay.adapter.TagSeeWorldAdapter;
import com.dallelin.pay.adapter.TagSignificantAdapter;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.ProfessionThemeList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.homepage.bean.ChannelItem;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 选择行业
 */
public class ChoiceIndustryActivity extends BaseActivity {
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title_content)
    TextView tvTitleContent;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_preservation)
    TextView tvPreservation;
    @Bind(R.id.img_see_world)
    ImageView imgSeeWorld;
    @Bind(R.id.img_love_life)
    ImageView imgLoveLife;
    @Bind(R.id.img_grow_in)
    ImageView imgGrowIn;
    @Bind(R.id.img_significant)
    ImageView imgSignificant;

    private FlowTagLayout flowSeeWorld;
    private FlowTagLayout flowLoveLife;
    private FlowTagLayout flowGrowIn;
    private FlowTagLayout flowSignificant;

    private TagSeeWorldAdapter seeWorldAdapter;
    private TagLoveLifeAdapter loveLifeAdapter;
    private TagGrowInAdapter growInAdapter;
    private TagSignificantAdapter significantAdapter;

    /**
     * Each list holds one section's categories in the order the server sent them. The checked
     * indices reported by the matching flow layout point into it, so each list has to stay in step
     * with its adapter.
     */
    private List<ProfessionThemeList.DataBean.SubCategory> seeWorldList = new ArrayList();
    private List<ProfessionThemeList.DataBean.SubCategory> loveLifeList = new ArrayList();
    private List<ProfessionThemeList.DataBean.SubCategory> growInList = new ArrayList();
    private List<ProfessionThemeList.DataBean.SubCategory> significantList = new ArrayList();
    /**
     * Holds the "Tag" intent extra. When it equals "Tag" the screen works as a picker that returns
     * its selection; otherwise saving or leaving moves on through ticketBaseLogin.
     */
    private String tag;

    private boolean isLoggedIn;
    /**
     * Tags saved under "userTag" earlier, read once in bindView. collectCategories matches each
     * category against them by name to preselect it.
     */
    private ProfessionThemeList.DataBean.SubCategory[] userTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindThemes calls setList on the adapters that initAdapters creates, so themes can only
        // be bound once initAdapters has run.
        requestThemes();
        initAdapters();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_choice_industry;
    }


    @Override
    protected void bindView() {
        isLoggedIn = PrefsStore.getBoolean("user_login");
        userTags = PrefsStore.getSubCategories("userTag");
        tag = getIntent().getStringExtra("Tag");
        if ("Tag".equals(tag)) {
            // In picker mode the left title text is hidden.
            tvLeft.setVisibility(View.GONE);
        }
        flowSeeWorld = (FlowTagLayout) findViewById(R.id.ly_flow_see_world);
        flowLoveLife = (FlowTagLayout) findViewById(R.id.ly_flow_love_life);
        flowGrowIn = (FlowTagLayout) findViewById(R.id.ly_flow_grow_in);
        flowSignificant = (FlowTagLayout) findViewById(R.id.ly_flow_significant);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In picker mode the close icon finishes without saving. In the other mode it
                // stores the current selection under "userTag" and then calls ticketBaseLogin.
                if ("Tag".equals(tag)) {
                    finish();
                } else {
                    PrefsStore.putSubCategories("userTag", collectSelectedTags());
                    ticketBaseLogin(ChoiceIndustryActivity.this);
                }
            }
        });

        tvPreservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button stores the selection in both modes. In picker mode it also posts
                // a fresh copy under "ColumnBeanList" through EventBus and then closes.
                PrefsStore.putSubCategories("userTag", collectSelectedTags());
                if ("Tag".equals(tag)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ColumnBeanList", collectSelectedTags());
                    EventBus.getDefault().post(new BundleHolderBean(bundle));
                    finish();
                } else {
                    ticketBaseLogin(ChoiceIndustryActivity.this);
                }
            }
        });


    }

    /**
     * Maps each subcategory, in array order, to a ChannelItem built from its id and name. A null
     * or empty array gives an empty list rather than null.
     */
    private List<ChannelItem> toTagItems(ProfessionThemeList.DataBean.SubCategory[] subCategories) {
        List<ChannelItem> tagItems = new ArrayList<>();
        if (subCategories != null && subCategories.length > 0) {
            for (int i = 0; i < subCategories.length; i++) {
                ChannelItem item = new ChannelItem(subCategories[i].getId(), subCategories[i].getSubName());
                tagItems.add(item);
            }
        }
        return tagItems;
    }


    private void initAdapters() {
        // 2: multiple tags can be checked
        seeWorldAdapter = new TagSeeWorldAdapter(this);
        flowSeeWorld.setTagCheckedMode(2);
        flowSeeWorld.setAdapter(seeWorldAdapter);
        loveLifeAdapter = new TagLoveLifeAdapter(this);
        flowLoveLife.setTagCheckedMode(2);
        flowLoveLife.setAdapter(loveLifeAdapter);
        growInAdapter = new TagGrowInAdapter(this);
        flowGrowIn.setTagCheckedMode(2);
        flowGrowIn.setAdapter(growInAdapter);
        significantAdapter = new TagSignificantAdapter(this);
        flowSignificant.setTagCheckedMode(2);
        flowSignificant.setAdapter(significantAdapter);
    }

    /**
     * Walks the four sections in a fixed order and copies only id and subName into new objects, so
     * other fields, such as the selected flag, are not carried over. Example: options [0, 2] in
     * see-world and [1] in grow-in give an array of three: seeWorldList[0], seeWorldList[2],
     * growInList[1]. With nothing checked the array is empty.
     */
    private ProfessionThemeList.DataBean.SubCategory[] collectSelectedTags() {
        List<ProfessionThemeList.DataBean.SubCategory> list = new ArrayList<>();
        addSelected(list, seeWorldList, flowSeeWorld.getAllOption());
        addSelected(list, loveLifeList, flowLoveLife.getAllOption());
        addSelected(list, growInList, flowGrowIn.getAllOption());
        addSelected(list, significantList, flowSignificant.getAllOption());

        ProfessionThemeList.DataBean.SubCategory[] subCategories = new ProfessionThemeList.DataBean.SubCategory[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ProfessionThemeList.DataBean.SubCategory category = new ProfessionThemeList.DataBean.SubCategory();
            category.setId(list.get(i).getId());
            category.setSubName(list.get(i).getSubName());
            subCategories[i] = category;
        }
        return subCategories;
    }

    /**
     * Each option is an index into subCategories, so an index at or beyond that list's size throws
     * IndexOutOfBoundsException. Entries are appended in the order the options come back.
     */
    private void addSelected(List<ProfessionThemeList.DataBean.SubCategory> to,
                             List<ProfessionThemeList.DataBean.SubCategory> subCategories,
                             List<Integer> options) {
        for (Integer index : options) {
            to.add(subCategories.get(index));
        }
    }


    /**
     * Positions 0 to 3 of data go to the see-world, love-life, grow-in and significant sections in
     * that order, so data needs at least four entries. The lists are appended to and never cleared
     * here, so each call adds to what earlier calls added.
     */
    private void bindThemes(List<ProfessionThemeList.DataBean> data) {
        ImageLoaderHelper.displayImage(R.drawable.icon_see_world, imgSeeWorld, data.get(0).getIcon());
        ImageLoaderHelper.displayImage(R.drawable.icon_love_life, imgLoveLife, data.get(1).getIcon());
        ImageLoaderHelper.displayImage(R.drawable.icon_grow_in, imgGrowIn, data.get(2).getIcon());
        ImageLoaderHelper.displayImage(R.drawable.icon_significant, imgSignificant, data.get(3).getIcon());

        collectCategories(data.get(0), seeWorldList);
        collectCategories(data.get(1), loveLifeList);
        collectCategories(data.get(2), growInList);
        collectCategories(data.get(3), significantList);

        seeWorldAdapter.setList(seeWorldList);
        loveLifeAdapter.setList(loveLifeList);
        growInAdapter.setList(growInList);
        significantAdapter.setList(significantList);
    }

    /**
     * Adds every subcategory of bean to the given list, whatever that list's name. It flags a
     * subcategory selected when its subName equals the subName of any saved user tag; ids are not
     * compared. userTags must be non-null whenever bean has subcategories. Example: saved tags A
     * and C against subcategories A, B and C flag A and C and add all three.
     */
    private void collectCategories(ProfessionThemeList.DataBean bean, List<ProfessionThemeList.DataBean.SubCategory> seeWorldList) {
        if (bean.getSubCategory() != null) {
            for (int i = 0; i < bean.getSubCategory().length; i++) {
                ProfessionThemeList.DataBean.SubCategory category = bean.getSubCategory()[i];
                for (int j = 0; j < userTags.length; j++) {
                    if (userTags[j].getSubName().equals(category.getSubName())) {
                        category.setSelectord(true);
                    }
                }
                seeWorldList.add(category);
            }
        }
    }

    /**
     * Outside "Tag" mode the Back key posts the current selection and calls ticketBaseLogin
     * before the default handling; other keys get the default handling only.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!"Tag".equals(tag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ColumnBeanList", collectSelectedTags());
            EventBus.getDefault().post(new BundleHolderBean(bundle));
            ticketBaseLogin(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestThemes() {
        // Without a network no request is sent; only a toast shows and the progress dialog is
        // hidden.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
        } else {
            JsonHashMap<String, String> parameterMap = new JsonHashMap<>();
            parameterMap.put("platformType", 2);

            String url = ApiConfig.baseUrl + "/profession/theme/list";
            RequestListener<ProfessionThemeList> listener = new RequestListener<ProfessionThemeList>() {
                @Override
                public void onSuccess(ProfessionThemeList result) {
                    super.onSuccess(result);
                    // Only status 200 with a non-empty list binds themes. Status 0 shows the
                    // server message, and any other status does nothing here.
                    if (result.getStatus() == 200) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            bindThemes(result.getData());
                        }
                    } else if (result.getStatus() == 0) {
                        ToastUtil.showToastShort("fail，" + result.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse qsErrorResponse) {
                    super.onError(qsErrorResponse);
                    ToastUtil.showToastShort(R.string.get_datas_fail);
                }

                @Override
                public boolean isValid() {
                    // Ties the listener's validity to the activity's destroyed flag.
                    return !destroyed;
                }
            };
            netRequester.post(url, parameterMap, ProfessionThemeList.class, null, listener);
        }
    }

}
