/*
 * Registers a single ACTIVITY route, "/improveuser/improve_userinfo_activity". The key, the stored
 * path and the group name agree with the name "improveuser" that ARouter$$Root$$app maps to this
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.improveuser.ImproveUserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$improveuser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/improveuser/improve_userinfo_activity", RouteMeta.build(RouteType.ACTIVITY, ImproveUserInfoActivity.class, "/improveuser/improve_userinfo_activity", "improveuser", null, -1, Integer.MIN_VALUE));
  }
}
