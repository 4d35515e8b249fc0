/*
 * Adds the four FRAGMENT routes of the "imp" group to the map it is given, keyed by path, so that
 * a path such as "/imp/input_age_info" resolves to its fragment class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.improveuser.fragment.ImpAgeInfoFragment;
import com.prirara.ball.sport.activity.improveuser.fragment.ImpHeightWeightFragment;
import com.prirara.ball.sport.activity.improveuser.fragment.ImpNickInfoFragment;
import com.prirara.ball.sport.activity.improveuser.fragment.ImpSexInfoFragment;

import java.util.Map;

public class ARouter$$Group$$imp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route names a fragment class rather than an activity. Like the other three
    // entries, this one has no parameter-type map, priority -1 and extra Integer.MIN_VALUE, and
    // put replaces any entry already stored under the same key.
    atlas.put("/imp/input_age_info", RouteMeta.build(RouteType.FRAGMENT, ImpAgeInfoFragment.class, "/imp/input_age_info", "imp", null, -1, Integer.MIN_VALUE));
    atlas.put("/imp/input_height_weight_info", RouteMeta.build(RouteType.FRAGMENT, ImpHeightWeightFragment.class, "/imp/input_height_weight_info", "imp", null, -1, Integer.MIN_VALUE));
    atlas.put("/imp/input_nickname_info", RouteMeta.build(RouteType.FRAGMENT, ImpNickInfoFragment.class, "/imp/input_nickname_info", "imp", null, -1, Integer.MIN_VALUE));
    atlas.put("/imp/input_sex_info", RouteMeta.build(RouteType.FRAGMENT, ImpSexInfoFragment.class, "/imp/input_sex_info", "imp", null, -1, Integer.MIN_VALUE));
  }
}
