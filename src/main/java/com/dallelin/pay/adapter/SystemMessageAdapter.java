/*
 * Shows each system message as three text lines through TextRowsAdapter, styled in the order the
 * colours and sizes are given here.
 */
package com.dallelin.pay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.dallelin.pay.network.entity.SystemMessage;
import com.dallelin.pay.util.DateUtils;

import java.util.List;

/**
 * Rows of system messages: title, content and the date it was sent.
 */
public class SystemMessageAdapter extends TextRowsAdapter<SystemMessage.DataBean> {

    public SystemMessageAdapter(Context context, List<SystemMessage.DataBean> list) {
        super(context, list, new int[]{Color.BLACK, Color.DKGRAY, Color.GRAY}, new float[]{15, 13, 12});
    }

    @Override
    protected CharSequence[] texts(SystemMessage.DataBean item) {
        // The creation time goes through DateUtils.getTimeYMD before it is shown as the third
        // line.
        return new CharSequence[]{item.getTitle(), item.getContent(), DateUtils.getTimeYMD(item.getCreatedTime())};
    }
}
