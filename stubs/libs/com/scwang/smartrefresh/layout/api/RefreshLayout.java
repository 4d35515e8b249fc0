// Stand-in for the SmartRefreshLayout 1.x RefreshLayout type: the layout handed to refresh and
// load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
