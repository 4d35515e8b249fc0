/*
 * Registers one ACTIVITY route, "/screen/screen_projection_help_activity", in group "screen". Its
 * key and stored path are identical, and it has no parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.ScreenProjectionHelpActivity;

import java.util.Map;

public class ARouter$$Group$$screen implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/screen/screen_projection_help_activity", RouteMeta.build(RouteType.ACTIVITY, ScreenProjectionHelpActivity.class, "/screen/screen_projection_help_activity", "screen", null, -1, Integer.MIN_VALUE));
  }
}
