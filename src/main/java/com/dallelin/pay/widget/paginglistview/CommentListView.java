package com.dallelin.pay.widget.paginglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * PagingListView of comments under a header; it also reports how far the header has scrolled up.
 */
public class CommentListView extends PagingListView {

    public interface ScrollPositionListener {
        /**
         * @param y pixels the list has scrolled past its top; very large once the first row is
         *          out of sight
         */
        void scrollPosition(int y);
    }

    private ScrollPositionListener scrollPositionListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollPositionListener(ScrollPositionListener scrollPositionListener) {
        this.scrollPositionListener = scrollPositionListener;
    }

    /**
     * @param canLoad whether further pages may be loaded
     */
    public void setLoaded(boolean canLoad) {
        this.canLoad = canLoad;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollPositionListener == null) {
            return;
        }
        View first = getChildAt(0);
        if (firstVisibleItem == 0 && first != null) {
            scrollPositionListener.scrollPosition(-first.getTop());
        } else if (firstVisibleItem > 0) {
            scrollPositionListener.scrollPosition(Integer.MAX_VALUE / 2);
        }
    }
}
