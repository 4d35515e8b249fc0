/*
 * Registers one ACTIVITY route, "/play/play_video_activity", in group "play", with no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.PlayVideoActivity;

import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/play_video_activity", RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, "/play/play_video_activity", "play", null, -1, Integer.MIN_VALUE));
  }
}
