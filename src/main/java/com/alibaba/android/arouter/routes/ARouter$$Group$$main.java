/*
 * Fills the map with the "main" group: one ACTIVITY route for MainActivity and five FRAGMENT
 * routes. All six carry group "main", no parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.main.MainActivity;
import com.prirara.ball.sport.activity.main.fragment.find.MainFindFragment;
import com.prirara.ball.sport.activity.main.fragment.me.MineFragment;
import com.prirara.ball.sport.activity.main.fragment.newmain.MainFragment;
import com.prirara.ball.sport.activity.main.fragment.newtrain.NewTrainFragment;
import com.prirara.ball.sport.activity.main.fragment.train.TranDetailFragment;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/find", RouteMeta.build(RouteType.FRAGMENT, MainFindFragment.class, "/main/find", "main", null, -1, Integer.MIN_VALUE));
    // This is the only ACTIVITY route in the group; every other entry here is a FRAGMENT.
    atlas.put("/main/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main_activity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/mine", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/main/mine", "main", null, -1, Integer.MIN_VALUE));
    // The key "/main/newMain" keeps an uppercase M, while the path handed to RouteMeta.build is
    // "/main/newmain". String keys compare case-sensitively, so only the key's exact spelling
    // finds this entry.
    atlas.put("/main/newMain", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/main/newmain", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/train", RouteMeta.build(RouteType.FRAGMENT, NewTrainFragment.class, "/main/train", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/train_detail", RouteMeta.build(RouteType.FRAGMENT, TranDetailFragment.class, "/main/train_detail", "main", null, -1, Integer.MIN_VALUE));
  }
}
