// Stands in for chanven CommonPullToRefresh's PtrDefaultHandler: a pull may start when the content
// is scrolled to its top (the check of ultra-ptr's PtrDefaultHandler).
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
