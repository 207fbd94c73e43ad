/*
 * Shows the recommended cards in a paged pull-to-refresh list, three grade entries that open the
 * send screen, and a one-line text switcher that rotates short lamp messages. initViews2 calls
 * setUpViews, which wires the adapter, the listeners and a broadcast receiver and starts the
 * switcher thread. Each onResume fetches the lamp texts and reloads page 1 of the cards with the
 * latest location. CardsListCallback writes the replies into the cards list the adapter shows, and
 * pageCount holds the next page to ask for. LampInfoCallback fills lampTexts, a background thread
 * posts to TextSwitchHandler every 4 seconds, and the handler steps currentIndex. The nested
 * callbacks and listeners keep a reference to the fragment and reach into its fields directly.
 */
package com.dallelin.pay.ui.cards;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.CardsListAdapter;
import com.dallelin.pay.http.RequestCallback;
import com.dallelin.pay.http.RequestParams;
import com.dallelin.pay.event.BaseBean;
import com.dallelin.pay.event.DataRefreshEvent;
import com.dallelin.pay.util.LogUtils;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.global.AppConfig;
import com.dallelin.pay.global.LocationManager;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.network.entity.LampInfo;
import com.dallelin.pay.ui.base.BaseFragment;
import com.dallelin.pay.ui.dallelin.AddDallelinActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CardsRecommendFragment extends BaseFragment {
    private static final String LOG_TAG = "CardsFragment";
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshList;
    @Bind(R.id.ll_A_dallelin)
    LinearLayout llADallelin;
    @Bind(R.id.ll_S_dallelin)
    LinearLayout llSDallelin;
    @Bind(R.id.ll_SS_dallelin)
    LinearLayout llSSDallelin;
    @Bind(R.id.textSwitcher)
    TextSwitcher textSwitcher;
    /**
     * The ListView inside mPullRefreshList, taken in setUpViews; item clicks subtract its header
     * count from the tapped position.
     */
    ListView listView;
    /**
     * Wraps the cards list itself, so the callbacks change cards and then only call
     * notifyDataSetChanged.
     */
    CardsListAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; while it is null, onResume skips the location
     * lookup and the card request.
     */
    Activity activity;
    private String type;
    /**
     * Read from the arguments in onCreateView; it is 0 when the one-argument newInstance built the
     * fragment, because Bundle.getInt returns 0 for a missing key.
     */
    private int argId;
    /**
     * Backing list shared with the adapter; a reply for page 1 clears it, and replies for later
     * pages append to it.
     */
    ArrayList<CardsList.DataBean> cards = new ArrayList<CardsList.DataBean>();
    /**
     * Next page to request: set to 1 on resume and on pull-down, raised by one after each reply
     * that brought cards. For example, once pages 1 and 2 have loaded it holds 3.
     */
    int pageCount;
    private static final int FIRST_PAGE = 1;
    public static final String TYPE_KEY = "dallelin_type";
    /**
     * Latest fix, read from LocationManager on resume and replaced by the location listener; when
     * it is null, requestCardsList falls back to the saved preference strings.
     */
    BDLocation location;
    LocationManager locationManager;

    /**
     * Created in startTextSwitch without a Looper argument, so its messages run on the thread that
     * called initViews2.
     */
    private TextSwitchHandler textHandler;
    /**
     * Non-null only between setUpViews and onDestroyView, which is how onDestroyView knows whether
     * there is something to unregister.
     */
    private UiRecevier recevier;
    /**
     * Shared by LampInfoCallback, which refills it, the handler, which reads it, and the switch
     * thread, which checks its size.
     */
    List<String> lampTexts = new ArrayList<String>();
    /**
     * Index of the next lamp text to show; the handler wraps it back to 0 and each lamp reply
     * resets it to 0.
     */
    private int currentIndex = 0;

    @Override
    public String getUmengId() {
        return "downloadTab";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_cards;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores getActivity() rather than the parameter; once super.onAttach has run, both refer
        // to the same host activity.
        this.activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments to be set, as both newInstance methods do; getString and getInt then
        // read the type and the id.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        argId = bundle.getInt("id");
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this tab always fetches fresh lamp texts and
        // reloads from page 1, dropping any later pages that were already appended.
        super.onResume();
        requestLampInfo();
        if (activity != null) {
            // Pans the window for the keyboard instead of resizing it, and keeps the keyboard
            // hidden when the screen appears.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            locationManager = LocationManager.getManager();
            // Registers this fragment's listener with the shared manager; later fixes then replace
            // location for the next request.
            locationManager.setLocationListener(locationListener);
            location = locationManager.getBDLocation();
            // An empty list starts from page 1; otherwise the list is reloaded from page 1.
            if (cards.size() == 0) {
                pageCount = FIRST_PAGE;
                requestCardsList(pageCount, getString(R.string.cards_tab_recommend), location);
            } else {
                pageCount = FIRST_PAGE;
                requestCardsList(pageCount, getString(R.string.cards_tab_recommend), location);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews2() {
        setUpViews();
    }

    /**
     * Sets only the type; the fragment then reads argId as 0.
     */
    public static CardsRecommendFragment newInstance(String type) {
        CardsRecommendFragment fragment = new CardsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        LogUtils.d("0000", "CardsListFragment newInstance" + type);
        return fragment;
    }

    /**
     * Sets both the type and the id that onCreateView reads back.
     */
    public static CardsRecommendFragment newInstance(String type, int id) {
        CardsRecommendFragment fragment = new CardsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        LogUtils.d("0000", "CardsListFragment newInstance" + id);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views through the view binder, so any code that runs after
        // this must not use them without a check.
        ButterKnife.unbind(this);
        // The null check stops a second unregistration, and it also covers a view that never went
        // through setUpViews.
        if (recevier != null) {
            getActivity().unregisterReceiver(recevier);
            recevier = null;
        }
    }

    /**
     * Has to run after ButterKnife has bound mPullRefreshList and the other views, because every
     * step below uses them.
     */
    private void setUpViews() {
        recevier = new UiRecevier();
        IntentFilter filter = new IntentFilter();
        // Broadcasts with this action reach UiRecevier, which only acts when the int extra "type"
        // is 7.
        filter.addAction("org.itair.ui.horseRaceLamp");
        // The receiver is registered on each initViews call and unregistered in onDestroyView.
        getActivity().registerReceiver(recevier, filter);
        listView = mPullRefreshList.getRefreshableView();
        adapter = new CardsListAdapter(activity, cards);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up; CardsRefreshListener tells the two apart with
        // isHeaderShown.
        mPullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshList.setOnRefreshListener(new CardsRefreshListener(this));
        mPullRefreshList.setOnItemClickListener(new CardsItemClickListener(this));
        llADallelin.setOnClickListener(new CardsLeftClickListener(this));
        llSDallelin.setOnClickListener(new CardsMiddleClickListener(this));
        llSSDallelin.setOnClickListener(new CardsRightClickListener(this));
        startTextSwitch();
    }

    private void startTextSwitch() {
        // The factory is set before any setText call, because the switcher builds its text views
        // through it; the handler is created before the thread starts, since the thread sends to
        // textHandler.
        textSwitcher.setFactory(new TextSwitchViewFactory(this));
        textHandler = new TextSwitchHandler();
        new AutoSwitchThread().start();
    }

    /**
     * With no network it shows a toast and ends the refresh spinner, so an interrupted pull
     * gesture does not hang. Otherwise it sends pagecount and the coordinates taken from location,
     * or from the saved "latitude" and "longitude" strings when both pass isValidText. For
     * example, with no fix and saved "31.2" and "121.5", those two values are sent.
     */
    public void requestCardsList(int p, String type, BDLocation location) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mPullRefreshList.onRefreshComplete();
            return;
        }
        RequestParams<String, Object> params = new RequestParams<String, Object>();
        params.put("pagecount", p);
        double lat = 0, lon = 0;
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        } else {
            String la = PrefsStore.getString("latitude");
            String lo = PrefsStore.getString("longitude");
            if (isValidText(la) && isValidText(lo)) {
                lat = Double.parseDouble(la);
                lon = Double.parseDouble(lo);
            }
        }
        // The coordinates are added unless one of them equals Double.MIN_VALUE, so 0 and 0 are
        // still sent when there is neither a fix nor a saved value.
        if (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE) {
            params.put("latitude", lat);
            params.put("longitude", lon);
        }
        if ("/card/recommend/list" != null ) {
            String url = AppConfig.baseUrl + "/card/recommend/list";
            System.out.println("url:" + url + " params:" + params.toString());
            LogUtils.d(LOG_TAG, "url:" + url);
            CardsListCallback callback = new CardsListCallback(this);
            // The reply is parsed as CardsList and handed to CardsListCallback, which decides from
            // pageCount whether it replaces the list or is appended to it.
            httpClient.post(url, params, CardsList.class, null, callback);
        }
    }

    public void requestLampInfo() {//刷牌小广播
        // Like requestCardsList, it also ends the list's refresh spinner while offline, even
        // though this request is separate from the list.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
            mPullRefreshList.onRefreshComplete();
            return;
        }
        // The request carries no parameters; the reply is parsed as LampInfo and goes to
        // LampInfoCallback.
        RequestParams<String, Object> params = new RequestParams<String, Object>();
        String url = AppConfig.baseUrl + "/moneypacket/lampInfo";
        System.out.println("url:" + url + " params:" + params.toString());
        LogUtils.d(LOG_TAG, "url:" + url);
        LampInfoCallback callback = new LampInfoCallback(this);
        httpClient.post(url, params, LampInfo.class, null, callback);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // Only DataRefreshEvent is handled: the list redraws from the cards it already has, and
        // nothing is requested.
        if (event instanceof DataRefreshEvent) {
            if (cards != null) {
                for (int i = 0; i < cards.size(); i++) {
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public class UiRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads -1 and falls to default; 7 is the only value
            // that refetches the lamp texts.
            switch (intent.getIntExtra("type", -1)) {
                default:
                    break;
                case 7:
                    requestLampInfo();
            }
        }
    }

    /**
     * Times the lamp rotation: it sends message 0 to textHandler, then sleeps, and repeats until
     * destroyed is set.
     */
    private class AutoSwitchThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The thread ends at once if no lamp texts are present when it starts; a later
            // LampInfoCallback refills the list but does not start another thread.
            if (lampTexts == null || lampTexts.size() == 0) return;
            while (!destroyed && currentIndex < lampTexts.size()) {
                try {
                    synchronized (this) {
                        // This thread only triggers each step; the text change itself runs on the
                        // handler's thread.
                        textHandler.sendEmptyMessage(0);
                        // One step every 4000 ms, so with 3 texts a full cycle takes 12 seconds.
                        sleep(4000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class TextSwitchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (textSwitcher == null || lampTexts == null || lampTexts.size() == 0) return;
            // Shows the text at currentIndex and then moves on; LampInfoCallback resets the index
            // to 0 whenever it replaces the list.
            textSwitcher.setText(lampTexts.get(currentIndex));
            currentIndex++;
            // Wraps to 0 after the last text, for example with 3 texts: 0, 1, 2, 0. Because of
            // this currentIndex never reaches the size, so the thread's loop keeps going until the
            // fragment is destroyed.
            if (currentIndex == lampTexts.size()) {
                currentIndex = 0;
            }
        }
    }

    /**
     * Created when the fragment object is constructed, so it already exists when onResume
     * registers it with the manager.
     */
    LocationManager.LocationListener locationListener = new CardsRecommendLocationListener(this);

    /**
     * The A, S and SS entries above the list open the screen that sends a dallelin of that grade
     * (0 A, 1 S, 2 SS).
     */
    final void openAddDallelin(int dallelinType) {
        Intent intent = new Intent(getActivity(), AddDallelinActivity.class);
        // The grade number goes under TYPE_KEY for AddDallelinActivity to read.
        intent.putExtra(TYPE_KEY, dallelinType);
        startActivity(intent);
    }

    /**
     * Page 1 replaces the list, later pages are appended; the page only advances when cards came.
     */
    static class CardsListCallback extends RequestCallback<CardsList> {
        private final CardsRecommendFragment fragment;

        CardsListCallback(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onSuccess(CardsList result) {
            // Once the fragment is destroyed, a late reply changes nothing.
            if (fragment.destroyed) return;
            // pageCount still holds the page that was requested, because it only changes on
            // success, on resume or on pull-down.
            if (fragment.pageCount == FIRST_PAGE) {
                fragment.cards.clear();
            }
            // For example, a pull-up with pageCount 2 and 10 cards in the reply appends them and
            // sets it to 3; an empty reply leaves it at 2 and shows the no-more toast. An empty
            // page 1 leaves the list empty with no toast.
            if (result.getData() != null && result.getData().size() > 0) {
                fragment.cards.addAll(result.getData());
                fragment.pageCount++;
            } else if (fragment.pageCount > FIRST_PAGE) {
                ToastUtil.showToastShort("没有更多了");
            }
            fragment.adapter.notifyDataSetChanged();
            // Ends the pull animation whichever gesture started the request.
            fragment.mPullRefreshList.onRefreshComplete();
        }

        @Override
        public void onFailure(String status, String info) {
            if (fragment.destroyed) return;
            // cards and pageCount stay as they were, so the next pull-up asks for the same page
            // again.
            fragment.mPullRefreshList.onRefreshComplete();
            ToastUtil.showToastShort(R.string.get_datas_fail);
        }
    }

    /**
     * Takes the lamp messages the switcher rotates; the first one shows at once.
     */
    static class LampInfoCallback extends RequestCallback<LampInfo> {
        private final CardsRecommendFragment fragment;

        LampInfoCallback(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onSuccess(LampInfo result) {
            // A reply without data keeps the texts already shown.
            if (fragment.destroyed || result.getData() == null) return;
            fragment.lampTexts.clear();
            for (LampInfo.DataBean lamp : result.getData()) {
                fragment.lampTexts.add(lamp.getContent());
            }
            // Starts the new list from its first text and keeps the index inside it; for example,
            // if the index was 4 of 5 old texts and 2 new ones arrive, the next step shows text 1.
            fragment.currentIndex = 0;
            // textSwitcher is null after unbind, and an empty reply has nothing to show.
            if (fragment.lampTexts.size() > 0 && fragment.textSwitcher != null) {
                fragment.textSwitcher.setText(fragment.lampTexts.get(0));
            }
        }
    }

    /**
     * Pulling down starts again from page 1, pulling up loads the next page.
     */
    static class CardsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        private final CardsRecommendFragment fragment;

        CardsRefreshListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down restarts at page 1; a pull-up keeps pageCount, which already points to
            // the next page after the last successful load.
            if (refreshView.isHeaderShown()) {
                fragment.pageCount = FIRST_PAGE;
            }
            fragment.requestCardsList(fragment.pageCount, fragment.getString(R.string.cards_tab_recommend), fragment.location);
        }
    }

    /**
     * Opens the tapped card: the user's own in the editable screen, anyone else's in the detail.
     */
    static class CardsItemClickListener implements AdapterView.OnItemClickListener {
        private final CardsRecommendFragment fragment;

        CardsItemClickListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows count in position, so they are subtracted to get the index in cards.
            int index = position - fragment.listView.getHeaderViewsCount();
            // Ignores taps on header or footer rows, positions past the list, and cards without
            // user info.
            if (index < 0 || index >= fragment.cards.size() || fragment.cards.get(index).getUser_info() == null) return;
            int cardUserId = fragment.cards.get(index).getUser_info().getId();
            // Compares the card owner's id with getUserId to choose the own-card screen or the
            // general detail screen.
            Intent intent = new Intent(fragment.getActivity(), cardUserId == fragment.getUserId() ? MyCardDetailActivity.class : CardDetailActivity.class);
            // Both screens receive the owner's id under CardDetailActivity.userIdKey.
            intent.putExtra(CardDetailActivity.userIdKey, cardUserId);
            fragment.startActivity(intent);
        }
    }

    static class CardsLeftClickListener implements View.OnClickListener {
        private final CardsRecommendFragment fragment;

        CardsLeftClickListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Grade 0, the A entry.
            fragment.openAddDallelin(0);
        }
    }

    static class CardsMiddleClickListener implements View.OnClickListener {
        private final CardsRecommendFragment fragment;

        CardsMiddleClickListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Grade 1, the S entry.
            fragment.openAddDallelin(1);
        }
    }

    static class CardsRightClickListener implements View.OnClickListener {
        private final CardsRecommendFragment fragment;

        CardsRightClickListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Grade 2, the SS entry.
            fragment.openAddDallelin(2);
        }
    }

    /**
     * Makes the one-line text views the lamp switcher flips between.
     */
    static class TextSwitchViewFactory implements ViewSwitcher.ViewFactory {
        private final CardsRecommendFragment fragment;

        TextSwitchViewFactory(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public View makeView() {
            // Called by the switcher for each of the child views it flips between; the views are
            // built on the host activity.
            TextView textView = new TextView(fragment.getActivity());
            // Single line with an ellipsis at the end, so a long lamp text is cut instead of
            // making the row taller.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        }
    }

    /**
     * Keeps the newest fix for the next request.
     */
    static class CardsRecommendLocationListener implements LocationManager.LocationListener {
        private final CardsRecommendFragment fragment;

        CardsRecommendLocationListener(CardsRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCallBackLocation(BDLocation location) {
            // Null callbacks are ignored, so a good fix is not replaced by nothing.
            if (location != null) {
                fragment.location = location;
            }
        }
    }
}
