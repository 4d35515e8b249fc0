/*
 * Registers the seven ACTIVITY routes of the "setting" group in the path-keyed map it receives.
 * Each entry pairs a key with a RouteMeta holding the target class, the path, group "setting", no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. Adding a screen to this group needs
 * only another put here, provided its path begins with "/setting/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prirara.ball.sport.activity.MyAccountLogoutActivity;
import com.prirara.ball.sport.activity.MyCoachActivity;
import com.prirara.ball.sport.activity.device.DeviceManagerActivity;
import com.prirara.ball.sport.activity.editinfo.EditUserInfoActivity;
import com.prirara.ball.sport.activity.feedback.FeedBackActivity;
import com.prirara.ball.sport.activity.order.MyOrderActivity;
import com.prirara.ball.sport.activity.setting.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/device_manager_activity", RouteMeta.build(RouteType.ACTIVITY, DeviceManagerActivity.class, "/setting/device_manager_activity", "setting", null, -1, Integer.MIN_VALUE));
    // The key "/setting/edit_userInfo_activity" contains an uppercase I, while the path stored in
    // the RouteMeta is all lowercase. Because string keys compare case-sensitively, callers must
    // use the key's exact spelling.
    atlas.put("/setting/edit_userInfo_activity", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/setting/edit_userinfo_activity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/feed_back", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/setting/feed_back", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/my_account_logout_activity", RouteMeta.build(RouteType.ACTIVITY, MyAccountLogoutActivity.class, "/setting/my_account_logout_activity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/my_coach_activity", RouteMeta.build(RouteType.ACTIVITY, MyCoachActivity.class, "/setting/my_coach_activity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/my_order_activity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/setting/my_order_activity", "setting", null, -1, Integer.MIN_VALUE));
    // Because put overwrites an existing key, two entries sharing a path would leave only the
    // later one. All seven keys here are distinct.
    atlas.put("/setting/settingactivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}
