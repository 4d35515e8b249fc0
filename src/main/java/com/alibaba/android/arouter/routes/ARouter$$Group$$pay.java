/*
 * Registers one ACTIVITY route, "/pay/pay_result_activity", in group "pay", with no parameter-type
 * map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.pay.PayResultActivity;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/pay_result_activity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/pay/pay_result_activity", "pay", null, -1, Integer.MIN_VALUE));
  }
}
