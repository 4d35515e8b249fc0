/*
 * Registers one ACTIVITY route, "/test/game_camera_view_activity", in group "test". It targets
 * GameCamera2ViewActivity, with no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.GameCamera2ViewActivity;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/game_camera_view_activity", RouteMeta.build(RouteType.ACTIVITY, GameCamera2ViewActivity.class, "/test/game_camera_view_activity", "test", null, -1, Integer.MIN_VALUE));
  }
}
