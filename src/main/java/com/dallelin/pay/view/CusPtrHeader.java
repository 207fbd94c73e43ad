package com.dallelin.pay.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header of CusPtrFrameLayout: the arrow, the state text and the last update time
 * of the classic header.
 */
public class CusPtrHeader extends PtrClassicDefaultHeader {

    public CusPtrHeader(Context context) {
        super(context);
    }

    /**
     * This constructor lets the header be declared in layout XML.
     */
    public CusPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
