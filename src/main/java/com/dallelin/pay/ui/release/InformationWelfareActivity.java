/*
 * Screen where a user chooses how many welfare items a release carries, optional stick and
 * popularize add-ons with audience filters, and free-text tags, then hands the filled
 * ReleaseInformationBean to ReleaseColumnActivity. bindView reads the bean from the intent, sets
 * up the top bar, picker and tag chips, wires the click listeners and starts FilterDataPresenter.
 * The PromotionGoldView overrides receive the number list, prices, balance and load state. Choices
 * collect in welfareSelection, and totalMoney tracks the cost in promotion gold against
 * virBalance. Buying gold runs from a purchase dialog to an order request, then a payment request,
 * and a successful pay result reloads the balance.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.PayOrder;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.network.entity.RedPayOrder;
import com.dallelin.pay.network.entity.WXOrder;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.dallelin.pay.ui.presenter.impl.FilterDataPresenter;
import com.dallelin.pay.ui.base.BasePayActivity;
import com.dallelin.pay.ui.release.model.ReleaseInformationBean;
import com.dallelin.pay.ui.release.model.WelfareBean2;
import com.dallelin.pay.ui.views.PromotionGoldView;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.MyGridView;
import com.dallelin.pay.view.PaymentOptionsDialog;
import com.dallelin.pay.widget.dialog.AddTagDialog;
import com.dallelin.pay.widget.dialog.PurchasePromotionDialog;
import com.dallelin.pay.widget.flowlayout.FlowTag;
import com.dallelin.pay.widget.flowlayout.Flowlayout;

import java.util.ArrayList;
import java.util.List;

public class InformationWelfareActivity extends BasePayActivity implements PromotionGoldView{

    private static final String TAG = InformationWelfareActivity.class.getSimpleName();

    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    @Bind(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @Bind(R.id.mgv_number)
    MyGridView mgvNumber;
    @Bind(R.id.ll_stick)
    LinearLayout llStick;
    @Bind(R.id.iv_stick)
    ImageView ivStick;
    @Bind(R.id.tv_stick)
    TextView tvStick;
    @Bind(R.id.tv_stick_money)
    TextView tvStickMoney;
    @Bind(R.id.tv_stick_discount)
    TextView tvStickDiscount;
    @Bind(R.id.tv_stick_discount_svip)
    TextView tvStickDiscountSvip;
    @Bind(R.id.ll_privilege)
    LinearLayout llPrivilege;
    @Bind(R.id.iv_privilege)
    ImageView ivPrivilege;
    @Bind(R.id.tv_popularize_money)
    TextView tvPopularizeMoney;
    @Bind(R.id.tv_popularize_discount)
    TextView tvPopularizeDiscount;
    @Bind(R.id.tv_popularize_discount_svip)
    TextView tvPopularizeDiscountSvip;
    @Bind(R.id.rl_container)
    LinearLayout llContainer;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.ll_age)
    LinearLayout llAge;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.ll_industry)
    LinearLayout llIndustry;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.ll_reliable_value)
    LinearLayout llReliableValue;
    @Bind(R.id.tv_reliable_value)
    TextView tvReliableValue;
    @Bind(R.id.flow_layout)
    Flowlayout mFlowLayout;
    @Bind(R.id.tv_need_money)
    TextView tvNeedMoney;
    @Bind(R.id.tv_usable_promotion_gold)
    TextView tvUsablePromotionGold;
    @Bind(R.id.ll_get_promotion_gold)
    LinearLayout llGetPromotionGold;
    @Bind(R.id.tv_get_promotion_gold)
    TextView tvGetPromotionGold;

    /**
     * The "+ new tag" chip, inflated once and appended as the last child of mFlowLayout on every
     * render, so the child count minus one is the number of tag chips.
     */
    private View addTagView;
    /**
     * Tags that have been activated at least once, searched by text in indexOfTag; nothing in this
     * class removes entries from it.
     */
    private ArrayList<FlowTag> tagItems = new ArrayList<>();
    /**
     * Source of the tag chips and of the comma-joined tag string sent on Next; renderTags rebuilds
     * the whole flow layout from this list.
     */
    private ArrayList<String> tagNames = new ArrayList<>();
    /**
     * One picker shared by all five filter choices; each show method replaces its items, title and
     * listener before showing it.
     */
    private OptionsPickerView pickerView;
    private FilterDataPresenter presenter;
    /**
     * Running cost in promotion gold. The stick and popularize toggles add or subtract their
     * price, and picking a number recomputes it from scratch.
     */
    private int totalMoney = 0;
    private SelectableListAdapter attributeAdapter;
    /**
     * Gold balance, 0 until fillUsablePromotionGoldViews runs, so before then any cost above 0
     * counts as not enough.
     */
    private int virBalance = 0;
    private ReleaseInformationBean releaseBean = null;
    /**
     * Static reference set at the end of bindView and cleared in onDestroy.
     */
    public static InformationWelfareActivity instance = null;
    /**
     * Add-on prices for the current user level, filled by fillViewsData; they stay 0 when the
     * level's price tier is null.
     */
    private int stickPrice = 0;
    private int popularizePrice = 0;
    private WelfareBean2 welfareSelection = new WelfareBean2();
    /**
     * Null until the balance arrives; while it is null the get-gold link only requests the balance
     * instead of opening the purchase dialog.
     */
    private VirtualMoneyResponse.VirtualMoneyData balanceInfo = null;

    /**
     * The extra key must match the one bindView reads, and the bean must be Serializable for
     * putExtra to accept it.
     */
    public static void start(Activity context, ReleaseInformationBean release) {
        Intent intent = new Intent(context, InformationWelfareActivity.class);
        intent.putExtra("ReleaseInformationBeanKey", release);
        context.startActivity(intent);
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_information_welfare;
    }

    @Override
    protected void bindView() {
        // Read back under the key used by start, so opening this screen by any other route leaves
        // releaseBean null.
        releaseBean = (ReleaseInformationBean) getIntent().getSerializableExtra("ReleaseInformationBeanKey");

        initTopBar();
        initPickerAndTags();
        bindClickListeners();

        // The activity serves as both context and view for the presenter; refreshData builds a new
        // one only when this field is null.
        presenter = new FilterDataPresenter(this, this);
        presenter.initialized();

        instance = this;

    }

    public void initTopBar() {
        mTxtCenterTitle.setText("资讯福利");
        btnRight.setText("下一步");
        btnRight.setTextColor(getResources().getColor(R.color.color_subtopic));
        btnRight.setVisibility(View.VISIBLE);
        // Next checks in order: a count above 0 must be picked, then the balance must cover the
        // total, and only then is the bean filled and passed on.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNumber is parsed as an int, so the selection must hold a numeric string when
                // Next is tapped.
                int welfareNum = Integer.parseInt(welfareSelection.getNumber());
                if (welfareNum <= 0) {
                    ToastUtil.showToastShort("请选择福利数量！");
                    return;
                }
                // Example: total 50 with virBalance 40 stops here with the buy-gold toast; with
                // virBalance 50 it continues.
                if (virBalance < welfareSelection.getTotalMoney()) {
                    ToastUtil.showToastShort("您的推广金不足，请先购买推广金！");
                    return;
                }
                // Stick and popularize are stored as 0 or 1 flags, matching what the toggles in
                // bindClickListeners write.
                releaseBean.setNum(welfareNum);
                releaseBean.setSticked(welfareSelection.getStick());
                releaseBean.setRecommended(welfareSelection.getPopularize());
                // Filters are sent only while popularize is on. Each filter is added only if its
                // text was picked and is tagged with a fixed type code; sex also needs a non-zero
                // id. Example: only age and industry chosen gives two items with codes 3 and 5.
                if (welfareSelection.getPopularize() == 1) {
                    List<ReleaseInformationBean.FilterItem> itemList = new ArrayList<ReleaseInformationBean.FilterItem>();
                    if (!TextUtils.isEmpty(welfareSelection.getSex()) && welfareSelection.getSexId() != 0)
                        itemList.add(new ReleaseInformationBean.FilterItem(2, welfareSelection.getSexId()));
                    if (!TextUtils.isEmpty(welfareSelection.getScope()))
                        itemList.add(new ReleaseInformationBean.FilterItem(1, welfareSelection.getScopeId()));
                    if (!TextUtils.isEmpty(welfareSelection.getAge()))
                        itemList.add(new ReleaseInformationBean.FilterItem(3, welfareSelection.getAgeId()));
                    if (!TextUtils.isEmpty(welfareSelection.getIndustry()))
                        itemList.add(new ReleaseInformationBean.FilterItem(5, welfareSelection.getIndustryId()));
                    if (!TextUtils.isEmpty(welfareSelection.getReliableValue()))
                        itemList.add(new ReleaseInformationBean.FilterItem(4, welfareSelection.getReliableValueId()));
                    releaseBean.setFilters(itemList);
                }

                // Example: tags ["a","b"] become "a,b", and no tags become "".
                releaseBean.setTags(joinTags(tagNames));
                // The JSON form is only logged; the bean object itself is what goes to the next
                // screen.
                String json = JSONObject.toJSONString(releaseBean);
                LogUtils.d(TAG, json);

                ReleaseColumnActivity.start(InformationWelfareActivity.this, releaseBean);

            }
        });
    }

    private void initPickerAndTags() {
        pickerView = new OptionsPickerView(this);

        addTagView = LayoutInflater.from(InformationWelfareActivity.this).inflate(
                R.layout.item_add_tag, null);
        ((TextView) addTagView.findViewById(R.id.tv_tag_content)).setText("+ 新标签");

        // With an empty tagNames list this render shows only the add chip.
        renderTags(tagNames);

    }

    private void bindClickListeners() {
        llStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state is the source of truth for the toggle. Example: total
                // 30 with stickPrice 20 becomes 50 on select and returns to 30 on deselect.
                if (ivStick.isSelected()) {
                    welfareSelection.setStick(0);
                    ivStick.setSelected(false);
                    totalMoney = totalMoney - stickPrice;
                } else {
                    welfareSelection.setStick(1);
                    ivStick.setSelected(true);
                    totalMoney = totalMoney + stickPrice;
                }
                welfareSelection.setTotalMoney(totalMoney);
                tvNeedMoney.setText(String.valueOf(welfareSelection.getTotalMoney()));

                // After every cost change the balance is compared again, so the balance line and
                // the buy link always match the current total.
                boolean enough = virBalance >= welfareSelection.getTotalMoney();
                showNeedMoney(enough);
            }
        });

        llPrivilege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popularize also shows or hides the filter container. Hiding it keeps the picked
                // filters, but Next sends them only while popularize is 1.
                if (ivPrivilege.isSelected()) {
                    ivPrivilege.setSelected(false);
                    llContainer.setVisibility(View.GONE);
                    welfareSelection.setPopularize(0);
                    totalMoney = totalMoney - popularizePrice;
                } else {
                    ivPrivilege.setSelected(true);
                    llContainer.setVisibility(View.VISIBLE);
                    welfareSelection.setPopularize(1);
                    totalMoney = totalMoney + popularizePrice;
                }
                welfareSelection.setTotalMoney(totalMoney);
                tvNeedMoney.setText(String.valueOf(welfareSelection.getTotalMoney()));

                boolean enough = virBalance >= welfareSelection.getTotalMoney();
                showNeedMoney(enough);
            }
        });

        /**性别选择*/
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter pickers open only for user level 2; other levels get the no_svip_hint
                // toast.
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                    return;
                }
                // Cached options open the picker at once; otherwise this click only asks the
                // presenter to load them.
                ArrayList<ProvinceBean> optionsItems = presenter.getSexItems();
                if (optionsItems != null && optionsItems.size() > 0) {
                    showSexPicker(optionsItems);
                } else {
                    presenter.getSexListData();
                }
            }
        });
        /**地区选择*/
        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                    return;
                }
                ArrayList<ProvinceBean> optionsItems = presenter.getScopeItems();
                if (optionsItems != null && optionsItems.size() > 0) {
                    showScopePicker(optionsItems);
                } else {
                    presenter.getScopeListData();
                }
            }
        });
        /**年龄选择*/
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                    return;
                }
                ArrayList<ProvinceBean> optionsItems = presenter.getAgeItems();
                if (optionsItems != null && optionsItems.size() > 0) {
                    showAgePicker(optionsItems);
                } else {
                    presenter.getAgeListData();
                }
            }
        });
        /**行业选择*/
        llIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                    return;
                }
                ArrayList<ProvinceBean> optionsItems = presenter.getIndustryItems();
                if (optionsItems != null && optionsItems.size() > 0) {
                    showIndustryPicker(optionsItems);
                } else {
                    presenter.getIndustryListData();
                }
            }
        });
        /**靠谱值选择*/
        llReliableValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                    return;
                }
                ArrayList<ProvinceBean> optionsItems = presenter.getReliableValueItems();
                if (optionsItems != null && optionsItems.size() > 0) {
                    showReliableValuePicker(optionsItems);
                } else {
                    presenter.getReliableValueListData();
                }
            }
        });

        tvGetPromotionGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap with no cached balance only loads it; the dialog opens on a later
                // tap once balanceInfo is set.
                if (balanceInfo == null) presenter.getBalanceData();
                else {
                    final PurchasePromotionDialog pd = PurchasePromotionDialog.newInstance(InformationWelfareActivity.this);
                    pd.setViewData(userInfo.getUserLevel(),
                            balanceInfo.getUsername(),
                            balanceInfo.getVirBalance(),
                            balanceInfo.getVirtualMoneyInfo()
                    );
                    pd.setBtnPayment(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment needs a chosen package; without one the dialog stays open
                            // and shows a toast.
                            if (pd.getItemSelect() == null) {
                                ToastUtil.showToastShort("请选择要购买的推广金！");
                            } else {
                                // The purchase request is sent from the handler passed to
                                // dismissDialog, using the amount of the chosen package.
                                pd.dismissDialog(1, new Handler(){
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        submitBuyPromotionGoldData(pd.getPayMoney());
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Bound to the error layout; it rebuilds the presenter if needed and reloads the screen data.
     */
    @OnClick(R.id.ll_network_anomaly)
    public void refreshData() {
        if (presenter == null) {
            presenter = new FilterDataPresenter(this, this);
        }
        presenter.initialized();
    }


    /**
     * 绘制标签
     */
    private void renderTags(ArrayList<String> tags) {
        // Rebuilds every chip from scratch: clears the layout, inflates one chip per name with
        // delete and select handlers, then appends addTagView last. Chip text is read from
        // tagNames, not the argument, and every caller passes tagNames.
        mFlowLayout.removeAllViewsInLayout();
        // The arrays let each chip's handlers find their sibling chips by position within this
        // render.
        final TextView textViews[] = new TextView[tags.size()];
        final ImageView imageViews[] = new ImageView[tags.size()];

        for (int i = 0; i < tags.size(); i++) {
            View view = LayoutInflater.from(InformationWelfareActivity.this).inflate(
                    R.layout.item_add_tag, mFlowLayout, false);
            final TextView textView = (TextView) view.findViewById(R.id.tv_tag_content);
            final ImageView deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            textView.setText(tagNames.get(i));
            textViews[i] = textView;
            imageViews[i] = deleteView;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon's position in imageViews equals its chip's position in both
                    // the layout and tagNames. Example: deleting the second of three tags leaves
                    // two names and a fresh render.
                    for (int j = 0; j < imageViews.length; j++) {
                        if (deleteView.equals(imageViews[j])) {
                            mFlowLayout.removeViewAt(j);
                            tagNames.remove(j);
                            renderTags(tagNames);
                        }
                    }
                }
            });
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles the chip. When it becomes active, the tag is recorded and only
                    // its delete icon shows; when it becomes inactive, all delete icons hide.
                    textView.setActivated(!textView.isActivated());
                    if (textView.isActivated()) {
                        // updateTagItem returns true both for a known tag and for a newly added
                        // one, so an activated chip stays active.
                        boolean is = updateTagItem(tagNames.get(index), false, index);
                        textView.setActivated(is);
                        for (int j = 0; j < textViews.length; j++) {
                            if (textView.equals(textViews[j])) {
                                imageViews[j].setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        for (int j = 0; j < textViews.length; j++) {
                            imageViews[j].setVisibility(View.GONE);
                        }
                    }
                    // Deactivates every other chip, so at most one chip is active with its delete
                    // icon showing.
                    for (int j = 0; j < textViews.length; j++) {
                        if (!textView.equals(textViews[j])) {
                            textViews[j].setActivated(false);
                            imageViews[j].setVisibility(View.GONE);
                        }
                    }
                }
            });
            mFlowLayout.addView(view);
        }
        mFlowLayout.addView(addTagView);
        addTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: five tags make six children, 5 >= 5, so the limit toast shows instead
                // of the dialog.
                if (mFlowLayout.getChildCount() - 1 >=
                        getMaxTagCount()) {
                    ToastUtil.showToastShort("目前你只能添加" + getMaxTagCount() + "标签");
                } else {
                    showAddTagDialog();
                }
            }
        });
    }

    /**
     * Fixed cap of 5 tags, used both for the check and for the toast text.
     */
    private int getMaxTagCount() {
        return 5;
    }

    /**
     * Linear search returning the first entry with equal text, or -1 if none; text must be
     * non-null because equals is called on it.
     */
    protected int indexOfTag(String text) {
        int n = 0;
        int total = tagItems.size();
        int idx = -1;
        for (n = 0; n < total; n++) {
            FlowTag item = tagItems.get(n);
            if (text.equals(item.text)) {
                idx = n;
                break;
            }
        }
        return idx;
    }

    /**
     * For a known tag, resets selected to false and index to its list position. For a new tag,
     * appends it with the given selection and chip index. Both branches report true.
     */
    private boolean updateTagItem(String text, boolean sel, int index) {
        boolean modified = false;
        int idx = indexOfTag(text);
        if (idx >= 0) {
            FlowTag item = tagItems.get(idx);
            item.selected = false;
            item.index = idx;
            return true;
        } else {
            int count = tagItems.size();
            FlowTag item = new FlowTag();
            item.text = text;
            item.selected = sel;
            item.index = index;

            tagItems.add(item);
            idx = count;
            count++;
            modified = true;
        }

        return modified;
    }

    /**
     * Puts a comma between entries and none at the ends. Example: ["a","b","c"] gives "a,b,c";
     * null or empty gives "".
     */
    private String joinTags(List<String> tags) {
        String tagString = "";
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                tagString += (i == 0 ? "" : ",") + tags.get(i);
            }
        }
        return tagString;
    }

    /**
     * Selected cells get a highlighted background and top_bg_color text; the others get the
     * default look. The vip and svip variants below differ only in backgrounds.
     */
    private void applyStickStyle(TextView tvContent, int position, int selectItem) {
        if (position == selectItem) {
            applyTextStyle(tvContent, R.drawable.bg_normal_selected, R.color.top_bg_color);
        } else {
            applyTextStyle(tvContent, R.drawable.bg_normal_default, R.color.text_color_2b2b2b);
        }
    }

    private void applyVipStyle(TextView tvContent, int position, int selectItem) {
        if (position == selectItem) {
            applyTextStyle(tvContent, R.drawable.bg_vip_selected, R.color.top_bg_color);
        } else {
            applyTextStyle(tvContent, R.drawable.bg_vip_default, R.color.text_color_2b2b2b);
        }
    }

    private void applySvipStyle(TextView tvContent, int position, int selectItem) {
        if (position == selectItem) {
            applyTextStyle(tvContent, R.drawable.bg_svip_selected, R.color.top_bg_color);
        } else {
            applyTextStyle(tvContent, R.drawable.bg_svip_default, R.color.text_color_2b2b2b);
        }
    }

    /**
     * Colors are resolved from resources on each call.
     */
    private void applyTextStyle(TextView textView, int resId, int resColorId) {
        textView.setBackgroundResource(resId);
        textView.setTextColor(getResources().getColor(resColorId));
    }

    /**
     * Level 1 uses the vip tier and level 2 the svip tier; any other level, including 0, falls
     * back to common. Returns whatever the getter gives, possibly null.
     */
    private InformationWelfareResponse.PriceLevelInfo pickPriceForLevel(
            InformationWelfareResponse.MoneyInfo info) {
        InformationWelfareResponse.PriceLevelInfo priceInfo;
        if (userInfo.getUserLevel() == 1) {
            priceInfo = info.getVip();
        } else if (userInfo.getUserLevel() == 2) {
            priceInfo = info.getSvip();
        } else {
            priceInfo = info.getCommon();
        }
        return priceInfo;
    }

    /**
     * Shows exactly one of the balance text and the get-gold link, depending on enough.
     */
    public void showNeedMoney(boolean enough) {
        tvUsablePromotionGold.setVisibility(enough ? View.VISIBLE : View.GONE);
        llGetPromotionGold.setVisibility(enough ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNumbers(List<InformationWelfareResponse.MoneyItem> numList) {
        attributeAdapter = new SelectableListAdapter<InformationWelfareResponse.MoneyItem>(this,
                numList,
                R.layout.item_welfare_attribute) {
            @Override
            public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder viewHolder, final int position,
                                final InformationWelfareResponse.MoneyItem item) {
                viewHolder.setText(R.id.tv_attribute_value, item.getValue());

                if ("1".equals(item.getLevel())) {
                    applyVipStyle((TextView) viewHolder.getView(R.id.tv_attribute_value), position,
                            attributeAdapter.getSelectItem());
                } else if ("2".equals(item.getLevel())) {
                    applySvipStyle((TextView) viewHolder.getView(R.id.tv_attribute_value), position,
                            attributeAdapter.getSelectItem());
                } else {
                    applyStickStyle((TextView) viewHolder.getView(R.id.tv_attribute_value), position,
                            attributeAdapter.getSelectItem());
                }

                viewHolder.getView(R.id.tv_attribute_value)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean enough = false;

                                // Level 0 users may pick only level-0 items and level 1 users only
                                // items up to level 1; level 2 has no limit. The toast names the
                                // tier the item needs.
                                if (userInfo.getUserLevel() == 0) {
                                    if (Integer.parseInt(item.getLevel()) > 0) {
                                        ToastUtil.showToastShort("1".equals(item.getLevel()) ?
                                                getString(R.string.no_vip_hint) : getString(R.string.no_svip_hint));
                                        return;
                                    }
                                }

                                if (userInfo.getUserLevel() == 1) {
                                    if (Integer.parseInt(item.getLevel()) > 1) {
                                        ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                                        return;
                                    }
                                }
                                attributeAdapter.setSelectItem(position);
                                welfareSelection.setNumberPosition(position);
                                welfareSelection.setNumber(item.getValue());
                                // The total is rebuilt as count times unit money plus active
                                // add-ons. Example: value "5", money "2" and stick on at 10 give
                                // 5*2+10 = 20. Unit money comes from fillViewsData, so it must
                                // arrive first.
                                totalMoney = Integer.parseInt(welfareSelection.getNumber()) * Integer.parseInt(welfareSelection.getMoney());
                                totalMoney += (ivStick.isSelected() ? stickPrice : 0) + (ivPrivilege.isSelected() ? popularizePrice : 0);
                                welfareSelection.setTotalMoney(totalMoney);
                                tvNeedMoney.setText(String.valueOf(welfareSelection.getTotalMoney()));

                                enough = virBalance >= welfareSelection.getTotalMoney();

                                showNeedMoney(enough);
                            }
                        });
            }
        };
        mgvNumber.setAdapter(attributeAdapter);
    }

    @Override
    public void fillViewsData(InformationWelfareResponse.MoneyInfo data) {
        // Add-on prices follow the user's level, and a null tier gives 0. The labels below read
        // all three tiers directly, so every tier must be present for them.
        InformationWelfareResponse.PriceLevelInfo priceInfo = pickPriceForLevel(data);

        stickPrice = priceInfo != null ? Integer.parseInt(priceInfo.getStick()) : 0;
        popularizePrice = priceInfo != null ? Integer.parseInt(priceInfo.getRecommend()) : 0;

        // The first infoAmount entry is taken as the per-item price used in the total.
        welfareSelection.setMoney(data.getInfoAmount().get(0).getValue());


        tvStick.setText("置顶" + data.getCommon().getTime() + "小时");
        tvStickMoney.setText(data.getCommon().getStick() + "推广金");
        tvStickDiscount.setText("VIP折后" + data.getVip().getStick());
        tvStickDiscountSvip.setText("SVIP折后" + data.getSvip().getStick());

        tvPopularizeMoney.setText(data.getCommon().getRecommend() + "推广金");
        tvPopularizeDiscount.setText("VIP折后" + data.getVip().getRecommend());
        tvPopularizeDiscountSvip.setText("SVIP折后" + data.getSvip().getRecommend());

    }

    @Override
    public void fillUsablePromotionGoldViews(VirtualMoneyResponse.VirtualMoneyData data) {
        // Cached so the get-gold link can open the purchase dialog; after storing the balance, the
        // current total is checked against it again.
        balanceInfo = data;
        virBalance = data.getVirBalance();

        boolean enough = virBalance >= welfareSelection.getTotalMoney();
        showNeedMoney(enough);

        tvUsablePromotionGold.setText("可用额度" + String.valueOf(data.getVirBalance()) + "推广金");
    }

    @Override
    public void showSuccess() {
        // Success shows the content and hides the error layout; showError does the reverse, and
        // tapping that layout calls refreshData.
        mLinearLayout.setVisibility(View.VISIBLE);
        llNetworkAnomaly.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToastShort(msg);

        mLinearLayout.setVisibility(View.GONE);
        llNetworkAnomaly.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        instance = null;
    }

    @Override
    protected void onPayResult(int status, String msg) {
        // Status 0 reloads the balance so newly bought gold appears; any other status shows the
        // message it came with.
        if (status == 0) {
            ToastUtil.showToastShort("支付成功！");
            presenter.getBalanceData();
            LogUtils.d(TAG, "===>" + msg);
        } else {
            ToastUtil.showToastShort(msg);
        }
    }

    private void showSexPicker(final ArrayList<ProvinceBean> options) {
        //条件选择器
        pickerView.setPicker(options);
        pickerView.setTitle("选择性别");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String csText = options.get(options1).getPickerViewText();
                tvSex.setText(csText);

                welfareSelection.setSexId(options.get(options1).getId());
                welfareSelection.setSex(csText);

            }
        });

        pickerView.show();
    }

    private void showScopePicker(final ArrayList<ProvinceBean> options) {
        //条件选择器
        pickerView.setPicker(options);
        pickerView.setTitle("选择距离");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String csText = options.get(options1).getPickerViewText();
                tvDistance.setText(csText);

                welfareSelection.setScopeId(options.get(options1).getId());
                welfareSelection.setScope(csText);
            }
        });

        pickerView.show();
    }

    private void showAgePicker(final ArrayList<ProvinceBean> options) {
        //条件选择器
        pickerView.setPicker(options);
        pickerView.setTitle("选择年龄");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String csText = options.get(options1).getPickerViewText();
                tvAge.setText(csText);

                welfareSelection.setAgeId(options.get(options1).getId());
                welfareSelection.setAge(csText);
            }
        });

        pickerView.show();
    }

    private void showIndustryPicker(final ArrayList<ProvinceBean> options) {
        //条件选择器
        pickerView.setPicker(options);
        pickerView.setTitle("选择行业");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String csText = options.get(options1).getPickerViewText();
                tvIndustry.setText(csText);

                welfareSelection.setIndustryId(options.get(options1).getId());
                welfareSelection.setIndustry(csText);
            }
        });
        pickerView.show();
    }

    private void showReliableValuePicker(final ArrayList<ProvinceBean> options) {
        //条件选择器
        pickerView.setPicker(options);
        pickerView.setTitle("选择靠谱值");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String csText = options.get(options1).getPickerViewText();
                tvReliableValue.setText(csText);

                welfareSelection.setReliableValueId(options.get(options1).getId());
                welfareSelection.setReliableValue(csText);
            }
        });
        pickerView.show();
    }

    /**
     * The dialog can be closed only through its own button. Its text is read in the handler passed
     * to dismissDialog, and non-empty text is appended and rendered.
     */
    protected void showAddTagDialog() {
        final AddTagDialog addTagDialog = new AddTagDialog(InformationWelfareActivity.this);
        addTagDialog.setCanceledOnTouchOutside(false);
        addTagDialog.setCancelable(false);
        addTagDialog.setAddTag(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTagDialog.dismissDialog(1, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (!TextUtils.isEmpty(addTagDialog.getEdittextTag())) {
                            String data = addTagDialog.getEdittextTag();
                            // tagTexts is filled with the current chip texts but is never read. Only
                            // tagNames drives the render.
                            String[] tagTexts = new String[mFlowLayout.getChildCount()];
                            if (data != null && !data.equals("")) {
                                for (int i = 0; i < mFlowLayout.getChildCount() - 1; i++) {
                                    TextView tagView = (TextView) mFlowLayout.getChildAt(i).findViewById(R.id.tv_tag_content);
                                    tagTexts[i] = tagView.getText().toString();
                                }
                                // Tags are not checked for duplicates, so the same text can be
                                // added twice; the count limit is checked before the dialog opens.
                                tagNames.add(data);
                                renderTags(tagNames);

                            }
                        }
                        LogUtils.d(TAG, joinTags(tagNames));
                    }
                });
            }
        });
    }

    /**
     * Posts type 2 and the amount to create an order. On status 200 with data, it prepares a
     * PaymentOptionsDialog whose OK button sends the chosen pay type plus the order's type and id.
     * Status 900404 calls showOverdue(4), status 0 toasts the message, and other statuses do
     * nothing; the progress dialog closes in onFinish.
     */
    public void submitBuyPromotionGoldData(final double money) {
        showProgressDialog("数据加载中...");
        NetRequester requester = new NetRequester();
        final JsonHashMap param = new JsonHashMap();
        param.put("type", 2);
        param.put("amount", money);
        String url = ApiConfig.currentBaseUrl + "/order/vas/add";
        requester.post(url, param, RedPayOrder.class, null, new RequestListener<RedPayOrder>() {
            @Override
            public void onSuccess(final RedPayOrder data) {
                super.onSuccess(data);
                if (data.getStatus() == 200) {
                    if (data.getData() != null) {
                        final PaymentOptionsDialog dialog = new PaymentOptionsDialog(InformationWelfareActivity.this, money);
                        dialog.setBalance(data.getData().getBalance());
                        dialog.setVirBalance(data.getData().getIsAllowed(), data.getData().getIsWelfare(), data.getData().getVirBalance());
                        dialog.setOkPayment(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = dialog.getType();
                                submitPayment(type, data.getData().getType(), data.getData().getId());
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                            }
                        });
                    }
                } else if (data.getStatus() == 900404) {
                    showOverdue(4);
                } else if (data.getStatus() == 0) {
                    ToastUtil.showToastShort(data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse e) {
                super.onError(e);
                ToastUtil.showToastShort("获取余额数据失败！");
            }
        });
    }

    /**
     * Pay type 1 starts startAliPay with the order info and 2 starts startWXPay when wxpay data
     * exists. Any other type is handled as done at once: the balance reloads and a success toast
     * shows.
     */
    private void submitPayment(final int payType, final int type, int id) {
        showProgressDialog("正在支付中...");
        NetRequester requester = new NetRequester();
        JsonHashMap param = new JsonHashMap();
        param.put("id", id);
        param.put("payType", payType);
        param.put("type", type);
        String url = ApiConfig.currentBaseUrl + "/pay/gateway";
        requester.post(url, param, PayOrder.class, null, new RequestListener<PayOrder>() {
            @Override
            public void onSuccess(PayOrder data) {
                super.onSuccess(data);
                if (data.getStatus() == 200) {
                    if (data.getData() != null) {
                        if (payType == 1) {
                            startAliPay(data.getData().getAlipay().getOrderInfo());
                        } else if (payType == 2) {
                            PayOrder.DataBean wxData = data.getData();
                            if (wxData != null) {
                                WXOrder wxOrder = wxData.getWxpay();
                                if (wxOrder != null) {
                                    startWXPay(wxOrder);
                                } else {
                                    ToastUtil.showToastShort("微信支付数据为空");
                                }
                            }
                        } else {
                            presenter.getBalanceData();
                            ToastUtil.showToastShort("推广金购买成功！");
                        }
                    }
                } else if (data.getStatus() == 900404) {
                    showOverdue(4);
                } else if (data.getStatus() == 0) {
                    ToastUtil.showToastShort(data.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public void onError(QSErrorResponse e) {
                super.onError(e);
                ToastUtil.showToastShort(R.string.network_error);
            }

            // Tells the requester whether the activity is still alive, based on destroyed.
            @Override
            public boolean isValid() {
                return !destroyed;
            }
        });

    }


}
