/*
 * Registers the three screens of the "game" group in the path-keyed map it receives, each as an
 * ACTIVITY route. Each route is built by RouteMeta.build from its type, target class, path, the
 * group name, no parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.MobileDegreeCorrectPositionActivity;
import com.prirara.ball.sport.activity.unity.GameAllCameraUnityPlayActivity;
import com.prirara.ball.sport.activity.unity.GamePartCameraUnityPlayActivity;

import java.util.Map;

public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key equals the path passed to RouteMeta.build and starts with "/game/", matching the
    // group name "game" that ARouter$$Root$$app maps to this class.
    atlas.put("/game/game_all_camera_unity_play_activity", RouteMeta.build(RouteType.ACTIVITY, GameAllCameraUnityPlayActivity.class, "/game/game_all_camera_unity_play_activity", "game", null, -1, Integer.MIN_VALUE));
    atlas.put("/game/game_part_camera_unity_play_activity", RouteMeta.build(RouteType.ACTIVITY, GamePartCameraUnityPlayActivity.class, "/game/game_part_camera_unity_play_activity", "game", null, -1, Integer.MIN_VALUE));
    atlas.put("/game/mobile_degree_correct_position_activity", RouteMeta.build(RouteType.ACTIVITY, MobileDegreeCorrectPositionActivity.class, "/game/mobile_degree_correct_position_activity", "game", null, -1, Integer.MIN_VALUE));
  }
}
