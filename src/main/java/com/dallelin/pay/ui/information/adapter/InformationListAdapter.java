/*
 * Fills each row of an information list from the InformationResponse.InformationItem entries in
 * the base adapter's list, and reuses rows through a ViewHolder stored as the row's tag. getView
 * sets the pinned tag and the title, adding an inline red-packet icon when the item has one. It
 * then sets the tag-stripped abstract, a thumbnail (a frame URL for mp4 files), the author's
 * nickname with certification and membership badges, the comment count and the date. Row clicks go
 * to an optional listener. The inflater, list and context fields come from BaseListAdapter.
 */
package com.dallelin.pay.ui.information.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelin.pay.R;
import com.dallelin.pay.adapter.BaseListAdapter;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.view.ImageLoaderHelper;
import com.dallelin.pay.widget.BitmapImageSpan;

public class InformationListAdapter extends BaseListAdapter<InformationResponse.InformationItem>{

    /**
     * Stays null until setOnItemClickListener is called; row clicks do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    public InformationListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is kept as the row's tag, while a recycled row
        // reuses its tag. That is why every branch below sets visibility both ways: a recycled row
        // still holds the state of the item it showed before.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.adapter_information, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InformationResponse.InformationItem info = list.get(position);

        // Only a sticked value of 1 shows the tag strip with the pinned label. Every other value
        // hides it.
        if(info.getSticked()==1){
            holder.llTag.setVisibility(View.VISIBLE);
            holder.tvTagText.setText("置顶");
        }else{
            holder.llTag.setVisibility(View.GONE);
        }
        // The two trailing spaces keep the red-packet icon, which is appended when hasPacket is 1,
        // apart from the title text.
        holder.tvTitle.setText(info.getTitle()+"  ");
        if (info.getHasPacket()==1){//含有红包
            holder.tvTitle.append(buildFaceSpan());
        }
        // The line count is read after the title is set, so a title of three or more lines limits
        // the abstract to one line. A shorter title allows two lines. Both cases end with an
        // ellipsis.
        if(holder.tvTitle.getLineCount()>=3){
            holder.tvContent.setMaxLines(1);
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            holder.tvContent.setMaxLines(2);
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }

        String abStractContent = info.getAbstractContent();
        // The non-greedy pattern removes each run from '<' to the next '>', and also removes every
        // newline. For example, "<p>Hi</p>\nthere" becomes "Hithere".
        abStractContent = abStractContent.replaceAll("\\<.*?>|\\n", "");
        holder.tvContent.setText(abStractContent);
        // Made visible first because a recycled row may have hidden it. Only an empty file URL
        // hides it again.
        holder.ivImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getFileUrl())) {
            // For video files, the image loader gets the URL with the "?vframe/jpg/offset/0"
            // suffix instead of the file itself.
            if(checkVideoType(info.getFileUrl())){
                ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg,holder.ivImage,info.getFileUrl()+ "?vframe/jpg/offset/0");
            }else {
                ImageLoaderHelper.displayImage(R.drawable.image_loader_default_bg,holder.ivImage,info.getFileUrl());
            }
        }else{
            holder.ivImage.setVisibility(View.GONE);
        }

        holder.tvNickName.setText(info.getUserInfo().getNickname());
        //权限: 0:注册用户，1:已认证用户，2:优质认证用户，3:大咖认证用户
        if(info.getUserInfo().getPrivilegeLevel()==0){
            holder.ivAuthenticationIc.setVisibility(View.GONE);
        }else if(info.getUserInfo().getPrivilegeLevel()==1){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_person);
        }else if(info.getUserInfo().getPrivilegeLevel()==2){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_elite);
        }else if(info.getUserInfo().getPrivilegeLevel()==3){
            holder.ivAuthenticationIc.setVisibility(View.VISIBLE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }else{
            holder.ivAuthenticationIc.setVisibility(View.GONE);
            holder.ivAuthenticationIc.setImageResource(R.drawable.ic_certification_boss);
        }


        //0:普通用户，1:会员用户，2:超级用户
        if(info.getUserInfo().getUserLevel()==0){
            holder.ivVipIc.setVisibility(View.GONE);
        }else if(info.getUserInfo().getUserLevel()==1){
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_vip);
        }else if(info.getUserInfo().getUserLevel()==2){
            holder.ivVipIc.setVisibility(View.VISIBLE);
            holder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }else{
            holder.ivVipIc.setVisibility(View.GONE);
            holder.ivVipIc.setImageResource(R.drawable.ic_svip);
        }

        holder.tvCommentNumber.setText(info.getNum());
        holder.tvTime.setText(info.getPubDate());
        // A new listener is set on each bind, so it captures this call's position. It reads
        // list.get(position) at click time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v, position,list.get(position));
                }
            }
        });
        return convertView;
    }
    /**
     * Takes the text after the last '.', trimmed and lower-cased, and returns whether "mp4"
     * contains it. For example, "a/clip.MP4" gives "mp4" and returns true, while "a/pic.jpg" gives
     * "jpg" and returns false.
     */
    public static boolean checkVideoType(String path) {
        String str = path.substring(path.lastIndexOf(".") + 1, path.length()).trim().toLowerCase();
        return "mp4".contains(str);
    }

    /**
     * 生成带福利图标的 SpannableString
     */
    private SpannableString buildFaceSpan() {
        // Builds the four-character text "face" and covers all of it with a BitmapImageSpan of
        // ic_welfare, so the text is drawn as the icon. Returns null if decoding or building the
        // span throws.
        SpannableString sb = null;
        try {
            Resources res = context.getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_welfare);
            BitmapImageSpan span = new BitmapImageSpan(context, bitmap);
            sb = new SpannableString("face");
            sb.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            return null;
        }

        return sb;
    }

    /**
     * Loads the URL with Glide, showing the default background while loading and on error.
     * DiskCacheStrategy.ALL caches both the source and the resized image on disk.
     */
    private void loadImage(Context context, ImageView imageView, String url){
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.image_loader_default_bg) //占位图
                .error(R.drawable.image_loader_default_bg)  //错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存
                .into(imageView);
    }

    class ViewHolder {
        @Bind(R.id.ll_tag)
        LinearLayout llTag;
        @Bind(R.id.tv_tag_color)
        TextView tvTagColor;
        @Bind(R.id.tv_tag_text)
        TextView tvTagText;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_nick_name)
        TextView tvNickName;
        @Bind(R.id.iv_authentication_ic)
        ImageView ivAuthenticationIc;
        @Bind(R.id.iv_vip_ic)
        ImageView ivVipIc;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_comment_number)
        TextView tvCommentNumber;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked row view, its position and the item at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, InformationResponse.InformationItem data);
    }
}
