/*
 * Covers a card's services end to end against CardsTestBase's server. AddServiceActivity is filled
 * field by field: the text fields are typed, and the notice and detail come back from an editor
 * screen as an activity result. ServiceListActivity is opened for an owner's card id, and
 * ServiceDetailActivity shows the service with its comments. The tests check adding, listing,
 * commenting and deleting as the owner, the hidden add button and the login demand for visitors,
 * the refusal for a user without a card, replying rules, and that a pull-down drops a service
 * deleted on the server.
 */
package com.dallelin.pay.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.ui.member.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card's services: AddServiceActivity, ServiceListActivity and ServiceDetailActivity. */
public class ServiceActivitiesTest extends CardsTestBase {

    /**
     * Tapping the row starts an editor for a result. The test answers that request with RESULT_OK
     * and the text under the extra value.
     */
    private static void enterText(AddServiceActivity form, int rowId, String value) {
        form.findViewById(rowId).performClick();
        Intent editor = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("value", value));
    }

    /**
     * Saves twice on the way to check the validation order: an empty form toasts hint_add_name,
     * and with name, notice, detail and price 88 the missing unit toasts 请输入计时单位. The returned
     * form has every field set but has not been saved with them.
     */
    private static AddServiceActivity fillService(String title) {
        AddServiceActivity form = launch(AddServiceActivity.class);
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.hint_add_name), latestToast());
        type(form, R.id.et_add_name, title);
        enterText(form, R.id.rl_notice_layout, "提前一天预约");
        enterText(form, R.id.rl_detail_layout, "一对一咨询");
        type(form, R.id.et_add_money, "88");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入计时单位", latestToast());
        type(form, R.id.et_add_price_hours, "小时");
        return form;
    }

    private static ServiceListActivity openList(User owner) {
        // The service list is keyed by the card id, read from /card/view for the owner, together
        // with the owner's user id.
        int cardId = call("/card/view", "destuserid", String.valueOf(owner.id)).getJSONObject("data").getIntValue("id");
        Intent intent = new Intent().putExtra("cardid", cardId).putExtra("destuserid", owner.id);
        return launch(ServiceListActivity.class, intent);
    }

    @Test
    public void ownerAddsServiceSeesItListedCommentsOnItAndDeletesIt() {
        User owner = loggedInWithCard("孙服务");
        final AddServiceActivity form = fillService("职业规划");
        // A gallery image is picked before the final save. On success the form finishes and toasts
        // 添加服务成功.
        pickFromGallery(form, R.id.iv_take_phone);
        form.findViewById(R.id.btn_save).performClick();
        waitFinished(form);
        assertEquals("添加服务成功", latestToast());

        ServiceListActivity list = openList(owner);
        final ListView services = (ListView) list.findViewById(R.id.lv_services);
        waitUntil("the service listed", () -> services.getAdapter().getCount() == 1);
        // The owner sees the add button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_add_service).getVisibility());
        assertTrue(visibleTexts(services.getAdapter().getView(0, null, services)).contains("职业规划"));

        clickItem(services, 0);
        Intent toDetail = nextStarted(list);
        assertEquals(ServiceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        final ServiceDetailActivity detail = launch(ServiceDetailActivity.class, toDetail);
        final ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("service shown", () -> visibleTexts(comments).contains("职业规划"));
        // The price 88 from the form is shown as the text 88.0/.
        assertTrue(visibleTexts(comments).contains("88.0/"));
        assertTrue(visibleTexts(comments).contains("提前一天预约"));
        type(detail, R.id.edt_service_content, "价格合理");
        detail.findViewById(R.id.tv_service_reply).performClick();
        // More than two rows means the new comment joined the list, and the test expects it in row
        // 1.
        waitUntil("comment listed", () -> comments.getAdapter().getCount() > 2);
        assertEquals(detail.getString(R.string.add_comment_suc), latestToast());
        assertTrue(visibleTexts(comments.getAdapter().getView(1, null, comments)).contains("价格合理"));

        // The long click goes straight through the listener, which shows the delete bar.
        services.getOnItemLongClickListener().onItemLongClick(services, null, 0, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ly_delete).getVisibility());
        list.findViewById(R.id.delete_service).performClick();
        waitUntil("service deleted", () -> services.getAdapter().getCount() == 0);
        // The server's service list for the card must be empty as well.
        assertEquals(0, call("/card/service/list", "cardid",
                String.valueOf(call("/card/view", "destuserid", String.valueOf(owner.id)).getJSONObject("data").getIntValue("id")))
                .getJSONArray("data").size());
    }

    @Test
    public void visitorsSeeNoAddButtonAndMustLogInToComment() {
        User owner = newUserWithCard("周有服务");
        // The service is made straight on the server with price 0 and unit 次. The detail later
        // shows price 0 as 免费.
        callJson("/user/card/service/add", "{\"title\":\"家装设计\",\"price\":0,\"unit\":\"次\"}", owner.ticket);

        ServiceListActivity list = openList(owner);
        final ListView services = (ListView) list.findViewById(R.id.lv_services);
        waitUntil("the service listed", () -> services.getAdapter().getCount() == 1);
        // No one is logged in here, so the add button is gone and 发布服务 is not shown.
        assertEquals(View.GONE, list.findViewById(R.id.iv_add_service).getVisibility());
        assertTrue(!visibleTexts(list.getWindow().getDecorView()).contains("发布服务"));

        clickItem(services, 0);
        final ServiceDetailActivity detail = launch(ServiceDetailActivity.class, nextStarted(list));
        final ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("service shown", () -> visibleTexts(comments).contains("家装设计"));
        assertTrue(visibleTexts(comments).contains("免费"));
        type(detail, R.id.edt_service_content, "想了解");
        detail.findViewById(R.id.tv_service_reply).performClick();
        // Replying while logged out starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void aServiceItsOwnerDeletedLeavesNoRowWhenTheListIsPulledDown() {
        User owner = newUserWithCard("陈删服务");
        callJson("/user/card/service/add", "{\"title\":\"税务筹划\",\"price\":0,\"unit\":\"次\"}", owner.ticket);
        ServiceListActivity list = openList(owner);
        final ListView services = (ListView) list.findViewById(R.id.lv_services);
        waitUntil("the service shown", () -> visibleTexts(services).contains("税务筹划"));
        int cardId = call("/card/view", "destuserid", String.valueOf(owner.id)).getJSONObject("data").getIntValue("id");
        int serviceId = call("/card/service/list", "cardid", String.valueOf(cardId)).getJSONArray("data").getJSONObject(0).getIntValue("id");
        // The service is deleted on the server after the list has loaded, so only a refresh can
        // drop the row.
        callAs(owner.ticket, "/user/card/service/delete", "serviceid", String.valueOf(serviceId));

        drag(list, 0.3f, 0.8f);     // a finger pulls the list down
        waitUntil("no row shown", () -> services.getChildCount() == 0);
    }

    @Test
    public void serviceOfAUserWithoutCardIsRefused() {
        // Logs in a user without a card. The form passes its own checks, then the server refuses
        // with 请先创建名片 and the form stays open.
        loginThroughApp(newUser("吴无卡"));
        final AddServiceActivity form = fillService("代写文案");
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("refusal", () -> "请先创建名片".equals(latestToast()));
        assertTrue(!form.isFinishing());
    }

    /** The row of the comments list showing the text. */
    private static View commentRow(ListView comments, String text) {
        // rowOf must have found the text. The row view is built fresh from the adapter, not taken
        // from the list's children.
        return comments.getAdapter().getView(rowOf(comments, text), null, comments);
    }

    @Test
    public void aCommentRowNamesItsAuthorWhoMayBeRepliedToButNotOnesOwn() {
        User owner = newUserWithCard("郑服务");
        callJson("/user/card/service/add", "{\"title\":\"法律咨询\",\"price\":0,\"unit\":\"次\"}", owner.ticket);
        int cardId = call("/card/view", "destuserid", String.valueOf(owner.id)).getJSONObject("data").getIntValue("id");
        int serviceId = call("/card/service/list", "cardid", String.valueOf(cardId)).getJSONArray("data").getJSONObject(0).getIntValue("id");
        // The comment comes from a third user, and the viewer 冯访客 is yet another, so the comment
        // belongs to someone else.
        callAs(newUser("钱留言").ticket, "/service/comment/add", "serviceid", String.valueOf(serviceId), "statement", "收费吗");
        loginThroughApp(newUser("冯访客"));

        ServiceListActivity list = openList(owner);
        final ListView services = (ListView) list.findViewById(R.id.lv_services);
        waitUntil("the service listed", () -> services.getAdapter().getCount() == 1);
        clickItem(services, 0);
        final ServiceDetailActivity detail = launch(ServiceDetailActivity.class, nextStarted(list));
        final ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the comment listed", () -> rowOf(comments, "收费吗") >= 0);
        View theirs = commentRow(comments, "收费吗");
        assertEquals("钱留言", ((TextView) theirs.findViewById(R.id.text_name)).getText().toString());
        // Tapping text_msg_count on another user's comment shows the reply bar naming that author.
        theirs.findViewById(R.id.text_msg_count).performClick();
        settle(100);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ly_service_info_bar).getVisibility());
        assertEquals("钱留言", ((TextView) detail.findViewById(R.id.tv_service_reply_name)).getText().toString());

        type(detail, R.id.edt_service_content, "我也想问");
        detail.findViewById(R.id.tv_service_reply).performClick();
        // This comment is the viewer's own, so tapping its reply control only toasts 您不能回复自己的留言.
        waitUntil("own reply listed", () -> rowOf(comments, "我也想问") >= 0);
        commentRow(comments, "我也想问").findViewById(R.id.text_msg_count).performClick();
        settle(100);
        assertEquals("您不能回复自己的留言", latestToast());
    }
}
