/*
 * Lets the user edit one piece of text on a screen whose title and starting text come from the
 * launching intent, then returns the text to the caller as an activity result. onCreate reads the
 * "title" and "defaultValue" extras, and setupViews sizes the input field and fills the views.
 * Tapping the OK button packs the text into the result intent and finishes, which also hides the
 * keyboard.
 */
package com.dallelin.pay.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.ui.cards.AddCardActivity;

public class EditInputActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.txtCenterTitle) // 标题
    TextView mTxtCenterTitle;
    @Bind(R.id.editQuestionDes)
    EditText mEditQuestionDes;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Overwritten in onCreate with the extra, which is null when the caller did not supply it;
     * setText then shows an empty field.
     */
    private String defaultValue  = "";
    /**
     * Null means no title extra: the default input title is shown and no hint is revealed.
     */
    private String title  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultValue  = getIntent().getStringExtra("defaultValue");
        title  = getIntent().getStringExtra("title");
        // Runs only after both extras are read, since it uses them.
        setupViews();
    }
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_input;
    }


    @Override
    protected void bindView() {

    }

    @Override
    protected void initUserAndCardInfo() {

    }

    private void setupViews(){
        // 输入框高度为屏幕宽度的一半
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditQuestionDes.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a 540-pixel-tall field.
        layoutParams.height = DensityUtils2.getScreenWidth() / 2;
        mEditQuestionDes.setLayoutParams(layoutParams);
        mTxtCenterTitle.setText(title == null ? getString(R.string.input_title) : title);
        mEditQuestionDes.setText(defaultValue);
        mBtnOk.setOnClickListener(this);
        // The title picks the hint: the add-description title shows the service-details hint, and
        // the pay-attention title shows the service-notes hint. Any other or null title leaves
        // tvHint as the layout set it.
        if (getString(R.string.add_desc).equals(title)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.service_details_hint));
        } else if (getString(R.string.pay_attention).equals(title)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.service_notes_hint));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                Intent intent = new Intent(this,AddCardActivity.class); // 跳回支付卡
                String value = mEditQuestionDes.getText().toString();
                // When isValid rejects the text, the result is still RESULT_OK but carries no
                // "value" extra, so the caller must treat a missing extra as no input.
                if (isValid(value)) {
                    intent.putExtra("value",value);
                }
                // The caller receives this intent in onActivityResult; the AddCardActivity
                // component in it plays no part in delivering the result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        hideInputMethod();// 返回时隐藏软键盘
        super.finish();
    }
}
