/*
 * Shows a member's profile page in a BridgeWebView and lets the page's script drive native
 * navigation. start packs two ints into the Intent; bindView reads them back into the page URL's
 * query string and calls loadPage, which loads the page and registers handlers. When the page
 * calls these by name, they close this screen or open the recommended-people, supporter-list,
 * invitation or verification screen. The back key first steps back through the web history before
 * leaving the activity.
 */
package com.dallelin.pay.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.WebViewManager;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.home.RecommendedActivity;
import com.dallelin.pay.ui.home.SupportListActivity;
import com.dallelin.pay.ui.member.AuthenticationCenterActivity;
import com.dallelin.pay.ui.member.MyInvitationActivity;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.widget.jsbridge.BridgeCallback;
import com.dallelin.pay.widget.jsbridge.BridgeHandler;
import com.dallelin.pay.widget.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脉详情webview
 */
public class PersonInfoH5Activity extends BaseActivity {
    public static final String TAG = PersonInfoH5Activity.class.getSimpleName();
    private static final String USER_ID_KEY = "key_user_id";
    private static final String ILIKE_KEY = "key_ilike";

    @Bind(R.id.webview_wechat)
    BridgeWebView webView;

    /**
     * The two extras are this screen's only input; bindView falls back to -1 for ilike and 0 for
     * UserId if they are missing.
     */
    public static void start(Activity activity, int ilike, int UserId) {
        Intent intent = new Intent(activity, PersonInfoH5Activity.class);
        intent.putExtra(ILIKE_KEY, ilike);
        intent.putExtra(USER_ID_KEY, UserId);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_webview_video;
    }

    @Override
    protected void bindView() {
        WebViewManager.getAPIWebview().initTBSActivity(this);
        // Example: start(activity, 1, 42) gives the query ?ilike=1&UserId=42; with no extras it
        // becomes ?ilike=-1&UserId=0.
        loadPage("https://m.company.example/h5App2/PersonCard/index.html" + "?ilike=" + getIntent().getIntExtra(ILIKE_KEY, -1) + "&UserId=" + getIntent().getIntExtra(USER_ID_KEY, 0));
    }

    private void loadPage(String url) {
        // With true, the cache call also covers files on disk, so each visit fetches the page
        // again rather than a stored copy.
        webView.clearCache(true);
        webView.loadUrl(url);
        // Sends the ticket kept in PrefsStore to the page through the bridge, right after the load
        // has been started.
        String ticket = PrefsStore.getString("ticket");
        webView.send(ticket);

        // Each name passed to registerHandler must match the name the page's script calls; the
        // data argument is unused by every handler here except Supporter_more.
        webView.registerHandler("object_back", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                finish();
            }
        });


        // 推荐更多人脉
        webView.registerHandler("Reperson_more", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                // The recommenders of the member whose page this is (the UserId extra).
                RecommendedActivity.start(PersonInfoH5Activity.this, getIntent().getIntExtra(USER_ID_KEY, 0));
            }
        });

        // 查看公司更多支持者
        webView.registerHandler("Supporter_more", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                try {
                    // Expects data such as {"corpId": 7, "corpName": "Acme"}; malformed JSON or a
                    // missing key throws JSONException, which is printed, and no screen opens.
                    JSONObject jo = new JSONObject(data);
                    int corpId = jo.getInt("corpId");
                    String corpName = jo.getString("corpName");
                    SupportListActivity.start(PersonInfoH5Activity.this, corpId, corpName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // 邀请朋友
        webView.registerHandler("InviteFriends", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                MyInvitationActivity.start(PersonInfoH5Activity.this);
            }
        });

        // 实名认证
        webView.registerHandler("ImmeCerti", new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback bridgeCallback) {
                AuthenticationCenterActivity.start(PersonInfoH5Activity.this);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the web history first; only when the page has no earlier entry does
        // the activity handle the key itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
