/*
 * Registers one ACTIVITY route, "/webview/webview_activity", in group "webview", with no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/webview/webview_activity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/webview/webview_activity", "webview", null, -1, Integer.MIN_VALUE));
  }
}
