/*
 * Shows a searchable, letter-indexed list of regions at one level under a parent code and returns
 * the picked one to the caller. onCreate reads the level, parent code and source flag from the
 * intent, wires the views, then requests the list from the server. A success response refills
 * cityModels with converted entries sorted by pinyin and gathers entries flagged hot into the grid
 * list. Typing in the search box feeds the list adapter a filtered, sorted list. The side bar
 * jumps to the first row of a touched letter. Tapping a row or a hot city returns the chosen
 * SortModel as the result.
 */
package com.dallelin.pay.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.HotCitysAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CityList;
import com.dallelin.pay.network.entity.baseBean.CityInfo;
import com.dallelin.pay.ui.activitys.ActivitysDetailActivity;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.member.LocationAddressActivity;
import com.dallelin.pay.view.sortlistview.CharacterParser;
import com.dallelin.pay.view.sortlistview.ClearEditText;
import com.dallelin.pay.view.sortlistview.PinyinComparator;
import com.dallelin.pay.view.sortlistview.SideBar;
import com.dallelin.pay.view.sortlistview.SortAdapter;
import com.dallelin.pay.network.entity.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProvinceAndCitySortSelectActivity extends BaseActivity {
    private static final String TAG = "ProvinceAndCitySortSelectActivity";
    public static final String KEY_STREET = "street";
    public static final String KEY_RESULT = "result";
    public static final String KEY_AREA_LEVEL = "areaLevel";

    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.country_lvcountry)
    ListView sortListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.txtCenterTitle)
    TextView txtCenterTitle;
    @Bind(R.id.gv_hot_citys)
    GridView gvHotCitys;
    @Bind(R.id.rl_hot_city)
    RelativeLayout mRlHotCity;
    /**
     * 显示数据列表的adapter
     */
    private SortAdapter sortAdapter;
    private HotCitysAdapter hotCitysAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * 选择的省市区
     */
    private SortModel selectedModel;
    /**
     * 省份，城市，区县List
     */
    private List<SortModel> cityModels = new ArrayList<>();
    private List<SortModel> hotCityModels = new ArrayList<>();
    private int pendingLevel = -1;
    /**
     * Level sent to the server and used by updateTitle: 0 and 2 show the city title, 1 the
     * province title, 3 the area title, and only 0 shows the hot-city row.
     */
    private int level = 0;
    /**
     * Code of the region whose children are listed; parseIntent overwrites it and sets it to null
     * when the extra is absent.
     */
    private String parentCode = "";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_PARENT_CODE = "parentCode";
    public static final String KEY_IS_FROM_ACTIVITYS = "isFromActivitys";
    /**
     * Picks which activity class the list-row result intent names.
     */
    private boolean fromActivitys = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        initViews();
        showProgressDialog(getString(R.string.get_listing));
        // level is -1 only when the intent has no KEY_LEVEL extra; then the error is logged and no
        // request is sent.
        if (level == -1) {
            LogUtils.e(TAG, "level -1 error!");
        } else {
            loadCities(level,parentCode,true);
        }
    }

    private void parseIntent(Intent intent){
        level = intent.getIntExtra(KEY_LEVEL,-1);
        parentCode = intent.getStringExtra(KEY_PARENT_CODE);
        fromActivitys = intent.getBooleanExtra(KEY_IS_FROM_ACTIVITYS,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void bindView() {

    }

    private void initViews() {

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar writes the touched letter into this text view.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s
                        .charAt(0));
                // A letter that no row starts with yields -1, and the list is not moved.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent ;
                if (fromActivitys){
                    intent = new Intent(ProvinceAndCitySortSelectActivity.this, ActivitysDetailActivity.class);
                } else {
                    intent = new Intent(ProvinceAndCitySortSelectActivity.this, LocationAddressActivity.class);
                }
                // The row is read through the adapter, which filterCities feeds with the filtered
                // list, so the position matches what is on screen.
                selectedModel = (SortModel) sortAdapter.getItem(position);
                if (selectedModel != null) {
                    intent.putExtra(KEY_RESULT, selectedModel);
                }
                // -1 equals Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        });

        updateTitle();
        // The adapter is given cityModels itself, so loadCities refills that list in place and
        // only calls notifyDataSetChanged. The side bar listener above uses sortAdapter only when
        // touched, so it may be created after that listener.
        sortAdapter = new SortAdapter(this, cityModels);
        sortListView.setAdapter(sortAdapter);

        // hotCityModels is shared the same way: convertCities appends to it and the grid shows it.
        hotCitysAdapter = new HotCitysAdapter(this, hotCityModels);
        gvHotCitys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.d(TAG,"setOnItemClickListener");
                selectedModel = hotCityModels.get(i);
                hotCitysAdapter.setSeclection(i);
                hotCitysAdapter.notifyDataSetChanged();
                // Hot-city taps always name ActivitysDetailActivity, whatever fromActivitys says;
                // the grid is shown only at level 0.
                Intent intent = new Intent(ProvinceAndCitySortSelectActivity.this, ActivitysDetailActivity.class);
                if (selectedModel != null) {
                    intent.putExtra(KEY_RESULT, selectedModel);
                }
                setResult(-1, intent);
                finish();
            }
        });
        gvHotCitys.setAdapter(hotCitysAdapter);

        /**
         * 根据输入框输入值的改变来过滤搜索
         */
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //根据输入的内容过滤列表
                filterCities(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void updateTitle() {
        // A level outside 0 to 3 leaves the title and the hot-city row as the layout sets them.
        switch (level) {
            case 0:
                mRlHotCity.setVisibility(View.VISIBLE);
                txtCenterTitle.setText(R.string.select_city);
                break;
            case 1:
                mRlHotCity.setVisibility(View.GONE);
                txtCenterTitle.setText(R.string.select_province);
                break;
            case 2:
                mRlHotCity.setVisibility(View.GONE);
                txtCenterTitle.setText(R.string.select_city);
                break;
            case 3:
                mRlHotCity.setVisibility(View.GONE);
                txtCenterTitle.setText(R.string.select_area);
                break;
        }
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> convertCities(List<CityInfo> cityInfos) {
        // Also appends each hot entry to hotCityModels, so callers clear that list first, as
        // loadCities does. Each name must give a non-empty pinyin string, because substring(0, 1)
        // needs one character.
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < cityInfos.size(); i++) {
            SortModel sortModel = new SortModel();
            int hot = cityInfos.get(i).getHot();
            sortModel.setName(cityInfos.get(i).getName());
            sortModel.setId(cityInfos.get(i).getId());
            sortModel.setCode(cityInfos.get(i).getCode());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(cityInfos.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }
            // A hot value of 1 marks a hot city; the same SortModel object goes into both lists.
            if (hot == 1) {
                hotCityModels.add(sortModel);
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void updateHotCities(List<SortModel> cityInfos) {
        hotCityModels.clear();
        for (SortModel sortModel : cityInfos) {
            int hot = sortModel.getHot();
            if (hot == 1) {
                hotCityModels.add(sortModel);
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> convertNames(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterCities(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter uses cityModels itself, so the sort below reorders it in place; it
            // is already in this order after loading.
            filterDateList = cityModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : cityModels) {
                String name = sortModel.getName();
                // A row matches if its name contains the typed text anywhere or its pinyin begins
                // with it. Typing a character that appears in a name, or the first syllables of
                // its pinyin, both select that row.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateListView(filterDateList);
    }


    /**
     * The level parameter shadows the field of the same name. With no network the method shows a
     * toast, hides the progress dialog and sends nothing.
     */
    private void loadCities(int level,String pcode, boolean loadNow) {
        LogUtils.d(TAG, "getProvinceOrCitysOrAreaList");
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            hideProgressDialog();
            return;
        }
        JsonHashMap params = new JsonHashMap();
        params.put("level", level);
        params.put("parentcode", pcode);
        netRequester.post(ApiConfig.currentBaseUrl + "/common/city/list", params, CityList.class, null, new RequestListener<CityList>() {
            @Override
            public void onSuccess(CityList cityList) {
                super.onSuccess(cityList);
                // Status 200 replaces the data and status 0 shows the server's message after the
                // error text. Any other status changes nothing here; onFinish still hides the
                // dialog.
                if (cityList.getStatus() == 200) {
                    // Both lists are cleared before converting, because convertCities appends hot
                    // entries to hotCityModels.
                    cityModels.clear();
                    hotCityModels.clear();
                    cityModels.addAll(convertCities(cityList.getData()));
                    //通知适配器列表发生变化
                    Collections.sort(cityModels, pinyinComparator);
                    sortAdapter.notifyDataSetChanged();
                    hotCitysAdapter.notifyDataSetChanged();
                } else if (cityList.getStatus() == 0) {
                    ToastUtil.showToastShort(getResources().getString(R.string.get_city_error) + "，" + cityList.getMsg());
                }
            }

            @Override
            public void onError(QSErrorResponse qsErrorResponse) {
                super.onError(qsErrorResponse);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            @Override
            public boolean isValid() {
                // Reports false once the base activity's destroyed flag is set.
                return !destroyed;
            }
        }, loadNow);

    }
}
