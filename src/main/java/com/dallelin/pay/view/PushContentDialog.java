/*
 * A dialog for writing a push message, with a title, content, description and link, plus a release
 * button and a count label. All three constructors funnel into init. init inflates the layout
 * without a title bar, binds the fields, lets a tap on the backdrop dismiss the dialog, and
 * attaches a length watcher to each text field. Callers choose which inputs show with hideLink or
 * hideContent, attach their own release handler through onTvRelease, and read the trimmed input
 * back through the getters.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallelin.pay.R;
import com.dallelin.pay.listener2.MaxLengthTextWatcher;

public class PushContentDialog extends Dialog {
    @Bind(R.id.edt_title)
    EditText edtTitle;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.edt_describe)
    EditText edtDescribe;
    @Bind(R.id.edt_link)
    EditText edtLink;
    @Bind(R.id.tv_release)
    TextView tvRelease;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.v_lucency_bg)
    View viewLucencyBg;
    /**
     * Kept so init can hand it to each MaxLengthTextWatcher.
     */
    private Context context;

    public PushContentDialog(Context context) {
        // Uses the dialog style from resources when the caller gives no theme.
        super(context, R.style.dialog);
        this.context = context;
        init();
    }

    public PushContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected PushContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        // The window feature must be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_push_content);
        // Fills the @Bind fields from the inflated layout. The listeners below would hit null
        // fields if this ran later.
        ButterKnife.bind(this);
        // Tapping the see-through backdrop closes the dialog.
        viewLucencyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each watcher gets its own field, limit and message: 20 for the title, 200 for content,
        // 200 for description and 500 for the link.
        edtTitle.addTextChangedListener(new MaxLengthTextWatcher(context, edtTitle, 20, "标题不能超过20个字!"));
        edtContent.addTextChangedListener(new MaxLengthTextWatcher(context, edtContent, 200, "内容不能超过200个字!"));
        edtDescribe.addTextChangedListener(new MaxLengthTextWatcher(context, edtDescribe, 200, "描述不能超过200个字!"));
        edtLink.addTextChangedListener(new MaxLengthTextWatcher(context, edtLink, 500, "链接不能超过500个字!"));
    }

    /**
     * 隐藏链接跟描述
     */
    public void hideLink() {
        // hideLink and hideContent set the same three views to opposite states, so calling one
        // undoes the other. The title field is never hidden.
        edtLink.setVisibility(View.GONE);
        edtDescribe.setVisibility(View.GONE);
        edtContent.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏内容
     */
    public void hideContent() {
        edtLink.setVisibility(View.VISIBLE);
        edtDescribe.setVisibility(View.VISIBLE);
        edtContent.setVisibility(View.GONE);
    }

    /**
     * 设置发布多少次
     */
    public void setNumberText(int number) {
        // Shows the count followed by the 次 suffix; for example, 3 becomes "3次".
        tvNumber.setText(number + "次");
    }


    /**
     * Each getter trims surrounding whitespace, so a field holding only spaces returns an empty
     * string.
     */
    public String getTitleText() {
        return edtTitle.getText().toString().trim();
    }

    public String getContentText() {
        return edtContent.getText().toString().trim();
    }

    public String getDescribe() {
        return edtDescribe.getText().toString().trim();
    }

    public String getLinkText() {
        return edtLink.getText().toString().trim();
    }

    /**
     * Replaces any earlier release listener. Setting it does not make the dialog dismiss itself on
     * release.
     */
    public void onTvRelease(android.view.View.OnClickListener onClickListener) {
        tvRelease.setOnClickListener(onClickListener);
    }
}
