// Stand-in for the SmartRefreshLayout 1.x combined refresh + load-more callback. Callers override
// either onRefresh/onLoadMore or the short forms f/c, so every method has a default and the long
// names forward to the short ones.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        f(refreshLayout);
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
        c(refreshLayout);
    }

    default void f(RefreshLayout refreshLayout) {
    }

    default void c(RefreshLayout refreshLayout) {
    }
}
