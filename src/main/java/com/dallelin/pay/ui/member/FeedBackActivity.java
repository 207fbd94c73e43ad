/*
 * Shows a feedback form with a question box and a contact field, sizes both from the screen width,
 * and on the save button sends the trimmed texts as content and contact in a POST to the feedback
 * path under ApiConfig.currentBaseUrl. A progress wheel is shown before the request, and the
 * listener calls hideProgressDialog on finish or error; a status of 200 closes the screen with a
 * success toast. The class also holds a recursive zip helper: doZip opens the archive and picks a
 * base directory, and addFilesToZip walks files and folders, naming each entry by its path
 * relative to that base.
 */
package com.dallelin.pay.ui.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dallelin.pay.R;
import com.dallelin.pay.global.ApiConfig;
import com.dallelin.pay.http.JsonHashMap;
import com.dallelin.pay.network.base.QSErrorResponse;
import com.dallelin.pay.network.base.RequestListener;
import com.dallelin.pay.network.entity.CardsDetail;
import com.dallelin.pay.ui.base.BaseActivity;
import com.dallelin.pay.util.DensityUtils2;
import com.dallelin.pay.util.PrefsStore;
import com.dallelin.pay.util.ToastUtil;
import com.dallelin.pay.view.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/***
 *
 *
 * <p>功能:用户反馈</p>
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.txtCenterTitle)
    TextView mTxtCenterTitle;

    @Bind(R.id.editQuestionDes)
    EditText mEditQuestionDes;

    @Bind(R.id.editContactWay)
    EditText mEditContactWay;

    @Bind(R.id.progress_wheel)
    ProgressWheel mProgressWheel;

    @Bind(R.id.btnRight)
    TextView mBtnRight;

    @Bind(R.id.btn_save)
    Button mBtnSave;

    /**
     * Set from the stored uid preference in submitFeedback; stays -1 until a valid submission
     * starts.
     */
    private int userId = -1;
    private String contactWay;
    private String questionText;
    /**
     * Set from the stored ticket preference on each valid submission.
     */
    private String ticket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLayout reads the bound edit fields' layout params, so it must run after
        // super.onCreate has returned; the casts assume both fields sit in a RelativeLayout.
        initLayout();


    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void bindView() {
        mTxtCenterTitle.setText(R.string.feedback_title);
        mTxtCenterTitle.setVisibility(View.VISIBLE);
        // Only the save button gets this listener, which is why onClick handles just btn_save.
        mBtnSave.setOnClickListener(this);
    }

    private void initLayout() {
        RelativeLayout.LayoutParams mQuestionParams = (RelativeLayout.LayoutParams) mEditQuestionDes.getLayoutParams();
        // Heights follow the screen width: for a width of 1080 the question box is 540 pixels
        // tall.
        mQuestionParams.height = DensityUtils2.getScreenWidth() / 2;
        mEditQuestionDes.setLayoutParams(mQuestionParams);
        RelativeLayout.LayoutParams mContactParams = (RelativeLayout.LayoutParams) mEditContactWay.getLayoutParams();
        // Multiplying before dividing keeps the ratio in integer math: 1080 * 11 / 75 = 11880 / 75
        // = 158, while 11 / 75 alone would be 0.
        mContactParams.height = DensityUtils2.getScreenWidth() * 11 / 75;
        mEditContactWay.setLayoutParams(mContactParams);
        mTxtCenterTitle.setText(R.string.feedback_title);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedBack");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedBack");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden on every save tap, whether or not the input passes the
                // check below.
                imm.hideSoftInputFromWindow(mEditQuestionDes.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // This checks the untrimmed text, so input of only spaces gets past here;
                // submitFeedback trims it and passes the result to isValid.
                if (TextUtils.isEmpty(mEditQuestionDes.getText().toString())) {
                    ToastUtil.showToastShort(R.string.toast_question_str);
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    private void submitFeedback() {

        // Both fields are trimmed; the contact may be empty and is sent as it is.
        contactWay = mEditContactWay.getText().toString().trim();
        questionText = mEditQuestionDes.getText().toString().trim();
        if (!isValid(questionText)) {
            ToastUtil.showToastShort("请输入反馈意见");
            return;
        }else {
            ticket=PrefsStore.getString("ticket");
            userId=PrefsStore.getInt("uid");
            // The wheel goes visible before the request is sent.
            mProgressWheel.setVisibility(View.VISIBLE);
            JsonHashMap<String, String> params = new JsonHashMap<>();
            params.put("content", questionText);
            params.put("contact", contactWay);
            String url= ApiConfig.currentBaseUrl+"/user/feedback";
            RequestListener<CardsDetail> feedbackLister = new RequestListener<CardsDetail>() {
                @Override
                public void onSuccess(CardsDetail result) {
                    super.onSuccess(result);
                    // Each branch checks result for null; a null result or any status other than
                    // 200, 900404 or 0 leaves the screen open with no message.
                    if (result!=null&&result.getStatus() == 200) {
                        finish();
                        ToastUtil.showToastShort(getString(R.string.feedback_suc));
                    } else if (result != null && result.getStatus() == 900404) {
                        // Status 900404 hands off to showOverdue with the argument 4.
                        showOverdue(4);
                    } else if (result != null && result.getStatus() == 0) {
                        // Status 0 appends the server's message to the failure text after a
                        // full-width comma.
                        ToastUtil.showToastShort(getString(R.string.feedback_fail) + "，" + result.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish and onError both call hideProgressDialog, and onError also shows
                    // the network error toast.
                    hideProgressDialog();
                }

                @Override
                public void onError(QSErrorResponse qsError) {
                    super.onError(qsError);
                    hideProgressDialog();
                    ToastUtil.showToastShort(R.string.network_error);
                }

                @Override
                public boolean isValid() {
                    // Returns false once destroyed is set, tying the listener to the activity's
                    // lifecycle.
                    return !destroyed;
                }
            };
            // Posts content and contact to the feedback path and asks for the response to be
            // parsed as CardsDetail.
            netRequester.post(url, params, CardsDetail.class, null, feedbackLister);
        }
    }


    /**
     * 压缩文件
     */
    public File doZip(String srcPathName, String saveName) throws IOException {
        // Entry names are relative to baseDir: for a directory /a/logs holding x.txt the entry is
        // x.txt; for a single file /a/x.txt the base is /a and the entry is again x.txt.
        File file = new File(srcPathName);
        File zipFile = new File(saveName);
        ZipOutputStream zipOut = null;

        try {
            // If opening the output file throws, zipOut is still null and the finally block closes
            // nothing.
            FileOutputStream outputStream = new FileOutputStream(zipFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            zipOut = new ZipOutputStream(bufferedOutputStream);
            String baseDir = "";
            if (file.isDirectory()) {
                baseDir = file.getPath();
            } else {
                baseDir = file.getParent();
            }

            addFilesToZip(file, baseDir, zipOut);
        } finally {
            if (zipOut != null) {
                // The open entry is closed first, then close finishes the archive and closes the
                // wrapped streams.
                zipOut.closeEntry();
                zipOut.close();
            }
        }
        return zipFile;
    }

    private void addFilesToZip(File source, String path, ZipOutputStream zipOut)
            throws IOException {
        byte[] buffer = new byte[1024];
        InputStream is = null;
        try {
            File[] files;
            // A single file is wrapped in a one-element array so one loop handles both cases.
            if (source.isDirectory()) {
                files = source.listFiles();
            } else {
                files = new File[1];
                files[0] = source;
            }
            String name = "";
            for (File file : files) {

                // Folders get an entry ending in a slash and are recursed with the same base path,
                // so /a/logs/sub/y.txt becomes sub/y.txt; the +1 skips the separator after the
                // base.
                if (file.isDirectory()) {
                    //添加文件路径
                    name = file.getPath().substring(path.length() + 1) + "/";
                    //添加文件夹到zipOutputStream
                    ZipEntry zipEntry = new ZipEntry(name);

                    zipOut.putNextEntry(zipEntry);
                    addFilesToZip(file, path, zipOut);
                } else {
                    name = file.getPath().substring(path.length() + 1);
                    is = new FileInputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);

                    ZipEntry zipEntry = new ZipEntry(name);
                    zipOut.putNextEntry(zipEntry);
                    int len;
                    // Copies the file in chunks of up to 1024 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = bis.read(buffer)) > 0) {
                        zipOut.write(buffer, 0, len);
                    }
                }
            }
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }


}
