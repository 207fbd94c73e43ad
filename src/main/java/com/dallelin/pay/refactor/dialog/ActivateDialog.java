/*
 * Fragment dialog for activation that looks up a coach-home view and an activate button, sets a
 * DrawableUtils background on the view, and on button click dismisses itself and shows a short
 * toast. initViews has to run before initEvents and init, because both use the fields it fills.
 */
package com.dallelin.pay.refactor.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.dallelin.pay.R;
import com.dallelin.pay.refactor.ui.base.dialog.BaseDialogFragment;
import com.dallelin.pay.util.DrawableUtils;
import com.dallelin.pay.util.ToastUtil;

public class ActivateDialog extends BaseDialogFragment implements View.OnClickListener {
    private View coachHomeView = null;
    private Button activateButton = null;

    @Override
    protected boolean isDismissable() {
        return true;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_activate;
    }

    @Override
    public void initViews() {
        coachHomeView = findView(R.id.tv_coach_home);
        activateButton = (Button) findView(R.id.btn_activate);
    }

    @Override
    public void initEvents() {
        activateButton.setOnClickListener(this);

    }

    @Override
    public void init() {
        // The padding_2 size is read through getActivity(), so the fragment must be attached when
        // init runs; the other arguments are white and a fixed colour.
        coachHomeView.setBackgroundDrawable(DrawableUtils.getDrawable(0.0F, Color.WHITE, getActivity().getResources().getDimensionPixelOffset(R.dimen.padding_2), 0xFFF04D52));
    }

    @Override
    public void onClick(View v) {
        // Only the activate button registers this listener, so every click dismisses first and
        // then shows the toast.
        dismiss();
        ToastUtil.showToastShort("立即激活");

    }
}
