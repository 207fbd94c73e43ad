/*
 * Lets a user choose how many welfare items to send, the amount of each and optional targeting
 * filters, then hands the choice back over EventBus and closes. start packs the previous choices
 * into the Intent; bindView unpacks them, fills the filter rows and asks FilterPresenter to load
 * the option lists, whose results arrive through showNumbers, showMoneys, showSuccess and
 * showError. numberOption, moneyOption and welfareBean are the shared state: grid clicks, the
 * custom amount dialog and the pickers write them, updateTotalMoney reads the first two, and
 * btnConfirm or btnCancel posts all three.
 */
package com.dallelin.pay.ui.release;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.InformationWelfareResponse;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.event.WelfareInfo;
import com.dallelin.pay.network.entity.ProvinceBean;
import com.dallelin.pay.ui.adapter.SelectableListAdapter;
import com.dallelin.pay.ui.presenter.impl.FilterPresenter;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.views.MoneyView;
import com.dallelin.pay.ui.release.model.WelfareBean2;
import com.dallelin.pay.ui.release.model.WelfareItem;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.MyGridView;
import com.dallelin.pay.widget.dialog.PriceSelectDialog;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发福利页面
 * <p/>
 * 通过intent传入上次的福利个数、福利金额与精准筛选配置，
 * 确认或取消时通过eventbus把结果（WelfareInfo）发送出去
 */
