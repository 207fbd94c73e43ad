/*
 * Bottom sheet built in code with share, report, delete and cancel rows. Its behaviour depends on
 * whether a MoreDialogRunnable is passed in. With one, report and delete call its complain and
 * delete methods and leave the dialog open. Without one, report just dismisses and the delete row
 * is hidden. Share and cancel dismiss, and callers can later hide share or swap the report action.
 */
package com.dallelin.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.pay.R;

/**
 * Bottom sheet of the "more" button on a detail screen: share, report, delete (when a
 * MoreDialogRunnable is given) and cancel.
 */
public class MoreDialog extends Dialog {

    /**
     * Actions of the delete and report rows.
     */
    public interface MoreDialogRunnable {
        void delete();

        void complain();
    }

    private TextView tvShare;
    private TextView tvReport;
    private TextView tvDelete;
    private MoreDialogRunnable runnable;

    public MoreDialog(Context context) {
        // Without a runnable, the delete row is hidden and report only dismisses.
        this(context, null);
    }

    public MoreDialog(Context context, MoreDialogRunnable runnable) {
        super(context, R.style.dialog);
        // Stored before init because init reads it to choose the row actions.
        this.runnable = runnable;
        init(context);
    }

    private void init(Context context) {
        // Has to come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        tvShare = addRow(root, "分享");
        tvReport = addRow(root, "举报");
        tvDelete = addRow(root, "删除");
        TextView tvCancel = addRow(root, "取消");

        tvShare.setOnClickListener(dismissListener);
        tvCancel.setOnClickListener(dismissListener);
        // Neither of the runnable's actions dismisses the dialog, so the runnable's own code
        // decides that.
        if (runnable != null) {
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runnable.complain();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runnable.delete();
                }
            });
        } else {
            tvReport.setOnClickListener(dismissListener);
            tvDelete.setVisibility(View.GONE);
        }

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Initialised with the other fields before the constructor body runs, so it is ready when init
     * uses it.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(getContext());
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setText(text);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Hides the share row.
     */
    public void getMissTvShare() {
        // Call after construction. GONE removes the row from the layout rather than just blanking
        // it.
        tvShare.setVisibility(View.GONE);
    }

    /**
     * Sets the action of the report row.
     */
    public void setTvReport(View.OnClickListener listener) {
        // Replaces the listener chosen in init, including the runnable's complain action.
        tvReport.setOnClickListener(listener);
    }
}
