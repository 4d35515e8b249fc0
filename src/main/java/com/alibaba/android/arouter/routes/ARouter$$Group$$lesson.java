/*
 * Puts one ACTIVITY route into the map, keyed by "/lesson/lesson_buy_activity", with group
 * "lesson", no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.lesson.LessonBuyActivity;

import java.util.Map;

public class ARouter$$Group$$lesson implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lesson/lesson_buy_activity", RouteMeta.build(RouteType.ACTIVITY, LessonBuyActivity.class, "/lesson/lesson_buy_activity", "lesson", null, -1, Integer.MIN_VALUE));
  }
}
