/*
 * Lets the user pick up to 20 personal tags spread over four swipeable pages, and returns the
 * chosen tag strings to the caller. onCreate starts a POST for all tag groups. On success,
 * buildLabelLists splits the groups into four per-page lists and pre-flags tags found on the
 * user's card, then bindGridViews attaches titles, adapters and click handlers. Those handlers use
 * the views and adapters that bindView creates, so bindView must already have run by then.
 * selectedCount is shared by all four grids, enforces the cap and is shown as n/20 in the title.
 * Tapping 完成 gathers every flagged tag and finishes with RESULT_OK.
 */
package com.dallelin.pay.ui.cards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.GridviewLabelAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.Label;
import com.dallelin.pay.network.entity.LabelList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalityLabelActivity extends BaseActivity {
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.llBackView)
    LinearLayout llBackView;
    /**
     * Title and grid of each page, looked up inside the views that initPageViews inflates; the
     * digit matches the tag group and page index they show.
     */
    private TextView tvLabelClass1;
    private GridView gvLabelName1;
    private TextView tvLabelClass2;
    private GridView gvLabelName2;
    private TextView tvLabelClass3;
    private GridView gvLabelName3;
    private TextView tvLabelClass4;
    private GridView gvLabelName4;
    private ViewGroup slideContainer;
    /**
     * The four page views in pager order; its size also sets how many indicator dots are built.
     */
    private ArrayList<View> pageViews;
    /**
     * Third page in pager order, added after pageView2 in initViewPager.
     */
    private View pageView1;
    private View pageView4;

    /**
     * One dot per page, with the dot index equal to the page index; built in initIndicators and
     * repainted by PageIndicatorListener.
     */
    private ImageView[] indicatorDots; // 灰色小圆点数组
    private ViewPagerListAdapter pageViewAdapter;

    /**
     * Count of selected tags across all four grids; it starts from the tagNum intent extra, moves
     * by one per toggle and is capped at 20 by the click handlers.
     */
    private int selectedCount;

    // 个性标签信息
    private List<LabelList.DataBean.TagsData> tagsData = new ArrayList<>();

    private ArrayList<Label.DataBean> extraLabels = new ArrayList<Label.DataBean>();
    /**
     * Each list holds every label of one group, selected or not, with its own selected flag; the
     * matching adapter displays it and collectSelectedTags filters it.
     */
    private ArrayList<Label.DataBean> selectedLabels1 = new ArrayList<Label.DataBean>();
    private ArrayList<Label.DataBean> selectedLabels2 = new ArrayList<Label.DataBean>();
    private ArrayList<Label.DataBean> selectedLabels3 = new ArrayList<Label.DataBean>();
    private ArrayList<Label.DataBean> selectedLabels4 = new ArrayList<Label.DataBean>();

    /**
     * Each adapter is created in bindView around the matching list and attached to its grid in
     * bindGridViews.
     */
    private GridviewLabelAdapter labelAdapter1;
    private GridviewLabelAdapter labelAdapter2;
    private GridviewLabelAdapter labelAdapter3;
    private GridviewLabelAdapter labelAdapter4;
    private View pageView1Root;
    private View pageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        //刷新客户端的用户信息和卡片信息
        initUserAndCardInfo();
        // The dialog is hidden on every outcome of loadLabelTags: no network, success, error and
        // finish.
        showProgressDialog("正在加载中...");
        // 加载个性标签数据
        loadLabelTags();
    }

    /**
     * 拆分标签群
     */
    private void buildLabelLists() {
        // Group i's subTags become entries in the i-th list, and groups past index 3 fall through
        // the switch and are dropped. Example: card tags {A, C} and group 0 subTags {A, B} give
        // selectedLabels1 = [A selected, B unselected].
        for (int i = 0; i < tagsData.size(); i++) {
            String[] tags = tagsData.get(i).getSubTag();
            for (int j = 0; j < tags.length; j++) {
                Label.DataBean dataBean = new Label.DataBean();
                dataBean.setSubTag(tags[j]);
                // An empty card tag array leaves every entry unselected; otherwise an entry is
                // flagged when any card tag equals its subTag exactly, case included.
                if (userInfo.getCardInfo().getTagArray().length > 0) {
                    boolean selectedFlag = false;
                    for (int k = 0; k < userInfo.getCardInfo().getTagArray().length; k++) {
                        String label = userInfo.getCardInfo().getTagArray()[k];
                        // The scan goes on after a match, but the flag only ever turns true, so
                        // the result is the same.
                        if (label.equals(tags[j])) {
                            selectedFlag = true;
                        }
                    }
                    dataBean.setSelected(selectedFlag);
                } else {
                    dataBean.setSelected(false);
                }
                switch (i) { //标签分类
                    case 0:
                        selectedLabels1.add(dataBean);
                        break;
                    case 1:
                        selectedLabels2.add(dataBean);
                        break;
                    case 2:
                        selectedLabels3.add(dataBean);
                        break;
                    case 3:
                        selectedLabels4.add(dataBean);
                        break;
                }
            }
        }

    }

    /**
     * 为四个标签页绑定标题、适配器和点击事件
     */
    private void bindGridViews() {
        // Once any group exists, groups 0 to 3 are read by index, so a non-empty response needs at
        // least four groups.
        if (tagsData.size() > 0) {
            //第一个handpage
            tvLabelClass1.setText("1." + tagsData.get(0).getName());
            gvLabelName1.setAdapter(labelAdapter1);
            gvLabelName1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<Label.DataBean> dataList = new ArrayList<Label.DataBean>();
                    Label.DataBean dataBean = (Label.DataBean) labelAdapter1.getItem(position);
                    if (dataBean.isSelected()) {
                        dataBean.setSelected(false);
                        selectedCount--;
                        // Gives the same flag to every entry on this page that shares the subTag,
                        // so duplicates in one group toggle together while the count moves by one.
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels1, false));
                    } else if (selectedCount < 20) {
                        dataBean.setSelected(true);
                        selectedCount++;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels1, true));
                    } else {
                        //超过最多标签数
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels1, false));
                        ToastUtil.showToastShort("亲，您最多可以设置" + 20 + "个标签");
                    }
                    // dataList is a separate list holding the same entries in the same order, so
                    // clearing and refilling keeps this list instance and only the flags change.
                    selectedLabels1.clear();
                    selectedLabels1.addAll(dataList);
                    labelAdapter1.notifyDataSetChanged();
                    // The title always shows the shared count for all four pages, not this page's
                    // count.
                    txtCenterTitle.setText("个性标签" + selectedCount + "/20");
                }
            });
            //第二个handpage
            tvLabelClass2.setText("2." + tagsData.get(1).getName());
            gvLabelName2.setAdapter(labelAdapter2);
            gvLabelName2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<Label.DataBean> dataList = new ArrayList<Label.DataBean>();
                    Label.DataBean dataBean = (Label.DataBean) labelAdapter2.getItem(position);
                    if (dataBean.isSelected()) {
                        dataBean.setSelected(false);
                        selectedCount--;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels2, false));
                    } else if (selectedCount < 20) {
                        dataBean.setSelected(true);
                        selectedCount++;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels2, true));
                    } else {
                        //超过最多标签数
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels2, false));
                        ToastUtil.showToastShort("亲，您最多可以设置" + 20 + "个标签");
                    }
                    selectedLabels2.clear();
                    selectedLabels2.addAll(dataList);
                    labelAdapter2.notifyDataSetChanged();
                    txtCenterTitle.setText("个性标签" + selectedCount + "/20");
                }
            });
            //第三个handpage
            tvLabelClass3.setText("3." + tagsData.get(2).getName());
            gvLabelName3.setAdapter(labelAdapter3);
            gvLabelName3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<Label.DataBean> dataList = new ArrayList<Label.DataBean>();
                    Label.DataBean dataBean = (Label.DataBean) labelAdapter3.getItem(position);
                    if (dataBean.isSelected()) {
                        dataBean.setSelected(false);
                        selectedCount--;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels3, false));
                    } else if (selectedCount < 20) {
                        dataBean.setSelected(true);
                        selectedCount++;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels3, true));
                    } else {
                        //超过最多标签数
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels3, false));
                        ToastUtil.showToastShort("亲，您最多可以设置" + 20 + "个标签");
                    }
                    selectedLabels3.clear();
                    selectedLabels3.addAll(dataList);
                    labelAdapter3.notifyDataSetChanged();
                    txtCenterTitle.setText("个性标签" + selectedCount + "/20");
                }
            });
            //第四个handpage
            tvLabelClass4.setText("4." + tagsData.get(3).getName());
            gvLabelName4.setAdapter(labelAdapter4);
            gvLabelName4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<Label.DataBean> dataList = new ArrayList<Label.DataBean>();
                    Label.DataBean dataBean = (Label.DataBean) labelAdapter4.getItem(position);
                    if (dataBean.isSelected()) {
                        dataBean.setSelected(false);
                        selectedCount--;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels4, false));
                    } else if (selectedCount < 20) {
                        dataBean.setSelected(true);
                        selectedCount++;
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels4, true));
                    } else {
                        //超过最多标签数
                        dataList.addAll(updateSiblingSelection(dataBean, selectedLabels4, false));
                        ToastUtil.showToastShort("亲，您最多可以设置" + 20 + "个标签");
                    }
                    selectedLabels4.clear();
                    selectedLabels4.addAll(dataList);
                    labelAdapter4.notifyDataSetChanged();
                    txtCenterTitle.setText("个性标签" + selectedCount + "/20");
                }
            });
        }
    }

    /**
     * Sets the given flag on every entry in origData whose subTag equals dataBean's, including
     * dataBean itself if it is in the list. It returns a new list with all entries in their
     * original order, and flags change in place on the entries themselves.
     */
    private ArrayList<Label.DataBean> updateSiblingSelection(Label.DataBean dataBean, ArrayList<Label.DataBean> origData, boolean isSelected) {
        ArrayList<Label.DataBean> dataList = new ArrayList<Label.DataBean>();
        for (Label.DataBean data : origData) {
            if (dataBean.getSubTag().equals(data.getSubTag())) {
                data.setSelected(isSelected);
            }
            dataList.add(data);
        }
        return dataList;
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_personality_label;
    }

    @Override
    protected void bindView() {
        txtCenterTitle.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        // The starting count comes from the caller's tagNum extra, default 0, not from counting
        // the flags that buildLabelLists sets later.
        selectedCount = getIntent().getIntExtra("tagNum", 0);
        txtCenterTitle.setText("个性标签" + selectedCount + "/20");
        btnRight.setText("完成");

        // Container for the page dots; it must be found before initIndicators adds views to it.
        slideContainer = (ViewGroup) findViewById(R.id.slide);

        // 添加标签页的View列表和小圆点
        initPageViews();
        // initPageViews must run first, because initViewPager lists its views and initIndicators
        // sizes the dot array from pageViews.
        initViewPager();
        initIndicators();

        // The adapters are built around the four per-page lists, which buildLabelLists fills after
        // the tag request returns.
        labelAdapter1 = new GridviewLabelAdapter(this, selectedLabels1);
        labelAdapter2 = new GridviewLabelAdapter(this, selectedLabels2);
        labelAdapter3 = new GridviewLabelAdapter(this, selectedLabels3);
        labelAdapter4 = new GridviewLabelAdapter(this, selectedLabels4);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries the flagged subTags as a String array under the key "label",
                // and is an empty array when nothing is flagged.
                String[] labels = collectSelectedTags();
                //用Intent传递数据需要用的对象
                Intent intent = new Intent(PersonalityLabelActivity.this, BasicDataEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("label", labels);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Walks the four page lists in page order and keeps the entries whose flag is set, then copies
     * their subTags in that order. Example: pages holding [A selected, B] and [C selected] give
     * {A, C}. A subTag flagged in two groups appears twice.
     */
    private String[] collectSelectedTags() {
        ArrayList<Label.DataBean> selectedLabels = new ArrayList<Label.DataBean>();
        // The array is sized by how many entries are actually flagged, once all pages are
        // gathered.
        String[] labels;

        for (Label.DataBean label : selectedLabels1) {
            if (label.isSelected()) {
                selectedLabels.add(label);
            }
        }
        for (Label.DataBean label : selectedLabels2) {
            if (label.isSelected()) {
                selectedLabels.add(label);
            }
        }
        for (Label.DataBean label : selectedLabels3) {
            if (label.isSelected()) {
                selectedLabels.add(label);
            }
        }
        for (Label.DataBean label : selectedLabels4) {
            if (label.isSelected()) {
                selectedLabels.add(label);
            }
        }
        labels = new String[selectedLabels.size()];
        for (int i = 0; i < selectedLabels.size(); i++) {
            labels[i] = selectedLabels.get(i).getSubTag();
        }
        return labels;
    }

    // 加载四个标签页并取出各页的标题和网格
    private void initPageViews() {
        // Each page is a separate inflation of label_fragment, so the four titles and grids are
        // distinct views even though they share ids.
        LayoutInflater inflater = LayoutInflater.from(this);
        pageView1Root = inflater.inflate(R.layout.label_fragment, null);
        tvLabelClass1 = (TextView) pageView1Root.findViewById(R.id.tv_label_class);
        gvLabelName1 = (GridView) pageView1Root.findViewById(R.id.gv_label_name);

        pageView2 = inflater.inflate(R.layout.label_fragment, null);
        tvLabelClass2 = (TextView) pageView2.findViewById(R.id.tv_label_class);
        gvLabelName2 = (GridView) pageView2.findViewById(R.id.gv_label_name);

        pageView1 = inflater.inflate(R.layout.label_fragment, null);
        tvLabelClass3 = (TextView) pageView1.findViewById(R.id.tv_label_class);
        gvLabelName3 = (GridView) pageView1.findViewById(R.id.gv_label_name);

        pageView4 = inflater.inflate(R.layout.label_fragment, null);
        tvLabelClass4 = (TextView) pageView4.findViewById(R.id.tv_label_class);
        gvLabelName4 = (GridView) pageView4.findViewById(R.id.gv_label_name);
    }

    /**
     * 设置ViewPager的Adapter
     */
    private void initViewPager() {
        // Pager order is first page, second page, pageView1, then pageView4; the page indexes, dot
        // indexes and group indexes in bindGridViews all follow this order.
        pageViews = new ArrayList<View>();
        pageViews.add(pageView1Root);
        pageViews.add(pageView2);
        pageViews.add(pageView1);
        pageViews.add(pageView4);

        pageViewAdapter = new ViewPagerListAdapter(pageViews);
        viewPager.setOnPageChangeListener(new PageIndicatorListener());
        viewPager.setAdapter(pageViewAdapter);

        // Starting at page 0 matches initIndicators, which paints dot 0 as current.
        viewPager.setCurrentItem(0);
    }

    /**
     * 设置底部灰色小圆点
     */
    private void initIndicators() {
        // One dot per entry in pageViews, so four.
        indicatorDots = new ImageView[(pageViews.size())];

        for (int i = 0; i < indicatorDots.length; i++) {
            ImageView imageView = new ImageView(PersonalityLabelActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            indicatorDots[i] = imageView;

            // 默认选中第一张图片
            if (i == 0) {
                indicatorDots[i].setBackgroundResource(R.drawable.sliding_current);
            } else {
                indicatorDots[i].setBackgroundResource(R.drawable.sliding_default);
            }
            //为小圆点左右添加间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins of 5 on each side space the dots apart; these values are raw pixels.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;

            // 添加的小格子
            slideContainer.addView(indicatorDots[i], layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载个性标签
     */
    private void loadLabelTags() {
        // With no network, the dialog shown in onCreate is hidden here, because the request and
        // its callbacks never start.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        // The POST body is an empty parameter map, so the request carries no filter.
        JsonHashMap<String, String> params = new JsonHashMap<String, String>();
        String url = ApiConfig.currentBaseUrl + "/card/getAllTags";
        RequestListener<LabelList> listener = new RequestListener<LabelList>() {
            @Override
            public void onSuccess(LabelList response) {
                super.onSuccess(response);
                // Status 200 with data builds and binds the pages. An empty or missing tag list
                // leaves tagsData empty, so buildLabelLists adds nothing and bindGridViews skips
                // binding. Status 0 shows the server's message, and any other status only hides
                // the dialog.
                if (response.getStatus() == 200) {
                    if (response.getData() != null) {
                        if (response.getData().getTagsData() != null && response.getData().getTagsData().size() > 0) {
                            tagsData.addAll(response.getData().getTagsData());
                        }
                        buildLabelLists();
                        bindGridViews();
                    } else {
                        ToastUtil.showToastShort("null");
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort("fail，" + response.getMsg());
                }
                hideProgressDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse error) {
                // On a request error, nothing is built and the pages keep their empty grids.
                super.onError(error);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.get_datas_fail);
            }

            @Override
            public boolean isValid() {
                return !destroyed;
            }
        };
        netRequester.post(url, params, LabelList.class, null, listener);
    }

    /**
     * 指引页面改监听器
     * <p/>
     * 主要为设置当前指引页面对应的小圆点
     *
     */
    public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Paints the dot at the selected index as current and all others as default; arg0 is
            // the new page index, 0 to 3.
            for (int i = 0; i < indicatorDots.length; i++) {
                if (i == arg0) {
                    indicatorDots[i].setBackgroundResource(R.drawable.sliding_current);
                } else {
                    indicatorDots[i].setBackgroundResource(R.drawable.sliding_default);
                }
            }
        }

        /**
         * Scroll state and scroll progress are not needed; only the settled page changes the dots.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

}
