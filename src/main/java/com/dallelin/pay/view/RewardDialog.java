/*
 * Shows a reward picker with an avatar, a name and five amount options, and puts itself on screen
 * as soon as it is built. init wires the views and click handlers, and setViewData fills the
 * amount labels from a stored JSON list or from built-in defaults. The five options act as a
 * single-choice group, read back through isEmptyAmount and getAmount. Showing and dismissing are
 * both animated: the real dismissal waits for the fade-out to end, and dismissDialog can have a
 * Handler message sent at that moment.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dallelin.pay.R;
import com.dallelin.pay.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class RewardDialog extends Dialog {
    private Context mContext;
    private View viewLucencyBg;
    private LinearLayout linearContainer;
    private ImageView circleImageView;
    private TextView textName;
    private TextView textHint;
    private TextView textOne;
    private TextView textTwo;
    private TextView textThree;
    private TextView textFour;
    private TextView textFive;
    private TextView textConfirm;
    /**
     * Set only by dismissDialog and read when the fade-out ends; they are not cleared afterwards,
     * so a later dismiss() on the same instance sends the same message again.
     */
    private Handler mHandler;
    private int whatMsg;

    /**
     * Both constructors call show() after init, so creating the dialog also displays it.
     */
    public RewardDialog(Context context, int theme, String headUrl, String name) {
        super(context, theme);
        this.mContext = context;
        init(headUrl, name);

        show();
    }

    public RewardDialog(Context context, String headUrl, String name) {
        super(context, R.style.dialog);
        this.mContext = context;
        init(headUrl, name);

        show();
    }

    private void init(String headUrl, String name) {
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward);
        viewLucencyBg = findViewById(R.id.v_lucency_bg);
        linearContainer = (LinearLayout) findViewById(R.id.rl_container);
        circleImageView = (ImageView) findViewById(R.id.circle_image_view);
        textName = (TextView) findViewById(R.id.text_name);
        textHint = (TextView) findViewById(R.id.text_hint);
        textOne = (TextView) findViewById(R.id.text_one);
        textTwo = (TextView) findViewById(R.id.text_two);
        textThree = (TextView) findViewById(R.id.text_three);
        textFour = (TextView) findViewById(R.id.text_four);
        textFive = (TextView) findViewById(R.id.text_five);
        textConfirm = (TextView) findViewById(R.id.text_confirm);

        setViewData(headUrl, name);

        // Tapping the area around the panel closes the dialog through the animated dismiss below.
        viewLucencyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardDialog.this.dismiss();
            }
        });
        // The empty listener still makes the panel clickable, so taps on it are consumed and never
        // reach views behind it, such as the background that dismisses.
        linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping an option selects it and clears the other four; tapping the one already selected
        // does nothing, so a choice cannot be cleared by tapping it again.
        textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textOne.isSelected()) {
                    textOne.setSelected(true);
                    textTwo.setSelected(false);
                    textThree.setSelected(false);
                    textFour.setSelected(false);
                    textFive.setSelected(false);
                }
            }
        });
        textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textTwo.isSelected()) {
                    textOne.setSelected(false);
                    textTwo.setSelected(true);
                    textThree.setSelected(false);
                    textFour.setSelected(false);
                    textFive.setSelected(false);
                }
            }
        });
        textThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textThree.isSelected()) {
                    textOne.setSelected(false);
                    textTwo.setSelected(false);
                    textThree.setSelected(true);
                    textFour.setSelected(false);
                    textFive.setSelected(false);

                }
            }
        });
        textFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textFour.isSelected()) {
                    textOne.setSelected(false);
                    textTwo.setSelected(false);
                    textThree.setSelected(false);
                    textFour.setSelected(true);
                    textFive.setSelected(false);

                }
            }
        });
        textFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textFive.isSelected()) {
                    textOne.setSelected(false);
                    textTwo.setSelected(false);
                    textThree.setSelected(false);
                    textFour.setSelected(false);
                    textFive.setSelected(true);
                }
            }
        });
    }

    public void setViewData(String headUrl, String name) {
        // A null URL skips the image load and leaves whatever the layout shows.
        if (headUrl != null) {
            ImageLoaderHelper.displayImage(R.drawable.default_avatar_icon, circleImageView, headUrl);
        }
        textName.setText(name);

        // The stored value is read as a JSON array of strings; a parse error is logged and leaves
        // the empty list, which falls through to the defaults below.
        String json = PrefsStore.getString("WelfareMoneyData");
        List<String> welfareMoneyMessage = new ArrayList<String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                welfareMoneyMessage = JSON.parseArray(json, String.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The stored list is used only with at least five entries, and only the first five are
        // shown; otherwise the amounts 1, 5, 10, 20 and 50 are used. Every label gets the same
        // suffix, and getAmount returns it with the number.
        if (!TextUtils.isEmpty(json) && welfareMoneyMessage.size() >= 5) {
            textOne.setText(welfareMoneyMessage.get(0) + "   元");
            textTwo.setText(welfareMoneyMessage.get(1) + "   元");
            textThree.setText(welfareMoneyMessage.get(2) + "   元");
            textFour.setText(welfareMoneyMessage.get(3) + "   元");
            textFive.setText(welfareMoneyMessage.get(4) + "   元");
        } else {
            textOne.setText("1   元");
            textTwo.setText("5   元");
            textThree.setText("10   元");
            textFour.setText("20   元");
            textFive.setText("50   元");
        }
    }

    /**
     * True when none of the five options is selected.
     */
    public boolean isEmptyAmount() {
        return !textOne.isSelected() && !textTwo.isSelected() && !textThree.isSelected() && !textFour.isSelected() && !textFive.isSelected();
    }

    /**
     * Returns the selected label with outer whitespace trimmed and the suffix kept, e.g. "10   元",
     * or "0   元" when nothing is selected; the first selected option in this order wins.
     */
    public String getAmount() {
        String amount = "0   元";
        if (textOne.isSelected()) {
            amount = textOne.getText().toString().trim();
        } else if (textTwo.isSelected()) {
            amount = textTwo.getText().toString().trim();
        } else if (textThree.isSelected()) {
            amount = textThree.getText().toString().trim();
        } else if (textFour.isSelected()) {
            amount = textFour.getText().toString().trim();
        } else if (textFive.isSelected()) {
            amount = textFive.getText().toString().trim();
        }
        return amount;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each show, fading in the background while the panel slides up.
        viewLucencyBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
        linearContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up));

    }

    /**
     * Records which message to send after the exit animation; a what of 0 or a null handler sends
     * nothing.
     */
    public void dismissDialog(int what, Handler handler) {
        mHandler = handler;
        whatMsg = what;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Dismissal is deferred: the background fade-out drives completion while the panel slides
        // out in parallel with no listener. When it ends, both views are hidden, the optional
        // message is sent, and only then does the base dismiss run.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewLucencyBg.setVisibility(View.INVISIBLE);
                linearContainer.setVisibility(View.INVISIBLE);
                if (mHandler != null && whatMsg != 0) {
                    Message msg = new Message();
                    msg.what = whatMsg;
                    mHandler.sendMessage(msg);
                }
                // Calls the base class directly; calling dismiss() here would start the exit
                // animation over again.
                RewardDialog.super.dismiss();
            }
        });
        viewLucencyBg.startAnimation(animation);
        linearContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down));
    }

    /**
     * The dialog does not close itself on confirm; any dismissal is up to the listener passed in.
     */
    public void setTextConfirm(View.OnClickListener onClickListener) {
        textConfirm.setOnClickListener(onClickListener);
    }
}
