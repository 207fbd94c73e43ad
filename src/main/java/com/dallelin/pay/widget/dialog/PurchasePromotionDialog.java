/*
 * Shows a purchase dialog with the user's nickname, promotion-gold balance and five purchase
 * options, and shows itself from its constructor once ButterKnife has bound the views. setViewData
 * fills the header and, only when given exactly five items, fills each option with its coin
 * amount, a price chosen by user level, and a first-charge bonus. Tapping an option stores the
 * matching list item and marks only that layout as selected. The caller's payment listener can
 * read the choice through getItemSelect and getPayMoney. Dismissing plays exit animations,
 * optionally sends a handler message, closes the window and unbinds the views; a dismiss after
 * that returns immediately.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.callback.response.VirtualMoneyResponse;

import java.util.List;

/**
 * 推广金充值对话框：构造时初始化View并显示，关闭时带有动画效果
 */
public class PurchasePromotionDialog extends Dialog {

    /**
     * The mask; unlike the content area, a tap on it dismisses the dialog.
     */
    @Bind(R.id.v_lucency_bg)
    View vLucencyBg;
    /**
     * 对话框具体内容的容器
     */
    @Bind(R.id.rl_container)
    LinearLayout llContainer;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_promotion_gold)
    TextView tvPromotionGold;

    @Bind(R.id.ll_option1)
    LinearLayout llOption1;
    @Bind(R.id.tv_tgj1)
    TextView tvTGJ1;
    @Bind(R.id.tv_money1)
    TextView tvMoney1;
    @Bind(R.id.tv_give1)
    TextView tvGive1;

    @Bind(R.id.ll_option2)
    LinearLayout llOption2;
    @Bind(R.id.tv_tgj2)
    TextView tvTGJ2;
    @Bind(R.id.tv_money2)
    TextView tvMoney2;
    @Bind(R.id.tv_give2)
    TextView tvGive2;

    @Bind(R.id.ll_option3)
    LinearLayout llOption3;
    @Bind(R.id.tv_tgj3)
    TextView tvTGJ3;
    @Bind(R.id.tv_money3)
    TextView tvMoney3;
    @Bind(R.id.tv_give3)
    TextView tvGive3;

    @Bind(R.id.ll_option4)
    LinearLayout llOption4;
    @Bind(R.id.tv_tgj4)
    TextView tvTGJ4;
    @Bind(R.id.tv_money4)
    TextView tvMoney4;
    @Bind(R.id.tv_give4)
    TextView tvGive4;

    @Bind(R.id.ll_option5)
    LinearLayout llOption5;
    @Bind(R.id.tv_tgj5)
    TextView tvTGJ5;
    @Bind(R.id.tv_money5)
    TextView tvMoney5;
    @Bind(R.id.tv_give5)
    TextView tvGive5;

    @Bind(R.id.btn_payment)
    Button btnPayment;

    /**
     * 用户级别：1 为VIP价格，2 为SVIP价格，其他为普通价格
     */
    private int userLevel = 0;
    /**
     * Used to load the enter and exit animations.
     */
    private Context context;
    private Handler handler;
    /**
     * Code for the message sent after the exit animation; 0 suppresses the message.
     */
    private int dismissMessage;
    /**
     * Set only by setViewData when given exactly five items; index i backs option i + 1.
     */
    private List<VirtualMoneyResponse.BalanceInfo> options = null;
    /**
     * Stays null until an option is tapped; replaced on each later tap.
     */
    private VirtualMoneyResponse.BalanceInfo selectedOption = null;

    /**
     * Since the constructor has already shown the dialog, these flags apply to the dialog while it
     * is showing. A cancel by touching outside or by back goes through the overridden, animated
     * dismiss.
     */
    public static PurchasePromotionDialog newInstance(Context context) {
        PurchasePromotionDialog dialog = new PurchasePromotionDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * initView binds the views before show(), because onStart animates the bound views.
     * setViewData is meant to be called after construction.
     */
    public PurchasePromotionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initView();
        this.show();
    }

    public PurchasePromotionDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
        this.show();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_purchase_promotion);
        // Binding needs the content view already set, and initListeners needs the bound fields, so
        // this order is fixed.
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {

        // 蒙层点击
        vLucencyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the mask closes the dialog with the exit animation.
                dismiss();
            }
        });
        // 不可点击容器区域
        llContainer.setOnClickListener(new View.OnClickListener() {
            // Consumes taps inside the content so they do nothing.
            @Override
            public void onClick(View v) {
            }
        });
        // 关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // options is null until setViewData gets exactly five items, so tapping an option
                // earlier selects nothing.
                if (options == null) return;
                // Tapping option 1 selects list item 0. The other four listeners repeat this with
                // indexes 1 to 4.
                selectedOption = options.get(0);
                selectOption(llOption1);
            }
        });
        llOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options == null) return;
                selectedOption = options.get(1);
                selectOption(llOption2);
            }
        });
        llOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options == null) return;
                selectedOption = options.get(2);
                selectOption(llOption3);
            }
        });
        llOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options == null) return;
                selectedOption = options.get(3);
                selectOption(llOption4);
            }
        });
        llOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options == null) return;
                selectedOption = options.get(4);
                selectOption(llOption5);
            }
        });
    }

    /***
     * @param userLevel            获取用户级别
     * @param nickname             昵称的String
     * @param promotionGold        推广金int
     * @param balanceInfoList 金额选项集合
     */
    public void setViewData(int userLevel, String nickname, int promotionGold, List<VirtualMoneyResponse.BalanceInfo> balanceInfoList) {
        // userLevel is stored before the options are filled because getMoney reads it. The
        // nickname and balance are set even if the list is rejected below.
        this.userLevel = userLevel;
        tvNickName.setText(nickname);
        // Converts the int to its decimal text, e.g. 120 becomes "120".
        tvPromotionGold.setText(promotionGold + "");
        // A null list or any size but five leaves options null and the option views untouched. For
        // example, four items fill nothing and make taps do nothing.
        if (balanceInfoList == null || balanceInfoList.size() != 5) {
            return;
        }
        this.options = balanceInfoList;
        // The index picks which view group is filled, so item 2 goes to option 3.
        for (int i = 0; i < balanceInfoList.size(); i++) {
            if (i == 0) {
                fillOption1ViewData(balanceInfoList.get(i));
            } else if (i == 1) {
                fillOption2ViewData(balanceInfoList.get(i));
            } else if (i == 2) {
                fillOption3ViewData(balanceInfoList.get(i));
            } else if (i == 3) {
                fillOption4ViewData(balanceInfoList.get(i));
            } else if (i == 4) {
                fillOption5ViewData(balanceInfoList.get(i));
            }
        }
    }

    /**
     * Level 1 gives the VIP price, level 2 the SVIP price, and anything else, including the
     * default 0, the common price.
     */
    public double getMoney(VirtualMoneyResponse.BalanceInfo info) {
        if (userLevel == 1) {
            return info.getVip();
        } else if (userLevel == 2) {
            return info.getSvip();
        } else {
            return info.getCommon();
        }
    }

    public void fillOption1ViewData(VirtualMoneyResponse.BalanceInfo info) {
        tvTGJ1.setText(info.getCoin() + "");
        // The double is appended as Java formats it, so a price of 6 shows as "¥ 6.0".
        tvMoney1.setText("¥ " + getMoney(info));
        // The first-charge bonus label followed by the item's present value.
        tvGive1.setText("首充赠送" + info.getPresent());
    }

    public void fillOption2ViewData(VirtualMoneyResponse.BalanceInfo info) {
        tvTGJ2.setText(info.getCoin() + "");
        tvMoney2.setText("¥ " + getMoney(info));
        tvGive2.setText("首充赠送" + info.getPresent());
    }

    public void fillOption3ViewData(VirtualMoneyResponse.BalanceInfo info) {
        tvTGJ3.setText(info.getCoin() + "");
        tvMoney3.setText("¥ " + getMoney(info));
        tvGive3.setText("首充赠送" + info.getPresent());
    }

    public void fillOption4ViewData(VirtualMoneyResponse.BalanceInfo info) {
        tvTGJ4.setText(info.getCoin() + "");
        tvMoney4.setText("¥ " + getMoney(info));
        tvGive4.setText("首充赠送" + info.getPresent());
    }

    public void fillOption5ViewData(VirtualMoneyResponse.BalanceInfo info) {
        tvTGJ5.setText(info.getCoin() + "");
        tvMoney5.setText("¥ " + getMoney(info));
        tvGive5.setText("首充赠送" + info.getPresent());
    }

    /**
     * 获取昵称组件中的String
     */
    public String getNickName() {
        // Returns the text currently shown, which is what setViewData last set, or the layout's
        // text before that.
        return tvNickName.getText().toString();
    }

    public VirtualMoneyResponse.BalanceInfo getItemSelect() {
        // Null until the user taps an option after a successful setViewData.
        return selectedOption;
    }

    public double getPayMoney() {
        // The price of the selected option at the current level. For example, with userLevel 1 it
        // returns the selected item's getVip().
        return getMoney(getItemSelect());
    }

    /**
     * 选择一个项目
     *
     * @param view 被选中的选项布局
     */
    private void selectOption(LinearLayout view) {
        // Clears all five before marking one, so at most one option is ever in the selected state.
        llOption1.setSelected(false);
        llOption2.setSelected(false);
        llOption3.setSelected(false);
        llOption4.setSelected(false);
        llOption5.setSelected(false);
        view.setSelected(true);
    }

    @Override
    protected void onStart() {
        // Fades the mask in and slides the content up each time the dialog starts.
        super.onStart();
        /**
         * 执行动画效果
         */
        this.vLucencyBg.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in));
        this.llContainer.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_up));
    }

    /**
     * 对话框消失之后执行的方法
     */
    public void dismissDialog(int dismissMsg, Handler handler) {
        // Stores what onAnimationEnd reads. For example, dismissDialog(5, h) delivers what == 5 to
        // h after the fade-out ends.
        this.handler = handler;
        this.dismissMessage = dismissMsg;
        this.dismiss();
    }

    /**
     * 重写dismiss方法，完成动画效果
     */
    @Override
    public void dismiss() {
        // After the unbind below the views are null and the window is already gone.
        if (vLucencyBg == null) {
            return;
        }
        // The real close waits for the mask's fade-out; the container's slide-out runs alongside
        // it.
        Animation dismissAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画结束之后消失
            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps both views hidden from the end of the fade until the window is removed.
                vLucencyBg.setVisibility(View.INVISIBLE);
                llContainer.setVisibility(View.INVISIBLE);
                // A message is sent only when both a handler and a nonzero code were given through
                // dismissDialog.
                if (handler != null && dismissMessage != 0) {
                    Message message = new Message();
                    message.what = dismissMessage;
                    handler.sendMessage(message);
                }
                // Dialog.dismiss is called directly to avoid restarting this animation. Unbinding
                // comes last because the lines above still use the fields, and it lets a later
                // dismiss stop at the null check.
                PurchasePromotionDialog.super.dismiss();
                ButterKnife.unbind(PurchasePromotionDialog.this);
            }
        });
        this.vLucencyBg.startAnimation(dismissAnimation);
        this.llContainer.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_out_down));
    }

    public void setBtnPayment(View.OnClickListener listener) {
        // btnPayment has no handler of its own; the caller's listener is what acts on the chosen
        // option.
        btnPayment.setOnClickListener(listener);
    }
}
