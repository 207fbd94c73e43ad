/*
 * Callback receiving the tapped item's view and its position.
 */
package com.dallelin.pay.widget.listener;

import android.view.View;

/**
 * Item点击事件
 */

public interface ItemClickListener {

    void onItemClick(View view,int position);
}
