/*
 * Long-press callback receiving the item's view and position, returning a boolean.
 */
package com.dallelin.pay.widget.listener;

import android.view.View;

public interface ItemLongClickListener {

    boolean onItemLongClick(View view,int position);

}
