// Stands in for chanven CommonPullToRefresh's loadmore.OnLoadMoreListener: asked for the next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
