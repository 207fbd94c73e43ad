/*
 * Searches the members of one community by name and opens the tapped member's card. The community
 * id comes in through start. Pressing Enter in the search box shows a progress dialog and calls
 * searchUsers. searchUsers posts the keyword to the group-user endpoint and, on a 200 status,
 * refills the shared users list behind the adapter. The list carries a header row, so taps are
 * offset by one when mapped to users.
 */
package com.dallelin.pay.ui.communities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CommunitySearchAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CommunityUser;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.CardDetailActivity;
import com.dallelin.pay.ui.cards.MyCardDetailActivity;
import com.dallelin.pay.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子内容查找
 */
public class CommunitySearchActivity extends BaseActivity {

    /**
     * Same extra key string as the apply screen uses; only start and bindView in this class read
     * or write it here.
     */
    private static final String KEY_COMMUNITY_ID = "key_community_id";
    @Bind(R.id.et_search_bar) EditText etSearchBar;//搜索框
    @Bind(R.id.tv_search) TextView tvSearch;//搜索
    @Bind(R.id.lv_community) ListView lvCommunity;//搜索出的列表项
    @Bind(R.id.img_close) ImageView imgClose;//清空

    /**
     * Inflated without a parent and added as the list's first row, which shifts every member row
     * down by one position.
     */
    View headerView;
    private String keyword;
    /**
     * The adapter keeps this list, and searchUsers always refills this same instance rather than
     * replacing it. Because of that, notifyDataSetChanged is enough to redraw the rows.
     */
    private List<CommunityUser.DataBean> users = new ArrayList<>();
    private CommunitySearchAdapter searchAdapter;
    private int groupId = -1;

    public static void start(Activity activity, int communityId) {
        Intent intent = new Intent(activity, CommunitySearchActivity.class);
        intent.putExtra(KEY_COMMUNITY_ID, communityId);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void bindView() {
        initInputMethodManager();//初始化键盘管理器
        // A missing extra gives 0 here, unlike the -1 the apply screen falls back to.
        groupId = getIntent().getIntExtra(KEY_COMMUNITY_ID, 0);//接受圈子id
        headerView = getLayoutInflater().inflate(R.layout.list_head_community_search, null);
        // The header is added before setAdapter, which keeps the code working on older Android
        // releases that reject headers added after an adapter is set.
        lvCommunity.addHeaderView(headerView);
        searchAdapter = new CommunitySearchAdapter(this, users);
        lvCommunity.setAdapter(searchAdapter);
        lvCommunity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果不点击头部
                if (position > 0) {
                    // Position 0 is the header, so for example a tap at position 3 reads
                    // users.get(2).
                    CommunityUser.DataBean bean = users.get(position - 1);
                    Intent intent;
                    // A result whose id equals the logged-in user's id opens the user's own card
                    // screen without extras. Every other result opens the plain card screen with
                    // its id under "userid".
                    if (bean.getId() == getUserId()) {
                        intent = new Intent(CommunitySearchActivity.this, MyCardDetailActivity.class);
                    } else {
                        intent = new Intent(CommunitySearchActivity.this, CardDetailActivity.class);
                        intent.putExtra("userid", bean.getId());
                    }
                    startActivity(intent);
                }
            }
        });
        etSearchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按键事件判断
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyboard();
                    keyword = etSearchBar.getText().toString().trim();
                    if (isValid(keyword)) {
                        // The dialog is shown before searchUsers; if the network check there
                        // fails, searchUsers hides it again.
                        showProgressDialog("查询数据中...");//显示进度条
                        searchUsers();
                    } else ToastUtil.showToastShort("请输入搜索内容");
                }
                // Returning false leaves the key event unconsumed, so the edit text still gets its
                // normal key handling.
                return false;
            }
        });
        tvSearch.setOnClickListener(this::dealClick);
        imgClose.setOnClickListener(this::dealClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginInfo();
        initUserAndCardInfo();
    }


    /**
     * The search label closes the screen rather than starting a search. The clear icon only
     * empties the box and leaves the current results in the list.
     */
    private void dealClick(View view) {
        //撤退键
        switch (view.getId()) {
            case R.id.tv_search:
                finish();
                break;
            case R.id.img_close:
                etSearchBar.setText("");
                break;
        }
    }


    /**
     * Sends groupId and the trimmed keyword, with type 0 and pagecount 1 as fixed values. A
     * missing network hides the dialog opened by the Enter handler and returns without a request.
     */
    private void searchUsers() {
        if (!NetworkUtils.isNetworkAvailable()) {
            hideProgressDialog();
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            return;
        }
        JsonHashMap<String, String> params = new JsonHashMap<>();
        params.put("groupId", groupId);
        params.put("name", keyword);
        params.put("type", 0);
        params.put("pagecount", 1);
        String url = ApiConfig.currentBaseUrl + "/group/getGroupUser";
        netRequester.post(url, params, CommunityUser.class, null, new RequestListener<CommunityUser>() {
            @Override
            public void onSuccess(CommunityUser response) {
                super.onSuccess(response);
                if (response.getStatus() == 200) {
                    // A 200 status with null data keeps the previous results on screen. Otherwise
                    // the old rows are dropped and the new ones appended in server order.
                    if (response.getData() != null) {
                        users.clear();
                        users.addAll(response.getData());
                        searchAdapter.notifyDataSetChanged();
                    }
                } else if (response.getStatus() == 0) {
                    ToastUtil.showToastShort(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgressDialog();
            }

            // Callbacks are wanted only while this activity has not been marked destroyed.
            @Override
            public boolean isValid() {
                return !destroyed;
            }

            @Override
            public void onError(QSErrorResponse qsError) {
                super.onError(qsError);
                hideProgressDialog();
                ToastUtil.showToastShort(R.string.network_error);
            }
        });
    }
}
