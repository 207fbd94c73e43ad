/*
 * Shows the user's fan broadcast messages in a list, and opens a message's web link in an external
 * viewer when part of its row is tapped. onCreate shows a progress dialog and calls requestList.
 * requestList's callbacks write into fanMessages, adapter and listView, which bindView sets up,
 * and each path through them dismisses the dialog. The page counter only decides whether a
 * successful load replaces the list or appends to it.
 */
package com.dallelin.pay.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.FanSpeakerAdapter;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.FansMsgList;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.StringUtil;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

public class FanSpeakerActivity extends BaseActivity {

  @Bind(R.id.txtCenterTitle)
  TextView txtCenterTitle;
  @Bind(R.id.tv_no_message)
  TextView tvNoMessage;
  @Bind(R.id.pull_refresh_list)
  PullToRefreshListView pullRefreshList;
  @Bind(R.id.lv_fan_speaker)
  ListView lvFanSpeaker;

  /**
   * Shared with FanSpeakerAdapter, so changes here appear only after notifyDataSetChanged.
   */
  private List<FansMsgList.DataBean> fanMessages = new ArrayList<>();
  private FanSpeakerAdapter adapter;
  /**
   * Example: the first load runs with page 1, clears the list, fills it and moves page to 2. Later
   * loads append unless a header refresh sets page back to 1.
   */
  private int page = 1;
  ListView listView;

  @Override
  protected int getResLayoutId() {
    return R.layout.activity_fan_speaker;
  }

  @Override
  protected void bindView() {
    txtCenterTitle.setVisibility(View.VISIBLE);
    txtCenterTitle.setText("粉丝广播");

    listView = pullRefreshList.getRefreshableView();
    adapter = new FanSpeakerAdapter(this, fanMessages);
    listView.setAdapter(adapter);
    // ALWAYS_SCROLL scrolls the list to the bottom whenever the data changes, so newly appended
    // messages come into view.
    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

    // While the mode stays DISABLED, neither pull gesture can fire, so the listener below does not
    // run from user input.
    pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新和载入
    pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the header restarts at page 1 so the reply replaces the list. A footer pull
        // leaves page unchanged so the reply is appended.
        if (pullRefreshList.isHeaderShown()) {
          page = 1;
        } else if (pullRefreshList.isFooterShown()) {
        }
        showProgressDialog("正在加载中...");
        requestList();
      }
    });

    adapter.setListener(new FanSpeakerAdapter.OnItemPartClickListener() {
      @Override
      public void onItemPartClick(View view, int position, Object obj) {
        final FansMsgList.DataBean dataBean = (FansMsgList.DataBean) obj;
        // The row is opened only when its url passes isValid and WebUtil.isWeb. Any other tap does
        // nothing.
        if (isValid(dataBean.getUrl())) {
          if (WebUtil.isWeb(dataBean.getUrl())) {
            Uri uri = null;
            if (!StringUtil.hasUrlScheme(dataBean.getUrl())) {
              uri = Uri.parse("http://" + dataBean.getUrl());
            } else {
              uri = Uri.parse(dataBean.getUrl());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
          }
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    initLoginInfo();
    initUserAndCardInfo();
    showProgressDialog("正在加载中...");
    requestList();
  }

  public void requestList() {
    // When offline, it shows a toast and dismisses the caller's progress dialog without sending a
    // request.
    if (!NetworkUtils.isNetworkAvailable()) {
      ToastUtil.showToastShort(R.string.network_unavaiLable);
      hideProgressDialog();
      return;
    }
    if (userInfo == null) {
      return;
    }

    // The request body is empty.
    JsonHashMap<String, String> params = new JsonHashMap<>();
    String url = ApiConfig.currentBaseUrl + "/msg/userFansMsg/list";
    netRequester.post(url, params, FansMsgList.class, null, new RequestListener<FansMsgList>() {
      @Override
      public void onSuccess(FansMsgList fansMsgList) {
        super.onSuccess(fansMsgList);
        // Only status 200 updates the list. Status 0 shows the server's message, and any other
        // status changes nothing.
        if (fansMsgList.getStatus() == 200) {
          // A null or empty batch shows the no-message text and leaves the existing rows as they
          // are.
          if (fansMsgList.getData() == null || fansMsgList.getData().size() <= 0) {
            tvNoMessage.setVisibility(View.VISIBLE);
          } else {
            tvNoMessage.setVisibility(View.GONE);
            if (page == 1) {
              fanMessages.clear();
            }
            fanMessages.addAll(fansMsgList.getData());
            listView.setSelection(fansMsgList.getData().size());
            adapter.notifyDataSetChanged();
            page++;
          }
        } else if (fansMsgList.getStatus() == 0) {
          ToastUtil.showToastShort(fansMsgList.getMsg());
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        hideProgressDialog();
      }

      @Override
      public void onError(QSErrorResponse response) {
        super.onError(response);
        ToastUtil.showToastShort(R.string.network_error);
        hideProgressDialog();
      }

      @Override
      public boolean isValid() {
        // Once the activity is destroyed, the listener reports that it is no longer valid.
        return !destroyed;
      }
    });
  }

}
