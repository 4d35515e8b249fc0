/*
 * Registers the "login" group: three FRAGMENT routes and one ACTIVITY route, each keyed by its own
 * path, tagged with group "login", with no parameter-type map, priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.Login.activity.LoginActivity;
import com.prirara.ball.sport.activity.Login.fragment.BindMobileFragment;
import com.prirara.ball.sport.activity.Login.fragment.inputcode.InputCodeFragment;
import com.prirara.ball.sport.activity.Login.fragment.inputmobile.InputMobileFragment;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/bind_mobile", RouteMeta.build(RouteType.FRAGMENT, BindMobileFragment.class, "/login/bind_mobile", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/input_code", RouteMeta.build(RouteType.FRAGMENT, InputCodeFragment.class, "/login/input_code", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/input_mobile", RouteMeta.build(RouteType.FRAGMENT, InputMobileFragment.class, "/login/input_mobile", "login", null, -1, Integer.MIN_VALUE));
    // This is the group's only ACTIVITY entry. The three entries above are FRAGMENT routes and
    // differ from it only in RouteType and target class.
    atlas.put("/login/login_activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login_activity", "login", null, -1, Integer.MIN_VALUE));
  }
}
