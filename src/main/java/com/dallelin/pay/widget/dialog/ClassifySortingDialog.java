/*
 * Shows a bottom panel of toggleable category buttons, seeded from a code string and read back as
 * a comma-separated code string. showDialog builds the dialog, whose constructor inflates the
 * layout and wires the toggles. setSelected then marks each button whose code appears in the given
 * string, and show() is called. The caller reads the choice with getClassSorting, for example from
 * the listener it gives setConfirmBtnListener. onStart plays the enter animations, and dismiss
 * closes the window only after the background fade-out ends, optionally posting a message to a
 * handler stored by dismissDialog.
 */
package com.dallelin.pay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DrawableUtils;

public class ClassifySortingDialog extends Dialog {
    private View bgView;
    private LinearLayout container;
    private TextView jiamengBtn;
    private TextView cuxiaoBtn;
    private TextView xiangmuBtn;
    private TextView fenxiangBtn;
    private TextView shequnBtn;
    private TextView gerenBtn;
    private TextView confirmBtn;

    private Context context;
    /**
     * Set only by dismissDialog and read when the exit animation ends. They are never cleared, so
     * any later dismiss() on the same instance sends the same message again.
     */
    private Handler handler;
    private int dismissWhat;

    /**
     * Each toggled button maps to one single-character code, used both when parsing in setSelected
     * and when building the result in getClassSorting.
     */
    private static final String CODE_0 = "0";//个人
    private static final String CODE_1 = "1";//分享
    private static final String CODE_2 = "2";//促销
    private static final String CODE_3 = "3";//加盟
    private static final String CODE_4 = "4";//项目

    /**
     * The initial selection is applied before show(). A null classifySorting throws
     * NullPointerException inside setSelected, because it calls contains on the string.
     */
    public static ClassifySortingDialog showDialog(Context context, String classifySorting) {
        ClassifySortingDialog dialog = new ClassifySortingDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setSelected(classifySorting);
        dialog.show();
        return dialog;
    }

