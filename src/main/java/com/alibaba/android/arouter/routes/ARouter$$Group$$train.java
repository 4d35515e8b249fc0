/*
 * Registers one ACTIVITY route, "/train/train_report_activity", in group "train", with no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.trainreport.TrainReportActivity;

import java.util.Map;

public class ARouter$$Group$$train implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/train/train_report_activity", RouteMeta.build(RouteType.ACTIVITY, TrainReportActivity.class, "/train/train_report_activity", "train", null, -1, Integer.MIN_VALUE));
  }
}
