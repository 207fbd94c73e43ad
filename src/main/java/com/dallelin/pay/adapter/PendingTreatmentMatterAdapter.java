/*
 * Shows pending items as rows. Each row has an avatar, an HTML line that joins the nickname with
 * the content, a month-day time and two action views. Tapping tvOk or tvCancel calls handleItem
 * with handleType 1 or 2. handleItem posts the item's id, the handleType and the item's type to
 * the wait-handle endpoint under ApiConfig.currentBaseUrl. On status 200 the item is removed from
 * the same list the adapter reads and the rows are refreshed. Status 0 shows the server's message
 * in a toast, and a request error shows a network error toast. The detached flag feeds each
 * request listener's isValid.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.NetRequester;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.WaitHandleMsgListVo;
import com.dallelin.pay.refactor.entity.gson.JsonEntity;
import com.dallelin.pay.refactor.network.NetworkUtils;
import com.dallelin.pay.util.DateUtils;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ImageLoaderHelper;

import java.util.List;

public class PendingTreatmentMatterAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private List<WaitHandleMsgListVo.DataBean> items;
    /**
     * Read by every request listener's isValid, which returns its negation.
     */
    protected boolean detached = false;

    public PendingTreatmentMatterAdapter(Context context, List<WaitHandleMsgListVo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public int getCount() {
        // items must be non-null, and it is also the list that handleItem removes from.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position reports null here; rows are bound straight from items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pending_treatment_matter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WaitHandleMsgListVo.DataBean item = items.get(position);
        if (item != null) {
            // A null user_info skips the avatar, text and time, but the two buttons below are
            // still wired.
            if (item.getUser_info() != null) {
                String userIcon = item.getUser_info().getAvatar();
                if (userIcon != null) {
                    ImageLoaderHelper.displayRoundImage(R.drawable.gray_avatar, holder.imgAvatarIcon, userIcon);
                }
                String content = item.getContent();
                // getContent must be non-null here. Each "<p" becomes an opening red font tag and
                // each "p>" a closing one.
                content = content.replace("<p", "<font color='#ed4d4d'>").replace("p>", "</font>");
                String nickName = "";
                // For type 3, the nickname is also wrapped in the red font tag. It is then placed
                // before the content, and the joined string is rendered by Html.fromHtml.
                if (item.getType() == 3) {
                    nickName = "<font color='#ed4d4d'>" + item.getUser_info().getNickname() + "</font>";
                } else {
                    nickName = item.getUser_info().getNickname();
                }
                holder.tvContent.setText(Html.fromHtml(nickName + content));
                holder.tvTime.setText(DateUtils.getTimeMD(item.getCreatedTime()));
            }
            // Listeners are replaced on every bind so each tap acts on the item now shown in the
            // row.
            holder.tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItem(item, 1);

                }
            });
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleItem(item, 2);

                }
            });
        }
        return convertView;
    }

    /**
     * type is the handleType sent to the server: 1 from tvOk and 2 from tvCancel.
     */
    private void handleItem(final WaitHandleMsgListVo.DataBean item, int type) {
        NetRequester requesdter = new NetRequester();
        // Without a network, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.network_unavaiLable);
        } else {
            PrefsStore.getString("ticket");
            PrefsStore.getInt("uid");
            JsonHashMap data = new JsonHashMap<>();
            // The request body carries the item id, the chosen handleType and the item's own type
            // as msgType.
            data.put("id", item.getId());
            data.put("handleType", type);
            data.put("msgType", item.getType());
            requesdter.post(ApiConfig.currentBaseUrl + "/msg/waitHandleMsg/handle", data, JsonEntity.class, null, new RequestListener<JsonEntity>() {

                @Override
                public void onSuccess(JsonEntity response) {
                    super.onSuccess(response);
                    // Only status 200 removes the item. remove(Object) finds it by equals, so
                    // positions that shifted since the tap do not matter. Statuses other than 200
                    // and 0 show nothing.
                    if (response.getStatus() == 200) {
                        items.remove(item);
                        // Refreshes the rows so the removed item's row disappears.
                        notifyDataSetChanged();
                    } else if(response.getStatus() == 0){
                        ToastUtil.showToastShort("处理事项失败，" + response.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onError(QSErrorResponse e) {
                    super.onError(e);
                    // Any request error gives the same network error toast whatever the cause.
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    return !detached;
                }
            });
        }

    }


    /**
     * viewhold
     */
    static class ViewHolder {
        @Bind(R.id.img_avatar_icon)
        ImageView imgAvatarIcon;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_ok)
        TextView tvOk;
        @Bind(R.id.tv_cancel)
        TextView tvCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