public class CreateWelfareActivity extends BaseActivity implements MoneyView {
    /**
     * Extra keys shared by start and loadIntentData; a key changed in one place but not the other
     * leaves that value at its default.
     */
    private static final String KEY_TYPE = "key_type",
            KEY_NUMBER_BEAN = "key_number_bean",
            KEY_MONEY_BEAN = "key_money_bean",
            KEY_WELFARE_BEAN = "key_welfare_bean";
    /**
     * 从中获取eventbus返回的内容
     */
    public static final String TAG = CreateWelfareActivity.class.getSimpleName();
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.ll_network_anomaly)
    LinearLayout llNetworkAnomaly;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.mgv_number)
    MyGridView mgvNumber;
    @Bind(R.id.tv_single_head)
    TextView tvSingleHead;
    @Bind(R.id.mgv_money)
    MyGridView mgvMoney;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_welfare_stamps_hint)
    TextView tvWelfareStampsHint;
    @Bind(R.id.ll_privilege)
    LinearLayout llPrivilege;
    @Bind(R.id.iv_privilege)
    ImageView ivPrivilege;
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

    /**
     * Built anew on each showNumbers or showMoneys call; each remembers the selected position that
     * its convert compares against to style the cells.
     */
    private SelectableListAdapter numberAdapter, moneyAdapter;
    /**
     * One picker shared by all five filter rows; each show*Picker call replaces its items, title
     * and listener before showing it.
     */
    private OptionsPickerView pickerView;
    /**
     * Holds the filter choices; fillFormData makes sure it is non-null before any picker can write
     * into it, and btnCancel sets it back to null.
     */
    private WelfareBean2 welfareBean = null;

    /**
     * Each pairs a grid position with the chosen value as a string; null means nothing chosen yet,
     * which btnConfirm refuses.
     */
    private WelfareItem numberOption = null, moneyOption = null;
    private int type = -1;// 发布类型，为 0 时是个人动态，不能使用精准筛选

    private FilterPresenter presenter = null;//封装了筛选条件

    /**
     * 启动当前 activity
     *
     * @param activity
     * @param type     发布类型，为 0 时是个人动态
     * @param number   上次操作的参数，需要显示缓存数据，在联网访问数据后设置选中状态
     * @param money    上次操作的参数，需要显示缓存数据，在联网访问数据后设置选中状态
     */
    public static void start(Activity activity, int type, WelfareItem number, WelfareItem money, WelfareBean2 bean) {
        // Each previous choice may be null; all three objects travel as Serializable extras and
        // are read back by loadIntentData.
        Intent intent = new Intent(activity, CreateWelfareActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NUMBER_BEAN, number);
        intent.putExtra(KEY_MONEY_BEAN, money);
        intent.putExtra(KEY_WELFARE_BEAN, bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_release_welfare;
    }

    /**
     * Order matters: loadIntentData must run before fillFormData, which reads welfareBean, and
     * before the presenter's results reach showNumbers and showMoneys, which restore the selected
     * positions from numberOption and moneyOption; initTitle creates the shared picker before any
     * row can be clicked.
     */
    @Override
    protected void bindView() {
        loadIntentData();

        initTitle();
        initHeader();
        setClickListeners();

        /** 初始化人员 show data */
        fillFormData();

        // Created last; initialized() starts the option loading, and refreshData calls it again to
        // retry after showError.
        presenter = new FilterPresenter(this, this);
        presenter.initialized();
    }

    /**
     * 加载通过intent转来的 数据
     */
    private void loadIntentData() {
        // Defaults to -1 when the extra is absent; only 0 blocks the precise filter toggle, so an
        // unknown type still allows it.
        type = getIntent().getIntExtra(KEY_TYPE, -1);
        // Each read yields null when the caller passed null, which leaves that part of the form
        // unselected.
        numberOption = (WelfareItem) getIntent().getSerializableExtra(KEY_NUMBER_BEAN);
        moneyOption = (WelfareItem) getIntent().getSerializableExtra(KEY_MONEY_BEAN);
        welfareBean = (WelfareBean2) getIntent().getSerializableExtra(KEY_WELFARE_BEAN);
    }

    private void initTitle() {
        mTxtCenterTitle.setText("发福利");
        /** 各筛选项共用的选择器 */
        pickerView = new OptionsPickerView<>(this);
    }

    private void initHeader() {
        // Kept hidden until showSuccess reveals it, so the form never appears before the option
        // lists exist.
        mScrollView.setVisibility(View.GONE);
        // Two colored spans in one TextView: the label in dark grey and the coupon note in red.
        tvSingleHead.setText(Html.fromHtml("<font color='#2c2c2c'>单个福利金额</font><font color='#ed4d4d'>（单个福利达1元以上可获得相应靠谱券）</font>"));
    }

    /**
     * 根据 传进来的 对象，初始化 form 信息
     */
    private void fillFormData() {
        // Copies each filter label into its row; a null getter leaves that row's text empty.
        if (welfareBean != null) {
            tvSex.setText(welfareBean.getSex());
            tvDistance.setText(welfareBean.getScope());
            tvAge.setText(welfareBean.getAge());
            tvIndustry.setText(welfareBean.getIndustry());
            tvReliableValue.setText(welfareBean.getReliableValue());

            /** 如果有数据，则默认让其出现 */
            if (!TextUtils.isEmpty(welfareBean.getSex())
                    || !TextUtils.isEmpty(welfareBean.getScope())
                    || !TextUtils.isEmpty(welfareBean.getAge())
                    || !TextUtils.isEmpty(welfareBean.getIndustry())
                    || !TextUtils.isEmpty(welfareBean.getReliableValue())) {
                // The icon's selected state doubles as the open/closed flag for the filter
                // container, the same flag llPrivilege's click toggles; this check runs whatever
                // the type is.
                ivPrivilege.setSelected(true);
                llContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty bean so the picker callbacks can call its setters without null checks.
            welfareBean = new WelfareBean2();
        }

        // Shows the restored total at once when both previous options came in; otherwise it does
        // nothing.
        updateTotalMoney();
    }

    /**
     * 设置监听事件，» 精准筛选
     */
    private void setClickListeners() {
        llPrivilege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is refused with a toast and the container stays as it is.
                if (type == 0) {
                    ToastUtil.showToastShort("个人动态发布，不能使用精准筛选！");
                } else {
                    // Toggles the container and keeps the icon's selected state in step with its
                    // visibility.
                    if (ivPrivilege.isSelected()) {
                        ivPrivilege.setSelected(false);
                        llContainer.setVisibility(View.GONE);
                    } else {
                        ivPrivilege.setSelected(true);
                        llContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every filter row needs user level 2; any other level only gets the no_svip_hint
                // toast.
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                } else {
                    ArrayList<ProvinceBean> sexList = presenter.getSexItems();
                    // When the presenter has no list for this row yet, the click only asks the
                    // presenter to fetch it and opens no picker; the four rows below follow the
                    // same pattern with their own lists and pickers.
                    if (sexList == null || sexList.size() <= 0) {
                        presenter.getSexListData();
                    } else {
                        showSexPicker(sexList);
                    }
                }
            }
        });

        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                } else {
                    ArrayList<ProvinceBean> scopeList = presenter.getScopeItems();
                    if (scopeList == null || scopeList.size() <= 0) {
                        presenter.getScopeListData();
                    } else {
                        showScopePicker(scopeList);
                    }
                }
            }
        });

        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                } else {
                    ArrayList<ProvinceBean> ageList = presenter.getAgeItems();
                    if (ageList == null || ageList.size() <= 0) {
                        presenter.getAgeListData();
                    } else {
                        showAgePicker(ageList);
                    }
                }
            }
        });

        llIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                } else {
                    ArrayList<ProvinceBean> industryList = presenter.getIndustryItems();
                    if (industryList == null || industryList.size() <= 0) {
                        presenter.getIndustryListData();
                    } else {
                        showIndustryPicker(industryList);
                    }
                }
            }
        });

        llReliableValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getUserLevel() != 2) {
                    ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                } else {
                    ArrayList<ProvinceBean> reliableValueList = presenter.getReliableValueItems();
                    if (reliableValueList == null || reliableValueList.size() <= 0) {
                        presenter.getReliableValueListData();
                    } else {
                        showReliableValuePicker(reliableValueList);
                    }
                }
            }
        });
    }

    /**
     * Refuses to close until both a count and an amount are chosen; the filter bean is sent as it
     * stands, whether or not the filter container is open.
     */
    @OnClick(R.id.btn_confirm)
    public void btnConfirm() {
        if (numberOption == null) {
            showToast("请选择福利个数！");
        } else if (moneyOption == null) {
            showToast("请选择福利金额！");
        } else {
            // The result goes out wrapped with TAG, then the screen closes; receivers read type,
            // both options and the filter bean from the WelfareInfo.
            EventBus.getDefault().post(BundleHolderBean.newInstance(TAG, new WelfareInfo(type, numberOption, moneyOption, welfareBean)));
            finish();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        // Clears all three choices before posting, so the event carries only the type with null
        // options and a null bean.
        numberOption = null;
        moneyOption = null;
        welfareBean = null;
        EventBus.getDefault().post(BundleHolderBean.newInstance(TAG, new WelfareInfo(type, numberOption, moneyOption, welfareBean)));
        finish();
    }

    /**
     * Bound to the network-error row; reruns the initial load, and showSuccess hides that row
     * again if it works.
     */
    @OnClick(R.id.ll_network_anomaly)
    public void refreshData() {
        presenter.initialized();
    }

    /**
     * The three style helpers differ only in drawables: a cell gets the selected look when its
     * position equals the adapter's selected position, otherwise the default look for its tier.
     */
    private void setNormalOptionStyle(TextView view, int position, int selectPosition) {
        if (position == selectPosition) {
            applyOptionStyle(view, R.drawable.bg_normal_selected, R.color.top_bg_color);
        } else {
            applyOptionStyle(view, R.drawable.bg_normal_default, R.color.text_color_2b2b2b);
        }
    }

    private void setVipOptionStyle(TextView view, int position, int selectPosition) {
        if (position == selectPosition) {
            applyOptionStyle(view, R.drawable.bg_vip_selected, R.color.top_bg_color);
        } else {
            applyOptionStyle(view, R.drawable.bg_vip_default, R.color.text_color_2b2b2b);
        }
    }

    private void setSvipOptionStyle(TextView view, int position, int selectPosition) {
        if (position == selectPosition) {
            applyOptionStyle(view, R.drawable.bg_svip_selected, R.color.top_bg_color);
        } else {
            applyOptionStyle(view, R.drawable.bg_svip_default, R.color.text_color_2b2b2b);
        }
    }

    /**
     * Sets the background drawable and resolves the color resource to a color value before
     * applying it.
     */
    private void applyOptionStyle(TextView view, int selected, int color) {
        view.setBackgroundResource(selected);
        view.setTextColor(getResources().getColor(color));
    }

    /**
     * 根据 信息数量与 福利金额 计算 福利总金额
     */
    private void updateTotalMoney() {
        // Does nothing until both options exist, so the total and hint keep their last text when
        // either is missing.
        if (numberOption != null && moneyOption != null) {
            String numberStr = numberOption.getValue();
            String moedyStr = moneyOption.getValue();
            try { // 计算总费用
                // For count 3 and amount 1.5 the cost is 4.5 and the label reads 4.50.
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                double cost = Double.parseDouble(numberStr) * Double.parseDouble(moedyStr);
                tvTotalMoney.setText(String.valueOf(decimalFormat.format(cost)));

                // Position 0 in the money grid is the custom amount, for which the coupon hint is
                // hidden.
                if (moneyOption.getPosition() == 0) { // 自定义金额
                    tvWelfareStampsHint.setVisibility(View.GONE);
                } else {
                    tvWelfareStampsHint.setVisibility(View.VISIBLE);
                    // The coupon count is the product cast to int, which drops the fraction: 3 ×
                    // 1.5 gives 4.
                    tvWelfareStampsHint.setText("(您将获得" + (int) (Double.parseDouble(numberStr) * Double.parseDouble(moedyStr)) + "个靠谱券！)");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvTotalMoney.setText("0.00");
                tvWelfareStampsHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNumbers(List<InformationWelfareResponse.MoneyItem> numbers) {
        // convert styles each cell by the item's level string and wires its click; levels "1" and
        // "2" get their own drawables, anything else the normal ones.
        numberAdapter = new SelectableListAdapter<InformationWelfareResponse.MoneyItem>(this, numbers, R.layout.item_welfare_attribute) {
            @Override
            public void convert(EasyLVHolder holder, final int position, final InformationWelfareResponse.MoneyItem item) {
                holder.setText(R.id.tv_attribute_value, item.getValue());

                if ("1".equals(item.getLevel())) {
                    setVipOptionStyle(((TextView) holder.getView(R.id.tv_attribute_value)), position, numberAdapter.getSelectItem());
                } else if ("2".equals(item.getLevel())) {
                    setSvipOptionStyle(((TextView) holder.getView(R.id.tv_attribute_value)), position, numberAdapter.getSelectItem());
                } else {
                    setNormalOptionStyle(((TextView) holder.getView(R.id.tv_attribute_value)), position, numberAdapter.getSelectItem());
                }

                holder.getView(R.id.tv_attribute_value).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLevel must parse as an integer here. A level-0 user may only pick
                        // level-0 items and a level-1 user items up to level 1; a refused click
                        // leaves numberOption unchanged.
                        if (userInfo.getUserLevel() == 0
                                && Integer.parseInt(item.getLevel()) > 0) {
                            // 不符合
                            ToastUtil.showToastShort("1".equals(item.getLevel()) ? getString(R.string.no_vip_hint) : getString(R.string.no_svip_hint));
                        } else if (userInfo.getUserLevel() == 1
                                && Integer.parseInt(item.getLevel()) > 1) {
                            // 不符合
                            ToastUtil.showToastShort(getString(R.string.no_svip_hint));
                        } else {
                            // On an accepted click the adapter's selection, numberOption and the
                            // total are updated together.
                            numberAdapter.setSelectItem(position);
                            numberOption = new WelfareItem(position, item.getValue());
                            updateTotalMoney();//更新总金额
                        }
                    }
                });
            }
        };

        // 恢复上次选中的项
        if (numberOption != null) {
            // The stored position is reused directly, so it restores the right cell only if the
            // list keeps the order it had when the choice was made.
            numberAdapter.setSelectItem(numberOption.getPosition());
        }
        mgvNumber.setAdapter(numberAdapter);
    }

    @Override
    public void showMoneys(List<InformationWelfareResponse.MoneyItem> moneys) {
        // Same pattern as the number grid, but position 0 is always the custom-amount cell and
        // every cell uses the normal style.
        moneyAdapter = new SelectableListAdapter<InformationWelfareResponse.MoneyItem>(this, moneys, R.layout.item_welfare_attribute_money) {
            @Override
            public void convert(final EasyLVHolder holder, final int position, final InformationWelfareResponse.MoneyItem item) {
                if (position == 0) {//自定义第一项
                    // When the current choice is a custom amount, the first cell shows that amount
                    // instead of the custom label, e.g. a stored 8 becomes 8元.
                    if (moneyOption != null && moneyOption.getPosition() == 0) { // 显示你自定义金额
                        holder.setText(R.id.tv_attribute_value, moneyOption.getValue() + "元");
                    } else {
                        holder.setText(R.id.tv_attribute_value, "自定义");
                    }
                } else {
                    holder.setText(R.id.tv_attribute_value, item.getValue() + "元");
                }

                if (position == moneyAdapter.getSelectItem()) {
                    holder.getView(R.id.ll_item).setBackgroundResource(R.drawable.bg_normal_selected);
                    ((TextView) holder.getView(R.id.tv_attribute_value)).setTextColor(getResources().getColor(R.color.top_bg_color));
                } else {
                    holder.getView(R.id.ll_item).setBackgroundResource(R.drawable.bg_normal_default);
                    ((TextView) holder.getView(R.id.tv_attribute_value)).setTextColor(getResources().getColor(R.color.text_color_2b2b2b));
                }

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens with the current amount when there is one, including a
                        // preset amount picked from another cell.
                        if (position == 0) { // 出现自定义dialog
                            final PriceSelectDialog dialog = PriceSelectDialog.showDialog(CreateWelfareActivity.this, moneyOption != null ? moneyOption.getValue() : null);
                            dialog.setBtnConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty choice keeps the dialog open with a toast; nothing
                                    // is stored.
                                    if (TextUtils.isEmpty(dialog.getSelectedItemValue())) {
                                        showToast("请选择一个自定义金额！");
                                    } else {
                                        dialog.dismiss();
                                        // The custom value is stored under position 0, which is
                                        // what convert and updateTotalMoney test to recognise a
                                        // custom amount.
                                        moneyOption = new WelfareItem(position, dialog.getSelectedItemValue());
                                        moneyAdapter.setSelectItem(position);

                                        if (numberAdapter.getSelectItem() != -1) {
                                            ((InformationWelfareResponse.MoneyItem) numberAdapter.getItem(numberAdapter.getSelectItem())).getValue();
                                        }
                                        updateTotalMoney();
                                    }
                                }
                            });
                        } else {
                            // A preset cell stores its own value and position and updates the
                            // total straight away.
                            moneyAdapter.setSelectItem(position);
                            moneyOption = new WelfareItem(position, item.getValue());
                            updateTotalMoney();
                        }
                    }
                });
            }
        };

        // Restores the highlight; for a custom amount position 0 is selected and convert shows the
        // stored value.
        if (moneyOption != null) {
            moneyAdapter.setSelectItem(moneyOption.getPosition());
        }
        mgvMoney.setAdapter(moneyAdapter);
    }

    /**
     * showSuccess and showError are the two ends of the load: success shows the form and hides the
     * error row, error does the reverse and drops the message text.
     */
    @Override
    public void showSuccess() {
        mScrollView.setVisibility(View.VISIBLE);
        llNetworkAnomaly.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {
        mScrollView.setVisibility(View.GONE);
        llNetworkAnomaly.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showToastShort(toast);
    }

    /** 每次都传入新的数据 */
    private void showSexPicker(final ArrayList<ProvinceBean> items) {
        // Reconfigures the shared picker each time, replacing the listener, so only the row opened
        // last receives the selection.
        pickerView.setPicker(items);
        pickerView.setTitle("选择性别");
        // The wheel always starts on the first item, not on the value chosen before.
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes items, the list this picker was given; the label and its id are
                // written to welfareBean together so the shown text and the sent id stay paired.
                String result = items.get(options1).getPickerViewText();
                tvSex.setText(result);
                welfareBean.setSexId(items.get(options1).getId());
                welfareBean.setSex(result);
            }
        });
        pickerView.show();
    }

    private void showScopePicker(final ArrayList<ProvinceBean> items) {
        // Same steps as the sex picker, writing the distance label and the scope id.
        pickerView.setPicker(items);
        pickerView.setTitle("选择距离");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String result = items.get(options1).getPickerViewText();
                tvDistance.setText(result);
                welfareBean.setScopeId(items.get(options1).getId());
                welfareBean.setScope(result);
            }
        });
        pickerView.show();
    }

    private void showAgePicker(final ArrayList<ProvinceBean> items) {
        // Same steps again, writing the age label and age id.
        pickerView.setPicker(items);
        pickerView.setTitle("选择年龄");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String result = items.get(options1).getPickerViewText();
                tvAge.setText(result);
                welfareBean.setAgeId(items.get(options1).getId());
                welfareBean.setAge(result);
            }
        });
        pickerView.show();
    }

    private void showIndustryPicker(final ArrayList<ProvinceBean> items) {
        // Same steps again, writing the industry label and industry id.
        pickerView.setPicker(items);
        pickerView.setTitle("选择行业");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String result = items.get(options1).getPickerViewText();
                tvIndustry.setText(result);
                welfareBean.setIndustryId(items.get(options1).getId());
                welfareBean.setIndustry(result);
            }
        });
        pickerView.show();
    }

    private void showReliableValuePicker(final ArrayList<ProvinceBean> items) {
        // Same steps again, writing the reliable value label and its id.
        pickerView.setPicker(items);
        pickerView.setTitle("选择靠谱值");
        pickerView.setSelectOptions(0);
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String result = items.get(options1).getPickerViewText();
                tvReliableValue.setText(result);
                welfareBean.setReliableValueId(items.get(options1).getId());
                welfareBean.setReliableValue(result);
            }
        });
        pickerView.show();
    }
}