    public ClassifySortingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // context must be stored before initView runs, because initView reads resources and colors
        // through it.
        this.context = context;
        initView();
    }

    public ClassifySortingDialog(Context context) {
        this(context, R.style.dialog);
    }

    private void initView() {
        requestWindowFeature(1);
        setContentView(R.layout.dialog_classify_sorting);
        
        bgView = (View) findViewById(R.id.v_lucency_bg);
        container = (LinearLayout) findViewById(R.id.rl_container);
        jiamengBtn = (TextView) findViewById(R.id.tv_jiameng_btn);
        cuxiaoBtn = (TextView) findViewById(R.id.tv_cuxiao_btn);
        xiangmuBtn = (TextView) findViewById(R.id.tv_xiangmu_btn);
        fenxiangBtn = (TextView) findViewById(R.id.tv_fenxiang_btn);
        shequnBtn = (TextView) findViewById(R.id.tv_shequn_btn);
        gerenBtn = (TextView) findViewById(R.id.tv_geren_btn);
        confirmBtn = (TextView) findViewById(R.id.tv_confirm_btn);

        // Tapping the translucent background runs the animated dismiss below rather than closing
        // the window at once.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty listener makes the panel clickable, so taps on it are consumed and do not reach
        // the views beneath.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Each category button flips its own selected state. That view state is the only record of
        // the choice, and getClassSorting reads it.
        jiamengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jiamengBtn.isSelected()) {
                    jiamengBtn.setSelected(false);
                } else {
                    jiamengBtn.setSelected(true);
                }
            }
        });
        cuxiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cuxiaoBtn.isSelected()) {
                    cuxiaoBtn.setSelected(false);
                } else {
                    cuxiaoBtn.setSelected(true);
                }
            }
        });
        xiangmuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xiangmuBtn.isSelected()) {
                    xiangmuBtn.setSelected(false);
                } else {
                    xiangmuBtn.setSelected(true);
                }
            }
        });
        fenxiangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fenxiangBtn.isSelected()) {
                    fenxiangBtn.setSelected(false);
                } else {
                    fenxiangBtn.setSelected(true);
                }
            }
        });
        gerenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gerenBtn.isSelected()) {
                    gerenBtn.setSelected(false);
                } else {
                    gerenBtn.setSelected(true);
                }
            }
        });

        // The panel and confirm backgrounds are built in code from the padding_10 dimension. The
        // confirm button passes the top_bg_color resource where the panel passes 0xFFFFFFFF.
        Drawable containerDrawable = DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_10), 0xFFFFFFFF, 0, 0xFFFFFFFF);
        container.setBackgroundDrawable(containerDrawable);
        Drawable confirDrawable = DrawableUtils.getDrawable(context.getResources().getDimension(R.dimen.padding_10), ContextCompat.getColor(context, R.color.top_bg_color), 0, 0xFFFFFFFF);
        confirmBtn.setBackgroundDrawable(confirDrawable);

    }
    
    /**
     * A null listener is ignored, so any listener set earlier stays in place.
     */
    public void setConfirmBtnListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmBtn.setOnClickListener(listener);
        }
    }
    
    /**
     * Codes are matched by substring, so order and separators do not matter. For example, "3,0"
     * selects jiamengBtn and gerenBtn and clears the other three toggles. Every toggled button is
     * set explicitly either way, so any previous selection is fully replaced.
     */
    public void setSelected(String classSorting) {
        if (classSorting.contains(CODE_3)) {
            jiamengBtn.setSelected(true);
        } else {
            jiamengBtn.setSelected(false);
        }
        if (classSorting.contains(CODE_2)) {
            cuxiaoBtn.setSelected(true);
        } else {
            cuxiaoBtn.setSelected(false);
        }
        if (classSorting.contains(CODE_4)) {
            xiangmuBtn.setSelected(true);
        } else {
            xiangmuBtn.setSelected(false);
        }
        if (classSorting.contains(CODE_1)) {
            fenxiangBtn.setSelected(true);
        } else {
            fenxiangBtn.setSelected(false);
        }
        if (classSorting.contains(CODE_0)) {
            gerenBtn.setSelected(true);
        } else {
            gerenBtn.setSelected(false);
        }
    }

    /**
     * 根据选中情况，返回选中id
     */
    public String getClassSorting() {
        String result = "";
        // Selected codes are appended with a trailing comma in the fixed order 3, 2, 4, 1, 0,
        // regardless of the order in which they were tapped.
        if (jiamengBtn.isSelected()) {
            result += (CODE_3 + ",");
        }
        if (cuxiaoBtn.isSelected()) {
            result += (CODE_2 + ",");
        }
        if (xiangmuBtn.isSelected()) {
            result += (CODE_4 + ",");
        }
        if (fenxiangBtn.isSelected()) {
            result += (CODE_1 + ",");
        }
        if (gerenBtn.isSelected()) {
            result += (CODE_0 + ",");
        }
        // The last comma is dropped. With jiamengBtn and gerenBtn selected, "3,0," becomes "3,0".
        // With nothing selected, the result is an empty string.
        return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
    }
    
    /**
     * 显示动画
     */
    @Override
    protected void onStart() {
        // These run on every start: the background fades in while the panel slides up.
        super.onStart();
        Animation bgAnimat = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        bgView.startAnimation(bgAnimat);
        Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        this.container.startAnimation(container);
    }

    /**
     * 关闭并发消息给handler
     * @param dismissWhat 消息id
     * @param handler 接收消息handler
     */
    public void dismissDialog(int dismissWhat, Handler handler) {
        // The handler and id are stored before dismiss() so the animation-end callback can read
        // them. A dismissWhat of 0 means no message is sent.
        this.handler = handler;
        this.dismissWhat = dismissWhat;
        dismiss();
    }

    /**
     * Closing is deferred until the background fade-out ends. The views are hidden first because a
     * finished animation returns a view to its normal state, which would show it again until the
     * window is removed.
     */
    @Override
    public void dismiss() {
        // 关闭动画
        Animation bgAnimat = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        bgAnimat.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bgView.setVisibility(View.INVISIBLE);
                container.setVisibility(View.INVISIBLE);
                // The Message carries only the what id. It is queued before super.dismiss() closes
                // the window.
                if (handler != null && dismissWhat != 0) {
                    Message msg = new Message();
                    msg.what = dismissWhat;
                    handler.sendMessage(msg);
                }
                // This calls Dialog's own dismiss. Calling this.dismiss() here would start the
                // exit animation again.
                ClassifySortingDialog.super.dismiss();
            }
        });
        bgView.startAnimation(bgAnimat);
        // The panel slide-out runs alongside the fade but has no listener, so its length does not
        // affect when the dialog closes.
        Animation container = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        this.container.startAnimation(container);
    }

}
