/*
 * A single edit screen reused for several service fields, where the title passed in the intent
 * picks which inputs appear, what hints and limits they get, and how the saved value is composed.
 * bindView reads the title and current content from the extras, fills the top bar, then
 * configureFor shows either the multi-line text box or the price-and-unit row. Saving checks the
 * visible inputs for blank text and shows that input's hint as the warning. Otherwise it posts the
 * title and new content as a Bundle on the default EventBus and finishes, so the caller gets the
 * result through an event.
 */
package com.dallelin.pay.ui.release;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.listener2.DecimalTextWatcher;
import com.dallelin.pay.listener2.MaxLengthTextWatcher;
import com.dallelin.pay.event.BundleHolderBean;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class EditContentActivity extends BaseActivity {

    private static final String TAG = EditContentActivity.class.getSimpleName();
    /**
     * The title serves as the heading, the switch key in configureFor and the key echoed back in
     * the result bundle.
     */
    private String title = null;
    private String content = null;

    @Bind(R.id.btnRight)
    TextView btnRight;
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;
    @Bind(R.id.et_content)
    EditText editContent;

    @Bind(R.id.linear_price)
    LinearLayout linearPrice;
    @Bind(R.id.edit_price)
    EditText editPrice;
    @Bind(R.id.edit_unit)
    EditText editUnit;


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_edit_content;
    }

    @Override
    protected void bindView() {
        // The same two keys are used in the posted result, so a receiver can match the returned
        // content to the field it asked to edit.
        title = getIntent().getStringExtra("TitleKey");
        content = getIntent().getStringExtra("ContentKey");

        setupTopBar();
        // Must run after setupTopBar reads no view state it sets; a null title would make the
        // string switch throw NullPointerException.
        configureFor(title);

    }

    private void setupTopBar() {
        mTxtCenterTitle.setText(title);
        btnRight.setText("保存");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text counts as blank after trimming, so input of only spaces is rejected like
                // empty input.
                if (editContent.isShown()
                        && TextUtils.isEmpty(editContent.getText().toString().trim())) {

                    // The hint doubles as the warning message, which is why every configured case
                    // sets a hint.
                    ToastUtil.showToastShort(editContent.getHint().toString().trim());

                } else {
                    if (linearPrice.isShown()) {
                        if (TextUtils.isEmpty(editPrice.getText().toString().trim())) {
                            ToastUtil.showToastShort(editPrice.getHint().toString().trim());
                        } else if (TextUtils.isEmpty(editUnit.getText().toString().trim())) {
                            ToastUtil.showToastShort(editUnit.getHint().toString().trim());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("TitleKey", title);
                            // For the price title the value is joined as price/unit, for example
                            // 12.5 and hour give 12.5/hour, the form configureFor splits back; any
                            // other title returns the trimmed text box content.
                            bundle.putString("ContentKey", "服务价格设置".equals(title) ? editPrice
                                    .getText()
                                    .toString()
                                    .trim() + "/" + editUnit.getText().toString().trim() : editContent
                                    .getText()
                                    .toString()
                                    .trim());
                            EventBus.getDefault().post(new BundleHolderBean(bundle));
                            finish();
                        }
                    } else {
                        // The price row is hidden here, so the text box, if shown, has already
                        // passed the blank check above.
                        Bundle bundle = new Bundle();
                        bundle.putString("TitleKey", title);
                        bundle.putString("ContentKey", "服务价格设置".equals(title) ? editPrice
                                .getText()
                                .toString()
                                .trim() + "/" + editUnit.getText().toString().trim() : editContent
                                .getText()
                                .toString()
                                .trim());
                        EventBus.getDefault().post(new BundleHolderBean(bundle));
                        finish();
                    }
                }
            }
        });
    }

    private void configureFor(String title) {
        switch (title) {
            case "服务名称设置":
                editContent.setVisibility(View.VISIBLE);
                editContent.setText(content);
                editContent.setHint("请输入服务名称");
                // Minimum line counts only size the box: 4 for names and notes, 8 for details.
                editContent.setMinLines(4);
                editContent.addTextChangedListener(new MaxLengthTextWatcher(this, editContent, 20,
                        "服务名称不能超过20个字!"));
                break;

            case "服务详情设置":
                editContent.setVisibility(View.VISIBLE);
                editContent.setText(content);
                editContent.setHint("请输入服务详情");
                editContent.setMinLines(8);
                editContent.addTextChangedListener(new MaxLengthTextWatcher(this, editContent, 500,
                        "服务详情不能超过500个字!"));
                break;
            case "服务价格设置":
                linearPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content)) {
                    // Reverses the join done on save: "12.5/hour" gives "12.5" as the price and
                    // "hour" as the unit.
                    String[] priceParts = content.split("/");
                    editPrice.setText(priceParts[0]);
                    editUnit.setText(priceParts[1]);
                }
                editPrice.addTextChangedListener(new DecimalTextWatcher(this, editPrice));
                editUnit.addTextChangedListener(new MaxLengthTextWatcher(this, editUnit, 5,
                        "单位不能超过5个字!"));
                break;
            case "注意事项设置":
                editContent.setVisibility(View.VISIBLE);
                editContent.setText(content);
                editContent.setHint("请输入注意事项");
                editContent.setMinLines(4);
                editContent.addTextChangedListener(new MaxLengthTextWatcher(this, editContent, 500,
                        "注意事项不能超过500个字!"));
                break;
            // An unknown title gets no hint and no length watcher, and the visibility of the text
            // box is left unchanged.
            default:
                editContent.setHint("");
                editContent.setMinLines(4);
                break;


        }
    }
}
