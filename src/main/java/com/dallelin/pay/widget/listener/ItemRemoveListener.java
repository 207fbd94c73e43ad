package com.dallelin.pay.widget.listener;

/**
 * Item 移除接口
 */
public interface ItemRemoveListener {
    /**
     *
     * @param position 将要移除的位置
     */
    void onRemove(int position);
}
