/*
 * Registers one ACTIVITY route, "/sport/sport_choose_activity", in group "sport", with no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.sportchoose.SportChooseActivity;

import java.util.Map;

public class ARouter$$Group$$sport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sport/sport_choose_activity", RouteMeta.build(RouteType.ACTIVITY, SportChooseActivity.class, "/sport/sport_choose_activity", "sport", null, -1, Integer.MIN_VALUE));
  }
}
