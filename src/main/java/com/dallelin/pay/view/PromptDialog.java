/*
 * A title-less dialog that inflates dialog_prompt, binds its views with Butter Knife and closes
 * when the background view is tapped. Every constructor runs init, so the views are bound before
 * any public method can be called. Callers then set the content text and button labels, attach
 * click listeners, hide buttons or the confirm row, and reveal the release or invitation entries.
 * None of the button handlers dismiss the dialog, so a caller's listener must call dismiss itself
 * if the dialog should close.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;

public class PromptDialog extends Dialog {
    @Bind(R.id.v_lucency_bg)
    View vLucencyBg;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.viewBtnLine)
    View viewBtnLine;
    @Bind(R.id.tvNo)
    TextView tvNo;
    @Bind(R.id.viewBtnLine2)
    View viewBtnLine2;
    @Bind(R.id.tvYes)
    TextView tvYes;
    @Bind(R.id.ll_isok)
    LinearLayout llIsok;
    @Bind(R.id.tv_release)
    TextView tvRelease;
    @Bind(R.id.cid1)
    View cid1;
    @Bind(R.id.tv_Invitation)
    TextView tvInvitation;
    public PromptDialog(Context context) {
        // Uses the dialog style from resources as the default theme.
        super(context, R.style.dialog);
        init();
    }

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PromptDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * The order matters: Android requires the window feature to be requested before content is
     * set, and binding needs the inflated layout to exist.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt);
        ButterKnife.bind(this);
        // Tapping the background view closes the dialog, which gives tap-outside-to-close
        // behaviour.
        vLucencyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog.this.dismiss();
            }
        });
    }

    /**
     * Sets the text gravity and sets the height to twice the first argument, so 540 gives a height
     * of 1080. The new height is written into the existing layout params object.
     */
    public void setTvContentHeight(int screenWidth, int gravity) {
        ViewGroup.LayoutParams params = tvContent.getLayoutParams();
        tvContent.setGravity(gravity);
        params.height = screenWidth * 2;
    }

    /**
     * hideTvYes hides the same viewBtnLine2 divider, so calling either one removes the divider
     * between the two buttons.
     */
    public void hideTvNo() {
        tvNo.setVisibility(View.GONE);
        viewBtnLine2.setVisibility(View.GONE);
    }
    public void hideTvYes(){
        tvYes.setVisibility(View.GONE);
        viewBtnLine2.setVisibility(View.GONE);
    }

    /**
     * Hides the whole llIsok row that is bound in the layout.
     */
    public void hideIsok(){
        llIsok.setVisibility(View.GONE);
    }

    public void setTvContentText(String contentText) {
        tvContent.setText(contentText);
    }

    public void setTvNoText(String noText) {
        tvNo.setText(noText);
    }

    public void setTvYesText(String yesText) {
        tvYes.setText(yesText);
    }

    /**
     * Replaces any earlier listener on the No button.
     */
    public void onTvNo(View.OnClickListener OnClickListener) {
        tvNo.setOnClickListener(OnClickListener);
    }

    public void onTvYes(View.OnClickListener OnClickListener){
        tvYes.setOnClickListener(OnClickListener);
    }
    /**
     * tvRelease starts out in whatever visibility the layout gives it, and this call makes it
     * visible, sets its label and replaces its click listener.
     */
    public void onTvRelease(String text,View.OnClickListener OnClickListener){
        tvRelease.setVisibility(View.VISIBLE);
        tvRelease.setText(text);
        tvRelease.setOnClickListener(OnClickListener);
    }
    /**
     * Works the same way as onTvRelease, but on the invitation entry.
     */
    public void onTvInvitation(String text,View.OnClickListener OnClickListener){
        tvInvitation.setVisibility(View.VISIBLE);
        tvInvitation.setText(text);
        tvInvitation.setOnClickListener(OnClickListener);
    }
}
