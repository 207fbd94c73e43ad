package com.dallelin.pay.widget.listener;

/**
 * Callback for drag-reordering list items; only the two positions are passed, so the receiver owns
 * moving its own data.
 */
public interface ItemMoveListener {

    /**
     *
     * @param fromPosition 目标序号
     * @param toPosition 拖动到的位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
