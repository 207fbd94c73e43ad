// Stands in for hhl FlowTagLayout's OnInitSelectedPosition: an adapter that tells which of its tags
// start checked.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
